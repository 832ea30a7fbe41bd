/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): PrimaryKeyIndex, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.generic;

/** The index that enforces a table's primary key (identifier type PRIMARYKEYINDEX). */
public class PrimaryKeyIndex extends Index {
	public PrimaryKeyIndex(ObjectIdentifier objectIdentifier) {
		super(objectIdentifier);
		setUnique(true);
	}
}
