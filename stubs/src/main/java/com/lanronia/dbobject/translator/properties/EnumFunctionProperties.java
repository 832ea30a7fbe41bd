/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): EnumFunctionProperties, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.translator.properties;

/** Properties of a function that population can read. */
public enum EnumFunctionProperties {
	Parameters
}
