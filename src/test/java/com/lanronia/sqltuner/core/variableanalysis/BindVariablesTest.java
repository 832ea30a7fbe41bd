package com.lanronia.sqltuner.core.variableanalysis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.lanronia.host.OsgiHost;

/**
 * Bind variables found, typed, flagged, given values, prepared and run on the Oracle and SQL Server
 * stand-ins; an Oracle script's statements each with their own variables.
 */
class BindVariablesTest {

    @Test
    void variablesAreTypedFlaggedUntilTheyHaveValuesThenPreparedAndRun() throws Exception {
        String out = OsgiHost.call(BindVariablesCall.class);
        // Splits only before a line that starts with a word and ": ", so indented detail lines
        // such as "  found: ..." stay in their block (\w never matches a space), and the lookahead
        // keeps each label at the start of its part.
        String[] parts = out.split("\n(?=\\w+: )");
        // Oracle: typed from the columns they are compared with, one missing-value marker each
        assertTrue(parts[0].contains("found: :a NUMBER, :b VARCHAR2, valid=false\n    BIND_VARIABLE :a: Bind variable :a has no value.\n"
                + "    BIND_VARIABLE :b: Bind variable :b has no value.\n  values: :a NUMBER = 7, :b VARCHAR2 = ALLEN, valid=true\n"
                + "  prepared: SELECT empno, ename FROM bv_emp WHERE empno = :a AND ename = :b\n  rows: 1"), parts[0]);
        // procedure source: p1 typed by the routine's parameter in the catalog, p2 by its declaration,
        // p3 unknown to both: one marker for it, replaced once it has a value, and refused when prepared
        assertTrue(parts[1].contains("found: p1 INTEGER, p2 number, p3 <undefined>, valid=false"), parts[1]);
        // Even with every variable given a value, valid stays false, because the undefined type of
        // p3 alone keeps the set invalid.
        assertTrue(parts[1].contains("values: p1 INTEGER = 7, p2 number = 10, p3 <undefined> = X, valid=false\n"
                + "    BIND_VARIABLE p3: Bind variable p3 has an undefined type.\n"), parts[1]);
        assertTrue(parts[1].endsWith("refused: BindVariableException p3 <undefined>"), parts[1]);
        // SQL Server: the values declared and set in the batch before the statement
        assertTrue(parts[2].contains("found: @a int, @b varchar, valid=false\n    BIND_VARIABLE @a: Bind variable @a has no value.\n"), parts[2]);
        // The prepared text joins the batch's statements with " | ", so the declarations and
        // assignments come ahead of the query.
        assertTrue(parts[2].contains("valid=true\n  prepared: DECLARE @a int, @b varchar(5) | SET @a = 7 | SET @b = N'ALLEN' | ; | "
                + "SELECT empno, ename FROM bv_emp WHERE empno = @a AND ename = @b\n  rows: 1"), parts[2]);
        // a colon inside a string literal is no parameter marker: both variables keep their positions
        assertTrue(parts[3].contains("values: :a NUMBER = 7, :b NUMBER = 1000, valid=true\n"
                + "  prepared: SELECT empno FROM bv_emp WHERE ename <> 'HH24:MI' AND empno = :a AND sal > :b\n  rows: 1"), parts[3]);
    }

    @Test
    void oracleScriptStatementsKeepTheirOwnVariablesAndOneUsedWithTwoTypesIsRenamedPerType() throws Exception {
        // One line per script statement: "text | variables, valid". The third statement's single
        // variable, compared with a CHAR and a VARCHAR2 column, shows up as :bv1 and :bv2.
        assertEquals("SELECT cname FROM bv_cust WHERE cust_id = :cid | :cid NUMBER, valid=true\n"
                + "SELECT cust_id FROM bv_cust WHERE city = :town | :town VARCHAR2, valid=true\n"
                + "SELECT cname FROM bv_cust WHERE grade = :bv1 OR city = :bv2 | :bv1 CHAR, :bv2 VARCHAR2, valid=true\n"
                + "SELECT cname FROM bv_cust WHERE cust_id > :floor | :floor NUMBER, valid=true",
                OsgiHost.call(BindVariablesCall.OracleScript.class));
    }

    @Test
    void db2HostVariablesAreTypedThenRunAsDesignatedParameters() throws Exception {
        String out = OsgiHost.call(BindVariablesCall.Db2.class);
        assertTrue(out.contains("found: :hwh CHAR, :hqty INTEGER, valid=false"), out);
        // The named host variables are sent as positional ? markers in order, and both preparing
        // and executing give 2 rows.
        assertTrue(out.contains("prepared: SELECT item_code FROM vb_stock WHERE warehouse = ? AND qty > ?\n  rows: 2\n  executed: EXECUTED rows 2"), out);
    }
}
