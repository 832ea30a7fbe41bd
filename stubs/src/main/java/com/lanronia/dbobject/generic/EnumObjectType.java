/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): EnumObjectType, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.generic;

/** Kinds of database objects. */
public enum EnumObjectType {
	TABLE, VIEW, MATERIALIZEDVIEW, SYNONYM, ALIAS, COLUMN, INDEX, PRIMARYKEYINDEX, PROCEDURE, FUNCTION, EXTENDEDPROCEDURE, PACKAGE,
	PACKAGEBODY, TRIGGER
}
