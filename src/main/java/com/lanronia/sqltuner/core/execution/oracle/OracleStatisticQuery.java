/*
 * Collects Oracle run-time statistics for statements run on one session connection, and picks the
 * SQL text to send for each supported Oracle version from the datasource's parser version. The
 * constructor reads the session id, which later session-statistics queries bind. executeWithStats
 * takes session-statistic samples before and after the user query and returns the difference.
 * setStatementId records the id of the statement just run. collectExecutionStatistics and
 * extractExecutionElapsedTime later use that id to read per-plan-line figures and elapsed time.
 * Probe results and the setup flag are cached per instance.
 */
package com.lanronia.sqltuner.core.execution.oracle;

import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dboptimizer.core.connection.IConnectionPool;
import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.execution.IExecutionCallback;
import com.lanronia.sqltuner.core.execution.StatisticQuery;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETEnumExecutionMetrics;
import com.lanronia.talon.core.utils.ETParserVersionSupport;
import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;

import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;

public class OracleStatisticQuery extends StatisticQuery {
	private static Log log = ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), OracleStatisticQuery.class);
	private static final BigDecimal ONE_THOUSAND = new BigDecimal(1000);
	
	private static final String ALTER_SESSION_SET_STATISTICS_LEVEL = "alter session set statistics_level=all";
	private static final String ALTER_SESSION_OPTIMIZE = "alter session set \"_rowsource_statistics_sampfreq\" =128";
	/**
	 * Uses sys_context for the current session, so it needs no bound sid and returns the SQL id
	 * and child number of the previous statement.
	 */
	private static final String STATEMENT_ID_10G = "select PREV_SQL_ID , PREV_CHILD_NUMBER from v$session where sid = sys_context('USERENV', 'SID') ";
	/**
	 * Both 9i queries bind the sid read at construction; the SELECT variant reads the previous
	 * hash value instead of the current one.
	 */
	private static final String STATEMENT_ID_9I_IUD = "select sql_hash_value from v$session where sid = ? ";
	private static final String STATEMENT_ID_9I_SELECT = "select prev_hash_value from v$session where sid = ? ";
	
	/**
	 * Zero means the session id could not be read; canExecuteWithStats then reports false without
	 * querying.
	 */
	private int sessionId;
	
	private IConnectionPoolProvider poolProvider;
	
	private boolean hasSetUpStatisticsCollecting;
	/**
	 * Null until first probed; after that the cached result is returned without querying again.
	 */
	private Boolean canExecuteWithStats;
	private Boolean canAccessExtendedStatistics;
	private EnumFragmentType currentStatementType = EnumFragmentType.SELECTSTATEMENT;
	/**
	 * Selects the SQL text and binding in every version switch; versions not listed in a switch
	 * get none of its cases.
	 */
	private EnumParserVersion parserVersion;

	
	public OracleStatisticQuery(IConnectionPoolProvider poolProvider, Connection connection, IExecutionCallback oracleExecutionCallback) {
		super(poolProvider.getDatasource(), connection);
		this.poolProvider = poolProvider;
		
		// Must be set before initializeSessionId, because later methods switch on it.
		parserVersion = ETParserVersionSupport.getParserVersionByDatasource(datasource);
		initializeSessionId(oracleExecutionCallback);
	}

	
	@Override
	public Map<Integer, List<Object>> collectExecutionStatistics(String statementId) {
		Map<Integer, List<Object>> results = new LinkedHashMap<Integer, List<Object>>();
		PreparedStatement statementStats = null;
		ResultSet resultSet = null;

		try {
			// 9i ids are numeric hash values bound as long, while 10g and later ids are SQL id
			// strings bound as text.
			switch(parserVersion){
			case ORACLE_816:
			case ORACLE_92:
				statementStats = connection.prepareStatement(ETMessages.EXTENDED_STATISTICS_9I);
				statementStats.setLong(1, Long.parseLong(statementId));
				break;
			case ORACLE_10:
			case ORACLE_11:
			case ORACLE_12:
				statementStats = connection.prepareStatement(ETMessages.EXTENDED_STATISTICS_10G);
				statementStats.setString(1, statementId);
				break;
			}
			
			resultSet = statementStats.executeQuery();

			while (resultSet.next()) {
				// Column 1 is the plan line id used as the map key, so a repeated id replaces the
				// earlier row's data.
				Integer id = Integer.parseInt(resultSet.getObject(1).toString());
				List<Object> data = new LinkedList<Object>();
				Integer starts = 0;
				Integer estimatedRows = 0;
				Integer actualRows = 0;
				Integer ordersOfMagnitude = 0;
				try {
					// Rows with no value in column 9 keep starts, estimated and actual rows and
					// magnitude at 0.
					if (resultSet.getObject(1) != null && resultSet.getObject(9) != null) {
						starts = resultSet.getObject(2) == null ? null : Integer.parseInt(resultSet.getObject(2).toString());
						// The per-start estimate is scaled by starts, so 3 starts with an estimate
						// of 100 rows gives 300 estimated rows.
						estimatedRows = resultSet.getObject(9) == null || starts == null ? null : starts * Integer.parseInt(resultSet.getObject(9).toString());
						actualRows = resultSet.getObject(3) == null ? null : Integer.parseInt(resultSet.getObject(3).toString());
						ordersOfMagnitude = estimatedRows == null || actualRows == null ? 0 : getMagnitude(estimatedRows, actualRows);
					}
					
				} catch (NumberFormatException e) {}
				finally {
					data.add(starts);
					data.add(estimatedRows);
					data.add(actualRows);
					data.add(ordersOfMagnitude);
					// After the four derived values, the five raw columns 4 to 8 follow, so each
					// list has nine entries.
					for (int i=4; i<9; i++) {
						data.add(resultSet.getObject(i));
					}
				}
				results.put(id, data);
			}
		} catch (SQLException e) {
			// On a query failure the rows read so far are returned rather than an exception.
			log.error(e.getMessage());
		}
		finally {
			if(resultSet != null){
				try {
					resultSet.close();
				} catch (SQLException e) {
					log.error(e.getMessage());
				}
			}
			
			if(statementStats != null){
				try {
					statementStats.close();
				} catch (SQLException e) {
					log.error(e.getMessage());
				}
			}
		}
	   
	   return results;
	}
	
	@Override
	public BigDecimal extractExecutionElapsedTime(String statementId) {
		if(!canAccessExtendedStatistics()){
			return null;
		}
		
		PreparedStatement statementStats = null;
		ResultSet resultSet = null;
		
		try {
			switch(parserVersion){
			case ORACLE_816:
			case ORACLE_92:
				statementStats = connection.prepareStatement(ETMessages.ELAPSED_TIME_9I);
				statementStats.setLong(1, Long.parseLong(statementId));
				break;
			case ORACLE_10:
			case ORACLE_11:
			case ORACLE_12:
				statementStats = connection.prepareStatement(ETMessages.ELAPSED_TIME_10G);
				statementStats.setString(1, statementId);
				break;
			}

			resultSet = statementStats.executeQuery();
			// Returns the first non-null value, scaled by 1000; 0.25 becomes 250.000. If no row
			// has a value, or the query fails, null is returned.
			while(resultSet.next()) {
				BigDecimal elapsedTime = resultSet.getBigDecimal(1);
				if (elapsedTime != null) {
					return elapsedTime.multiply(ONE_THOUSAND);
				}
			}
		} catch (SQLException e) {
			log.error(e.getMessage());
		}
		finally {
			if(resultSet != null){
				try {
					resultSet.close();
				} catch (SQLException e) {
					log.error(e.getMessage());
				}
			}
			
			if(statementStats != null){
				try {
					statementStats.close();
				} catch (SQLException e) {
					log.error(e.getMessage());
				}
			}
		}
		return null;
	}
	
	@Override
	protected void setUpStatisticsCollecting() throws SQLException {
		// One-shot per instance, so the session alters run at most once.
		if (hasSetUpStatisticsCollecting) {
			return;
		}
		// 8.1.6 sessions get no setup and stay unflagged, so this check repeats on each call.
		if(parserVersion == EnumParserVersion.ORACLE_816){
			return;
		}

		Statement alter1 = null, alter2 = null;
		try {
			alter1 = connection.createStatement();
			alter1.execute(ALTER_SESSION_SET_STATISTICS_LEVEL);

			// Only 10g and later also set the row-source sampling frequency.
			switch(parserVersion){
			case ORACLE_10:
			case ORACLE_11:
			case ORACLE_12:
				alter2 = connection.createStatement();
				alter2.execute(ALTER_SESSION_OPTIMIZE);
				break;
			}

		} finally {
			// Set in finally so a failed alter is not retried on later calls; the exception still
			// reaches the caller.
			hasSetUpStatisticsCollecting = true;
			if (alter1 != null) {
				alter1.close();
			}
			if (alter2 != null) {
				alter2.close();
			}
		}
	}
	
	@Override
	public boolean canAccessExtendedStatistics() {
		// Any SQLException from the test query, such as missing privileges, caches false for this
		// instance.
		if (canAccessExtendedStatistics == null) {
			PreparedStatement statementStats = null;
			try {
				statementStats = connection.prepareStatement(ETMessages.EXTENDED_STATISTICS_TEST);
				statementStats.executeQuery();
				canAccessExtendedStatistics = true;
			} catch (SQLException e) {
				canAccessExtendedStatistics = false;
			} finally {
				if(statementStats != null){
					try {
						statementStats.close();
					} catch (SQLException e) {
						log.error(e.getMessage());
					}
				}
			}
		}
		
		return canAccessExtendedStatistics;
	}
	
	@Override
	protected void setStatementId() throws SQLException {
		Statement statement = null;
		ResultSet rs = null;
		Connection conn = connection;
		IConnectionPool connectionPool = null;
		boolean returnConnection = false;

		try {
			// On 9i, v$session is read through a separate pooled connection by sid, so the lookup
			// does not become the session's own previous statement.
			switch (parserVersion) {
			case ORACLE_816:
			case ORACLE_92:
				connectionPool = poolProvider.getConnectionPool();
				// Without a pool the session connection itself is used; the returnConnection flag
				// is then harmless because check-in also requires a pool.
				if (connectionPool != null) {
					conn = poolProvider.getConnectionPool().checkoutConnection();
				}
				returnConnection = true;

				String sql;
				// currentStatementType comes from preprocessExecutedStatement, which therefore has
				// to run before this method.
				if (EnumFragmentType.SELECTSTATEMENT == currentStatementType) {
					sql = STATEMENT_ID_9I_SELECT;
				} else {
					sql = STATEMENT_ID_9I_IUD;
				}
				PreparedStatement prepStatement = conn.prepareStatement(sql);
				prepStatement.setInt(1, sessionId);
				prepStatement.execute();
				statement = prepStatement;
				break;
			case ORACLE_10:
			case ORACLE_11:
			case ORACLE_12:
				statement = conn.createStatement();
				statement.execute(STATEMENT_ID_10G);
				break;
			}
			rs = statement.getResultSet();

			if (rs.next()) {
				latestExecutedQueryId = rs.getString(1);
				
				switch (parserVersion) {
				case ORACLE_10:
				case ORACLE_11:
				case ORACLE_12:
					latestExecutedChildNo = new Integer(rs.getInt(2));
					break;
				}
			} else {
				// When no row comes back the id falls back to the string "0".
				latestExecutedQueryId = "0";
			}
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
					log.error(e.getMessage());
				}
			}
			if (statement != null) {
				try {
					statement.close();
				} catch (SQLException e) {
					log.error(e.getMessage());
				}
			}

			// Only connections taken from the pool are returned to it.
			if(returnConnection && connectionPool != null) {
				connectionPool.checkinConnection(conn);
			}
		}
	}
	
	@Override
	public boolean canExecuteWithStats() {
		if (canExecuteWithStats == null) {
			try {
				// Forces the catch path so an unknown session is cached as unable to collect
				// statistics.
				if (sessionId == 0) throw new Exception();
				// A trial statistics query; any failure caches false for this instance.
				queryStatsBySID();
				canExecuteWithStats = true;
			} catch (Exception e) {
				canExecuteWithStats = false;
			}
		}
		return canExecuteWithStats;
	}
	
	private void initializeSessionId(IExecutionCallback oracleExecutionCallback) {
		// Runs from the constructor, so zero here means no lookup has been tried yet.
		if (sessionId == 0) {
			PreparedStatement statementSID = null;
			try {
				statementSID = connection.prepareStatement(ETMessages.QuerySID);
				ResultSet rs = statementSID.executeQuery();

				if (rs.next()) {
					sessionId = rs.getInt(1);
				}
			} catch (SQLException e) {
				// A failed lookup leaves sessionId at 0, and the caller is told about insufficient
				// privileges instead of getting an exception.
				if(oracleExecutionCallback != null){
					oracleExecutionCallback.setMessage(ETMessages.InsufficientPrivileges);
				}
			} finally {
				if(statementSID != null){
					try {
						statementSID.close();
					} catch (SQLException e) {
					}
				}
			}
		}
	}
	
	private Map<ETEnumExecutionMetrics, BigDecimal> queryStatsBySID() throws SQLException {
		Map<ETEnumExecutionMetrics, BigDecimal> stats = new HashMap<ETEnumExecutionMetrics, BigDecimal>(ETEnumExecutionMetrics.values().length);
		PreparedStatement statementStats = connection.prepareStatement(ETMessages.StatisticQuery);
		statementStats.setInt(1, sessionId);
		try {
			ResultSet rs = statementStats.executeQuery();
			loadStats(stats, rs);
		} finally {
			statementStats.close();
		}
		return stats;
	}
	
	private void loadStats(Map<ETEnumExecutionMetrics, BigDecimal> stats, ResultSet rs) throws SQLException {
		boolean elapsedTimeSetted = false;
		while (rs.next()) {
			if (!elapsedTimeSetted) {
				// Wall-clock milliseconds go in as ELAPSED_TIME when the first row arrives, so the
				// difference between two samples gives elapsed time. An empty result leaves it
				// out.
				stats.put(ETEnumExecutionMetrics.ELAPSED_TIME, new BigDecimal(System.currentTimeMillis()));
				elapsedTimeSetted = true;
			}

			// Statistic names with no matching metric are skipped.
			ETEnumExecutionMetrics metric = OracleExecutionMetricsUtil.getExecutionMetric(rs.getString(1));
			if (metric != null) {
				stats.put(metric, rs.getBigDecimal(2));
			}
		}
	}
	
	@Override
	protected void preprocessExecutedStatement(String statement) {
		IFragmentManager manager = getFragmentManager(statement);
		if (manager != null) {
			currentStatementType = manager.getLastStatement().getStatement().getType();
		}
	}
	
	private IFragmentManager getFragmentManager(String sql) {
		// A parse IOException is only logged; the manager is still returned and its last statement
		// is read.
		IFragmentManager fragmentManager = FragmentManagerFactory.createFragmentManager(parserVersion);
		try {
			fragmentManager.parse(sql);
		} catch (IOException ex) {
			log.error(ex.getMessage(), ex);
		}
		return fragmentManager;
	}
	
	@Override
	protected Map<ETEnumExecutionMetrics, BigDecimal> executeWithStats(IProgressMonitor monitor, String sql, Collection<ETBindVariable> params, int threshold) throws SQLException {
		// Auto-commit is turned off so the rollback in finally can undo any changes the user
		// statement makes; the caller's setting is restored afterwards.
		boolean autoCommit = connection.getAutoCommit();
		connection.setAutoCommit(false);
		try {
			// two back-to-back samples give the cost of the statistics query itself
			Map<ETEnumExecutionMetrics, BigDecimal> referencePoint = queryStatsBySID();
			Map<ETEnumExecutionMetrics, BigDecimal> statsOnStart = queryStatsBySID();
			long rows = executeUserQuery(monitor, sql, params, threshold);
			Map<ETEnumExecutionMetrics, BigDecimal> statsOnEnd = queryStatsBySID();

			// Each computeDelta call takes the later sample first. Reading a delta as a per-metric
			// difference: with counter values 100, 105 and 180, the cost is 5, the raw delta 75,
			// and the corrected result 70.
			Map<ETEnumExecutionMetrics, BigDecimal> statsCost = computeDelta(statsOnStart, referencePoint);
			Map<ETEnumExecutionMetrics, BigDecimal> delta = computeDelta(statsOnEnd, statsOnStart);
			delta = computeDelta(delta, statsCost);
			// Added after the cost is subtracted, so the row count is never reduced by it.
			delta.put(ETEnumExecutionMetrics.ROWS_RETURNED, new BigDecimal(rows));
			adjustNegativeDeltaStatistics(delta);
			return delta;
		} finally {
			connection.rollback();
			connection.setAutoCommit(autoCommit);
		}
	}
}
