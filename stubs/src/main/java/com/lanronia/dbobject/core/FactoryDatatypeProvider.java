/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): FactoryDatatypeProvider, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.core;

import java.util.EnumMap;
import java.util.Map;

import com.lanronia.dbconnection.EnumServerType;

/** Gives the datatype provider of a platform. */
public class FactoryDatatypeProvider {
	private static final Map<EnumServerType, DatatypeProvider> PROVIDERS = new EnumMap<>(EnumServerType.class);

	public static synchronized DatatypeProvider create(EnumServerType serverType) {
		return PROVIDERS.computeIfAbsent(serverType, DatatypeProvider::new);
	}
}
