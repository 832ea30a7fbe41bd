/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): Synonym, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.generic;

/** A synonym; its parent is the object it refers to. */
public class Synonym extends ObjectRoot {
	public Synonym(ObjectIdentifier objectIdentifier) {
		super(objectIdentifier);
	}
}
