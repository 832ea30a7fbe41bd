/*
 * Produces the text that CaseRefreshTest compares. For each datasource a job manager is connected
 * and cases are added. Each case is then refreshed: parsed, given markers, an executable statement
 * and bind variables, and validated, and its name, validity, display text, executable text and
 * markers are printed. On oracle, the first two cases then get bind values and are flagged again.
 * Each manager is disposed in finally before the next datasource is used.
 */
package com.lanronia.sqltuner.core.tuningjob.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;
import com.lanronia.sqltuner.core.model.CaseMarker;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.sqltuner.core.utils.CaseTablesCall;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.utils.ETParserVersionSupport;

/**
 * Inside the bundle: cases put into a job, then the classes that the controller's refresh calls
 * behind the tuner licence check (markers, executable statement, bind variables, validation); then
 * bind variable values given and the cases validated again. Returns the cases printed.
 */
public class CaseMarkersCall implements Callable<String> {

	@Override
	public String call() throws Exception {
		// Both schemas are created up front, before either manager connects.
		CaseTablesCall.createSchema("oracle");
		CaseTablesCall.createSchema("sqlserver");
		StringBuilder out = new StringBuilder();
		ETTuningJobManager manager = connectedManager("oracle");
		try {
			List<ETTuningCase> cases = addCases(manager, "SELECT ename FROM emp WHERE empno = :e", "SELECT :x FROM dual",
					"SELECT e.bonus FROM emp e, salgrade g WHERE e.sal > g.losal", "SELECT 1 FROM dual; SELECT 2 FROM dual",
					"CREATE TABLE t (a INT)");
			for (ETTuningCase tuningCase : cases)
				out.append(refresh(manager, tuningCase));
			// the values given, each variable keeps one marker, updated or removed (refresh of VARIABLES_VALUE)
			for (String[] values : new String[][] { { "abc", "1" }, { "7", null } }) {
				// Value i goes to case i: in the first round "abc" goes to :e and "1" to :x, and
				// in the second "7" and null.
				for (int i = 0; i < 2; i++) {
					ETTuningCase tuningCase = cases.get(i);
					tuningCase.getBindVariables().get(0).setValue_2(values[i]);
					// Validity is reset to true before flagging, so the printed result reflects
					// only this flagBindVariables call and not an earlier invalid state.
					tuningCase.setValid(true);
					new TuningCaseValidator().flagBindVariables(tuningCase, manager.getDatasourceID());
					// Prints name, value, validity and marker count, plus the first marker's
					// message when there is one.
					out.append(tuningCase.getName() + " " + values[i] + " " + tuningCase.isValid() + " " + tuningCase.getMarkers().size()
							+ (tuningCase.getMarkers().isEmpty() ? "" : " " + tuningCase.getMarkers().get(0).getMessage()) + "\n");
				}
			}
		} finally {
			// Disposed in finally, so a failure on oracle still releases this manager before the
			// sqlserver one is built.
			manager.dispose();
		}
		manager = connectedManager("sqlserver");
		try {
			// On sqlserver the cases only go through refresh; no bind values are given.
			for (ETTuningCase tuningCase : addCases(manager, "SELECT @n = ename FROM emp WHERE empno = 1;", "MERGE INTO dept d USING emp e ON d.deptno = e.deptno WHEN MATCHED THEN UPDATE SET dname = e.ename"))
				out.append(refresh(manager, tuningCase));
		} finally {
			manager.dispose();
		}
		return out.toString();
	}

	/**
	 * The datasource's content provider is connected before the manager is built and pointed at
	 * that datasource; the job starts new and empty.
	 */
	private static ETTuningJobManager connectedManager(String datasourceId) {
		((ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(datasourceId)).connect();
		ETTuningJobManager manager = new ETTuningJobManager(ETTuningFactory.eINSTANCE.createETTuningJob());
		manager.setDatasourceUniqueIdentifier(datasourceId);
		return manager;
	}

	private static List<ETTuningCase> addCases(ETTuningJobManager manager, String... statements) {
		List<ETTuningCase> cases = new ArrayList<ETTuningCase>();
		for (String sql : statements) {
			ETTuningCase tuningCase = ETTuningFactory.eINSTANCE.createETTuningCase();
			tuningCase.setStatement(sql);
			// Every case targets schema OBJECTS.
			tuningCase.setSchema("OBJECTS");
			cases.add(tuningCase);
		}
		// All cases are added in one call, and the same list is returned so the caller can reach
		// them by position.
		manager.addCases(cases);
		return cases;
	}

	/** The classes the controller's refresh calls, in its order; returns the case printed. */
	private static String refresh(ETTuningJobManager manager, ETTuningCase tuningCase) throws Exception {
		ETDBContentProvider provider = (ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(manager.getDatasourceID());
		EnumParserVersion version = ETParserVersionSupport.getParserVersionByDatasource(manager.getDatasource());
		IFragmentManager fragmentManager = FragmentManagerFactory.createFragmentManager(version);
		// One parse feeds both marker generation and bind variable population, so a single
		// fragment manager serves the whole refresh.
		fragmentManager.parse(tuningCase.getStatement());
		new CaseGenerationHandler(manager).generateMarkers(tuningCase, fragmentManager, manager.getDatasourceID());
		manager.getExecutableStatement(tuningCase);
		// The schema is selected on the provider only while bind variables are populated and is
		// cleared right after, so validation runs with no schema selected.
		provider.setSelectedSchema(manager.getSchema(tuningCase));
		// Only the first parsed statement is passed, wrapped as a one-element list.
		BindVariablesHandler.getInstance().populateBindVariablesForCase(Arrays.asList(fragmentManager.getStatement(0)), tuningCase,
				manager.getCatalog(tuningCase), manager.getSchema(tuningCase), manager.getDatasourceID(), fragmentManager);
		provider.setSelectedSchema(null);
		new TuningCaseValidator().validateCase(version, tuningCase, provider);
		// One line per case gives the name, an [invalid] tag when validation failed, the display
		// text and the executable statement, followed by one indented line per marker.
		StringBuilder out = new StringBuilder("  " + tuningCase.getName() + (tuningCase.isValid() ? "" : " [invalid]") + " | "
				+ tuningCase.getDisplayText() + " | " + tuningCase.getExecutableStatement() + "\n");
		for (CaseMarker marker : tuningCase.getMarkers())
			out.append("    ").append(marker.getType()).append(": ").append(marker.getMessage()).append('\n');
		return out.toString();
	}
}
