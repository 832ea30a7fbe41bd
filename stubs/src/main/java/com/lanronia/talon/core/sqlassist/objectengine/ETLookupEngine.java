/* Stand-in for the maker's com.lanronia.talon plug-in (not available): the lookup engine that ETLookupEngineFactory builds from a
   DatabaseObjectLookupEngineCreator: it looks objects and columns up through DatabaseObjectCacheManager. */
package com.lanronia.talon.core.sqlassist.objectengine;

import java.util.Map;

import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheManager;
import com.lanronia.talon.core.sqlassist.exceptions.PopulationFailedException;

public class ETLookupEngine implements IETLookupEngine {
	@Override
	public ObjectRoot findObject(String datasourceId, ObjectIdentifier identifier) throws PopulationFailedException {
		try {
			return DatabaseObjectCacheManager.getInstance().getObject(datasourceId, identifier);
		} catch (DatabaseObjectCacheException e) {
			throw new PopulationFailedException(e.getMessage(), e);
		}
	}

	@Override
	public Map<String, String> getColumns(String datasourceId, ObjectIdentifier identifier) throws PopulationFailedException {
		try {
			return DatabaseObjectCacheManager.getInstance().getColumns(datasourceId, identifier);
		} catch (DatabaseObjectCacheException e) {
			throw new PopulationFailedException(e.getMessage(), e);
		}
	}
}
