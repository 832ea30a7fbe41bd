/* Stand-in for the maker's com.lanronia.dboptimizer plug-in (not available): DatabaseObjectCacheManager, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dboptimizer.core.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.dbconnection.ConnectionRuntimeException;
import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.dbobject.facilities.objectpopulation.ObjectNotFoundRuntimeException;
import com.lanronia.dbobject.facilities.objectpopulation.PopulationUtility;
import com.lanronia.dbobject.generic.Alias;
import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.EnumPopulationType;
import com.lanronia.dbobject.generic.Index;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dbobject.generic.Synonym;
import com.lanronia.dbobject.generic.Table;
import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.talon.core.sqlassist.objectengine.ETLookupEngineFactory;
import com.lanronia.talon.core.sqlassist.objectengine.IETLookupEngine;
import com.lanronia.talon.core.support.ETConfigurationManager;

/**
 * The process-wide cache of catalog objects, kept per datasource id. Users of the cache register
 * with the pool provider of their datasource. The catalog of a datasource (the stand-in database) is
 * read through its server's connections (PopulationUtility); objects the catalog does not have are
 * not cached, so they are looked for again on the next request.
 */
public final class DatabaseObjectCacheManager {

	private static final DatabaseObjectCacheManager INSTANCE = new DatabaseObjectCacheManager();

	/** The shared lookup engine backed by this cache. */
	public static final IETLookupEngine LOOKUP_ENGINE = ETLookupEngineFactory.getEngine(new DatabaseObjectLookupEngineCreator());

	/** Registered clients and the pool provider each registered with. */
	private final Map<Object, IConnectionPoolProvider> clients = new IdentityHashMap<Object, IConnectionPoolProvider>();

	/** Per datasource id: objects, indexes of tables and columns of tables and views, by object key. */
	private final Map<String, Map<String, ObjectRoot>> objects = new HashMap<String, Map<String, ObjectRoot>>();
	private final Map<String, Map<String, List<Index>>> indexes = new HashMap<String, Map<String, List<Index>>>();
	private final Map<String, Map<String, Map<String, String>>> columns = new HashMap<String, Map<String, Map<String, String>>>();

	private DatabaseObjectCacheManager() {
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

	/**
	 * Loads the objects into the cache (refresh: read them again), resolving the type and the
	 * synonym/alias parent of each identifier in place. Objects the catalog does not have are left
	 * unresolved.
	 */
	public void cacheObjects(String datasourceId, Collection<ObjectIdentifier> identifiers, boolean refresh) throws DatabaseObjectCacheException {
		for (ObjectIdentifier identifier : identifiers) {
			ObjectRoot root = load(datasourceId, identifier, refresh);
			if (root != null) {
				identifier.setType_(root.getObjectIdentifier().getType_());
				identifier.setParent(root.getObjectIdentifier().getParent());
			}
		}
	}

	/** The objects for the identifiers, in their order, without those the catalog does not have. */
	public Collection<ObjectRoot> getObjects(String datasourceId, Collection<ObjectIdentifier> identifiers) throws DatabaseObjectCacheException {
		List<ObjectRoot> roots = new ArrayList<ObjectRoot>();
		for (ObjectIdentifier identifier : identifiers) {
			ObjectRoot root = load(datasourceId, identifier, false);
			if (root != null)
				roots.add(root);
		}
		return roots;
	}

	/** One object (read on first use), or null when it cannot be found. */
	public ObjectRoot getObject(String datasourceId, ObjectIdentifier identifier) throws DatabaseObjectCacheException {
		return load(datasourceId, identifier, false);
	}

	/**
	 * Every index of a table (of the table a synonym or alias refers to), as dbobject Index objects:
	 * the primary key index first, then by name. Empty for other objects and missing tables.
	 */
	public Collection<ObjectRoot> getAllIndexes(String datasourceId, ObjectIdentifier tableIdentifier) throws DatabaseObjectCacheException {
		ObjectRoot table = baseObject(load(datasourceId, tableIdentifier, false));
		if (!(table instanceof Table))
			return new ArrayList<ObjectRoot>();
		ObjectIdentifier id = table.getObjectIdentifier();
		return new ArrayList<ObjectRoot>(cached(indexes, datasourceId, id, () -> PopulationUtility.getIndexes(server(datasourceId), id)));
	}

	/**
	 * The columns of a table or view (of the object a synonym or alias refers to), in order: name
	 * to the platform's datatype name; empty for other objects.
	 */
	public Map<String, String> getColumns(String datasourceId, ObjectIdentifier identifier) throws DatabaseObjectCacheException {
		ObjectRoot object = baseObject(load(datasourceId, identifier, false));
		if (object == null || object instanceof Synonym || object instanceof Alias)
			return new LinkedHashMap<String, String>();
		ObjectIdentifier id = object.getObjectIdentifier();
		return cached(columns, datasourceId, id, () -> PopulationUtility.getColumns(server(datasourceId), id));
	}

	/** The object a synonym or alias refers to (through all levels), else the object itself. */
	private static ObjectRoot baseObject(ObjectRoot root) {
		while ((root instanceof Synonym || root instanceof Alias) && root.getParent() != null)
			root = root.getParent();
		return root;
	}

	private ObjectRoot load(String datasourceId, ObjectIdentifier identifier, boolean refresh) throws DatabaseObjectCacheException {
		if (identifier == null || identifier.getName() == null || identifier.getName().isEmpty())
			return null;
		if (refresh) {
			synchronized (objects) {
				objects.getOrDefault(datasourceId, new HashMap<String, ObjectRoot>()).remove(key(identifier));
			}
		}
		ObjectRoot root = cached(objects, datasourceId, identifier, () -> {
			try {
				return PopulationUtility.populateObject(server(datasourceId), null, EnumPopulationType.ATTRIBUTES, identifier);
			} catch (ObjectNotFoundRuntimeException e) {
				return null;
			}
		});
		// an identifier of another type does not name this object
		EnumObjectType type = identifier.getType_();
		return root == null || type == null || type == root.getObjectIdentifier().getType_() ? root : null;
	}

	/** The value cached for the object, else read (and cached unless null); read failures become cache exceptions. */
	private static <T> T cached(Map<String, Map<String, T>> cache, String datasourceId, ObjectIdentifier identifier, Supplier<T> reader)
			throws DatabaseObjectCacheException {
		String key = key(identifier);
		synchronized (cache) {
			T value = cache.getOrDefault(datasourceId, new HashMap<String, T>()).get(key);
			if (value != null)
				return value;
		}
		T value;
		try {
			value = reader.get();
		} catch (ConnectionRuntimeException e) {
			throw new DatabaseObjectCacheException(e.getMessage(), e);
		}
		if (value != null) {
			synchronized (cache) {
				cache.computeIfAbsent(datasourceId, k -> new HashMap<String, T>()).put(key, value);
			}
		}
		return value;
	}

	/** Catalog, schema and name, without regard to case (as identifiers compare). */
	private static String key(ObjectIdentifier identifier) {
		return (String.valueOf(identifier.getCatalog()) + '\u0000' + identifier.getSchema() + '\u0000' + identifier.getName()).toUpperCase();
	}

	private static ServerIdentifier server(String datasourceId) {
		IETDatasource datasource = ETConfigurationManager.getDatasourcebyID(datasourceId);
		if (datasource == null)
			throw new ConnectionRuntimeException("Unknown datasource: " + datasourceId);
		return (ServerIdentifier) datasource.getData();
	}
}
