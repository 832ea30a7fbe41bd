package com.lanronia.sqltuner.core.execution.sqlserver;

import org.eclipse.osgi.util.NLS;

/**
 * The messages related to SQL Server Execution.
 */
public class ETMessages extends NLS {

	/**
	 * Bundle name equals the class name, so the properties file sits beside this class.
	 */
	private static final String BUNDLE_NAME = ETMessages.class.getName();

	public static String SQLServerStatisticQuery;
	public static String SQLServerStatisticQuery_Msg;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ETMessages.class);
	}

	private ETMessages() {
	}

}
