/* Stand-in for the maker's com.lanronia.plan plug-in (not available): ExplainPlanGenerator, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.plan.core.facilities.queryplan;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.plan.core.model.CaseContext;
import com.lanronia.plan.core.model.PlanMetadata;
import com.lanronia.talon.core.support.ETConfigurationManager;

/**
 * The plan generator on the stand-in database (H2): the plan is the text of H2's own EXPLAIN of
 * the statement, and the cost is the cost H2's optimizer computed for that plan (read from H2's
 * prepared query; null when H2 computes none, e.g. for INSERT/UPDATE/DELETE/MERGE). For an Oracle
 * case taken from the SGA, the cursor's plan is read from V$SQL_PLAN when the stand-in holds it.
 */
public class ExplainPlanGenerator implements PlanGenerator {

	private static final Log log = LogFactory.getLog(ExplainPlanGenerator.class);

	private static final String CURSOR_PLAN_SQL = "SELECT ID, OPERATION, OPTIONS, OBJECT_OWNER, OBJECT_NAME, COST FROM V$SQL_PLAN "
			+ "WHERE SQL_ID = ? AND CHILD_NUMBER = ? ORDER BY ID";

	private final EnumServerType serverType;

	public ExplainPlanGenerator(EnumServerType serverType) {
		this.serverType = serverType;
	}

	/** The generator of a registered datasource, or null when it is unknown or its platform is not supported. */
	public static PlanGenerator forDatasource(String datasourceId) {
		IETDatasource datasource = datasourceId == null ? null : ETConfigurationManager.getDatasourcebyID(datasourceId);
		if (datasource == null || !OptimizerUtils.getSupportedPlatforms().contains(datasource.getServerType()))
			return null;
		return new ExplainPlanGenerator(datasource.getServerType());
	}

	@Override
	public PlanMetadata generatePlan(Connection connection, CaseContext caseContext, Map<Param, String> params, boolean useCursor)
			throws SQLException {
		String statement = trimStatement(caseContext.getStatement());
		if (statement == null || statement.length() == 0)
			throw new SQLException("No statement to explain");
		if (useCursor && serverType == EnumServerType.ORACLE) {
			PlanMetadata plan = cursorPlan(connection, params.get(Param.SQL_ID), params.get(Param.CHILD_NUMBER));
			if (plan != null)
				return plan;
		}
		String previousSchema = connection.getSchema();
		String parsingUser = undelimit(params == null ? null : params.get(Param.PARSING_USER));
		boolean switched = false;
		try (Statement setup = connection.createStatement()) {
			// the case's own setup statements come after the switch, so their context changes win
			if (parsingUser != null && parsingUser.length() > 0 && !parsingUser.equals(previousSchema)) {
				connection.setSchema(parsingUser);
				switched = true;
			}
			for (String sql : caseContext.getSetupStatements())
				if (trimStatement(sql).length() > 0)
					setup.execute(trimStatement(sql));
			return explain(connection, statement);
		} finally {
			try (Statement cleanup = connection.createStatement()) {
				for (String sql : caseContext.getCleanupStatements())
					if (trimStatement(sql).length() > 0)
						try {
							cleanup.execute(trimStatement(sql));
						} catch (SQLException e) {
							log.warn("Cleanup statement failed: " + sql + ": " + e.getMessage());
						}
			} finally {
				if (previousSchema != null && (switched || !previousSchema.equals(connection.getSchema())))
					connection.setSchema(previousSchema);
			}
		}
	}

	private static PlanMetadata explain(Connection connection, String statement) throws SQLException {
		StringBuilder plan = new StringBuilder();
		try (Statement explain = connection.createStatement(); ResultSet rs = explain.executeQuery("EXPLAIN " + statement)) {
			while (rs.next()) {
				if (plan.length() > 0)
					plan.append('\n');
				plan.append(rs.getString(1));
			}
		}
		if (plan.length() == 0)
			throw new SQLException("EXPLAIN gave no plan");
		return new PlanMetadata(plan.toString(), optimizerCost(connection, statement));
	}

	/** The plan of an Oracle cursor from V$SQL_PLAN, or null when the stand-in holds none. */
	private static PlanMetadata cursorPlan(Connection connection, String sqlId, String childNumber) {
		if (sqlId == null || childNumber == null)
			return null;
		StringBuilder plan = new StringBuilder();
		Float cost = null;
		try (PreparedStatement ps = connection.prepareStatement(CURSOR_PLAN_SQL)) {
			ps.setString(1, sqlId);
			ps.setInt(2, Integer.parseInt(childNumber.trim()));
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					if (plan.length() > 0)
						plan.append('\n');
					plan.append(rs.getInt(1)).append(' ').append(rs.getString(2));
					for (int column = 3; column <= 5; column++)
						if (rs.getString(column) != null)
							plan.append(' ').append(rs.getString(column));
					if (rs.getInt(1) == 0 && rs.getObject(6) != null)
						cost = rs.getFloat(6);
				}
			}
		} catch (SQLException | NumberFormatException e) {
			log.debug("No cursor plan for " + sqlId + ": " + e.getMessage());
			return null;
		}
		return plan.length() == 0 ? null : new PlanMetadata(plan.toString(), cost);
	}

	/**
	 * The cost H2's optimizer computed for the query's plan: H2 prints no cost in EXPLAIN, so it is
	 * read from the query H2 prepares for the statement. Null when the connection is not an embedded
	 * H2 connection or the statement is not a query.
	 */
	private static Float optimizerCost(Connection connection, String statement) {
		try {
			Object session = connection.getClass().getMethod("getSession").invoke(connection);
			Object prepared = session.getClass().getMethod("prepare", String.class).invoke(session, statement);
			if (!Boolean.TRUE.equals(prepared.getClass().getMethod("isQuery").invoke(prepared)))
				return null;
			Method getCost = prepared.getClass().getMethod("getCost");
			return Float.valueOf((float) ((Double) getCost.invoke(prepared)).doubleValue());
		} catch (ReflectiveOperationException | RuntimeException e) {
			return null;
		}
	}

	private static String trimStatement(String sql) {
		if (sql == null)
			return null;
		String s = sql.trim();
		while (s.endsWith(";"))
			s = s.substring(0, s.length() - 1).trim();
		return s;
	}

	private static String undelimit(String name) {
		if (name != null && name.length() >= 2) {
			char first = name.charAt(0), last = name.charAt(name.length() - 1);
			if ((first == '"' && last == '"') || (first == '[' && last == ']'))
				return name.substring(1, name.length() - 1);
		}
		return name;
	}
}
