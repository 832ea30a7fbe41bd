/*
 * Checks the whole output of IndexScripts for both servers inside the OSGi host. Without the host,
 * it checks IndexConfig's lookups and the order IndexElementComparator gives to indexes. The
 * expected text fixes the CREATE and DROP statements per server and shows that the catalog lists
 * the index only between them. Its row counts 0, 1 and 2 show that the transactional runStatements
 * form undoes its first INSERT, while the monitor form and the optimization job keep theirs.
 */
package com.lanronia.sqltuner.core.execution;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbobject.generic.EnumIndexType;
import com.lanronia.diagram.emf.DiagramFactory;
import com.lanronia.diagram.emf.EnumIndexProperty;
import com.lanronia.diagram.emf.Index;
import com.lanronia.host.OsgiHost;
import com.lanronia.sqltuner.core.utils.IndexConfig;
import com.lanronia.sqltuner.core.utils.IndexElementComparator;

class OptimizationScriptTest {

    @Test
    void indexScriptsRunAsOptimizationScriptsAndOnlyTheTransactionalFormRollsBack() throws Exception {
        String out = OsgiHost.call(IndexScripts.class);
        // Both forms report ran [0], yet only the transactional one leaves 0 rows, so the reported
        // list alone does not tell whether the work was kept.
        assertEquals("== oracle: Non-unique index\n"
                + "CREATE INDEX SCOTT.IDX_EMP_ENAME ON SCOTT.IDX_EMP(ENAME)  -> OK, catalog: [IDX_EMP_ENAME]\n"
                + "DROP INDEX SCOTT.IDX_EMP_ENAME  -> OK, catalog: []\n"
                + "transactional form: SQLExecutionException, ran [0], rows now: 0\n"
                + "monitor form: SQLExecutionException, ran [0], rows now: 1\n"
                + "failing script -> error, rows now: 2\n"
                + "== sqlserver: Non-unique index\n"
                + "CREATE INDEX IDX_EMP_ENAME ON SQLTUNER.DBO.IDX_EMP(ENAME)  -> OK, catalog: [IDX_EMP_ENAME]\n"
                + "DROP INDEX DBO.IDX_EMP_ENAME  -> OK, catalog: []\n"
                + "transactional form: SQLExecutionException, ran [0], rows now: 0\n"
                + "monitor form: SQLExecutionException, ran [0], rows now: 1\n"
                + "failing script -> error, rows now: 2\n", out);
    }

    @Test
    void configsMatchTypeUniqueAndClusteredAndIndexesSortByResolutionUseCandidacyName() {
        List<String> labels = new ArrayList<String>();
        for (IndexConfig config : IndexConfig.getIndexConfigs(EnumServerType.ORACLE))
            labels.add(config.getDisplayText());
        // Oracle offers five configurations in this order; an unknown server type gets an empty
        // array, not null.
        assertEquals(List.of("Non-unique", "Bitmap", "Reverse key", "Unique reverse key", "Unique"), labels);
        assertEquals(0, IndexConfig.getIndexConfigs(EnumServerType.NOTFOUND).length);

        // index takes suggested, used and candidate as its three boolean arguments, in that order.
        Index clustered = index("C", EnumIndexType.UNIQUE, true, false, false, EnumIndexProperty.UNIQUE, EnumIndexProperty.CLUSTERED);
        assertEquals("Unique clustered", IndexConfig.getDisplayText(EnumServerType.SQLSERVER, clustered));
        // The SQL Server template takes index name, catalog, schema, table and columns, the
        // argument order IndexScripts fills in.
        assertEquals("CREATE UNIQUE CLUSTERED INDEX {0} ON {1}.{2}.{3}({4})",
                IndexConfig.getCreationScriptTemplate(EnumServerType.SQLSERVER, clustered));
        // DB2 puts the schema {1} before both the index and table names and marks clustering with
        // a trailing CLUSTER; UNIQUE disappears for the index with a non-unique type and no UNIQUE
        // property.
        assertEquals("CREATE UNIQUE INDEX {1}.{0} ON {1}.{2}({3}) CLUSTER", IndexConfig.getCreationScriptTemplate(EnumServerType.DB2, clustered));
        Index clusteredNonUnique = index("N", EnumIndexType.NONUNIQUE, true, false, false, EnumIndexProperty.CLUSTERED);
        assertEquals("CREATE INDEX {1}.{0} ON {1}.{2}({3}) CLUSTER", IndexConfig.getCreationScriptTemplate(EnumServerType.DB2, clusteredNonUnique));
        Index hash = index("H", EnumIndexType.HASH, false, false, false);
        // A HASH index has no Oracle configuration: the display text falls back to Unknown, while
        // the template lookup throws.
        assertEquals("Unknown", IndexConfig.getDisplayText(EnumServerType.ORACLE, hash));
        assertThrows(RuntimeException.class, () -> IndexConfig.getCreationScriptTemplate(EnumServerType.ORACLE, hash));

        // Flags as (suggested, used, candidate): A false,true,true; Z true,false,false; Y
        // true,true,false; X true,false,true; B true,false,false.
        List<Index> indexes = new ArrayList<Index>(Arrays.asList(index("A", EnumIndexType.BTREE, false, true, true), index("Z", EnumIndexType.BTREE, true, false, false),
                index("Y", EnumIndexType.BTREE, true, true, false), index("X", EnumIndexType.BTREE, true, false, true), index("B", EnumIndexType.BTREE, true, false, false)));
        indexes.sort(IndexElementComparator.instance());
        List<String> names = new ArrayList<String>();
        for (Index index : indexes)
            names.add(index.getName());
        // Suggested indexes come before the rest, so A is last; among the suggested ones, used
        // comes first (Y), then candidate (X), then the rest by name (B before Z).
        assertEquals(List.of("Y", "X", "B", "Z", "A"), names);
    }

    /**
     * The properties are added as given; with none passed, nothing is added.
     */
    private static Index index(String name, EnumIndexType type, boolean suggested, boolean used, boolean candidate, EnumIndexProperty... properties) {
        Index index = DiagramFactory.eINSTANCE.createIndex();
        index.setName(name);
        index.setType(type);
        index.setSuggested(suggested);
        index.setUsed(used);
        index.setCandidate(candidate);
        index.getProperties().addAll(Arrays.asList(properties));
        return index;
    }
}
