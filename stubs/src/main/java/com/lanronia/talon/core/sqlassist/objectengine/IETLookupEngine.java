/* Stand-in for the maker's com.lanronia.talon plug-in (not available): IETLookupEngine, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.sqlassist.objectengine;

import java.util.Map;

import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.talon.core.sqlassist.exceptions.PopulationFailedException;

/** Answers which database objects exist and what their columns are, from the object cache. */
public interface IETLookupEngine {
	/** The object the identifier names (any type when it has none), or null when the catalog has none. */
	ObjectRoot findObject(String datasourceId, ObjectIdentifier identifier) throws PopulationFailedException;

	/**
	 * The columns of a table or view (of the object a synonym refers to), in order: name to the
	 * platform's datatype name; empty for other objects.
	 */
	Map<String, String> getColumns(String datasourceId, ObjectIdentifier identifier) throws PopulationFailedException;
}
