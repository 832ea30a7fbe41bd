/* Stand-in for the maker's com.lanronia.diagram plug-in (not available): PlanCache, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.diagram.util;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.lanronia.plan.core.facilities.queryplan.PlanGenerator;
import com.lanronia.plan.core.model.CaseContext;
import com.lanronia.plan.core.model.PlanMetadata;
import com.lanronia.talon.core.explainplan.ExplainPlanUtils;

/**
 * Explains tuning cases and keeps their plans per datasource, catalog, parsing user and statement
 * (with its setup and cleanup statements) while users of the cache are registered; the cache is
 * dropped when the last user leaves.
 */
public final class PlanCache {

	private static final Log log = LogFactory.getLog(PlanCache.class);

	/** The user id of the tuning-job processor thread. */
	public static final String TUNINGJOBPROCESSOR = "TUNINGJOBPROCESSOR";

	private static final Map<String, Integer> users = new HashMap<String, Integer>();
	private static final Map<List<Object>, PlanMetadata> plans = new HashMap<List<Object>, PlanMetadata>();

	private PlanCache() {
	}

	public static synchronized void registerPlanCacheUser(String user) {
		Integer count = users.get(user);
		users.put(user, count == null ? 1 : count + 1);
	}

	public static synchronized void unregisterPlanCacheUser(String user) {
		Integer count = users.get(user);
		if (count == null)
			return;
		if (count > 1)
			users.put(user, count - 1);
		else
			users.remove(user);
		if (users.isEmpty())
			plans.clear();
	}

	/**
	 * Explains every case on the caller's connection, in order. Element i is the plan of cases[i],
	 * or null when it could not be explained; null when the datasource has no plan generator.
	 *
	 * @param refresh explain again even when the cache holds the plan
	 * @throws SQLException when the connection is not usable
	 */
	public static PlanMetadata[] getPlanMetadata(String datasourceId, String catalog, CaseContext[] cases, Connection connection,
			Map<PlanGenerator.Param, String> params, boolean refresh) throws SQLException {
		if (cases == null || connection == null)
			return null;
		if (connection.isClosed())
			throw new SQLException("The connection is closed");
		PlanGenerator generator = ExplainPlanUtils.getGenerator(datasourceId, catalog);
		if (generator == null)
			return null;
		String parsingUser = params == null ? null : params.get(PlanGenerator.Param.PARSING_USER);
		PlanMetadata[] result = new PlanMetadata[cases.length];
		for (int i = 0; i < cases.length; i++) {
			CaseContext context = cases[i];
			if (context == null)
				continue;
			List<Object> key = Arrays.<Object>asList(datasourceId, catalog, parsingUser, context.getStatement(), context.getSetupStatements(),
					context.getCleanupStatements());
			if (!refresh) {
				synchronized (PlanCache.class) {
					result[i] = plans.get(key);
				}
				if (result[i] != null)
					continue;
			}
			try {
				result[i] = generator.generatePlan(connection, context, params);
			} catch (SQLException e) {
				log.warn("Cannot explain: " + context.getStatement() + ": " + e.getMessage());
				continue;
			}
			synchronized (PlanCache.class) {
				if (!users.isEmpty())
					plans.put(key, result[i]);
			}
		}
		return result;
	}
}
