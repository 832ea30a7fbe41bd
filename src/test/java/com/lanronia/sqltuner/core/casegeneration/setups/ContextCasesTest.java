/*
 * Runs ContextCases inside the OSGi host to check which setup cases the generator adds for Oracle
 * and DB2. It also calls SetupEngine directly to check which optimization level is skipped and
 * which statement kinds get setups. Each case-tree test splits the rendered text at the "== setups
 * off" marker. The part before the marker must list every numbered setup case with its setup and
 * cleanup statements. The part after must end with a bare ROOT line followed by its statement,
 * which means that tree has no children.
 */
package com.lanronia.sqltuner.core.casegeneration.setups;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;
import com.lanronia.host.OsgiHost;
import com.lanronia.talon.core.support.ETConfigurationManager;

class ContextCasesTest {
    /**
     * Prefix shared by every Oracle setup and cleanup statement; the level and a closing quote are
     * appended to it.
     */
    static final String ORACLE_SET = "ALTER SESSION SET OPTIMIZER_FEATURES_ENABLE = '";

    @Test
    void oracleCasesRunTheEarlierOptimizerFeaturesBelowTheServerVersion() throws Exception {
        String out = OsgiHost.call(ContextCases.Oracle.class);
        // same-plan children are folded under the first by the query plans: the flag is left out here
        String on = out.substring(0, out.indexOf("== setups off")).replace(" [deselected]", ""), off = out.substring(out.indexOf("== setups off"));
        String[] levels = { "9.2.0", "10.1.0", "10.2.0.1", "11.1.0.7" };
        for (int i = 0; i < levels.length; i++) {
            assertTrue(on.contains("Optimizer features " + (i + 1) + " setup=[" + ORACLE_SET
                    + levels[i] + "'] cleanup=[" + ORACLE_SET + "11.2.0.1']"), on);
            // The case text starts with its setup statement as an SQL comment line, which print
            // prefixes with "| ".
            assertTrue(on.contains("| -- " + ORACLE_SET + levels[i] + "'\n"), on);
        }
        // Splitting on "Optimizer features <digit>" gives one more piece than there are matches,
        // so this asserts exactly four such cases.
        assertEquals(levels.length, on.split("Optimizer features \\d").length - 1, on);
        assertTrue(off.endsWith("ROOT setup=[] cleanup=[]\n| SELECT ename FROM setup_emp WHERE deptno = 10\n"), off);
    }

    @Test
    void db2CasesSetEveryOtherOptimizationLevelAndRestoreTheSessionOne() throws Exception {
        String out = OsgiHost.call(ContextCases.DB2.class);
        String on = out.substring(0, out.indexOf("== setups off")).replace(" [deselected]", ""), off = out.substring(out.indexOf("== setups off"));
        // Six cases; 5 is left out, and 5 is also the level every cleanup sets.
        String[] levels = { "0", "1", "2", "3", "7", "9" };
        for (int i = 0; i < levels.length; i++)
            assertTrue(on.contains("Query optimization " + (i + 1) + " setup=[SET CURRENT QUERY OPTIMIZATION "
                    + levels[i] + "] cleanup=[SET CURRENT QUERY OPTIMIZATION 5]\n"), on);
        assertTrue(off.endsWith("ROOT setup=[] cleanup=[]\n| SELECT ename FROM setup_emp WHERE deptno = 10\n"), off);

        // the level the session runs at is the one skipped and restored
        try (Connection connection = ETConfigurationManager.openConnection("db2"); Statement s = connection.createStatement()) {
            // With the session moved to level 3, 3 becomes the skipped level, 5 is generated
            // instead, and every cleanup restores 3.
            s.execute("SET CURRENT QUERY OPTIMIZATION 3");
            List<String> setups = new ArrayList<String>();
            for (ISetupCase c : SetupEngine.generateSetupCases(parse(EnumParserVersion.DB2, "SELECT 1 FROM SYSIBM.SYSDUMMY1"),
                    EnumSetupType.OPTIMIZATION_LEVEL, connection)) {
                // Records each case as "value:level"; the values run from 1 to 6 in order.
                setups.add(c.getValue() + ":" + c.getSetupStatements().get(0).replace("SET CURRENT QUERY OPTIMIZATION ", ""));
                assertEquals(List.of("SET CURRENT QUERY OPTIMIZATION 3"), c.getCleanupStatements());
            }
            // Compared with the full run's list, 3 is replaced by 5, so the skipped level follows
            // the session's current one.
            assertEquals(List.of("1:0", "2:1", "3:2", "4:5", "5:7", "6:9"), setups);
        }
    }

    @Test
    void setupsApplyToDb2SelectsAndOracle92DmlOnly() throws Exception {
        String update = "UPDATE setup_emp SET deptno = 20";
        // An UPDATE gets no setups on DB2 and none on ORACLE_816, while ORACLE_92 gets only
        // OPTIMIZER_FEATURES_ENABLE for the same statement.
        assertEquals(Set.of(), SetupEngine.getApplicableSetups(EnumParserVersion.DB2, parse(EnumParserVersion.DB2, update), false));
        assertEquals(Set.of(EnumSetupType.OPTIMIZER_FEATURES_ENABLE),
                SetupEngine.getApplicableSetups(EnumParserVersion.ORACLE_92, parse(EnumParserVersion.ORACLE_92, update), false));
        assertEquals(Set.of(), SetupEngine.getApplicableSetups(EnumParserVersion.ORACLE_816, parse(EnumParserVersion.ORACLE_816, update), false));
    }

    /**
     * Parses sql with the given version and returns the fragment of the last statement parsed,
     * here the only one.
     */
    private static ISQLFragment parse(EnumParserVersion version, String sql) throws Exception {
        IFragmentManager manager = FragmentManagerFactory.createFragmentManager(version);
        manager.parse(sql);
        return manager.getLastStatement().getStatement();
    }
}
