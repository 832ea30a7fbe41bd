/* Stand-in for the maker's com.lanronia.plan plug-in (not available): ExplainPlanGenerator, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.plan.core.facilities.queryplan;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.EnumSQLTypes;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.plan.core.model.CaseContext;
import com.lanronia.plan.core.model.PlanMetadata;
import com.lanronia.talon.core.support.StandInConnection;

/**
 * The plan generator on the stand-in database (H2): the plan's steps are the lines of H2's own
 * EXPLAIN of the statement (the statement as H2 will run it, each table in join order with the
 * index or scan H2 chose), and the cost is the cost H2's optimizer computed for that plan (null
 * when H2 computes none, e.g. for INSERT/UPDATE/DELETE/MERGE). Bind placeholders (:name) are
 * explained as H2's parameters (?), which H2 explains without values, as the server explains binds.
 * H2 keeps no cursors, so an Oracle case taken from the SGA (SQL_ID, CHILD_NUMBER) is explained
 * like any other.
 */
public class ExplainPlanGenerator implements PlanGenerator {

	private static final Log log = LogFactory.getLog(ExplainPlanGenerator.class);

	private final EnumParserVersion parserVersion;

	/** @param parserVersion the datasource's dialect, in which the statements are parsed */
	public ExplainPlanGenerator(EnumParserVersion parserVersion) {
		this.parserVersion = parserVersion;
	}

	@Override
	public PlanMetadata generatePlan(Connection connection, CaseContext caseContext, Map<Param, String> params) throws SQLException {
		String statement = trimStatement(caseContext.getStatement());
		if (statement == null || statement.length() == 0)
			throw new SQLException("No statement to explain");
		String previousSchema = connection.getSchema();
		String parsingUser = undelimit(params == null ? null : params.get(Param.PARSING_USER));
		try (Statement setup = connection.createStatement()) {
			// the case's own setup statements come after the switch, so their context changes win
			if (parsingUser != null && parsingUser.length() > 0)
				connection.setSchema(parsingUser);
			for (String sql : caseContext.getSetupStatements())
				if (trimStatement(sql).length() > 0)
					setup.execute(trimStatement(sql));
			// a SQL Server or Sybase batch's variables are set, then its statement is explained
			if (parserVersion.isSqlServer() || parserVersion.isSybase())
				statement = StandInConnection.runBatchVariables(connection, statement);
			return explain(connection, withH2Parameters(statement));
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
				connection.setSchema(previousSchema);
			}
		}
	}

	private static PlanMetadata explain(Connection connection, String statement) throws SQLException {
		List<String> steps = new ArrayList<String>();
		try (Statement explain = connection.createStatement(); ResultSet rs = explain.executeQuery("EXPLAIN " + statement)) {
			while (rs.next())
				for (String line : rs.getString(1).split("\n"))
					steps.add(line);
		}
		if (steps.isEmpty())
			throw new SQLException("EXPLAIN gave no plan");
		return new PlanMetadata(steps, optimizerCost(connection, statement));
	}

	/**
	 * The cost H2's optimizer computed for the query's plan: H2 prints no cost in EXPLAIN and has no
	 * public call for it, so it is read from the query H2 prepares for the statement in the
	 * connection's session. Null when the statement is not a query.
	 */
	private static Float optimizerCost(Connection connection, String statement) {
		try {
			Connection h2 = connection.unwrap(Connection.class);
			Object session = h2.getClass().getMethod("getSession").invoke(h2);
			Object prepared = session.getClass().getMethod("prepare", String.class).invoke(session, statement);
			if (!Boolean.TRUE.equals(prepared.getClass().getMethod("isQuery").invoke(prepared)))
				return null;
			return Float.valueOf(((Number) prepared.getClass().getMethod("getCost").invoke(prepared)).floatValue());
		} catch (ReflectiveOperationException | SQLException | RuntimeException e) {
			log.debug("No optimizer cost for " + statement + ": " + e);
			return null;
		}
	}

	/** The statement with its bind placeholders (:name) in H2's form (?). */
	private String withH2Parameters(String statement) {
		ISQLFragment fragment = OptimizerUtils.parseStatement(statement, parserVersion);
		if (fragment == null)
			return statement;
		List<ITokenDescriptor> tokens = fragment.getTokens();
		for (int i = 1; i < tokens.size(); i++) {
			if (tokens.get(i).getTokenType() == EnumSQLTypes.BIND_VARIABLE && ":".equals(tokens.get(i - 1).getValue())) {
				tokens.get(i - 1).setValue("");
				tokens.get(i).setValue("?");
			}
		}
		return fragment.getSQL();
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
