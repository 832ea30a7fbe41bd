/* Stand-in for the maker's com.lanronia.talon plug-in (not available): TableInfoMatcher, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.sqlassist.analyzers;

import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.lanronia.talon.core.sqlassist.util.ETModelUtil;

/**
 * Matching policy for table identifiers: compares only the parts that were specified, without
 * regard to case (names arrive without their delimiters). The name matches the table's alias or
 * its name; a schema or catalog the table reference does not know matches any.
 */
public class TableInfoMatcher {
	private final ETModelUtil modelUtil;

	private TableInfoMatcher(ETModelUtil modelUtil) {
		this.modelUtil = modelUtil;
	}

	public static TableInfoMatcher getSpecifiedInformationMatcher4Tables(ETModelUtil modelUtil) {
		return new TableInfoMatcher(modelUtil);
	}

	/** Whether the table element matches the wanted one; a null wanted element matches every table. */
	public boolean matches(ETDatabaseElement wanted, ETDatabaseElement table) {
		if (wanted == null)
			return true;
		String name = wanted.getName();
		if (name != null && !name.isEmpty() && !name.equalsIgnoreCase(table.getAlias()) && !name.equalsIgnoreCase(table.getName()))
			return false;
		return part(wanted.getSchema(), table.getSchema()) && part(wanted.getCatalog(), table.getCatalog());
	}

	private static boolean part(String wanted, String actual) {
		return wanted == null || wanted.isEmpty() || actual == null || wanted.equalsIgnoreCase(actual);
	}

	@Override
	public String toString() {
		return "TableInfoMatcher[" + modelUtil + "]";
	}
}
