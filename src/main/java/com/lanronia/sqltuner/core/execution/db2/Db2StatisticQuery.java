package com.lanronia.sqltuner.core.execution.db2;

import com.lanronia.dbconnection.ServerVersion;
import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.sqltuner.core.execution.IExecutionCallback;
import com.lanronia.sqltuner.core.execution.StatisticQuery;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETEnumExecutionMetrics;

import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 *
 * Class that holds logic for query execution statistics with db2.
 */
public class Db2StatisticQuery extends StatisticQuery {

	/** The session id. */
	private String sessionId;
	
	/** The can execute with stats. */
	private Boolean canExecuteWithStats;
		
	/**
	 * Instantiates a new db2 statistic query.
	 *
	 * @param poolProvider the pool provider
	 * @param connection the jdbc connection
	 * @param executionCallback the execution callback
	 */
	public Db2StatisticQuery (IConnectionPoolProvider poolProvider, Connection connection,
			IExecutionCallback executionCallback) {
		// The data source must be set by super before the version check below reads it.
		super(poolProvider.getDatasource(), connection);
		
		// Below DB2 10 no session id is fetched, so sessionId stays null and stats are never
		// offered.
		if (isGreaterThanOrEqualTo10()) {
			initializeSessionId(executionCallback);
		}
	}
	
	/**
	 * Is greater than or equal to 10.
	 *
	 * @return true, if is greater than or equal to 10
	 */
	private boolean isGreaterThanOrEqualTo10() {
		return datasource.getServerVersionNumber().compareTo(ServerVersion.V10_0) >= 0;
	}
	
	/**
	 * Result is cached after the first call; a probe query runs at most once per instance.
	 */
	@Override
	public boolean canExecuteWithStats(){
		
		if (canExecuteWithStats == null){
			if(!isGreaterThanOrEqualTo10()){
				canExecuteWithStats = false;
				return canExecuteWithStats;
			}
			
			// A failed probe of the statistics query marks stats as unavailable instead of
			// propagating.
			try {
				if(sessionId.equals(null)){
					throw new Exception();
				}
				
				queryStatsBySID();
				canExecuteWithStats = true;
			} catch (Exception e) {
				canExecuteWithStats = false;
			}
		} 
		return canExecuteWithStats;
	}
	
	/**
	 * Initialize session id.
	 *
	 * @param executionCallback the execution callback
	 */
	private void initializeSessionId (IExecutionCallback executionCallback) {
		if (sessionId == null) {
			CallableStatement statementSID = null;
			try {
				// The call has one VARCHAR out parameter at index 1 that receives the session id.
				statementSID = connection.prepareCall(ETMessages.QuerySID);
				statementSID.registerOutParameter(1, Types.VARCHAR);
				statementSID.execute();
				sessionId = statementSID.getString(1);
			} catch (SQLException e) {
				// On failure sessionId stays null and the user is told about privileges;
				// construction still succeeds.
				executionCallback.setMessage(ETMessages.InsufficientPrivileges);
			} finally {
				if (statementSID != null) {
					try {
						statementSID.close();
					} catch (SQLException e) {/* Nothing to do here */}
				}
			}
		}
	}
	
	/**
	 * Query stats by SID.
	 *
	 * @return the map
	 * @throws SQLException the sQL exception
	 */
	private Map<ETEnumExecutionMetrics, BigDecimal> queryStatsBySID () throws SQLException {
		// Sized to the number of metrics so the map need not grow.
		Map<ETEnumExecutionMetrics, BigDecimal> stats = new HashMap<ETEnumExecutionMetrics, BigDecimal>(ETEnumExecutionMetrics.values().length);
		CallableStatement statementStats = connection.prepareCall(ETMessages.StatisticQuery);
		// Stats are filtered to this session, so other sessions' activity stays out of the deltas.
		statementStats.setString(1, sessionId);
		
		try{
			ResultSet rs = statementStats.executeQuery();
			loadStats(stats, rs);
		} finally{
			statementStats.close();
		}
		
		return stats;
	}
	
	/**
	 * Loads stats from the result set, mapping columns in the DB2 metric order.
	 *
	 * @param stats the statistics
	 * @param rs the result set of the stats query
	 * @throws SQLException the sQL exception
	 */
	private void loadStats(Map<ETEnumExecutionMetrics, BigDecimal> stats, ResultSet rs) throws SQLException {
		// ELAPSED_TIME is stamped once with the wall clock when the first row arrives; with no
		// rows the map has no ELAPSED_TIME.
		boolean elapsedTimeSetted = false;
		while (rs.next()) {
			if (!elapsedTimeSetted) {
				stats.put(ETEnumExecutionMetrics.ELAPSED_TIME, new BigDecimal(System.currentTimeMillis()));
				elapsedTimeSetted = true;
			}
			
			// Column i + 1 maps to the metric at index i; a null entry skips that column. Later
			// rows overwrite earlier values.
			List<ETEnumExecutionMetrics> metrics = ETEnumExecutionMetrics.getOrderedExecutionMetricsForDB2();
			for (int i = 0; i < metrics.size(); i++) {
				ETEnumExecutionMetrics currentMetric = metrics.get(i);
				if (currentMetric != null) {
					stats.put(currentMetric, rs.getBigDecimal(i + 1));
				}
			}
		}
	}
	
	/**
	 * Returns per-metric deltas for the user query alone, net of the cost of one stats query.
	 */
	@Override
	protected Map<ETEnumExecutionMetrics, BigDecimal> executeWithStats(IProgressMonitor monitor,
			String sql, Collection<ETBindVariable> params, int threshold)
			throws SQLException {
		boolean autoCommit = connection.getAutoCommit();
		
		try {
			// Two back-to-back snapshots measure what one stats query itself costs, e.g. 105 - 100
			// = 5 reads.
			Map<ETEnumExecutionMetrics, BigDecimal> referencePoint = queryStatsBySID();
			Map<ETEnumExecutionMetrics, BigDecimal> statsOnStart = queryStatsBySID();
			long rows = executeUserQuery(monitor, sql, params, threshold);
			Map<ETEnumExecutionMetrics, BigDecimal> statsOnEnd = queryStatsBySID();
			
			// If start-to-end shows 45 reads and one stats query costs 5, the reported value is 45
			// - 5 = 40.
			Map<ETEnumExecutionMetrics, BigDecimal> statsCost = computeDelta(statsOnStart, referencePoint);
			Map<ETEnumExecutionMetrics, BigDecimal> delta = computeDelta(statsOnEnd, statsOnStart);
			delta = computeDelta(delta, statsCost);
			// Row count comes from the executed query, not from the server counters.
			delta.put(ETEnumExecutionMetrics.ROWS_RETURNED, new BigDecimal(rows));
			
			// Adjust any possible negative metrics
			adjustNegativeDeltaStatistics(delta);
			
			return delta;
		} finally {
			// Rolls back whatever the user statement changed, then restores the caller's
			// auto-commit setting.
			connection.rollback();
			connection.setAutoCommit(autoCommit);
		}
	}

}
