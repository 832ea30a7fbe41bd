/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): FactoryObjectRoot, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.generic;

/** Creates unpopulated objects. */
public class FactoryObjectRoot {
	/** A new object of the class matching the identifier's type, holding that identifier only. */
	public static ObjectRoot create(ObjectIdentifier objectIdentifier) {
		EnumObjectType type = objectIdentifier.getType_();
		if (type == null) {
			return new ObjectRoot(objectIdentifier);
		}
		switch (type) {
		case TABLE:
			return new Table(objectIdentifier);
		case INDEX:
			return new Index(objectIdentifier);
		case PRIMARYKEYINDEX:
			return new PrimaryKeyIndex(objectIdentifier);
		case SYNONYM:
			return new Synonym(objectIdentifier);
		case ALIAS:
			return new Alias(objectIdentifier);
		case PROCEDURE:
		case FUNCTION:
		case EXTENDEDPROCEDURE:
			return new Routine(objectIdentifier);
		default:
			return new ObjectRoot(objectIdentifier);
		}
	}
}
