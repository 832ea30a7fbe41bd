/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): GenericFactory, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.generic;

/** Creates object identifiers. */
public class GenericFactory {
	public static final GenericFactory eINSTANCE = new GenericFactory();

	/** An empty identifier, to be filled in with its setters. */
	public ObjectIdentifier createObjectIdentifier() {
		return new ObjectIdentifier();
	}

	/** Schema and catalog may be null. */
	public ObjectIdentifier createObjectIdentifier(EnumObjectType type, String name, String schema, String catalog) {
		return new ObjectIdentifier(type, name, schema, catalog);
	}
}
