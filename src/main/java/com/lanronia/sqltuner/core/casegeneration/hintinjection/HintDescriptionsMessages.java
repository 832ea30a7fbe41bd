/*
 * Supplies localized hint description strings. When the class first loads, NLS.initializeMessages
 * reads the bundle named by BUNDLE_NAME and sets each public static String field to the value of
 * the key spelled exactly like the field. A field is tied to a hint type only by the EnumHintType_
 * prefix and the shared suffix. Adding, renaming or removing a field therefore needs the same
 * change in the properties file.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection;

import org.eclipse.osgi.util.NLS;

/**
 *
 * Resource bundle for the hint descriptions
 *
 */
public final class HintDescriptionsMessages extends NLS {

    /**
     * Base name of the properties bundle in this package; NLS uses a locale-specific variant of
     * the file when one exists and falls back to this base file otherwise.
     */
    private static final String BUNDLE_NAME = "com.lanronia.sqltuner.core.casegeneration.hintinjection.HintDescriptionsMessages"; //$NON-NLS-1$

    /**
     * NLS writes every field by reflection, so each must stay public, static and non-final. A key
     * missing from the bundle gives the field a missing-message placeholder text, not null.
     */
    public static String EnumHintType_ALL_ROWS;

    public static String EnumHintType_AND_EQUAL;

    public static String EnumHintType_APPEND;

    public static String EnumHintType_APPEND_VALUES;

    public static String EnumHintType_BIND_AWARE;

    public static String EnumHintType_CACHE;

    public static String EnumHintType_CHOOSE;

    public static String EnumHintType_CLUSTER;

    public static String EnumHintType_CURSOR_SHARING_EXACT;

    public static String EnumHintType_DISTINCT;

    public static String EnumHintType_DRIVING_SITE;

    /**
     * Shares its suffix with EnumHintType.DYNAMIC_SAMPLING, which the CaseGenerationOptions
     * defaults enable and give the parameter "4".
     */
    public static String EnumHintType_DYNAMIC_SAMPLING;

    public static String EnumHintType_EXPAND_GSET_TO_UNION;

    public static String EnumHintType_FACT;

    public static String EnumHintType_FETCH_FIRST;

    /**
     * The hint with this suffix is enabled by default and has the default parameter "10", read
     * back as a one-element list.
     */
    public static String EnumHintType_FIRST_ROWS;

    /**
     * FULL is enabled by default but has no entry in the default parameter map, so only its flag
     * exists.
     */
    public static String EnumHintType_FULL;

    public static String EnumHintType_HASH;

    public static String EnumHintType_HASH_AJ;

    public static String EnumHintType_HASH_SJ;

    public static String EnumHintType_HOLDLOCK;

    public static String EnumHintType_IGNORE_CONSTRAINTS;

    public static String EnumHintType_IGNORE_NONCLUSTERED_COLUMNSTORE_INDEX;

    public static String EnumHintType_IGNORE_TRIGGERS;
    
    /**
     * INDEX and the INDEX variants down to INDEX_SS are names that CaseGenerationOptions switches
     * on explicitly after its per-server loop.
     */
    public static String EnumHintType_INDEX;

    public static String EnumHintType_INDEX_ASC;

    public static String EnumHintType_INDEX_COMBINE;

    public static String EnumHintType_INDEX_DESC;

    public static String EnumHintType_INDEX_FFS;

    public static String EnumHintType_INDEX_JOIN;

    public static String EnumHintType_INDEX_RS_ASC;

    public static String EnumHintType_INDEX_RS_DESC;

    public static String EnumHintType_INDEX_SS;

    public static String EnumHintType_INDEX_SS_ASC;

    public static String EnumHintType_INDEX_SS_DESC;

    public static String EnumHintType_KEEPDEFAULTS;
    
    public static String EnumHintType_READPAST;
    
    public static String EnumHintType_REPEATABLEREAD;
    
    public static String EnumHintType_KEEPIDENTITY;
    

    public static String EnumHintType_LEADING;

    public static String EnumHintType_MERGE;

    public static String EnumHintType_MERGE_AJ;

    public static String EnumHintType_MERGE_SJ;

    public static String EnumHintType_MODEL_MIN_ANALYSIS;

    public static String EnumHintType_MONITOR;

    /**
     * The hint with this suffix, and NO_NATIVE_FULL_OUTER_JOIN, are forced off in the
     * CaseGenerationOptions defaults.
     */
    public static String EnumHintType_NATIVE_FULL_OUTER_JOIN;

    public static String EnumHintType_NLJ_BATCHING;

    public static String EnumHintType_NO_NLJ_BATCHING;
    
    public static String EnumHintType_NL_AJ;

    public static String EnumHintType_NL_SJ;

    public static String EnumHintType_NO_BIND_AWARE;

    /**
     * The bundle key is this field name exactly as written, trailing characters included.
     */
    public static String EnumHintType_NO_ATIVE_FULL_OUTER_JOIN0;

    public static String EnumHintType_NO_EXPAND;

    public static String EnumHintType_NO_FACT;

    public static String EnumHintType_NO_INDEX;

    public static String EnumHintType_NO_INDEX_FFS;

    public static String EnumHintType_NO_INDEX_SS;

    public static String EnumHintType_NO_MERGE;

    public static String EnumHintType_NO_MONITOR;

    public static String EnumHintType_NO_PARALLEL;

    public static String EnumHintType_NO_PARALLEL_INDEX;

    public static String EnumHintType_NO_PUSH_PRED;

    /**
     * Like NO_UNNEST and PRECOMPUTE_SUBQUERY, this hint is in the explicit enable list of the
     * default preferences.
     */
    public static String EnumHintType_NO_PUSH_SUBQ;

    public static String EnumHintType_NO_PX_JOIN_FILTER;

    public static String EnumHintType_NO_QUERY_TRANSFORMATION;

    public static String EnumHintType_NO_RESULT_CACHE;

    public static String EnumHintType_NO_REWRITE;

    public static String EnumHintType_NO_STAR_TRANSFORMATION;

    public static String EnumHintType_NO_STATEMENT_QUEUING;

    public static String EnumHintType_NO_UNNEST;

    public static String EnumHintType_NO_USE_HASH;

    public static String EnumHintType_NO_USE_HASH_AGGREGATION;

    public static String EnumHintType_NO_USE_MERGE;

    public static String EnumHintType_NO_USE_NL;

    public static String EnumHintType_NO_XML_DML_REWRITE;

    public static String EnumHintType_NO_XML_QUERY_REWRITE;

    public static String EnumHintType_NO_XMLINDEX_REWRITE;

    public static String EnumHintType_NOAPPEND;

    public static String EnumHintType_NOCACHE;

    public static String EnumHintType_NOFACT;

    public static String EnumHintType_NOPARALLEL;

    public static String EnumHintType_NOPARALLEL_INDEX;

    /**
     * NLS binds each field on its own, so this field and NO_REWRITE each need their own key in the
     * bundle.
     */
    public static String EnumHintType_NOREWRITE;

    public static String EnumHintType_NO_USE_INVISIBLE_INDEXES;

    public static String EnumHintType_STATEMENT_QUEUING;

    /**
     * The hint with this suffix has the default parameter "1024"; hints without a default
     * parameter cannot be read through getParameters.
     */
    public static String EnumHintType_SPATIAL_WINDOW_MAX_CELLS;

    public static String EnumHintType_NOWAIT;

    public static String EnumHintType_OPT_PARAM;

    public static String EnumHintType_OPTIMIZE_FOR;

    public static String EnumHintType_OPTIMIZE_FOR_UNKNOWN;

    public static String EnumHintType_ORDERED;

    public static String EnumHintType_ORDERED_PREDICATES;

    /**
     * PARALLEL and PARALLEL_INDEX both default to the parameters "2,4", which getParameters splits
     * into the values "2" and "4".
     */
    public static String EnumHintType_PARALLEL;

    public static String EnumHintType_PARALLEL_INDEX;

    public static String EnumHintType_PQ_DISTRIBUTE;

    public static String EnumHintType_PUSH_PRED;

    public static String EnumHintType_PUSH_SUBQ;

    public static String EnumHintType_RESULT_CACHE;

    public static String EnumHintType_SORT;

    public static String EnumHintType_UNION_ALL;

    public static String EnumHintType_USE_INVISIBLE_INDEXES;

    public static String EnumHintType_H_UNION_DISTINCT;

    public static String EnumHintType_UNION;

    public static String EnumHintType_TABLOCK;

    public static String EnumHintType_UPDLOCK;

    public static String EnumHintType_XLOCK;

    public static String EnumHintType_PX_JOIN_FILTER;

    public static String EnumHintType_READCOMMITED;

    public static String EnumHintType_READCOMMITTEDLOCK;

    /**
     * REWRITE is explicitly enabled by default, together with LEADING, ORDERED, ALL_ROWS,
     * FIRST_ROWS and RULE.
     */
    public static String EnumHintType_REWRITE;

    public static String EnumHintType_ROWID;

    public static String EnumHintType_RULE;

    public static String EnumHintType_SERIALIZABLE;

    public static String EnumHintType_STAR;

    public static String EnumHintType_STAR_TRANSFORMATION;

    public static String EnumHintType_UNNEST;

    public static String EnumHintType_USE_CONCAT;

    public static String EnumHintType_USE_HASH;

    public static String EnumHintType_USE_HASH_AGGREGATION;

    public static String EnumHintType_USE_MERGE;

    public static String EnumHintType_USE_NL;

    public static String EnumHintType_USE_NL_WITH_INDEX;
    
    public static String EnumHintType_LOOP_JOIN;
    
    public static String EnumHintType_HASH_JOIN;
    
    public static String EnumHintType_MERGE_JOIN;
    
    public static String EnumHintType_REMOTE_JOIN;
    
    public static String EnumHintType_FORCE_ORDER;
    
	public static String EnumHintType_FORCESCAN;
	
	public static String EnumHintType_FORCESEEK;
	
	public static String EnumHintType_RECOMPILE_QUERY;
	
	public static String EnumHintType_KEEP_PLAN;
	
	public static String EnumHintType_ROBUST_PLAN;
	
	public static String EnumHintType_KEEPFIXED_PLAN;
	
	public static String EnumHintType_EXPAND_VIEWS;
	
	public static String EnumHintType_HASH_GROUP;
	
	public static String EnumHintType_ORDER_GROUP;
	
	public static String EnumHintType_MERGE_UNION;
	
	/**
	 * The field order here does not need to match the key order in the properties file, because
	 * NLS matches by name only.
	 */
	public static String EnumHintType_PRECOMPUTE_SUBQUERY;

	public static String EnumHintType_PROP;

	public static String EnumHintType_HASH_UNION;

	public static String EnumHintType_CONCAT_UNION;

	public static String EnumHintType_LOOP_JOIN_QUERY;

	public static String EnumHintType_MERGE_JOIN_QUERY;

	public static String EnumHintType_HASH_JOIN_QUERY;

	public static String EnumHintType_TABLE_INDEX;

	public static String EnumHintType_ROWLOCK;

	public static String EnumHintType_NOLOCK;

	public static String EnumHintType_READUNCOMMITTED;

	public static String EnumHintType_PAGLOCK;

	public static String EnumHintType_TABLOCKX;

	public static String EnumHintType_M_UNION_ALL;

	public static String EnumHintType_M_UNION_DISTINCT;

	public static String EnumHintType_XCHG;

	public static String EnumHintType_T_SCAN;

	public static String EnumHintType_I_SCAN;

	public static String EnumHintType_M_SCAN;

	public static String EnumHintType_NL_JOIN;

	public static String EnumHintType_H_JOIN;

	public static String EnumHintType_M_JOIN;

	public static String EnumHintType_MAXDOP;

	public static String EnumHintType_GROUP;

	public static String EnumHintType_GATHER_OPTIMIZER_STATISTICS;

	public static String EnumHintType_NO_GATHER_OPTIMIZER_STATISTICS;

	public static String EnumHintType_PQ_CONCURRENT_UNION;

	public static String EnumHintType_NO_PQ_CONCURRENT_UNION;
    
	public static String EnumHintType_PQ_SKEW;
	
	public static String EnumHintType_NO_PQ_SKEW;
	
	/**
	 * PQ_FILTER defaults to four parameters, SERIAL, NONE, HASH and RANDOM. This is the last field
	 * before the static block; an initializer on a field declared after that block would run after
	 * initializeMessages and overwrite the loaded text.
	 */
	public static String EnumHintType_PQ_FILTER;
    
    static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, HintDescriptionsMessages.class);
    }

    /**
     * Private, so the class is used only through its static fields.
     */
    private HintDescriptionsMessages() {}
}
