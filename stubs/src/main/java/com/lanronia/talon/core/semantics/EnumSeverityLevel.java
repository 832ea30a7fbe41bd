/* Stand-in for the maker's com.lanronia.talon plug-in (not available): EnumSeverityLevel, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.semantics;

public enum EnumSeverityLevel {
	ERROR, WARNING, INFO, IGNORE
}
