/* Stand-in for the maker's com.lanronia.dboptimizer plug-in (not available): DatabaseObjectCacheException, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dboptimizer.core.cache;

/** Failure to load or read objects of the database object cache. */
public class DatabaseObjectCacheException extends Exception {

	private static final long serialVersionUID = 1L;

	public DatabaseObjectCacheException(String message) {
		super(message);
	}

	public DatabaseObjectCacheException(String message, Throwable cause) {
		super(message, cause);
	}
}
