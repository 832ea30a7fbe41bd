/*
 * A tuning case applies when it has no parent or has a hint type. It also applies when its trimmed
 * statement differs from its parent's.
 */
package com.lanronia.sqltuner.core.outlines;

import com.lanronia.sqltuner.core.model.ETTuningCase;

public final class OutlinesUtil {
	private OutlinesUtil() {
	}

	public static boolean shouldApply(ETTuningCase tuningCase) {
		if (tuningCase.getParent() == null || tuningCase.getHintType() != null || (!tuningCase.getParent().getExecutableStatement().trim().equals(tuningCase.getExecutableStatement().trim()))) {
			return true;
		}
		return false;
	}
}
