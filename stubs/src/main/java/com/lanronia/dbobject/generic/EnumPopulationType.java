/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): EnumPopulationType, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.generic;

/** How much of an object population reads: its identity only, or its requested attributes too. */
public enum EnumPopulationType {
	IDENTIFIERS, ATTRIBUTES
}
