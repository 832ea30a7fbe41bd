/*
 * Two tests run query-plan-folding callables through OsgiHost and check the returned text with
 * regular expressions that demand an exact tree of cases and their costs. The first test cuts out
 * the section between "-- after" and "-- root plan". It requires that children with the root's
 * plan carry the root's cost, that a nested same-plan child is marked deselected, and that a
 * different plan gives a different cost. The second test scans the batch output with one matcher,
 * finding sqlserver first and then sybase.
 */
package com.lanronia.sqltuner.core.tuningjob.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import com.lanronia.host.OsgiHost;

class QueryPlanHandlerTest {

    @Test
    void costsEachCaseFoldsSamePlanChildrenAndDropsUnexplainedOnes() throws Exception {
        String out = OsgiHost.call(QueryPlanFolding.class);
        // If either marker is missing, indexOf gives -1 and substring throws, which fails the test
        // before the pattern runs.
        String after = out.substring(out.indexOf("-- after"), out.indexOf("-- root plan"));
        // root; FULL keeps ORDERED (same plan) under it, deselected; INDEX differs; USE_NL (not
        // explainable) is gone; REWRITE is not a SIMPLE child, so it is costed but never folded
        Matcher m = Pattern.compile("\nROOT cost=(\\S+): .*\n  FULL cost=(\\S+): .*\n    ORDERED \\[deselected\\] cost=(\\S+): .*\n"
                + "  INDEX cost=(\\S+): .*\n  REWRITE cost=(\\S+): .*\n$").matcher(after);
        assertTrue(m.find(), after);
        // A cost printed as "null" still matches \S+, so this check stops the equalities below
        // from passing on two nulls.
        assertNotEquals("null", m.group(1));
        assertEquals(m.group(1), m.group(2));
        assertEquals(m.group(1), m.group(3));
        assertNotEquals(m.group(1), m.group(4));
        // REWRITE appears at its own place in the tree but with the root's cost, so it was costed
        // without being nested.
        assertEquals(m.group(1), m.group(5));
        // The statement text of a costed case is expected to carry a comment with the ?1 bind
        // placeholder.
        assertTrue(out.contains("/* SCOTT.PLAN_EMP_JOB: JOB = ?1 */"), out);
    }

    @Test
    void costsAndFoldsSqlServerAndSybaseCasesExplainedAsBatchesWithTheirVariables() throws Exception {
        String out = OsgiHost.call(QueryPlanFolding.Batch.class);
        // each server: root costed; READPAST (NOLOCK's plan) under NOLOCK, deselected; INDEX differs
        Matcher m = Pattern.compile("== (\\w+)\n(?:.*\n)*?-- after computeQueryPlansForCase\nROOT cost=(\\d\\S*): .*\n  NOLOCK cost=(\\S+): .*\n"
                + "    READPAST \\[deselected\\] cost=(\\S+): .*\n  INDEX cost=(\\S+): .*\n-- root plan").matcher(out);
        for (String ds : new String[] { "sqlserver", "sybase" }) {
            // find resumes after the previous match, so the servers must appear in this order in
            // the output.
            assertTrue(m.find(), out);
            assertEquals(ds, m.group(1));
            assertEquals(m.group(2), m.group(3));
            assertEquals(m.group(2), m.group(4));
            assertNotEquals(m.group(2), m.group(5));
        }
    }
}
