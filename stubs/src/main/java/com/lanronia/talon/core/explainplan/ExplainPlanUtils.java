/* Stand-in for the maker's com.lanronia.talon plug-in (not available): ExplainPlanUtils, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.explainplan;

import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.plan.core.facilities.queryplan.ExplainPlanGenerator;
import com.lanronia.plan.core.facilities.queryplan.PlanGenerator;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.utils.ETParserVersionSupport;

public final class ExplainPlanUtils {
	private ExplainPlanUtils() {
	}

	/**
	 * The explain-plan generator of a datasource and catalog: the stand-in engine's EXPLAIN for every
	 * supported platform (the catalog is the caller's connection's); null for an unknown datasource
	 * or an unsupported platform.
	 */
	public static PlanGenerator getGenerator(String datasourceId, String catalog) {
		IETDatasource datasource = datasourceId == null ? null : ETConfigurationManager.getDatasourcebyID(datasourceId);
		if (datasource == null || !OptimizerUtils.getSupportedPlatforms().contains(datasource.getServerType()))
			return null;
		return new ExplainPlanGenerator(ETParserVersionSupport.getParserVersionByDatasource(datasource));
	}
}
