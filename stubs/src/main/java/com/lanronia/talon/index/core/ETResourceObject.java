/* Stand-in for the maker's com.lanronia.talon plug-in (not available): ETResourceObject (com.lanronia.talon.index.core), written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.index.core;

public class ETResourceObject {
	/** Kinds of indexed resources: the DML statements, and OTHER for every other statement. */
	public enum ETResourceType {
		SELECT, INSERT, UPDATE, DELETE, MERGE, OTHER
	}
}
