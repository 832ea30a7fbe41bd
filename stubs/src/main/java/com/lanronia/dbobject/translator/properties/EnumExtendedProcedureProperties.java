/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): EnumExtendedProcedureProperties, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.translator.properties;

/** Properties of an extended procedure that population can read. */
public enum EnumExtendedProcedureProperties {
	Parameters
}
