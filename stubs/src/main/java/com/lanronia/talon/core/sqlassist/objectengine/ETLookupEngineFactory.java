/* Stand-in for the maker's com.lanronia.talon plug-in (not available): ETLookupEngineFactory, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.sqlassist.objectengine;

import com.lanronia.dboptimizer.core.cache.DatabaseObjectLookupEngineCreator;

public final class ETLookupEngineFactory {
	private ETLookupEngineFactory() {
	}

	/** The lookup engine built by the creator. */
	public static IETLookupEngine getEngine(DatabaseObjectLookupEngineCreator creator) {
		return new ETLookupEngine();
	}
}
