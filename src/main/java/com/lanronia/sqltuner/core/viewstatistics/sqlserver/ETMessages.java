/*
 * Holds the SQL Server statistics provider's localized strings as static fields, which Eclipse NLS
 * fills from a properties bundle named after this class when the class is first loaded.
 */
package com.lanronia.sqltuner.core.viewstatistics.sqlserver;

import org.eclipse.osgi.util.NLS;

public class ETMessages extends NLS
{
	private static final String BUNDLE_NAME = ETMessages.class.getName();

	/**
	 * This runs before any field can be read, so callers never see the fields unset.
	 */
	static
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ETMessages.class);
	}

	private ETMessages()
																																										{
	}

	public static String SQLServerStatisticsProvider_0;

	public static String SQLServerStatisticsProvider_1;

	public static String SQLServerStatisticsProvider_2;

	/**
	 * No field has the suffix 3, so a bundle key with that name has no field to receive it.
	 */
	public static String SQLServerStatisticsProvider_4;

	public static String SQLServerStatisticsProvider_5;

	public static String SQLServerStatisticsProvider_6;

	public static String SQLServerStatisticsProvider_7;

	public static String SQLServerStatisticsProvider_8;

	public static String SQLServerStatisticsProvider_9;

	public static String SQLServerStatisticsProvider_10;

	public static String SQLServerStatisticsProvider_11;

	public static String SQLServerStatisticsProvider_12;

	public static String SQLServerStatisticsProvider_13;

	public static String SQLServerStatisticsProvider_14;
	
	public static String SQLServerStatisticsProvider_15;
}
