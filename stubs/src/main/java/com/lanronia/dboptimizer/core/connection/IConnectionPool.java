/* Stand-in for the maker's com.lanronia.dboptimizer plug-in (not available): IConnectionPool, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dboptimizer.core.connection;

import java.sql.Connection;

/** A bounded pool of JDBC connections to one datasource. */
public interface IConnectionPool {

	/** Borrows a connection; null when none can be had. */
	Connection checkoutConnection();

	/** Gives a borrowed connection back; closed or broken connections are dropped. */
	void checkinConnection(Connection connection);

	/** Closes every connection of the pool. */
	void closeAllConnections();
}
