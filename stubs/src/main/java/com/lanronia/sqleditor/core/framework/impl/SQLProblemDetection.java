/* Stand-in for the maker's com.lanronia.sqleditor plug-in (not available): SQLProblemDetection, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.sqleditor.core.framework.impl;

import com.lanronia.talon.core.semantics.EnumSeverityLevel;

public final class SQLProblemDetection {
	private SQLProblemDetection() {
	}

	/** The level named by a severity preference value; IGNORE when it is unset or names no level. */
	public static EnumSeverityLevel getSeverityLevel(String preferenceValue) {
		if (preferenceValue != null) {
			for (EnumSeverityLevel level : EnumSeverityLevel.values()) {
				if (level.name().equalsIgnoreCase(preferenceValue.trim()))
					return level;
			}
		}
		return EnumSeverityLevel.IGNORE;
	}

	/** False for the IGNORE level. */
	public static boolean shouldDetectProblems(EnumSeverityLevel level) {
		return level != null && level != EnumSeverityLevel.IGNORE;
	}
}
