package com.lanronia.sqltuner.core.tuningjob.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.ifaces.ISQLErrorCommand;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.ifaces.IStatementContainer;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;
import com.lanronia.sqltuner.core.model.ETCaseSource;
import com.lanronia.sqltuner.core.model.ETEnumSourceType;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.model.ETTuningSourceType;

/** A script parsed as a SQL source is and its cases extracted: one case per top-level DML statement. */
class OriginalCaseExtractionTest {

    private static final String ORACLE = "-- report\n"
            + "SELECT e.ename, d.dname FROM scott.emp e JOIN dept d ON e.deptno = d.deptno\n"
            + "  WHERE e.sal > (SELECT AVG(sal) FROM emp);\n"
            + "UPDATE emp SET sal = sal * 1.1 WHERE empno = :empno;\n"
            + "SELECT FROM WHERE;\n"
            + "BEGIN\n  DELETE FROM emp WHERE empno = 1;\nEND;\n/\n";

    private static final String SQLSERVER = "SELECT TOP 5 e.ename FROM emp e WITH (NOLOCK) INNER JOIN dept d ON e.deptno = d.deptno\n"
            + "  WHERE e.deptno IN (SELECT deptno FROM dept WHERE loc = 'X')\n"
            + "UPDATE emp SET sal = sal * 1.1 WHERE empno = @empno\n"
            + "GO\n"
            + "SELECT FROM WHERE\n"
            + "GO\n"
            + "DELETE e FROM emp e, dept d WHERE e.deptno = d.deptno\n";

    @Test
    void scriptsGiveOneCasePerTopLevelStatementAndKeepTheirText() throws Exception {
        List<String> oracle = extract(EnumParserVersion.ORACLE_11, ORACLE, 5, "Line 5, column 8");
        assertEquals(Arrays.asList(
                "SELECT e.ename, d.dname FROM scott.emp e JOIN dept d ON e.deptno = d.deptno\n  WHERE e.sal > (SELECT AVG(sal) FROM emp)"
                        + " | SELECT ... FROM emp, dept | scott",
                "UPDATE emp SET sal = sal * 1.1 WHERE empno = :empno | UPDATE emp | scott",
                "DELETE FROM emp WHERE empno = 1 | DELETE FROM emp | scott"), oracle);

        List<String> sqlServer = extract(EnumParserVersion.SQLSERVER_2008, SQLSERVER, 6, "Line 5, column 8");
        assertEquals(3, sqlServer.size());
        assertTrue(sqlServer.get(0).endsWith("WHERE loc = 'X') | SELECT ... FROM emp, dept | null"), sqlServer.get(0));
        assertEquals("UPDATE emp SET sal = sal * 1.1 WHERE empno = @empno | UPDATE emp | null", sqlServer.get(1));
        assertEquals("DELETE e FROM emp e, dept d WHERE e.deptno = d.deptno | DELETE FROM e, emp, dept | null", sqlServer.get(2));
    }

    /** Custom text, a SQL file of the workspace, a view and a shared pool statement as sources of one job: their cases, names and markers. */
    @Test
    void everySourceTypeGivesNamedCasesWithoutDuplicates() throws Exception {
        assertEquals("""
                three (CUSTOM)
                  Case schema objects | SELECT ... FROM emp | SELECT ename FROM objects.emp WHERE sal > 1000
                  Case (2) [invalid] schema objects | SELECT ... FROM salgrade | SELECT grade FROM objects.salgrade WHERE losal < 1000
                    CACHE_FAIL: Object not found: salgrade
                    SEMANTIC_TABLE: Table or view does not exist: salgrade
                emp.sql (SQLFILE)
                  Case (3) schema objects | SELECT ... FROM emp | SELECT empno FROM objects.emp WHERE ename = 'Müller'
                  last modified as the file: true
                OBJECTS.EMP_DEPT_V (DBOBJECT)
                  Case (4) schema OBJECTS | SELECT ... FROM "EMP", "DEPT" | SELECT
                    "E"."EMPNO",
                    "E"."ENAME",
                    "D"."DNAME"
                FROM "OBJECTS"."EMP" "E"
                INNER JOIN "OBJECTS"."DEPT" "D"
                    ON 1=1
                WHERE "E"."DEPTNO" = "D"."DEPTNO"
                SELECT d.dname, COUNT(*) FROM objects.dept d JOIN objects... (ORACLESGA)
                  Case (5) schema null | SELECT ... FROM dept, emp | SELECT d.dname, COUNT(*) FROM objects.dept d JOIN objects.emp e ON e.deptno = d.deptno GROUP BY d.dname
                """, com.lanronia.host.OsgiHost.call(SourceCasesCall.class));
    }

    /** Parses as the controller does, checks count, error and text, returns "statement | display text | schema" per case. */
    private static List<String> extract(EnumParserVersion version, String script, int count, String errorAt) throws Exception {
        IFragmentManager manager = FragmentManagerFactory.createFragmentManager(version);
        manager.parse(script);
        assertEquals(count, manager.getStatementCount());
        assertEquals(1, manager.getErrors().size());
        assertTrue(manager.getErrors().get(0).getMessage().startsWith(errorAt), manager.getErrors().get(0).getMessage());
        int errorCommands = 0;
        for (IStatementContainer statement : manager.getStatements()) {
            if (statement instanceof ISQLErrorCommand) {
                errorCommands++;
            }
        }
        assertEquals(1, errorCommands);
        ISQLFragment root = manager.getStatement(0).getStatement().getParent().getParent();
        assertEquals(script, root.getSQL());

        ETCaseSource source = ETTuningFactory.eINSTANCE.createETCaseSource();
        ETTuningSourceType type = ETTuningFactory.eINSTANCE.createETTuningSourceType();
        type.setType(ETEnumSourceType.CUSTOM);
        source.setSourceType(type);
        source.setSqlText(script);
        List<String> cases = new ArrayList<String>();
        for (ETTuningCase tuningCase : new OriginalCaseExtractionHandler().extractCases(source,
                Arrays.asList(manager.getStatements()), version)) {
            cases.add(tuningCase.getStatement() + " | " + tuningCase.getDisplayText() + " | " + tuningCase.getSchema());
        }
        return cases;
    }
}
