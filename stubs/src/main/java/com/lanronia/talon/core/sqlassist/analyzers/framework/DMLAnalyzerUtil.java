/* Stand-in for the maker's com.lanronia.talon plug-in (not available): DMLAnalyzerUtil, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.sqlassist.analyzers.framework;

public final class DMLAnalyzerUtil {
	private DMLAnalyzerUtil() {
	}

	/** The identifier without surrounding quotes ("x", [x], `x`); other input (and null) unchanged. */
	public static String stripDelimiters(String identifier) {
		if (identifier == null || identifier.length() < 2)
			return identifier;
		char first = identifier.charAt(0);
		char last = identifier.charAt(identifier.length() - 1);
		if ((first == '"' && last == '"') || (first == '[' && last == ']') || (first == '`' && last == '`'))
			return identifier.substring(1, identifier.length() - 1);
		return identifier;
	}
}
