/*
 * Supplies the program's localized user-facing strings as public static fields that other code
 * reads directly, such as labels for index types, statistics columns, table-modification columns
 * and condition types. When the class first loads, its static block asks Eclipse NLS to read the
 * properties bundle named after the class and copy each key's text into the field of the same
 * name. No methods are involved, and callers need no setup call. Any field access triggers class
 * initialization, so the strings are loaded before the first read.
 */
package com.lanronia.sqltuner.core.utils;

import org.eclipse.osgi.util.NLS;

/**
 * Extending NLS allows initializeMessages to set these fields through reflection. For that, every
 * message field must stay public, static, non-final and of type String.
 */
public class ETMessages extends NLS
{
	/**
	 * The class's fully qualified name becomes the bundle base name. NLS turns it into a path to
	 * ETMessages.properties in the same package, plus locale-suffixed variants when present.
	 * Moving or renaming the class therefore moves the expected properties file too.
	 */
	private static final String BUNDLE_NAME = ETMessages.class.getName();
	/**
	 * The class has no instances; all access goes through the static fields.
	 */
	private ETMessages()
	{}
	/**
	 * NLS matches each field name exactly to a key in the properties file. Renaming a field
	 * without renaming its key leaves the field holding the library's missing-message text instead
	 * of the intended string.
	 */
	public static String TunerUtils_1;
	/**
	 * Eight labels numbered 0 through 7. Because NLS binds by name, adding a label means adding
	 * both a field and a key.
	 */
	public static String EnumIndexUIType_0;
	public static String EnumIndexUIType_1;
	public static String EnumIndexUIType_2;
	public static String EnumIndexUIType_3;
	public static String EnumIndexUIType_4;
	public static String EnumIndexUIType_5;
	public static String EnumIndexUIType_6;
	public static String EnumIndexUIType_7;
	public static String TuningCaseUtils_0;
	public static String TuningCaseUtils_1;
	/**
	 * Numbered 0 through 30 but declared in string order, so 10 comes before 2. The order has no
	 * effect, since each value is bound by name, not by position.
	 */
	public static String SCLU_EnumTableColumnInfo_0;
	public static String SCLU_EnumTableColumnInfo_1;
	public static String SCLU_EnumTableColumnInfo_10;
	public static String SCLU_EnumTableColumnInfo_11;
	public static String SCLU_EnumTableColumnInfo_12;
	public static String SCLU_EnumTableColumnInfo_13;
	public static String SCLU_EnumTableColumnInfo_14;
	public static String SCLU_EnumTableColumnInfo_15;
	public static String SCLU_EnumTableColumnInfo_16;
	public static String SCLU_EnumTableColumnInfo_17;
	public static String SCLU_EnumTableColumnInfo_18;
	public static String SCLU_EnumTableColumnInfo_19;
	public static String SCLU_EnumTableColumnInfo_2;
	public static String SCLU_EnumTableColumnInfo_20;
	public static String SCLU_EnumTableColumnInfo_21;
	public static String SCLU_EnumTableColumnInfo_22;
	public static String SCLU_EnumTableColumnInfo_23;
	public static String SCLU_EnumTableColumnInfo_24;
	public static String SCLU_EnumTableColumnInfo_25;
	public static String SCLU_EnumTableColumnInfo_26;
	public static String SCLU_EnumTableColumnInfo_27;
	public static String SCLU_EnumTableColumnInfo_28;
	public static String SCLU_EnumTableColumnInfo_29;
	public static String SCLU_EnumTableColumnInfo_3;
	public static String SCLU_EnumTableColumnInfo_30;
	public static String SCLU_EnumTableColumnInfo_4;
	public static String SCLU_EnumTableColumnInfo_5;
	public static String SCLU_EnumTableColumnInfo_6;
	public static String SCLU_EnumTableColumnInfo_7;
	public static String SCLU_EnumTableColumnInfo_8;
	public static String SCLU_EnumTableColumnInfo_9;
	/**
	 * Blank lines between these declarations are only layout and do not change how NLS binds them.
	 */
	public static String StatisticColumnLabelUtil_0;
	public static String StatisticColumnLabelUtil_1;

	public static String StatisticColumnLabelUtil_2;

	public static String StatisticColumnLabelUtil_3;

	public static String StatisticColumnLabelUtil_4;

	public static String StatisticColumnLabelUtil_5;

	/**
	 * These fields carry suffixes rather than numbers. Each suffix is part of the key, so the
	 * properties file must use the same spelling and case.
	 */
	public static String StatisticColumnLabelUtil_TABLE_QUALIFIER;
	/**
	 * The tab after this declaration is whitespace only. This group and the ones after it are
	 * bound by name exactly like the numbered groups above.
	 */
	public static String SCLU_EnumStatistics_OWNER;	
	public static String SCLU_EnumStatistics_TABLE_NAME;
	public static String SCLU_EnumStatistics_TABLESPACE_NAME;
	public static String SCLU_EnumStatistics_CLUSTER_NAME;
	public static String SCLU_EnumStatistics_IOT_NAME;
	public static String SCLU_EnumStatistics_PCT_FREE;
	public static String SCLU_EnumStatistics_PCT_USED;
	public static String SCLU_EnumStatistics_INI_TRANS;
	public static String SCLU_EnumStatistics_MAX_TRANS;
	public static String SCLU_EnumStatistics_INITIAL_EXTENT;
	public static String SCLU_EnumStatistics_NEXT_EXTENT;
	public static String SCLU_EnumStatistics_MIN_EXTENTS;
	public static String SCLU_EnumStatistics_MAX_EXTENTS;
	public static String SCLU_EnumStatistics_PCT_INCREASE;
	public static String SCLU_EnumStatistics_FREELISTS;
	public static String SCLU_EnumStatistics_FREELIST_GROUPS;
	public static String SCLU_EnumStatistics_LOGGING;
	public static String SCLU_EnumStatistics_BACKED_UP;
	public static String SCLU_EnumStatistics_NUM_ROWS;
	public static String SCLU_EnumStatistics_BLOCKS;
	public static String SCLU_EnumStatistics_EMPTY_BLOCKS;
	public static String SCLU_EnumStatistics_AVG_SPACE;
	public static String SCLU_EnumStatistics_CHAIN_CNT;
	public static String SCLU_EnumStatistics_AVG_ROW_LEN;
	public static String SCLU_EnumStatistics_AVG_SPACE_FREELIST_BLOCKS;
	public static String SCLU_EnumStatistics_NUM_FREELIST_BLOCKS;
	public static String SCLU_EnumStatistics_DEGREE;
	public static String SCLU_EnumStatistics_INSTANCES;
	public static String SCLU_EnumStatistics_CACHE;
	public static String SCLU_EnumStatistics_TABLE_LOCK;
	public static String SCLU_EnumStatistics_SAMPLE_SIZE;
	public static String SCLU_EnumStatistics_LAST_ANALYZED;
	public static String SCLU_EnumStatistics_PARTITIONED;
	public static String SCLU_EnumStatistics_IOT_TYPE;
	public static String SCLU_EnumStatistics_TEMPORARY;
	public static String SCLU_EnumStatistics_SECONDARY;
	public static String SCLU_EnumStatistics_NESTED;
	public static String SCLU_EnumStatistics_BUFFER_POOL;
	public static String SCLU_EnumStatistics_ROW_MOVEMENT;
	public static String SCLU_EnumStatistics_GLOBAL_STATS;
	public static String SCLU_EnumStatistics_USER_STATS;
	public static String SCLU_EnumStatistics_DURATION;
	public static String SCLU_EnumStatistics_SKIP_CORRUPT;
	public static String SCLU_EnumStatistics_MONITORING;
	public static String SCLU_EnumStatistics_CLUSTER_OWNER;
	public static String SCLU_EnumStatistics_DEPENDENCIES;
	public static String SCLU_EnumStatistics_COMPRESSION;
	public static String SCLU_EnumStatistics_DROPPED;
	public static String SCLU_EnumStatistics_STATUS;
	public static String SCLU_EnumStatistics_COMPRESS_FOR;
	public static String SCLU_EnumStatistics_READ_ONLY;
	/**
	 * A separate key prefix keeps these names distinct from the SCLU_EnumStatistics fields, even
	 * where the suffix is the same, as with TABLE_NAME.
	 */
	public static String SCLU_EnumTableModification_TABLE_OWNER;	
	public static String SCLU_EnumTableModification_TABLE_NAME;
	public static String SCLU_EnumTableModification_PARTITION_NAME;
	public static String SCLU_EnumTableModification_SUBPARTITION_NAME;
	public static String SCLU_EnumTableModification_INSERTS;
	public static String SCLU_EnumTableModification_UPDATES;
	public static String SCLU_EnumTableModification_DELETES;
	public static String SCLU_EnumTableModification_TIMESTAMP;
	public static String SCLU_EnumTableModification_TRUNCATED;
	public static String SCLU_EnumTableModification_DROP_SEGMENTS;
	/**
	 * These keys have no class prefix, so each must appear in the properties file without one.
	 */
	public static String ConditionTypeUnknown;
	public static String ConditionTypeLiteralEQValue;
	public static String ConditionTypeLiteralRAValue;
	public static String ConditionTypeBindEQVariable;
	public static String ConditionTypeBindRAVariable;
	public static String ConditionTypeJoinEQ;
	public static String ConditionTypeJoinRA;
	public static String ConditionTypeIsNotNull;
	public static String ConditionTypeIsNull;
	public static String ConditionTypeExpression;
	/**
	 * The largest group of unprefixed-suffix keys. Each one still needs a matching entry in the
	 * properties file, or the field receives the missing-message text.
	 */
	public static String StatisticColumnUtil_NAME;
	public static String StatisticColumnUtil_NO_ROWS;
	public static String StatisticColumnUtil_NO_ROWS_SAMPLED;
	public static String StatisticColumnUtil_NO_UNFILTERED_ROWS;
	public static String StatisticColumnUtil_UPDATED;
	public static String StatisticColumnUtil_RESERVED_PAGE_COUNT;	
	public static String StatisticColumnUtil_ROW_COUNT;
	public static String StatisticColumnUtil_ROW_OVERFLOW_RESERVED_PAGE_COUNT;
	public static String StatisticColumnUtil_ROW_OVERFLOW_USED_PAGE_COUNT;
	public static String StatisticColumnUtil_ROWS;
	public static String StatisticColumnUtil_ROWS_SAMPLED;
	public static String StatisticColumnUtil_STEPS;
	public static String StatisticColumnUtil_DATA_COMPRESSION;
	public static String StatisticColumnUtil_DATA_COMPRESSION_DESC;
	public static String StatisticColumnUtil_DATA_PAGES;
	public static String StatisticColumnUtil_DATA_SPACE_ID;
	public static String StatisticColumnUtil_DENSITY;
	public static String StatisticColumnUtil_ALLOCATION_UNIT_ID;
	public static String StatisticColumnUtil_AUTOCREATESTATS;
	public static String StatisticColumnUtil_AUTOUPDATESTATS;
	public static String StatisticColumnUtil_AVG_KEY_LENGTH;
	public static String StatisticColumnUtil_STRING_INDEX;
	public static String StatisticColumnUtil_CATALOG;
	public static String StatisticColumnUtil_CONTAINER_ID;
	public static String StatisticColumnUtil_SCHEMA;
	public static String StatisticColumnUtil_LOB_RESERVED_PAGE_COUNT;
	public static String StatisticColumnUtil_LOB_USED_PAGE_COUNT;
	public static String StatisticColumnUtil_UNFILTERED_ROWS;
	public static String StatisticColumnUtil_USED_PAGE_COUNT;
	public static String StatisticColumnUtil_USED_PAGES;
	public static String StatisticColumnUtil_FILESTREAM_FILEGROUP_ID;
	public static String StatisticColumnUtil_FILTER_EXPRESSION;
	public static String StatisticColumnUtil_HOBT_ID;	
	public static String StatisticColumnUtil_OBJECT_ID;
	public static String StatisticColumnUtil_ORDINAL_POSITION;
	public static String StatisticColumnUtil_NUMERIC_PRECISION;	
	public static String StatisticColumnUtil_NUMERIC_PRECISION_RADIX;
	public static String StatisticColumnUtil_NUMERIC_SCALE;	
	public static String StatisticColumnUtil_IN_ROW_DATA_PAGE_COUNT;
	public static String StatisticColumnUtil_IN_ROW_RESERVED_PAGE_COUNT;
	public static String StatisticColumnUtil_IN_ROW_USED_PAGE_COUNT;
	public static String StatisticColumnUtil_INDEX_ID;
	public static String StatisticColumnUtil_IS_NULLABLE;
	public static String StatisticColumnUtil_PARTITION_ID;
	public static String StatisticColumnUtil_PARTITION_NUMBER;
	public static String StatisticColumnUtil_TOTAL_PAGES;
	public static String StatisticColumnUtil_TYPE;
	public static String StatisticColumnUtil_TYPE_DESC;
	public static String StatisticColumnUtil_RANGE_HI_KEY;	
	public static String StatisticColumnUtil_RANGE_ROWS;	
	public static String StatisticColumnUtil_DISTINCT_RANGE_ROWS;	
	public static String StatisticColumnUtil_AVG_RANGE_ROWS;	
	public static String StatisticColumnUtil_EQ_ROWS;	
	
	/**
	 * Static initializers run in source order, and BUNDLE_NAME is computed by a method call rather
	 * than being a compile-time constant. It must therefore stay declared above this block; if the
	 * block were moved higher, it would pass a null bundle name. Any new message field can go
	 * anywhere in the class, since NLS binds all fields in this single call.
	 */
	static
	{
		// Loads the bundle for the current locale and assigns each matching field by reflection. A
		// field with no key gets a missing-message marker rather than staying null.
		NLS.initializeMessages(BUNDLE_NAME, ETMessages.class);
	}
}
