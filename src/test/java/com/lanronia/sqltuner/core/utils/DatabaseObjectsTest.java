/*
 * Checks how one parsed join statement on the OBJECTS schema is resolved on both the oracle and
 * sqlserver datasources: into aliased objects, joined-table pairs, referenced tables and index
 * hints. It also checks how the source of views and routines is read back from each database. A
 * one-time setup creates the schema on each datasource and selects it in that datasource's content
 * provider, so every test depends on it having run. The tests loop over both datasource ids and
 * pass the id as the assertion message, so a failure names the database it came from.
 */
package com.lanronia.sqltuner.core.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.dbobject.facilities.objectpopulation.ObjectNotFoundRuntimeException;
import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dboptimizer.core.util.CacheUtil;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.host.OsgiHost;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.Hint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.HintFactory;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.impl.ObjectProviderImpl;
import com.lanronia.sqltuner.core.statistics.ReferencedTablesResolver;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.utils.ETParserVersionSupport;

/** Objects, indexes, source and semantic problems of statements on the demo schema OBJECTS of the Oracle and SQL Server stand-ins. */
class DatabaseObjectsTest {

	/**
	 * Runs once for the class; on each datasource the schema is created before it is selected on
	 * that datasource's content provider.
	 */
	@BeforeAll
	static void createSchemas() throws Exception {
		for (String ds : new String[] { "oracle", "sqlserver" }) {
			CaseTablesCall.createSchema(ds);
			((ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(ds)).setSelectedSchema("OBJECTS");
		}
	}

	/**
	 * The parser version follows the datasource's configuration, so the same SQL text is parsed by
	 * a different dialect for "oracle" and for "sqlserver".
	 */
	private static EnumParserVersion parser(String ds) {
		return ETParserVersionSupport.getParserVersionByDatasource(ETConfigurationManager.getDatasourcebyID(ds));
	}

	/**
	 * Parses the text and keeps only the first top-level DML statement; next() throws
	 * NoSuchElementException if the text holds none, so callers pass exactly one statement.
	 */
	private static ISQLFragment dml(String ds, String sql) {
		return OptimizerUtils.extractTopLevelDMLStatements(OptimizerUtils.parseStatement(sql, parser(ds))).iterator().next();
	}

	@Test
	void objectsIndexesAndJoinsOfAJoinAsHintsAndStatisticsSeeThem() throws Exception {
		String sql = "SELECT e.ename, d.dname, s.sal FROM emp e JOIN dept d ON e.deptno = d.deptno, employees s WHERE s.empno = e.empno";
		for (String ds : new String[] { "oracle", "sqlserver" }) {
			ISQLFragment statement = dml(ds, sql);
			String catalog = OptimizerUtils.getDefaultCatalog(ds);
			// The cached identifiers, the statement and the catalog/schema pair all describe the
			// same statement, and the provider answers aliases and joins from them.
			ObjectProviderImpl provider = new ObjectProviderImpl(ds, CacheUtil.cacheReferredIdentifiers(statement, ds, catalog, "OBJECTS"), statement,
					catalog, "OBJECTS");
			List<String> objects = new ArrayList<String>();
			// Each object maps to its list of aliases, iterated in the map's own order, which the
			// expected string needs to follow the FROM clause; a synonym carries its table as
			// parent, which is how employees[s] prints ->EMP.
			for (ObjectIdentifier id : provider.getAliasedObjectIdentifiers().keySet())
				objects.add(id.getType_() + " " + id.getName() + provider.getAliasedObjectIdentifiers().get(id) + (id.getParent() == null ? "" : "->" + id.getParent().getName()));
			assertEquals("[TABLE emp[e], TABLE dept[d], SYNONYM employees[s]->EMP]", objects.toString(), ds);
			// Joined-table keys are fully qualified: with no default catalog the prefix is
			// OBJECTS., otherwise CATALOG.OBJECTS., so a catalog X gives X.OBJECTS.EMP e.
			String prefix = catalog == null ? "OBJECTS." : catalog + ".OBJECTS.";
			assertEquals("{" + prefix + "EMPLOYEES s=[" + prefix + "EMP e], " + prefix + "EMP e=[" + prefix + "DEPT d]}",
					provider.getJoinedTablesMap().toString(), ds);
			// The TreeSet sorts the resolver's results so the assertion does not depend on their
			// order; getResolutions()[0] is the first resolution, which for the synonym EMPLOYEES
			// is its table EMP.
			TreeSet<String> referenced = new TreeSet<String>();
			for (ETDatabaseElement table : new ReferencedTablesResolver(ds).getReferencedTables(statement))
				referenced.add(table.getType() + " " + table.getName() + "->" + table.getResolutions()[0].getName());
			assertEquals("[SYNONYM EMPLOYEES->EMP, TABLE DEPT->DEPT, TABLE EMP->EMP]", referenced.toString(), ds);
			// Oracle gets an INDEX hint that lists each alias with its index, while SQL Server
			// gets a TABLE_INDEX hint attached to each table reference, so the two are read back
			// differently.
			if ("oracle".equals(ds)) {
				// the primary key indexes back constraints and are left out; the synonym's are its table's
				Hint hint = HintFactory.createHint(EnumHintType.INDEX, provider, null);
				assertEquals("[INDEX ( e EMP_DEPTNO_IX ) INDEX ( s EMP_DEPTNO_IX ) ]", hint.getValues().toString());
			} else {
				Hint hint = HintFactory.createHint(EnumHintType.TABLE_INDEX, provider, null);
				List<String> values = new ArrayList<String>();
				// Each applicable place is a table reference; its trimmed SQL followed by the
				// hint's value for that place gives e.g. emp e[INDEX(EMP_DEPTNO_IX)].
				for (ISQLFragment place : hint.getApplicablePlaces())
					values.add(place.getSQL().trim() + hint.getValues(place));
				assertEquals("[emp e[INDEX(EMP_DEPTNO_IX)]]", values.toString());
			}
		}
	}

	@Test
	void extractsTheSourceOfViewsAndRoutines() throws Exception {
		for (String ds : new String[] { "oracle", "sqlserver" }) {
			IETDatasource datasource = ETConfigurationManager.getDatasourcebyID(ds);
			String catalog = OptimizerUtils.getDefaultCatalog(ds);
			// Names are passed in either case (emp_dept_v, RAISE_PAY), and the returned DDL names
			// the object in upper case, as the assertion expects.
			String view = TunerUtils.extractDBObject(new ObjectIdentifier(EnumObjectType.VIEW, "emp_dept_v", "OBJECTS", catalog), datasource);
			assertTrue(view.startsWith("CREATE VIEW OBJECTS.EMP_DEPT_V AS") && view.contains("FROM \"OBJECTS\".\"EMP\" \"E\""), view);
			String routine = TunerUtils.extractDBObject(new ObjectIdentifier(EnumObjectType.FUNCTION, "RAISE_SALARY", "OBJECTS", catalog), datasource);
			// A function comes back as a CREATE ALIAS text that carries its Java body, which is
			// why raiseSalary( appears in it.
			assertTrue(routine.startsWith("CREATE ALIAS OBJECTS.RAISE_SALARY AS '") && routine.contains("int raiseSalary("), routine);
			// a package: the stand-in database has none
			assertThrows(ObjectNotFoundRuntimeException.class,
					() -> TunerUtils.extractDBObject(new ObjectIdentifier(EnumObjectType.PACKAGE, "EMP_PKG", "OBJECTS", catalog), datasource));
		}
	}

	@Test
	void findsTheTablesOfACaseThroughViewsSynonymsAndSubqueries() throws Exception {
		// Runs CaseTablesCall through OsgiHost and compares the sorted TABLE entries it returns:
		// the views, synonyms and subqueries are resolved down to DEPT and EMP.
		assertEquals("[TABLE OBJECTS.DEPT, TABLE OBJECTS.EMP]", OsgiHost.call(CaseTablesCall.class));
	}
}
