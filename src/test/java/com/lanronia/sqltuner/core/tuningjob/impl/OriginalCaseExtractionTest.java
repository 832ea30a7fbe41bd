/*
 * Parses a script with the fragment manager for a given parser version, wraps it in a custom case
 * source, and checks the cases that OriginalCaseExtractionHandler returns as statement, display
 * text and schema. The oracle script mixes a comment, a query with a subquery, an update with a
 * bind variable, a statement that does not parse and a DELETE inside a BEGIN...END block. The SQL
 * Server script separates batches with GO, and both scripts yield three cases.
 */
package com.lanronia.sqltuner.core.tuningjob.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;
import com.lanronia.sqltuner.core.model.ETCaseSource;
import com.lanronia.sqltuner.core.model.ETEnumSourceType;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.model.ETTuningSourceType;

/** A script parsed as a SQL source is and its cases extracted: one case per top-level DML statement. */
class OriginalCaseExtractionTest {

    /**
     * The unparsable SELECT FROM WHERE gives no case, while the DELETE inside the block does, so
     * three cases are expected.
     */
    private static final String ORACLE = "-- report\n"
            + "SELECT e.ename, d.dname FROM scott.emp e JOIN dept d ON e.deptno = d.deptno\n"
            + "  WHERE e.sal > (SELECT AVG(sal) FROM emp);\n"
            + "UPDATE emp SET sal = sal * 1.1 WHERE empno = :empno;\n"
            + "SELECT FROM WHERE;\n"
            + "BEGIN\n  DELETE FROM emp WHERE empno = 1;\nEND;\n/\n";

    /**
     * These statements end without semicolons, so the SELECT and the UPDATE in the first batch are
     * split by the parser, not by terminators.
     */
    private static final String SQLSERVER = "SELECT TOP 5 e.ename FROM emp e WITH (NOLOCK) INNER JOIN dept d ON e.deptno = d.deptno\n"
            + "  WHERE e.deptno IN (SELECT deptno FROM dept WHERE loc = 'X')\n"
            + "UPDATE emp SET sal = sal * 1.1 WHERE empno = @empno\n"
            + "GO\n"
            + "SELECT FROM WHERE\n"
            + "GO\n"
            + "DELETE e FROM emp e, dept d WHERE e.deptno = d.deptno\n";

    @Test
    void scriptsGiveOneCasePerTopLevelStatementAndKeepTheirText() throws Exception {
        List<String> oracle = extract(EnumParserVersion.ORACLE_11, ORACLE);
        // The first case keeps its newline and indentation but loses the trailing semicolon, and
        // its display text names both tables. Every case reports schema scott, though only the
        // first statement qualifies a table with it.
        assertEquals(Arrays.asList(
                "SELECT e.ename, d.dname FROM scott.emp e JOIN dept d ON e.deptno = d.deptno\n  WHERE e.sal > (SELECT AVG(sal) FROM emp)"
                        + " | SELECT ... FROM emp, dept | scott",
                "UPDATE emp SET sal = sal * 1.1 WHERE empno = :empno | UPDATE emp | scott",
                "DELETE FROM emp WHERE empno = 1 | DELETE FROM emp | scott"), oracle);

        List<String> sqlServer = extract(EnumParserVersion.SQLSERVER_2008, SQLSERVER);
        // Only the count and the end of the first case are checked, so the TOP and NOLOCK parts of
        // its text are not pinned.
        assertEquals(3, sqlServer.size());
        // No table in this script is qualified with a schema, and the schema prints as null.
        assertTrue(sqlServer.get(0).endsWith("WHERE loc = 'X') | SELECT ... FROM emp, dept | null"), sqlServer.get(0));
        assertEquals("UPDATE emp SET sal = sal * 1.1 WHERE empno = @empno | UPDATE emp | null", sqlServer.get(1));
        // The display text of this DELETE lists the alias e alongside the two tables.
        assertEquals("DELETE e FROM emp e, dept d WHERE e.deptno = d.deptno | DELETE FROM e, emp, dept | null", sqlServer.get(2));
    }

    /** Parses as the controller does; returns "statement | display text | schema" per case. */
    private static List<String> extract(EnumParserVersion version, String script) throws Exception {
        // Parsing comes first; the statements it produces are handed to the handler together with
        // a source holding the raw script.
        IFragmentManager manager = FragmentManagerFactory.createFragmentManager(version);
        manager.parse(script);
        ETCaseSource source = ETTuningFactory.eINSTANCE.createETCaseSource();
        ETTuningSourceType type = ETTuningFactory.eINSTANCE.createETTuningSourceType();
        // The source type is CUSTOM, and the source carries the full script text.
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
