/*
 * Parses statements for several database dialects, generates hinted cases with a single hint, and
 * compares the cases' SQL with expected text. It also checks which hint types apply per parser
 * version and statement type, and that a hint needing an index only targets indexed tables. The
 * helpers at the end parse with an error check and collect each case's SQL.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;
import com.lanronia.dboptimizer.core.util.CacheUtil;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.db2.OptimizeForHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.AllRowsHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.NoLockTableHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.FullTableScanHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProviderFactory;
import com.lanronia.sqltuner.core.utils.CaseTablesCall;

/** Hints are injected into clones of the statement, replacing the hints it has. */
class HintInjectionTest {

    @Test
    void hintedCasesReplaceOldHintsAndLeaveTheOriginal() throws Exception {
        // The existing RULE hint is dropped, not kept beside ALL_ROWS, and the parsed statement
        // still prints its input afterwards, so generation works on copies.
        String oracle = "SELECT /*+ RULE */ e.ename FROM emp e WHERE e.deptno IN (SELECT deptno FROM dept)";
        ISQLFragment statement = parse(EnumParserVersion.ORACLE_11, oracle);
        // The provider gets an empty identifier map and no catalog or schema; ALL_ROWS still
        // yields exactly one case.
        List<String> cases = cases(statement, new AllRowsHint(ObjectProviderFactory.createObjectProvider("oracle",
                new HashMap<>(), statement, null, null)));
        assertEquals(List.of("SELECT /*+ ALL_ROWS */ e.ename FROM emp e WHERE e.deptno IN (SELECT deptno FROM dept)"), cases);
        assertEquals(oracle, statement.getSQL());

        // Input carries NOLOCK on emp, a HASH join hint and an OPTION clause; each expected case
        // keeps NOLOCK on one table only and drops the other two hints.
        String sqlServer = "SELECT e.ename FROM emp e WITH (NOLOCK) INNER HASH JOIN dept d ON d.deptno = e.deptno OPTION (MAXDOP 1)";
        statement = parse(EnumParserVersion.SQLSERVER_2008, sqlServer);
        cases = cases(statement, new NoLockTableHint(ObjectProviderFactory.createObjectProvider("sqlserver", new HashMap<>(),
                statement, null, null)));
        // Sorting through a TreeSet makes the check independent of generation order; INNER sorts
        // before WITH, so the dept case comes first.
        assertEquals(List.of("SELECT e.ename FROM emp e INNER JOIN dept d WITH (NOLOCK) ON d.deptno = e.deptno",
                "SELECT e.ename FROM emp e WITH (NOLOCK) INNER JOIN dept d ON d.deptno = e.deptno"), new ArrayList<>(new TreeSet<>(cases)));
        assertEquals(sqlServer, statement.getSQL());
    }

    @Test
    void db2AndSybaseInjectorsReplaceTheStatementsClauses() throws Exception {
        // FETCH FIRST and the existing OPTIMIZE FOR 5 ROWS both vanish; OPTIMIZE_FOR yields one
        // case per row count, 1, 100, 1000 and 10000, in that order.
        String db2 = "SELECT e.ename FROM emp e FETCH FIRST 5 ROWS ONLY OPTIMIZE FOR 5 ROWS";
        ISQLFragment statement = parse(EnumParserVersion.DB2, db2);
        List<String> cases = cases(statement, new OptimizeForHint(ObjectProviderFactory.createObjectProvider("db2", new HashMap<>(),
                statement, null, null)));
        assertEquals(List.of("SELECT e.ename FROM emp e OPTIMIZE FOR 1 ROWS", "SELECT e.ename FROM emp e OPTIMIZE FOR 100 ROWS",
                "SELECT e.ename FROM emp e OPTIMIZE FOR 1000 ROWS", "SELECT e.ename FROM emp e OPTIMIZE FOR 10000 ROWS"), cases);
        assertEquals(db2, statement.getSQL());

        // The abstract plan's i_scan on e is replaced: one t_scan case per table, with dept's case
        // generated before emp's.
        String sybase = "SELECT e.ename FROM emp e, dept d WHERE e.deptno = d.deptno PLAN '( i_scan x ( table ( e emp ) ) )'";
        statement = parse(EnumParserVersion.SYBASE_15, sybase);
        cases = cases(statement, new FullTableScanHint(ObjectProviderFactory.createObjectProvider("sybase", new HashMap<>(),
                statement, null, null)));
        assertEquals(List.of("SELECT e.ename FROM emp e, dept d WHERE e.deptno = d.deptno PLAN '( t_scan ( table ( d dept ) ) )'",
                "SELECT e.ename FROM emp e, dept d WHERE e.deptno = d.deptno PLAN '( t_scan ( table ( e emp ) ) )'"), cases);
    }

    @Test
    void hintsApplyByParserVersionStatementTypeAndOptions() throws Exception {
        ISQLFragment select = parse(EnumParserVersion.ORACLE_11, "SELECT e.ename FROM emp e");
        ISQLFragment insert = parse(EnumParserVersion.ORACLE_11, "INSERT INTO emp (ename) SELECT dname FROM dept");
        // ORACLE_11 offers INDEX_RS_ASC but not RULE, while ORACLE_92 is the other way round.
        Set<EnumHintType> all = HintInjection.getAllApplicableHints(EnumParserVersion.ORACLE_11, select);
        assertTrue(all.containsAll(Set.of(EnumHintType.FULL, EnumHintType.PARALLEL, EnumHintType.INDEX_RS_ASC)) && !all.contains(EnumHintType.RULE), all.toString());
        all = HintInjection.getAllApplicableHints(EnumParserVersion.ORACLE_92, select);
        assertTrue(all.contains(EnumHintType.RULE) && !all.contains(EnumHintType.INDEX_RS_ASC), all.toString());
        // With true, PARALLEL drops out while FULL stays, though both apply to this statement.
        Set<EnumHintType> enabled = HintInjection.getApplicableHints(EnumParserVersion.ORACLE_11, select, true);
        assertTrue(enabled.contains(EnumHintType.FULL) && !enabled.contains(EnumHintType.PARALLEL), enabled.toString());
        // An INSERT ... SELECT gets APPEND but not FULL, so statement type shapes the set.
        all = HintInjection.getAllApplicableHints(EnumParserVersion.ORACLE_11, insert);
        assertTrue(all.contains(EnumHintType.APPEND) && !all.contains(EnumHintType.FULL), all.toString());

        ISQLFragment sqlServer = parse(EnumParserVersion.SQLSERVER_2008, "SELECT e.ename FROM emp e");
        // SPATIAL_WINDOW_MAX_CELLS appears for SQLSERVER_2012 but not SQLSERVER_2008, and its
        // validation refuses a list containing 8193.
        assertTrue(!HintInjection.getAllApplicableHints(EnumParserVersion.SQLSERVER_2008, sqlServer).contains(EnumHintType.SPATIAL_WINDOW_MAX_CELLS));
        assertTrue(HintInjection.getAllApplicableHints(EnumParserVersion.SQLSERVER_2012, sqlServer).contains(EnumHintType.SPATIAL_WINDOW_MAX_CELLS));
        assertThrows(InvalidParameterException.class, () -> EnumHintType.SPATIAL_WINDOW_MAX_CELLS.validateParameters(List.of("1024", "8193")));
        // DB2 gets exactly the two clause hints, and POSTGRESQL gets an empty set.
        assertEquals(Set.of(EnumHintType.OPTIMIZE_FOR, EnumHintType.FETCH_FIRST),
                HintInjection.getAllApplicableHints(EnumParserVersion.DB2, parse(EnumParserVersion.DB2, "SELECT e.ename FROM emp e")));
        assertEquals(Set.of(), HintInjection.getAllApplicableHints(EnumParserVersion.POSTGRESQL,
                parse(EnumParserVersion.POSTGRESQL, "SELECT e.ename FROM emp e")));
    }

    @Test
    void sqlServerForceseekOnlyOnTablesWithAnIndex() throws Exception {
        // Creates the schema for sqlserver before the provider is built from identifiers cached
        // under the default catalog and the OBJECTS schema.
        CaseTablesCall.createSchema("sqlserver");
        String sql = "SELECT n.note_text FROM notes n, dept d WHERE n.note_id = d.deptno";
        ISQLFragment statement = parse(EnumParserVersion.SQLSERVER_2008, sql);
        String catalog = OptimizerUtils.getDefaultCatalog("sqlserver");
        ObjectProvider provider = ObjectProviderFactory.createObjectProvider("sqlserver",
                CacheUtil.cacheReferredIdentifiers(statement, "sqlserver", catalog, "OBJECTS"), statement, catalog, "OBJECTS");
        // notes has no index; dept has only its primary key
        assertEquals(List.of("SELECT n.note_text FROM notes n, dept d WITH (FORCESEEK) WHERE n.note_id = d.deptno"),
                cases(statement, HintFactory.createHint(EnumHintType.FORCESEEK, provider, null)));
    }

    /**
     * Collects the SQL of every generated case in the order generateHintCases returns them;
     * callers that need order independence sort the result.
     */
    private static List<String> cases(ISQLFragment statement, Hint hint) throws Exception {
        List<String> cases = new ArrayList<String>();
        for (ISQLFragment hinted : HintInjection.generateHintCases(statement, hint))
            cases.add(hinted.getSQL());
        return cases;
    }

    /**
     * Asserting an empty error list makes a typo in a test's SQL fail here rather than as a
     * confusing mismatch later; the last parsed statement is returned.
     */
    private static ISQLFragment parse(EnumParserVersion version, String sql) throws Exception {
        IFragmentManager manager = FragmentManagerFactory.createFragmentManager(version);
        manager.parse(sql);
        assertEquals(List.of(), manager.getErrors());
        return manager.getLastStatement().getStatement();
    }
}
