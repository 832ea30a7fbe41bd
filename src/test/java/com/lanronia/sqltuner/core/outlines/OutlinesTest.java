/*
 * Runs the three outline scenarios inside the OSGi host and compares their whole text. The
 * expected text shows hints joined by "; " with a trailing separator, and an outline swap script
 * of two CREATE OR REPLACE OUTLINE statements followed by OL$ updates and a DROP. It also shows
 * the message posted when DBA_OUTLINES is refused.
 */
package com.lanronia.sqltuner.core.outlines;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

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
        // The temporary outline name ends in digits that vary between runs, so each HINT followed
        // by digits becomes HINTn before comparing.
        String script = OsgiHost.call(BuildOutlineScript.class).replaceAll("HINT\\d+", "HINTn");
        // The pair of names every OL$ update filters on; Emp_Outline appears there without its
        // double quotes.
        String names = "('Emp_Outline', 'HINTn')";
        assertEquals("ALTER SESSION SET CURRENT_SCHEMA = SCOTT;\n"
                + "CREATE OR REPLACE OUTLINE \"Emp_Outline\" FOR CATEGORY TUNING ON SELECT ENAME FROM EMP WHERE DEPTNO = 10;\n"
                + "CREATE OR REPLACE OUTLINE HINTn FOR CATEGORY TUNING ON SELECT /*+ FULL(EMP) */ ENAME FROM EMP WHERE DEPTNO = 10;\n"
                + "UPDATE OUTLN.OL$HINTS SET OL_NAME = DECODE(OL_NAME, 'HINTn', 'Emp_Outline', 'HINTn') WHERE OL_NAME IN " + names + ";\n"
                + "UPDATE OUTLN.OL$NODES SET OL_NAME = DECODE(OL_NAME, 'HINTn', 'Emp_Outline', 'HINTn') WHERE OL_NAME IN " + names + ";\n"
                + "UPDATE OUTLN.OL$ O SET HINTCOUNT = (SELECT COUNT(*) FROM OUTLN.OL$HINTS H WHERE H.OL_NAME = O.OL_NAME) WHERE OL_NAME IN " + names + ";\n"
                + "DROP OUTLINE HINTn;\n", script);
    }

    @Test
    void postsAMessageOnTheUiThreadWhenDbaOutlinesIsRefusedAndReadsUserOutlines() throws Exception {
        // Skipped rather than failed when no X display is set, because FallBackToUserOutlines
        // opens an SWT Display.
        assumeTrue(System.getenv("DISPLAY") != null, "SWT needs an X display (xvfb-run) and GTK 3");
        // The line starts with the severity 1 and the category OUTLINES that addMessage received.
        assertEquals("1 OUTLINES: DBA_OUTLINES cannot be read: only your own outlines (USER_OUTLINES) are shown.\n"
                + "MY_OL|FULL(DUAL); |true", OsgiHost.call(FallBackToUserOutlines.class));
    }
}
