package com.lanronia.sqltuner.core.outlines;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.lanronia.host.OsgiHost;

class OutlinesTest {

    @Test
    void findsTheOutlinesOfAStatementAndKeepsThemWhenAlterAndDropFail() throws Exception {
        assertEquals("EMP_FULL|TUNING|FULL(EMP); NO_INDEX(EMP); |true\n"
                + "EMP_IDX|DEFAULT|INDEX(EMP EMP_DEPTNO); |false\n"
                + "after enable: currentlyEnabled=false, after drop: found 2", OsgiHost.call(FindOutlines.class));
    }

    @Test
    void buildsTheOutlineSwapScriptFromTheHintedCase() throws Exception {
        String script = OsgiHost.call(BuildOutlineScript.class).replaceAll("HINT\\d+", "HINTn");
        String names = "('Emp_Outline', 'HINTn')";
        assertEquals("ALTER SESSION SET CURRENT_SCHEMA = SCOTT;\n"
                + "CREATE OR REPLACE OUTLINE \"Emp_Outline\" FOR CATEGORY TUNING ON SELECT ENAME FROM EMP WHERE DEPTNO = 10;\n"
                + "CREATE OR REPLACE OUTLINE HINTn FOR CATEGORY TUNING ON SELECT /*+ FULL(EMP) */ ENAME FROM EMP WHERE DEPTNO = 10;\n"
                + "UPDATE OUTLN.OL$HINTS SET OL_NAME = DECODE(OL_NAME, 'HINTn', 'Emp_Outline', 'HINTn') WHERE OL_NAME IN " + names + ";\n"
                + "UPDATE OUTLN.OL$NODES SET OL_NAME = DECODE(OL_NAME, 'HINTn', 'Emp_Outline', 'HINTn') WHERE OL_NAME IN " + names + ";\n"
                + "UPDATE OUTLN.OL$ O SET HINTCOUNT = (SELECT COUNT(*) FROM OUTLN.OL$HINTS H WHERE H.OL_NAME = O.OL_NAME) WHERE OL_NAME IN " + names + ";\n"
                + "DROP OUTLINE HINTn;\n", script);
    }
}
