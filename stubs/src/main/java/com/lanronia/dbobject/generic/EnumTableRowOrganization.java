/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): EnumTableRowOrganization, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.generic;

/** How a table stores its rows: heap, index-organized, or in a cluster. */
public enum EnumTableRowOrganization {
	HEAP, INDEX, CLUSTER
}
