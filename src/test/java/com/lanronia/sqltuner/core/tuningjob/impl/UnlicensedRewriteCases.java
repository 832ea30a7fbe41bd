/*
 * For Oracle and then SQL Server, builds the demo schema, connects the datasource's content
 * provider and registers one root case for SQL in a fresh tuning job. It then parses the statement
 * with the datasource's parser version and asks CaseGenerationHandler for the child cases. The
 * QueryPlanHandler passed in throws on any costing call, so a run completes only if generation
 * never asks for a plan. Each datasource gives one line: its id, a colon, then the type of each
 * child case in order.
 */
package com.lanronia.sqltuner.core.tuningjob.impl;

import java.util.Collections;
import java.util.concurrent.Callable;

import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;
import com.lanronia.plan.core.model.PlanMetadata;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.sqltuner.core.utils.CaseTablesCall;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.utils.ETParserVersionSupport;

/**
 * Inside the bundle: the child cases CaseGenerationHandler generates on Oracle and SQL Server for a
 * statement that every rewrite fits, with the transformation licence refused (costing left out).
 */
public class UnlicensedRewriteCases implements Callable<String> {

	/**
	 * The statement combines a join with a filter on dept, a BETWEEN range and a correlated NOT
	 * EXISTS, the shapes the rewrites in SQLRewriteTest act on.
	 */
	static final String SQL = "SELECT e.* FROM emp e, dept d WHERE e.deptno = d.deptno AND d.dname = 'SALES' AND e.sal BETWEEN 1 AND 9"
			+ " AND NOT EXISTS (SELECT x.deptno FROM dept x WHERE x.deptno = e.deptno)";

	@Override
	public String call() throws Exception {
		StringBuilder out = new StringBuilder();
		for (String ds : new String[] { "oracle", "sqlserver" }) {
			CaseTablesCall.createSchema(ds);
			((ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(ds)).connect();
			ETTuningJobManager manager = new ETTuningJobManager(ETTuningFactory.eINSTANCE.createETTuningJob());
			try {
				manager.setDatasourceUniqueIdentifier(ds);
				ETTuningCase root = ETTuningFactory.eINSTANCE.createETTuningCase();
				root.setSchema("OBJECTS");
				root.setStatement(SQL);
				// The root must belong to the job before generation, since the children are read
				// back from root.getChildrenCases().
				manager.addCases(Collections.singletonList(root));
				// The parser version comes from the manager's datasource, so this has to follow
				// setDatasourceUniqueIdentifier.
				IFragmentManager fragmentManager = FragmentManagerFactory
						.createFragmentManager(ETParserVersionSupport.getParserVersionByDatasource(manager.getDatasource()));
				fragmentManager.parse(SQL);
				// Any attempt to cost a case throws UnsupportedOperationException and ends the
				// whole call with that exception.
				new CaseGenerationHandler(manager).computeGeneratedCasesForCase(root, fragmentManager, new QueryPlanHandler() {
					@Override
					public PlanMetadata computeQueryPlansForCase(ETTuningJobManager m, String catalog, EnumParserVersion version, ETTuningCase c) {
						throw new UnsupportedOperationException();
					}
				});
				out.append(ds).append(':');
				for (ETTuningCase child : root.getChildrenCases())
					out.append(' ').append(child.getType());
				out.append('\n');
			} finally {
				// Disposal happens per datasource, inside the loop, so each manager is released
				// before the next one is built, even when generation throws.
				manager.dispose();
			}
		}
		return out.toString();
	}
}
