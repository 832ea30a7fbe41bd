/*
 * Holds the Oracle statistics SQL texts, messages and the property names used as lookup keys by
 * OracleExecutionMetricsUtil. When the class loads, the static block has NLS copy each bundle
 * value into the public static field of the same name.
 */
package com.lanronia.sqltuner.core.execution.oracle;

import org.eclipse.osgi.util.NLS;

public class ETMessages extends NLS {
	private static final String BUNDLE_NAME = "com.lanronia.sqltuner.core.execution.oracle.ETMessages"; //$NON-NLS-1$

	public static String StatisticQuery;
	public static String QuerySID;
	
	public static String EXTENDED_STATISTICS_10G;
	public static String EXTENDED_STATISTICS_9I;
	public static String EXTENDED_STATISTICS_TEST;

	public static String ELAPSED_TIME_9I;
	public static String ELAPSED_TIME_10G;
	
	public static String InsufficientPrivileges;
	/**
	 * The twelve OracleExecutionMetricsUtil_N fields, numbered 0 to 11, are used only as map keys,
	 * so their order here does not matter; only each field name must match its bundle key.
	 */
	public static String OracleExecutionMetricsUtil_0;
	public static String OracleExecutionMetricsUtil_1;
	public static String OracleExecutionMetricsUtil_10;
	public static String OracleExecutionMetricsUtil_11;
	public static String OracleExecutionMetricsUtil_2;
	public static String OracleExecutionMetricsUtil_3;
	public static String OracleExecutionMetricsUtil_4;
	public static String OracleExecutionMetricsUtil_5;
	public static String OracleExecutionMetricsUtil_6;
	public static String OracleExecutionMetricsUtil_7;
	public static String OracleExecutionMetricsUtil_8;
	public static String OracleExecutionMetricsUtil_9;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ETMessages.class);
	}
	
	private ETMessages() {}
	
}
