/* Stand-in for the maker's com.lanronia.dboptimizer plug-in (not available): DatabaseObjectCacheManager, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dboptimizer.core.cache;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

import org.apache.commons.logging.LogFactory;

import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.talon.core.sqlassist.objectengine.ETLookupEngineFactory;
import com.lanronia.talon.core.sqlassist.objectengine.IETLookupEngine;

/**
 * The process-wide cache of catalog objects, kept per datasource id. Users of the cache register
 * with the pool provider of their datasource; the cache reads that datasource's catalog through it.
 */
public final class DatabaseObjectCacheManager {

	private static final String ISSUE_OBJECTS = "Database objects and statement analysis on the stand-in database";

	private static final DatabaseObjectCacheManager INSTANCE = new DatabaseObjectCacheManager();

	/** The shared lookup engine backed by this cache; null while the lookup engine stand-in cannot make one. */
	public static final IETLookupEngine LOOKUP_ENGINE = createLookupEngine();

	/** Registered clients and the pool provider each registered with. */
	private final Map<Object, IConnectionPoolProvider> clients = new IdentityHashMap<Object, IConnectionPoolProvider>();

	private DatabaseObjectCacheManager() {
	}

	private static IETLookupEngine createLookupEngine() {
		try {
			return ETLookupEngineFactory.getEngine(new DatabaseObjectLookupEngineCreator());
		} catch (UnsupportedOperationException e) {
			// the cache must stay usable for its clients when the engine cannot be built yet
			LogFactory.getLog(DatabaseObjectCacheManager.class).warn("No lookup engine: " + e.getMessage());
			return null;
		}
	}

	public static DatabaseObjectCacheManager getInstance() {
		return INSTANCE;
	}

	/** Registers a user of the cache and the pool provider of its datasource. */
	public void registerCacheClient(Object client, IConnectionPoolProvider poolProvider) throws DatabaseObjectCacheException {
		if (client == null || poolProvider == null)
			throw new DatabaseObjectCacheException("A cache client needs a client and a pool provider");
		IETDatasource datasource = poolProvider.getDatasource();
		if (datasource == null || datasource.getUniqueIdentifier() == null)
			throw new DatabaseObjectCacheException("The pool provider of the cache client has no datasource");
		synchronized (clients) {
			clients.put(client, poolProvider);
		}
	}

	/** Removes a user of the cache; unknown clients are ignored. */
	public void unregisterCacheClient(Object client) {
		synchronized (clients) {
			clients.remove(client);
		}
	}

	/** Loads the objects into the cache, resolving the type and synonym/alias parent of each identifier in place. */
	public void cacheObjects(String datasourceId, Collection<ObjectIdentifier> identifiers, boolean refresh) throws DatabaseObjectCacheException {
		throw new UnsupportedOperationException(ISSUE_OBJECTS);
	}

	/** The cached objects for the identifiers. */
	public Collection<ObjectRoot> getObjects(String datasourceId, Collection<ObjectIdentifier> identifiers) throws DatabaseObjectCacheException {
		throw new UnsupportedOperationException(ISSUE_OBJECTS);
	}

	/** One object, or null when it cannot be found. */
	public ObjectRoot getObject(String datasourceId, ObjectIdentifier identifier) throws DatabaseObjectCacheException {
		throw new UnsupportedOperationException(ISSUE_OBJECTS);
	}

	/** Every index of a table, as dbobject Index objects in a stable order. */
	public Collection<ObjectRoot> getAllIndexes(String datasourceId, ObjectIdentifier tableIdentifier) throws DatabaseObjectCacheException {
		throw new UnsupportedOperationException(ISSUE_OBJECTS);
	}
}
