/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): Alias, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.generic;

/** A (DB2) alias; its parent is the object it refers to. */
public class Alias extends ObjectRoot {
	public Alias(ObjectIdentifier objectIdentifier) {
		super(objectIdentifier);
	}
}
