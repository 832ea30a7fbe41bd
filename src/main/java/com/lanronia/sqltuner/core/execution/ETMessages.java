/*
 * Exposes localized strings as public static fields that NLS fills from the bundle named after
 * this class, loaded once when the class initializes.
 */
package com.lanronia.sqltuner.core.execution;

import org.eclipse.osgi.util.NLS;

/**
 * Messages for this bundle
 */
public class ETMessages extends NLS {
	
	private static final String BUNDLE_NAME = ETMessages.class.getName();

	public static String TuningCasesExecutionJob_0;
	public static String StatisticQuery_0;
	public static String StatisticQuery_01;
	public static String StatisticQuery_1;
	
	/**
	 * Constructor 
	 */
	private ETMessages() {
		// Do not instantiate
	}
	
	static {
		NLS.initializeMessages(BUNDLE_NAME, ETMessages.class);
	}
	
}
