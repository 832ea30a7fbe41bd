/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): IndexColumn, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.generic;

/** A key column of an index. */
public class IndexColumn {
	private final String name;
	private final boolean descending;

	public IndexColumn(String name, boolean descending) {
		this.name = name;
		this.descending = descending;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return descending ? name + " DESC" : name; //$NON-NLS-1$
	}
}
