/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): EnumProcedureProperties, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.translator.properties;

/** Properties of a procedure that population can read. */
public enum EnumProcedureProperties {
	Parameters
}
