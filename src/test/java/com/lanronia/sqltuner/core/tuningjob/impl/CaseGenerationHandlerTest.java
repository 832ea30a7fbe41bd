/*
 * Runs HintCasesCall in the bundle host and checks that the printed case tree contains each
 * expected fragment, so extra lines and their order do not matter.
 */
package com.lanronia.sqltuner.core.tuningjob.impl;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.lanronia.host.OsgiHost;

class CaseGenerationHandlerTest {

	@Test
	void generatesHintChildrenPerPlatformAndChainedChildrenForAUnion() throws Exception {
		String out = OsgiHost.call(HintCasesCall.class);
		// The join text after SELECT, shared by every expected line whose hint is inserted after
		// SELECT or appended at the end.
		String where = " e.ename, d.dname FROM emp e, dept d WHERE e.deptno = d.deptno AND e.sal > 1000";
		// the degree of PARALLEL is cpu_count (v$parameter) times each parameter, 2 and 4
		int cpus = Runtime.getRuntime().availableProcessors();
		// With 8 processors, the PARALLEL2 line expects degree 32 for both tables; the check
		// relies on availableProcessors matching the cpu_count the datasource reports.
		String[] expected = { "\n  FULL [SIMPLE FULL] SELECT /*+ FULL ( e ) */" + where + "\n",
				"\n  INDEX [SIMPLE INDEX] SELECT /*+ INDEX ( e EMP_DEPTNO_IX ) */" + where + "\n",
				"\n  USE_NL [SIMPLE USE_NL] SELECT /*+ USE_NL ( e d ) */" + where + "\n",
				"\n  LEADING2 [SIMPLE LEADING] SELECT /*+ LEADING ( d ) */" + where + "\n",
				"\n  PARALLEL2 [SIMPLE PARALLEL] SELECT /*+ PARALLEL ( e " + 4 * cpus + " ) PARALLEL ( d " + 4 * cpus + " ) */" + where + "\n",
				// the first chained child is expanded: its placeholder is replaced by its hint children
				"\n  Chained statement 2 [CHAINED_STATEMENT] SELECT e.ename FROM emp e WHERE e.sal > 1000\n    ",
				"\n    FULL [SIMPLE FULL] SELECT /*+ FULL ( e ) */ e.ename FROM emp e WHERE e.sal > 1000\n",
				"\n  Chained statement 1 [CHAINED_STATEMENT] SELECT d.dname FROM dept d\n    ... [SIMPLE] null\n",
				// on SQL Server the UNION statement itself takes the query hints
				"\n  HASH_UNION [SIMPLE HASH_UNION] SELECT e.ename FROM emp e WHERE e.sal > 1000 UNION SELECT d.dname FROM dept d OPTION (HASH UNION)\n",
				" FROM emp e WITH (INDEX(EMP_DEPTNO_IX)) INNER JOIN dept d ON", " FROM emp e INNER LOOP JOIN dept d ON",
				" FROM emp e WITH (FORCESEEK(EMP_DEPTNO_IX(DEPTNO))) INNER JOIN", " WHERE e.sal > 1000 OPTION (FORCE ORDER)\n",
				"\n  OPTIMIZE_FOR2 [SIMPLE OPTIMIZE_FOR] SELECT" + where + " OPTIMIZE FOR 100 ROWS\n",
				"\n  FETCH_FIRST1 [SIMPLE FETCH_FIRST] SELECT" + where + " FETCH FIRST 1 ROWS ONLY\n",
				"\n  I_SCAN [SIMPLE I_SCAN] SELECT" + where + " PLAN '( i_scan EMP_DEPTNO_IX ( table ( e emp ) ) )'\n" };
		// Each fragment is checked on its own with contains, and the fragment itself is the
		// failure message.
		for (String line : expected)
			assertTrue(out.contains(line), line);
	}
}
