/*
 * Runs ExecuteCasesCall inside the OSGi host and matches its text with one regular expression per
 * datasource and pass. Each pattern checks states, row counts, dropped children and failure
 * markers in the printed order.
 */
package com.lanronia.sqltuner.core.execution;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import com.lanronia.host.OsgiHost;

/** Cases executed through ETTuningJobManager.executeCases, in the Eclipse runtime, on the Oracle and SQL Server stand-ins. */
class ExecuteCasesTest {

    @Test
    void casesRunRepeatedlyWithMetricsChildrenWithOtherRowsDroppedFailuresMarked() throws Exception {
        String out = OsgiHost.call(ExecuteCasesCall.class);
        // Timing metrics must show exactly two decimals, with ROWS_RETURNED directly after elapsed
        // time.
        String time = " ELAPSED_TIME=\\d+\\.\\d\\d ROWS_RETURNED=";
        for (String ds : new String[] { "oracle", "sqlserver" }) {
            // Only Oracle also reports PARSE_CPU_TIME after CPU_TIME.
            String cpu = ds.equals("oracle") ? " CPU_TIME=\\d+\\.\\d\\d PARSE_CPU_TIME=\\d+\\.\\d\\d" : " CPU_TIME=\\d+\\.\\d\\d";
            // Only Oracle cases, which carry the EXEC schema, expect setup and cleanup statements.
            String context = ds.equals("oracle") ? " setup=\\[ALTER SESSION SET CURRENT_SCHEMA = EXEC\\] cleanup=\\[ALTER SESSION SET CURRENT_SCHEMA = SCOTT\\]" : "";
            // OTHER_ROWS returns 5,000 rows against the root's 10,000 and is dropped, while both
            // failing cases end NOT_EXECUTABLE with an EXECUTION_FAIL marker.
            assertTrue(Pattern.compile(ds + " same count:\n  ROOT EXECUTED" + time + "10000" + cpu + "\n  HINTED EXECUTED" + time + "10000" + cpu
                    + "\n  OTHER_ROWS \\(dropped\\) EXECUTED" + time + "5000" + cpu + "\n  FAILING_AT_RUN NOT_EXECUTABLE \\{EXECUTION_FAIL: Division by zero"
                    + "[^}]*\\}\n  FAILING NOT_EXECUTABLE" + context + " \\{EXECUTION_FAIL: Column \"NOSUCH\" not found;[^}]*\\}\n").matcher(out).find(), out);
            // REVERSED returns the same 10,000 rows yet is still dropped under the order check.
            assertTrue(Pattern.compile(ds + " same order:\n  ROOT EXECUTED" + time + "10000" + cpu + "\n  HINTED EXECUTED" + time + "10000" + cpu
                    + "\n  REVERSED \\(dropped\\) EXECUTED" + time + "10000" + cpu + context + "\n").matcher(out).find(), out);
        }
    }
}
