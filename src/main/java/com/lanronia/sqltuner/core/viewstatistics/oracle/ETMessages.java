/*
 * Holds the Oracle statistics provider's localized strings as static fields, which Eclipse NLS
 * fills from a properties bundle once, when the class is first loaded.
 */
package com.lanronia.sqltuner.core.viewstatistics.oracle;

import org.eclipse.osgi.util.NLS;

public class ETMessages extends NLS
{
	/**
	 * The class's full name is the bundle base name, so the properties file must sit in this
	 * package under the class's simple name.
	 */
	private static final String BUNDLE_NAME = ETMessages.class.getName();

	static
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ETMessages.class);
	}

	private ETMessages()
																																										{
	}

	/**
	 * Each field must stay public, static and non-final, and its name must match a bundle key
	 * exactly, for NLS to assign it.
	 */
	public static String OracleStatisticsProvider_0;

	public static String OracleStatisticsProvider_1;

	public static String OracleStatisticsProvider_2;

	public static String OracleStatisticsProvider_3;

	public static String OracleStatisticsProvider_4;

	public static String OracleStatisticsProvider_5;

	public static String OracleStatisticsProvider_6;

	public static String OracleStatisticsProvider_7;

	public static String OracleStatisticsProvider_8;

	public static String OracleStatisticsProvider_9;

	public static String OracleStatisticsProvider_10;

	public static String OracleStatisticsProvider_11;
	
	
	public static String OracleStatisticsProvider_12;
	
	public static String OracleStatisticsProvider_13;
}
