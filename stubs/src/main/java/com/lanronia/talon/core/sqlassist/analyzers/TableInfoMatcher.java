/* Stand-in for the maker's com.lanronia.talon plug-in (not available): TableInfoMatcher, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.sqlassist.analyzers;

import com.lanronia.talon.core.sqlassist.util.ETModelUtil;

/** Matching policy for table identifiers: compares only the specified parts, by the dialect's rules. */
public class TableInfoMatcher {
	private final ETModelUtil modelUtil;

	private TableInfoMatcher(ETModelUtil modelUtil) {
		this.modelUtil = modelUtil;
	}

	public static TableInfoMatcher getSpecifiedInformationMatcher4Tables(ETModelUtil modelUtil) {
		return new TableInfoMatcher(modelUtil);
	}
}
