/*
 * Loads localised message strings: the static initializer has Eclipse NLS fill each public static
 * String field from the properties bundle named after this class.
 */
package com.lanronia.sqltuner.core.viewstatistics;

import org.eclipse.osgi.util.NLS;

public class ETMessages {
	private static final String BUNDLE_NAME = ETMessages.class.getName();
	public static String TableStatisticsElement_0;
	public static String TableStatisticsElement_1;
	public static String TableStatisticsElement_2;
	public static String TableStatisticsElement_3;
	public static String TableStatisticsElement_4;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ETMessages.class);
	}

	private ETMessages() {
	}
}
