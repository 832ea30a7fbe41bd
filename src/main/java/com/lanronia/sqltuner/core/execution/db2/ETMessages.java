/*
 * Holds the DB2 statistics SQL, session-id call and privilege message that Db2StatisticQuery
 * reads; NLS fills each field from its same-named bundle key.
 */
package com.lanronia.sqltuner.core.execution.db2;

import org.eclipse.osgi.util.NLS;

public class ETMessages extends NLS {
	private static final String BUNDLE_NAME = "com.lanronia.sqltuner.core.execution.db2.ETMessages"; //$NON-NLS-1$

	public static String StatisticQuery;
	public static String QuerySID;	
	public static String InsufficientPrivileges;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ETMessages.class);
	}
	
	private ETMessages() {}
	
}
