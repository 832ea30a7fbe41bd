/* Stand-in for the maker's com.lanronia.dboptimizer plug-in (not available): CacheUtil, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dboptimizer.core.util;

import java.util.List;
import java.util.Map;

import com.idera.sql.model.ifaces.ISQLFragment;
import com.lanronia.dbobject.generic.ObjectIdentifier;

/** Finds and caches the database objects a DML statement refers to. */
public final class CacheUtil {

	private static final String ISSUE_OBJECTS = "Database objects and statement analysis on the stand-in database";

	private CacheUtil() {
	}

	/**
	 * The objects that one DML fragment refers to (unqualified names default to catalog/schema),
	 * loaded into DatabaseObjectCacheManager, with their references in the statement.
	 */
	public static Map<ObjectIdentifier, List<TableReferenceInfo>> cacheReferredIdentifiers(ISQLFragment fragment, String datasourceId,
			String catalog, String schema) {
		throw new UnsupportedOperationException(ISSUE_OBJECTS);
	}
}
