/*
 * Holds, per database server type, a fixed table of index variants for an index GUI. Each variant
 * pairs a base index type and unique and clustered flags with a display label and a CREATE
 * statement template. The static block builds the table once. getIndexConfigs offers one entry per
 * distinct label for selection. The find-based lookups map an existing Index back to the first
 * entry whose type and flags agree, giving its label or its creation template, while the drop
 * template is shared by all servers.
 */
package com.lanronia.sqltuner.core.utils;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbobject.generic.EnumIndexType;
import com.lanronia.diagram.emf.EnumIndexProperty;
import com.lanronia.diagram.emf.Index;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Config class for providing content for index GUI
 */
public final class IndexConfig {
    /**
     * Index type that an Index must report for this variant to match.
     */
    private EnumIndexType baseType;
    private String displayText;
    /**
     * Must equal whether the Index has the UNIQUE property for a match; clustered below is
     * compared the same way with CLUSTERED.
     */
    private boolean unique;
    private boolean clustered;
    /**
     * Template with numbered placeholders: {0} is the index name, {1} qualifies both the index and
     * the table, {2} is the table and {3} is the column list.
     */
    private String creationScript;

    // @formatter:off
    private static final String DROP_SCRIPT         = "DROP INDEX {1}.{0}"; //$NON-NLS-1$

            /**
             * Same placeholders as the Oracle and DB2 templates; the _1ON4 templates instead leave
             * the index name {0} unqualified, name the table as {1}.{2}.{3} and put the columns in
             * {4}.
             */
            private static final String INDEX_2ON3  = "CREATE INDEX {1}.{0} ON {1}.{2}({3})"; //$NON-NLS-1$
    private static final String INDEX_1ON4          = "CREATE INDEX {0} ON {1}.{2}.{3}({4})"; //$NON-NLS-1$
    private static final String UINDEX_2ON3         = "CREATE UNIQUE INDEX {1}.{0} ON {1}.{2}({3})"; //$NON-NLS-1$
    private static final String UINDEX_1ON4         = "CREATE UNIQUE INDEX {0} ON {1}.{2}.{3}({4})"; //$NON-NLS-1$
    private static final String CINDEX_1ON4         = "CREATE CLUSTERED INDEX {0} ON {1}.{2}.{3}({4})"; //$NON-NLS-1$
    private static final String UCINDEX_1ON4        = "CREATE UNIQUE CLUSTERED INDEX {0} ON {1}.{2}.{3}({4})"; //$NON-NLS-1$

    /**
     * Only the static block fills this map. List order matters twice: find returns the first
     * matching entry, and getIndexConfigs keeps the first entry for each display text.
     */
    private static final Map<EnumServerType, List<IndexConfig>> INDEX_CONFIGS = new HashMap<EnumServerType, List<IndexConfig>>();
    static {		
        // Oracle
        List<IndexConfig> oracleIndexTypes = new ArrayList<IndexConfig>();
        oracleIndexTypes.add(new IndexConfig(EnumIndexType.BTREE, ETMessages.EnumIndexUIType_1, false, false, INDEX_2ON3));
        oracleIndexTypes.add(new IndexConfig(EnumIndexType.BITMAP, ETMessages.EnumIndexUIType_0, false, false, "CREATE BITMAP INDEX {1}.{0} ON {1}.{2}({3})")); //$NON-NLS-1$
        oracleIndexTypes.add(new IndexConfig(EnumIndexType.RTREE, ETMessages.EnumIndexUIType_3, false, false, "CREATE INDEX {1}.{0} ON {1}.{2}({3}) REVERSE")); //$NON-NLS-1$
        oracleIndexTypes.add(new IndexConfig(EnumIndexType.RTREE, ETMessages.EnumIndexUIType_4, true, false, "CREATE UNIQUE INDEX {1}.{0} ON {1}.{2}({3}) REVERSE")); //$NON-NLS-1$
        oracleIndexTypes.add(new IndexConfig(EnumIndexType.BTREE, ETMessages.EnumIndexUIType_2, true, false, UINDEX_2ON3));
        oracleIndexTypes.add(new IndexConfig(EnumIndexType.UNIQUE, ETMessages.EnumIndexUIType_2, true, false, UINDEX_2ON3));
        oracleIndexTypes.add(new IndexConfig(EnumIndexType.NONE, ETMessages.EnumIndexUIType_2, true, false, UINDEX_2ON3));
        oracleIndexTypes.add(new IndexConfig(EnumIndexType.IOT_TOP, ETMessages.EnumIndexUIType_2, true, false, UINDEX_2ON3));
        oracleIndexTypes.add(new IndexConfig(EnumIndexType.NONUNIQUE, ETMessages.EnumIndexUIType_1, false, false, INDEX_2ON3));
        INDEX_CONFIGS.put(EnumServerType.ORACLE, oracleIndexTypes);
       
        // DB2
        List<IndexConfig> db2IndexTypes = new ArrayList<IndexConfig>();
        // For DB2, NONE appears in three variants: plain, unique, and clustered non-unique. A
        // unique clustered index only matches when its type is UNIQUE.
        db2IndexTypes.add(new IndexConfig(EnumIndexType.NONE, ETMessages.EnumIndexUIType_1, false, false, INDEX_2ON3));
        db2IndexTypes.add(new IndexConfig(EnumIndexType.NONUNIQUE, ETMessages.EnumIndexUIType_1, false, false, INDEX_2ON3));
        db2IndexTypes.add(new IndexConfig(EnumIndexType.UNIQUE, ETMessages.EnumIndexUIType_2, true, false, UINDEX_2ON3));
        db2IndexTypes.add(new IndexConfig(EnumIndexType.NONE, ETMessages.EnumIndexUIType_2, true, false, UINDEX_2ON3));
        db2IndexTypes.add(new IndexConfig(EnumIndexType.NONE, ETMessages.EnumIndexUIType_5, false, true, "CREATE INDEX {1}.{0} ON {1}.{2}({3}) CLUSTER")); //$NON-NLS-1$
        db2IndexTypes.add(new IndexConfig(EnumIndexType.NONUNIQUE, ETMessages.EnumIndexUIType_5, false, true, "CREATE INDEX {1}.{0} ON {1}.{2}({3}) CLUSTER")); //$NON-NLS-1$
        db2IndexTypes.add(new IndexConfig(EnumIndexType.UNIQUE, ETMessages.EnumIndexUIType_6, true, true, "CREATE UNIQUE INDEX {1}.{0} ON {1}.{2}({3}) CLUSTER")); //$NON-NLS-1$
        INDEX_CONFIGS.put(EnumServerType.DB2, db2IndexTypes);

        // SQLServer
        List<IndexConfig> sqlServerIndexTypes = new ArrayList<IndexConfig>();
        // SQL Server lists no entry for a NONE index without UNIQUE. For such an index, find
        // returns null, getDisplayText falls back to _7 and getCreationScriptTemplate throws.
        sqlServerIndexTypes.add(new IndexConfig(EnumIndexType.NONUNIQUE, ETMessages.EnumIndexUIType_1, false, false, INDEX_1ON4));
        sqlServerIndexTypes.add(new IndexConfig(EnumIndexType.UNIQUE, ETMessages.EnumIndexUIType_2, true, false, UINDEX_1ON4));
        sqlServerIndexTypes.add(new IndexConfig(EnumIndexType.NONE, ETMessages.EnumIndexUIType_2, true, false, UINDEX_1ON4));
        sqlServerIndexTypes.add(new IndexConfig(EnumIndexType.NONUNIQUE, ETMessages.EnumIndexUIType_5, false, true, CINDEX_1ON4));
        sqlServerIndexTypes.add(new IndexConfig(EnumIndexType.NONE, ETMessages.EnumIndexUIType_6, true, true, UCINDEX_1ON4));
        sqlServerIndexTypes.add(new IndexConfig(EnumIndexType.UNIQUE, ETMessages.EnumIndexUIType_6, true, true, UCINDEX_1ON4));
        INDEX_CONFIGS.put(EnumServerType.SQLSERVER, sqlServerIndexTypes);

        // Sybase
        List<IndexConfig> sybaseIndexTypes = new ArrayList<IndexConfig>();
        // Same six variants and templates as SQL Server.
        sybaseIndexTypes.add(new IndexConfig(EnumIndexType.NONUNIQUE, ETMessages.EnumIndexUIType_1, false, false, INDEX_1ON4));
        sybaseIndexTypes.add(new IndexConfig(EnumIndexType.UNIQUE, ETMessages.EnumIndexUIType_2, true, false, UINDEX_1ON4));
        sybaseIndexTypes.add(new IndexConfig(EnumIndexType.NONE, ETMessages.EnumIndexUIType_2, true, false, UINDEX_1ON4));
        sybaseIndexTypes.add(new IndexConfig(EnumIndexType.NONUNIQUE, ETMessages.EnumIndexUIType_5, false, true, CINDEX_1ON4));
        sybaseIndexTypes.add(new IndexConfig(EnumIndexType.NONE, ETMessages.EnumIndexUIType_6, true, true, UCINDEX_1ON4));
        sybaseIndexTypes.add(new IndexConfig(EnumIndexType.UNIQUE, ETMessages.EnumIndexUIType_6, true, true, UCINDEX_1ON4));
        INDEX_CONFIGS.put(EnumServerType.SYBASE, sybaseIndexTypes);

        // PostgreSQL
        List<IndexConfig> postgresqlIndexTypes = new ArrayList<IndexConfig>();
        // Same six variants and templates as SQL Server and Sybase.
        postgresqlIndexTypes.add(new IndexConfig(EnumIndexType.NONUNIQUE, ETMessages.EnumIndexUIType_1, false, false, INDEX_1ON4));
        postgresqlIndexTypes.add(new IndexConfig(EnumIndexType.UNIQUE, ETMessages.EnumIndexUIType_2, true, false, UINDEX_1ON4));
        postgresqlIndexTypes.add(new IndexConfig(EnumIndexType.NONE, ETMessages.EnumIndexUIType_2, true, false, UINDEX_1ON4));
        postgresqlIndexTypes.add(new IndexConfig(EnumIndexType.NONUNIQUE, ETMessages.EnumIndexUIType_5, false, true, CINDEX_1ON4));
        postgresqlIndexTypes.add(new IndexConfig(EnumIndexType.NONE, ETMessages.EnumIndexUIType_6, true, true, UCINDEX_1ON4));
        postgresqlIndexTypes.add(new IndexConfig(EnumIndexType.UNIQUE, ETMessages.EnumIndexUIType_6, true, true, UCINDEX_1ON4));
        INDEX_CONFIGS.put(EnumServerType.POSTGRESQL, postgresqlIndexTypes);

    }
    // @formatter:on
    private IndexConfig(EnumIndexType baseType, String displayText, boolean unique, boolean clustered, String creationScript) {
        super();
        // The constructor is private, so the static table is the only source of instances.
        this.baseType = baseType;
        this.displayText = displayText;
        this.unique = unique;
        this.clustered = clustered;
        this.creationScript = creationScript;
    }

    public EnumIndexType getBaseType() {
        return baseType;
    }

    public String getDisplayText() {
        return displayText;
    }

    public boolean isUnique() {
        return unique;
    }

    public boolean isClustered() {
        return clustered;
    }

    public String getCreationScriptTemplate() {
        return creationScript;
    }

    private boolean matches(Index index) {
        return getBaseType().equals(index.getType()) && isUnique() == index.hasProperty(EnumIndexProperty.UNIQUE) && isClustered() == index.hasProperty(EnumIndexProperty.CLUSTERED);
    }

    /**
     * Get array of {@link IndexConfig} for a specific {@link EnumServerType}
     * 
     * @param serverType
     *            {@linkplain EnumServerType}
     * @return array of {@link IndexConfig}
     */
    public static IndexConfig[] getIndexConfigs(EnumServerType serverType) {
        // A server type with no list gets an empty array rather than null.
        if (INDEX_CONFIGS.get(serverType) == null) {
            return new IndexConfig[0];
        }

        // LinkedHashMap keeps insertion order, so labels appear in list order and the first
        // variant with each label is the one returned. Later variants that share a label only
        // serve find.
        Map<String, IndexConfig> resultMap = new LinkedHashMap<String, IndexConfig>();

        for (IndexConfig indexConfig : INDEX_CONFIGS.get(serverType)) {
            if (!resultMap.containsKey((indexConfig.getDisplayText()))) {
                resultMap.put(indexConfig.getDisplayText(), indexConfig);
            }
        }

        return resultMap.values().toArray(new IndexConfig[0]);
    }

    /**
     * Expects a server type registered in the static block, since the list is iterated without a
     * null check. Returns null when no entry matches.
     */
    private static IndexConfig find(EnumServerType serverType, Index index) {
        IndexConfig result = null;
        List<IndexConfig> configs = INDEX_CONFIGS.get(serverType);
        for (IndexConfig c : configs) {
            if (c.matches(index)) {
                result = c;
                break;
            }
        }
        return result;
    }

    /**
     * Falls back to the _7 label when no variant matches, so callers always get text.
     */
    public static String getDisplayText(EnumServerType serverType, Index index) {
        IndexConfig config = find(serverType, index);
        if (config != null) {
            return config.getDisplayText();
        }
        return ETMessages.EnumIndexUIType_7;
    }

    /**
     * Unlike getDisplayText, there is no fallback here: an unmatched index throws, because no
     * script can be built for it.
     */
    public static String getCreationScriptTemplate(EnumServerType serverType, Index index) {
        IndexConfig config = find(serverType, index);
        if (config != null) {
            return config.getCreationScriptTemplate();
        }
        throw new RuntimeException("No matching IndexConfig found.");
    }

    /**
     * Same {1}.{0} index naming as the Oracle and DB2 create templates, used for every server
     * type.
     */
    public static String getDropScriptTemplate() {
        return DROP_SCRIPT;
    }
}
