/* Stand-in for the maker's com.lanronia.dboptimizer plug-in (not available): TableReferenceInfo, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dboptimizer.core.util;

/** One occurrence of a database object in a statement. */
public class TableReferenceInfo {

	private final String alias;

	/** @param alias the exposed name of the reference: its alias, otherwise the object name */
	public TableReferenceInfo(String alias) {
		this.alias = alias;
	}

	public String getAlias() {
		return alias;
	}

	@Override
	public String toString() {
		return alias;
	}
}
