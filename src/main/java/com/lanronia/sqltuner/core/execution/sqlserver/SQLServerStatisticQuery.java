package com.lanronia.sqltuner.core.execution.sqlserver;

import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.sqltuner.core.execution.IExecutionCallback;
import com.lanronia.sqltuner.core.execution.StatisticQuery;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETEnumExecutionMetrics;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Collects SQL Server execution statistics around a user query.
 */
public class SQLServerStatisticQuery extends StatisticQuery {

	private Boolean canExecuteWithStats;

	/**
	 * Instantiates a new SQL Server statistic query.
	 *
	 * @param poolProvider      the pool provider
	 * @param connection        the jdbc connection
	 * @param executionCallback the execution callback
	 */
	public SQLServerStatisticQuery(IConnectionPoolProvider poolProvider, Connection connection,
			IExecutionCallback executionCallback) {
		super(poolProvider.getDatasource(), connection);
	}

	@Override
	public boolean canExecuteWithStats() {
		// Result is cached after the first call; a probe query runs at most once per instance.
		if (canExecuteWithStats == null) {
			try {
				// Any failure of the stats query, SQLExceptions included, makes this probe report
				// false.
				queryStats();
				canExecuteWithStats = true;
			} catch (Exception e) {
				canExecuteWithStats = false;
			}
		}
		return canExecuteWithStats;
	}

	@Override
	protected Map<ETEnumExecutionMetrics, BigDecimal> executeWithStats(IProgressMonitor monitor, String sql,
			Collection<ETBindVariable> params, int threshold) throws SQLException {
		boolean autoCommit = connection.getAutoCommit();
		// Auto-commit is turned off so the rollback in finally can undo the user statement.
		connection.setAutoCommit(false);

		try {
			// Two back-to-back snapshots measure what one stats query itself costs, which is then
			// subtracted.
			Map<ETEnumExecutionMetrics, BigDecimal> referencePoint = queryStats();
			Map<ETEnumExecutionMetrics, BigDecimal> statsOnStart = queryStats();
			long rows = executeUserQuery(monitor, sql, params, threshold);
			Map<ETEnumExecutionMetrics, BigDecimal> statsOnEnd = queryStats();

			Map<ETEnumExecutionMetrics, BigDecimal> statsCost = computeDelta(statsOnStart, referencePoint);
			Map<ETEnumExecutionMetrics, BigDecimal> delta = computeDelta(statsOnEnd, statsOnStart);
			delta = computeDelta(delta, statsCost);
			// Row count comes from the executed query, not from the server counters.
			delta.put(ETEnumExecutionMetrics.ROWS_RETURNED, new BigDecimal(rows));

			// Adjust any possible negative metrics
			adjustNegativeDeltaStatistics(delta);

			return delta;
		} finally {
			// Rolls back the user statement's changes, then restores the caller's auto-commit
			// setting.
			connection.rollback();
			connection.setAutoCommit(autoCommit);
		}
	}

	/**
	 * Queries and records stats on the database.
	 * 
	 * @return the map
	 * @throws SQLException the sQL exception
	 */
	private Map<ETEnumExecutionMetrics, BigDecimal> queryStats() throws SQLException {
		Map<ETEnumExecutionMetrics, BigDecimal> stats = new HashMap<ETEnumExecutionMetrics, BigDecimal>(
				ETEnumExecutionMetrics.values().length);
		Statement statementStats = connection.createStatement();

		try {
			ResultSet rs = statementStats.executeQuery(ETMessages.SQLServerStatisticQuery);
			loadStats(stats, rs);
		} catch (SQLException e) {
			e.printStackTrace();
			throw e;
		} finally {
			statementStats.close();
		}

		return stats;
	}

	/**
	 * Loads stats from the result set.
	 * 
	 * @param stats the statistics
	 * @param rs    the result set of the stats query
	 * @throws SQLException the sQL exception
	 */
	private void loadStats(Map<ETEnumExecutionMetrics, BigDecimal> stats, ResultSet rs) throws SQLException {
		boolean elapsedTimeSetted = false;
		while (rs.next()) {
			if (!elapsedTimeSetted) {
				// ELAPSED_TIME is stamped once with the wall clock on the first row; no rows means
				// no ELAPSED_TIME.
				stats.put(ETEnumExecutionMetrics.ELAPSED_TIME, new BigDecimal(System.currentTimeMillis()));
				elapsedTimeSetted = true;
			}

			// Column i + 1 maps to the metric at index i; null entries skip a column.
			List<ETEnumExecutionMetrics> metrics = ETEnumExecutionMetrics.getOrderedExecutionMetricsForSQLServer();
			for (int i = 0; i < metrics.size(); i++) {
				ETEnumExecutionMetrics currentMetric = metrics.get(i);
				if (currentMetric != null) {
					stats.put(currentMetric, rs.getBigDecimal(i + 1));
				}
			}
		}
	}

}
