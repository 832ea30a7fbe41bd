/*
 * Tests each rewrite class on fixed statements for Oracle and SQL Server. The schemas are created
 * once before all tests. engine selects schema OBJECTS on the datasource's content provider and
 * builds an SQLRewriteEngine with the same fragment manager. rewrite parses a statement and runs
 * one rewrite, returning its single result or null. Expected strings are exact, so spacing, alias
 * names and parentheses matter. The last test checks that the engine offers no rewrite and that
 * case generation makes no SQL_REWRITE child cases.
 */
package com.lanronia.sqltuner.core.tuningjob.sqlRewrite.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.Function;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.host.OsgiHost;
import com.lanronia.sqleditor.core.transformations.ITransformationInfoProvider;
import com.lanronia.sqltuner.core.tuningjob.impl.TunerSQLDefaultCatalogProvider;
import com.lanronia.sqltuner.core.tuningjob.impl.TunerSQLDefaultSchemaProvider;
import com.lanronia.sqltuner.core.tuningjob.impl.UnlicensedRewriteCases;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.ISQLRewrite;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.SQLRewriteEngine;
import com.lanronia.sqltuner.core.utils.CaseTablesCall;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.utils.ETParserVersionSupport;

/**
 * The rewrites behind the transformation licence, each built with the engine of a datasource (demo
 * schema OBJECTS) as the case generation builds it: they edit the tree in place, and a statement
 * they do not fit gives no result.
 */
class SQLRewriteTest {

	@BeforeAll
	static void createSchemas() throws Exception {
		CaseTablesCall.createSchema("oracle");
		CaseTablesCall.createSchema("sqlserver");
	}

	private static SQLRewriteEngine engine(String ds, IFragmentManager manager) {
		ETDBContentProvider provider = (ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(ds);
		// This changes the datasource's shared content provider, so every later engine for that
		// datasource also sees OBJECTS.
		provider.setSelectedSchema("OBJECTS");
		return new SQLRewriteEngine(manager, provider, new TunerSQLDefaultCatalogProvider(OptimizerUtils.getDefaultCatalog(ds), manager),
				new TunerSQLDefaultSchemaProvider("OBJECTS"));
	}

	/** The rewritten text, or null when the rewrite does not fit. */
	private static String rewrite(String ds, Function<ITransformationInfoProvider, ISQLRewrite> type, String sql) throws Exception {
		IFragmentManager manager = FragmentManagerFactory
				.createFragmentManager(ETParserVersionSupport.getParserVersionByDatasource(ETConfigurationManager.getDatasourcebyID(ds)));
		// The engine holds the manager, so the statement parsed afterwards is the one it works on.
		SQLRewriteEngine engine = engine(ds, manager);
		manager.parse(sql);
		// The constructor reference receives the engine as its ITransformationInfoProvider. The
		// rewrite is given the last parsed statement and the engine's server type.
		List<ISQLFragment> rewritten = type.apply(engine).rewrite(manager.getLastStatement().getStatement(), engine.getServerType());
		if (rewritten.isEmpty())
			return null;
		// A rewrite that yields more than one fragment fails the test.
		assertEquals(1, rewritten.size());
		return rewritten.get(0).getSQL();
	}

	@Test
	void rangesAreRewrittenBothWaysOnlyWithinAnAndRun() throws Exception {
		// NOT BETWEEN :lo AND :hi becomes (x < :lo OR x > :hi), in parentheses so the OR does not
		// bind with the following AND.
		assertEquals("SELECT a FROM t WHERE (x < :lo OR x > :hi) AND y = 2",
				rewrite("oracle", BetweenToGELESQLRewrite::new, "SELECT a FROM t WHERE x NOT BETWEEN :lo AND :hi AND y = 2"));
		// Two bounds on t.x separated by another conjunct merge into one BETWEEN at the first
		// bound's place, and the second bound disappears.
		assertEquals("SELECT a FROM t WHERE t.x BETWEEN 1 AND 10 AND y = 2",
				rewrite("oracle", GELEToBetweenSQLRewrite::new, "SELECT a FROM t WHERE t.x >= 1 AND y = 2 AND t.x <= 10"));
		// Bounds joined by OR, directly or with other conjuncts in between, are not merged.
		assertNull(rewrite("sqlserver", GELEToBetweenSQLRewrite::new, "SELECT a FROM t WHERE t.x >= 1 OR t.x <= 10"));
		assertNull(rewrite("oracle", GELEToBetweenSQLRewrite::new, "SELECT a FROM t WHERE t.x >= 1 OR y = 2 AND z = 3 AND t.x <= 10"));
		// a bound already merged is not paired again with a second one
		assertEquals("SELECT a FROM t WHERE (t.x BETWEEN 1 AND 10 AND t.x <= 5) AND y = 1",
				rewrite("oracle", GELEToBetweenSQLRewrite::new, "SELECT a FROM t WHERE (t.x >= 1 AND t.x <= 10 AND t.x <= 5) AND y = 1"));
	}

	@Test
	void existsBecomesInAndNotExistsKeepsItsNullRows() throws Exception {
		// The correlation d.deptno = e.deptno leaves the subquery and sets both the IN column and
		// the subquery's select list.
		assertEquals("SELECT e.ename FROM emp e WHERE e.deptno IN (SELECT d.deptno FROM dept d)",
				rewrite("oracle", ExistsToInSQLRewrite::new, "SELECT e.ename FROM emp e WHERE EXISTS (SELECT d.deptno FROM dept d WHERE d.deptno = e.deptno)"));
		// On SQL Server, NOT EXISTS becomes NOT IN with IS NOT NULL inside the subquery and OR
		// e.deptno IS NULL outside; SELECT 1 is replaced by the correlated column.
		assertEquals("SELECT e.ename FROM emp e WHERE (e.deptno NOT IN (SELECT d.deptno FROM dept d WHERE d.deptno IS NOT NULL) OR e.deptno IS NULL)",
				rewrite("sqlserver", ExistsToInSQLRewrite::new, "SELECT e.ename FROM emp e WHERE NOT EXISTS (SELECT 1 FROM dept d WHERE d.deptno = e.deptno)"));
		// a correlation under OR cannot be taken out
		assertNull(rewrite("oracle", ExistsToInSQLRewrite::new,
				"SELECT e.ename FROM emp e WHERE EXISTS (SELECT 1 FROM dept d WHERE d.deptno = e.deptno OR d.dname = 'X')"));
	}

	@Test
	void inBecomesCorrelatedExistsAndNotInNeedsANotNullSubquery() throws Exception {
		String sql = "SELECT ename FROM emp WHERE deptno IN (SELECT deptno FROM dept WHERE dname = 'X')";
		String exists = "SELECT ename FROM emp WHERE EXISTS (SELECT NULL FROM dept alias1 WHERE alias1.dname = 'X' AND emp.deptno = alias1.deptno)";
		assertEquals(exists, rewrite("oracle", InToExistsSQLrewrite::new, sql));
		// The SQL Server result differs from Oracle's only by the trailing emp.deptno IS NOT NULL.
		assertEquals(exists + " AND emp.deptno IS NOT NULL", rewrite("sqlserver", InToExistsSQLrewrite::new, sql));
		// NOT IN whose subquery has no IS NOT NULL on the column gives no result.
		assertNull(rewrite("oracle", InToExistsSQLrewrite::new, "SELECT ename FROM emp WHERE deptno NOT IN (SELECT deptno FROM dept)"));
		// only the IS NOT NULL itself gives way to the correlation, not the group around it
		assertEquals("SELECT ename FROM emp WHERE NOT EXISTS (SELECT NULL FROM dept alias1 WHERE (emp.deptno = alias1.deptno AND alias1.dname = 'X'))"
				+ " AND emp.deptno IS NOT NULL", rewrite("oracle", InToExistsSQLrewrite::new,
						"SELECT ename FROM emp WHERE deptno NOT IN (SELECT deptno FROM dept WHERE (deptno IS NOT NULL AND dname = 'X'))"));
	}

	@Test
	void notExistsAndNotInBecomeOuterJoinsOfTheServersSyntax() throws Exception {
		String notExists = "SELECT * FROM emp e WHERE NOT EXISTS (SELECT * FROM dept d WHERE d.deptno = e.deptno)";
		// Oracle gets the (+) join syntax, SQL Server a LEFT OUTER JOIN; in both, SELECT * is
		// narrowed to e.*.
		assertEquals("SELECT e.* FROM emp e, dept d WHERE e.deptno = d.deptno(+) AND d.deptno IS NULL",
				rewrite("oracle", ExistsInToOuterJoinSQLRewrite::new, notExists));
		assertEquals("SELECT e.* FROM emp e LEFT OUTER JOIN dept d ON e.deptno = d.deptno WHERE d.deptno IS NULL",
				rewrite("sqlserver", ExistsInToOuterJoinSQLRewrite::new, notExists));
		// Tables without aliases get generated ones, alias1 and alias2.
		assertEquals("SELECT alias1.ename FROM emp alias1 LEFT OUTER JOIN dept alias2 ON alias1.deptno = alias2.deptno"
				+ " WHERE alias1.deptno IS NOT NULL AND alias2.deptno IS NULL", rewrite("sqlserver", ExistsInToOuterJoinSQLRewrite::new,
						"SELECT ename FROM emp WHERE deptno NOT IN (SELECT deptno FROM dept WHERE deptno IS NOT NULL)"));
		// an outer join keeps only unmatched rows: EXISTS is no anti-join
		assertNull(rewrite("oracle", ExistsInToOuterJoinSQLRewrite::new, notExists.replace("NOT ", "")));
	}

	@Test
	void aFilteredJoinedTableMovesIntoAnInlineView() throws Exception {
		String sql = "SELECT e.* FROM emp e, dept d WHERE e.deptno = d.deptno AND d.dname = 'SALES'";
		String view = "SELECT e.* FROM emp e, (SELECT * FROM dept d WHERE d.dname = 'SALES') inline_alias WHERE e.deptno = inline_alias.deptno";
		assertEquals(view, rewrite("oracle", InlineViewSQLRewrite::new, sql));
		assertEquals(view, rewrite("sqlserver", InlineViewSQLRewrite::new, sql));
		// Selecting e.ename instead of e.* gives no result.
		assertNull(rewrite("oracle", InlineViewSQLRewrite::new, sql.replace("e.*", "e.ename")));
	}

	@Test
	void noRewriteIsOfferedWhileUnlicensed() throws Exception {
		// The iterator has no first element for either datasource, so the engine offers no rewrite
		// at all.
		for (String ds : new String[] { "oracle", "sqlserver" })
			assertFalse(engine(ds, FragmentManagerFactory.createFragmentManager(
					ETParserVersionSupport.getParserVersionByDatasource(ETConfigurationManager.getDatasourcebyID(ds)))).getAvailableSQLRewrites()
					.iterator().hasNext(), ds);
		String cases = OsgiHost.call(UnlicensedRewriteCases.class);
		// (?s) lets . cross line ends; each datasource's line must start with a SIMPLE child, and
		// no SQL_REWRITE child may appear anywhere.
		assertTrue(cases.matches("(?s)oracle: SIMPLE.*\nsqlserver: SIMPLE.*") && !cases.contains("SQL_REWRITE"), cases);
	}
}
