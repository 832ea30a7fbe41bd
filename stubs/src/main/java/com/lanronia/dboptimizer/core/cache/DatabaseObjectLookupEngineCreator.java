/* Stand-in for the maker's com.lanronia.dboptimizer plug-in (not available): DatabaseObjectLookupEngineCreator, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dboptimizer.core.cache;

/**
 * The factory handed to ETLookupEngineFactory.getEngine for a lookup engine that resolves names
 * through DatabaseObjectCacheManager.
 */
public class DatabaseObjectLookupEngineCreator {

	public DatabaseObjectLookupEngineCreator() {
	}
}
