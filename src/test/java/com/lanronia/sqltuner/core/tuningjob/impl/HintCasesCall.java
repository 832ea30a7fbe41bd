/*
 * Builds, for each datasource and statement in CASES, a root case in a fresh job manager,
 * generates its child cases, and appends the printed tree to one string that
 * CaseGenerationHandlerTest searches. When the first child has a statement and exactly one child
 * of its own, generation runs again on that child. PARALLEL is switched on for the whole run and
 * switched off in finally, so it does not carry over to later calls.
 */
package com.lanronia.sqltuner.core.tuningjob.impl;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;

import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;
import com.lanronia.dboptimizer.core.util.CacheUtil;
import com.lanronia.plan.core.model.PlanMetadata;
import com.lanronia.sqltuner.core.casegeneration.CaseGenerationOptions;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.model.CaseMarker;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.sqltuner.core.utils.CaseTablesCall;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.utils.ETParserVersionSupport;

/**
 * Runs inside the bundle: the child cases that CaseGenerationHandler generates for a join of two
 * tables of the demo schema OBJECTS on each platform (PARALLEL switched on) and for a UNION (Oracle,
 * SQL Server), whose first chained child is then expanded. Costing is left out (the plan handler declines), so every
 * generated child stays.
 */
public class HintCasesCall implements Callable<String> {

	static final String JOIN = "SELECT e.ename, d.dname FROM emp e, dept d WHERE e.deptno = d.deptno AND e.sal > 1000";
	static final String UNION = "SELECT e.ename FROM emp e WHERE e.sal > 1000 UNION SELECT d.dname FROM dept d";
	/**
	 * Each pair is a datasource id and a root statement; the UNION entries and the explicit INNER
	 * JOIN entry give the platform-specific lines the test looks for.
	 */
	static final String[][] CASES = { { "oracle", JOIN }, { "oracle", UNION }, { "sqlserver", UNION },
			{ "sqlserver", "SELECT e.ename, d.dname FROM emp e INNER JOIN dept d ON e.deptno = d.deptno WHERE e.sal > 1000" },
			{ "db2", JOIN }, { "sybase", JOIN } };

	@Override
	public String call() throws Exception {
		CaseGenerationOptions.getInstance().setPreferences(Map.of(EnumHintType.PARALLEL.name(), Boolean.TRUE));
		StringBuilder out = new StringBuilder();
		try {
			for (String[] c : CASES) {
				// Schema creation and connect repeat for every entry, including the second oracle
				// and sqlserver entries.
				CaseTablesCall.createSchema(c[0]);
				((ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(c[0])).connect();
				ETTuningJobManager manager = new ETTuningJobManager(ETTuningFactory.eINSTANCE.createETTuningJob());
				try {
					manager.setDatasourceUniqueIdentifier(c[0]);
					ETTuningCase root = ETTuningFactory.eINSTANCE.createETTuningCase();
					root.setSchema("OBJECTS");
					root.setStatement(c[1]);
					manager.addCases(Collections.singletonList(root));
					// The name is set after addCases, so this datasource id is the name printed at
					// the top of each tree.
					root.setName(c[0]);
					generate(manager, root);
					// The first child must exist, have a statement and hold exactly one child
					// before it is expanded by a second generation.
					if (!root.getChildrenCases().isEmpty() && root.getChildrenCases().get(0).getStatement() != null
							&& root.getChildrenCases().get(0).getChildrenCases().size() == 1)
						generate(manager, root.getChildrenCases().get(0));
					print(root, "", out);
				} finally {
					manager.dispose();
				}
			}
		} finally {
			CaseGenerationOptions.getInstance().setPreferences(Map.of(EnumHintType.PARALLEL.name(), Boolean.FALSE));
		}
		return out.toString();
	}

	/** As TuningJobController.generateCases does it, behind the licence gate. */
	private static void generate(ETTuningJobManager manager, ETTuningCase tuningCase) throws Exception {
		// A new fragment manager, matched to the datasource's parser version, is built on every
		// call, because generate also runs on a child case.
		IFragmentManager fragmentManager = FragmentManagerFactory
				.createFragmentManager(ETParserVersionSupport.getParserVersionByDatasource(manager.getDatasource()));
		fragmentManager.parse(tuningCase.getStatement());
		// Identifiers of the last parsed statement are cached for the case's catalog and schema
		// before generation runs.
		CacheUtil.cacheReferredIdentifiers(fragmentManager.getLastStatement().getStatement(), manager.getDatasourceID(),
				manager.getCatalog(tuningCase), manager.getSchema(tuningCase));
		// The anonymous plan handler throws UnsupportedOperationException on any call, so no plan
		// is ever computed.
		new CaseGenerationHandler(manager).computeGeneratedCasesForCase(tuningCase, fragmentManager, new QueryPlanHandler() {
			@Override
			public PlanMetadata computeQueryPlansForCase(ETTuningJobManager m, String catalog, EnumParserVersion version, ETTuningCase c) {
				throw new UnsupportedOperationException();
			}
		});
	}

	private static void print(ETTuningCase c, String indent, StringBuilder out) {
		// Each line holds the indent, the name, the type and, when present, the hint type in
		// brackets, then the statement and every marker in braces, as in "  FULL [SIMPLE FULL]
		// SELECT ..."; children print two spaces deeper.
		out.append(indent).append(c.getName()).append(" [").append(c.getType()).append(c.getHintType() == null ? "" : " " + c.getHintType())
				.append("] ").append(c.getStatement());
		for (CaseMarker marker : c.getMarkers())
			out.append(" {").append(marker.getType()).append(": ").append(marker.getMessage()).append('}');
		out.append('\n');
		for (ETTuningCase child : c.getChildrenCases())
			print(child, indent + "  ", out);
	}
}
