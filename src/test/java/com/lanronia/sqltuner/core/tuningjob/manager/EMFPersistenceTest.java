/*
 * Runs TuningJobRoundTrip and checks that its text contains fixed fragments: attributes from the
 * saved file, one "-- loaded" line for each of the three cases, the re-save comparison and the
 * refusal of a file that is not a job. Only containment is tested, so the order of the fragments
 * and any other output do not matter.
 */
package com.lanronia.sqltuner.core.tuningjob.manager;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.lanronia.host.OsgiHost;

class EMFPersistenceTest {

    @Test
    void aSavedTuningJobLoadsBackEqualAndOtherFilesAreRefused() throws Exception {
        String out = OsgiHost.call(TuningJobRoundTrip.class);
        for (String expected : new String[] {
                // data types as strings: server type, parsed statement, object identifier
                " serverType=\"ORACLE\" ", " statement=\"ORACLE_11:_:SELECT COUNT(*) FROM emp\"/>",
                " objectIdentifier=\"PROCEDURE|\\0|SCOTT|RAISE\\|SAL\"/>", " indexes=\"//@tuningCases.0/@query/@indexes.0\">",
                "-- loaded Typed query: SELECT ename FROM emp WHERE deptno = :dept | source typed text CUSTOM sqlText=SELECT ename FROM emp "
                        + "WHERE deptno = :dept | variable dept NUMBER=10 (BigDecimal) | marker BIND_VARIABLE dept: Value of dept set by the user"
                        + " | state EXECUTED, statistics ELAPSED_TIME=12.5 ROWS_RETURNED=3 | index EMP_DEPTNO_IX BTREE[UNIQUE] suggested, the query's\n",
                "-- loaded Top SQL: SELECT COUNT(*) FROM emp | source shared pool ORACLESGA sqlText=SELECT COUNT(*) FROM emp "
                        + "statement=ORACLE_11 SELECTSTATEMENT SELECT COUNT(*) FROM emp | state unset, statistics unset\n",
                "-- loaded Procedure: UPDATE emp SET sal = sal * 1.1 | source procedure DBOBJECT sqlText=null object=PROCEDURE SCOTT.RAISE|SAL",
                "-- saved again the same: true\n", "-- not a tuning job: ETRuntimeException: Could not load the tuning job\n" })
            assertTrue(out.contains(expected), expected);
    }
}
