/* Stand-in for the maker's com.lanronia.dbconnection plug-in (not available): DatatypeMapManager, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbconnection.framework;

import java.util.EnumMap;
import java.util.Map;

import com.lanronia.dbconnection.DatatypesMap;
import com.lanronia.dbconnection.EnumServerType;

/** Registry of the datatype maps, one per platform. */
public class DatatypeMapManager {
	private static final Map<EnumServerType, DatatypesMap> MAPS = new EnumMap<>(EnumServerType.class);

	/** The map of the platform; null for NOTFOUND (no platform). */
	public static synchronized DatatypesMap getDatatypesMap(EnumServerType serverType) {
		if (serverType == null || serverType == EnumServerType.NOTFOUND) {
			return null;
		}
		return MAPS.computeIfAbsent(serverType, DatatypesMap::new);
	}
}
