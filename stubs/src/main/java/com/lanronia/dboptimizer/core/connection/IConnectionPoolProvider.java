/* Stand-in for the maker's com.lanronia.dboptimizer plug-in (not available): IConnectionPoolProvider, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dboptimizer.core.connection;

import com.lanronia.common.datasource.core.support.IETDatasource;

/** An owner of a datasource that hands out that datasource's connection pool. */
public interface IConnectionPoolProvider {

	/** The pool of the datasource, or null when there is none; the same instance until it is reset. */
	IConnectionPool getConnectionPool();

	/** The datasource, possibly null. */
	IETDatasource getDatasource();
}
