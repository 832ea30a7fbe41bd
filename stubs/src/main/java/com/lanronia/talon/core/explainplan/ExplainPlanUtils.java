/* Stand-in for the maker's com.lanronia.talon plug-in (not available): ExplainPlanUtils, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.explainplan;

import com.lanronia.plan.core.facilities.queryplan.PlanGenerator;

public final class ExplainPlanUtils {
	private ExplainPlanUtils() {
	}

	/** The explain-plan generator of a datasource and catalog. */
	public static PlanGenerator getGenerator(String datasourceId, String catalog) {
		throw new UnsupportedOperationException("Job: explain plans, cost each case and fold cases with the same plan");
	}
}
