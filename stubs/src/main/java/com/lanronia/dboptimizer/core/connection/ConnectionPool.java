/* Stand-in for the maker's com.lanronia.dboptimizer plug-in (not available): ConnectionPool, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dboptimizer.core.connection;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.lanronia.talon.core.support.ETConfigurationManager;

/**
 * A bounded pool of real JDBC connections to one registered datasource. Connections are opened by
 * ETConfigurationManager.openConnection, start in the pool's catalog and are reused. When all
 * connections are out, checkout waits for one to come back (at most WAIT_MILLIS, then null).
 */
public class ConnectionPool implements IConnectionPool {

	private static final Log log = LogFactory.getLog(ConnectionPool.class);
	private static final long WAIT_MILLIS = 60000;

	private final String datasourceUniqueId;
	private final String catalog;
	private final int maxConnections;
	private final Deque<Connection> idle = new ArrayDeque<Connection>();
	private final Set<Connection> borrowed = new HashSet<Connection>();
	private int opening;

	public ConnectionPool(String datasourceUniqueId, String catalog, int maxConnections) {
		if (datasourceUniqueId == null || ETConfigurationManager.getDatasourcebyID(datasourceUniqueId) == null)
			throw new IllegalArgumentException("Unknown datasource: " + datasourceUniqueId);
		if (maxConnections < 1)
			throw new IllegalArgumentException("maxConnections must be at least 1: " + maxConnections);
		this.datasourceUniqueId = datasourceUniqueId;
		this.catalog = catalog;
		this.maxConnections = maxConnections;
	}

	@Override
	public Connection checkoutConnection() {
		long deadline = System.currentTimeMillis() + WAIT_MILLIS;
		synchronized (this) {
			while (true) {
				while (!idle.isEmpty()) {
					Connection connection = idle.pop();
					if (isUsable(connection)) {
						borrowed.add(connection);
						return connection;
					}
					closeQuietly(connection);
				}
				if (borrowed.size() + opening < maxConnections) {
					opening++;
					break;
				}
				long left = deadline - System.currentTimeMillis();
				if (left <= 0) {
					log.warn("No free connection in the pool of datasource " + datasourceUniqueId);
					return null;
				}
				try {
					wait(left);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					return null;
				}
			}
		}
		Connection connection = null;
		try {
			connection = ETConfigurationManager.openConnection(datasourceUniqueId);
			if (connection != null && catalog != null && catalog.length() > 0)
				connection.setCatalog(catalog);
		} catch (SQLException e) {
			log.warn("Cannot open a connection to datasource " + datasourceUniqueId + ": " + e.getMessage());
			closeQuietly(connection);
			connection = null;
		}
		synchronized (this) {
			opening--;
			if (connection != null)
				borrowed.add(connection);
			notifyAll();
		}
		return connection;
	}

	@Override
	public synchronized void checkinConnection(Connection connection) {
		if (connection == null || !borrowed.remove(connection))
			return;
		if (isUsable(connection))
			idle.push(connection);
		else
			closeQuietly(connection);
		notifyAll();
	}

	@Override
	public synchronized void closeAllConnections() {
		for (Connection connection : idle)
			closeQuietly(connection);
		for (Connection connection : borrowed)
			closeQuietly(connection);
		idle.clear();
		borrowed.clear();
		notifyAll();
	}

	private static boolean isUsable(Connection connection) {
		try {
			return !connection.isClosed();
		} catch (SQLException e) {
			return false;
		}
	}

	private static void closeQuietly(Connection connection) {
		if (connection == null)
			return;
		try {
			connection.close();
		} catch (SQLException e) {
			// already broken
		}
	}
}
