/*
 * Compares the whole output of CaseMarkersCall, run in the bundle host, with a text block, so any
 * change in case names, marker messages, order or spacing fails it.
 */
package com.lanronia.sqltuner.core.tuningjob.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.lanronia.host.OsgiHost;

/** Refresh and validation of cases: cache, statement and bind variable markers, validity, display and executable text. */
class CaseRefreshTest {

    @Test
    void markersValidityAndExecutableStatementsOfRefreshedCases() throws Exception {
        // The first five cases come from the refresh on oracle, the next four lines from the two
        // rounds of bind values, and the last two from sqlserver. The closing delimiter sets the
        // indent, so case lines keep two spaces, marker lines four and bind lines none.
        assertEquals("""
                  Case [invalid] |  | SELECT ename FROM emp WHERE empno = :e
                    BIND_VARIABLE: Bind variable :e has no value.
                  Case (2) [invalid] |  | SELECT :x FROM dual
                    BIND_VARIABLE: Bind variable :x has no value.
                  Case (3) |  | SELECT e.bonus FROM emp e, salgrade g WHERE e.sal > g.losal
                    CACHE_FAIL: Object not found: salgrade
                  Case (4) [invalid] | A case must hold exactly one statement. | SELECT 1 FROM dual SELECT 2 FROM dual
                    SEMANTIC: A case must hold exactly one statement.
                  Case (5) [invalid] | Invalid statement | CREATE TABLE t (a INT)
                    SEMANTIC: Invalid statement
                Case abc false 1 Bind variable :e: the value does not fit its type.
                Case (2) 1 false 1 Bind variable :x has an undefined type.
                Case 7 true 0
                Case (2) null false 1 Bind variable :x has no value.
                  Case |  | SELECT ename FROM emp WHERE empno = 1;
                  Case (2) |  | MERGE INTO dept d USING emp e ON d.deptno = e.deptno WHEN MATCHED THEN UPDATE SET dname = e.ename;
                """, OsgiHost.call(CaseMarkersCall.class));
    }
}
