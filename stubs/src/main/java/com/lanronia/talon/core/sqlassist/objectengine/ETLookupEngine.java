/* Stand-in for the maker's com.lanronia.talon plug-in (not available): the lookup engine that ETLookupEngineFactory builds from a DatabaseObjectLookupEngineCreator.
   Its look-ups (objects and columns by name) belong to "Database objects and statement analysis on the stand-in database". */
package com.lanronia.talon.core.sqlassist.objectengine;

import com.lanronia.dboptimizer.core.cache.DatabaseObjectLookupEngineCreator;

public class ETLookupEngine implements IETLookupEngine {
	private final DatabaseObjectLookupEngineCreator creator;

	public ETLookupEngine(DatabaseObjectLookupEngineCreator creator) {
		this.creator = creator;
	}

	/** The creator this engine was built from. */
	public DatabaseObjectLookupEngineCreator getCreator() {
		return creator;
	}
}
