/*
 * Maps histogram type text to a constant, ignoring case; the accepted text uses a space where
 * HEIGHT_BALANCED uses an underscore.
 */
package com.lanronia.sqltuner.core.viewstatistics;

public enum EnumHistogramType {
	NONE, FREQUENCY, HEIGHT_BALANCED;

	/**
	 * Any unmatched text gives NONE; a null argument throws NullPointerException.
	 */
	public static EnumHistogramType getHistogramTypeForValue(String histogramText) {

		if (histogramText.equalsIgnoreCase("FREQUENCY")) { //$NON-NLS-1$
			return FREQUENCY;
		} else if (histogramText.equalsIgnoreCase("HEIGHT BALANCED")) { //$NON-NLS-1$
			return HEIGHT_BALANCED;
		} else {
			return NONE;
		}
	}
}
