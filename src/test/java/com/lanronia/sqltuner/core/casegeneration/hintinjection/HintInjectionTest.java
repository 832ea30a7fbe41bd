package com.lanronia.sqltuner.core.casegeneration.hintinjection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.AllRowsHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.NoLockTableHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProviderFactory;

/** Hints are injected into clones of the statement; each case prints to SQL that parses again. */
class HintInjectionTest {

    @Test
    void hintedCasesReplaceOldHintsLeaveTheOriginalAndParseAgain() throws Exception {
        String oracle = "SELECT /*+ RULE */ e.ename FROM emp e WHERE e.deptno IN (SELECT deptno FROM dept)";
        ISQLFragment statement = parse(EnumParserVersion.ORACLE_11, oracle);
        List<String> cases = cases(statement, new AllRowsHint(ObjectProviderFactory.createObjectProvider("oracle",
                new HashMap<>(), statement, null, null)), EnumParserVersion.ORACLE_11);
        assertEquals(List.of("SELECT /*+ ALL_ROWS */ e.ename FROM emp e WHERE e.deptno IN (SELECT deptno FROM dept)"), cases);
        assertEquals(oracle, statement.getSQL());

        String sqlServer = "SELECT e.ename FROM emp e WITH (NOLOCK) INNER HASH JOIN dept d ON d.deptno = e.deptno OPTION (MAXDOP 1)";
        statement = parse(EnumParserVersion.SQLSERVER_2008, sqlServer);
        cases = cases(statement, new NoLockTableHint(ObjectProviderFactory.createObjectProvider("sqlserver", new HashMap<>(),
                statement, null, null)), EnumParserVersion.SQLSERVER_2008);
        assertEquals(List.of("SELECT e.ename FROM emp e INNER JOIN dept d WITH (NOLOCK) ON d.deptno = e.deptno",
                "SELECT e.ename FROM emp e WITH (NOLOCK) INNER JOIN dept d ON d.deptno = e.deptno"), new ArrayList<>(new TreeSet<>(cases)));
        assertEquals(sqlServer, statement.getSQL());
    }

    private static List<String> cases(ISQLFragment statement, Hint hint, EnumParserVersion version) throws Exception {
        List<String> cases = new ArrayList<String>();
        for (ISQLFragment hinted : HintInjection.generateHintCases(statement, hint)) {
            ISQLFragment again = parse(version, hinted.getSQL());
            assertTrue(again instanceof ISelectStatement);
            assertEquals(hinted.getSQL(), again.getSQL());
            cases.add(hinted.getSQL());
        }
        return cases;
    }

    private static ISQLFragment parse(EnumParserVersion version, String sql) throws Exception {
        IFragmentManager manager = FragmentManagerFactory.createFragmentManager(version);
        manager.parse(sql);
        assertEquals(List.of(), manager.getErrors());
        return manager.getLastStatement().getStatement();
    }
}
