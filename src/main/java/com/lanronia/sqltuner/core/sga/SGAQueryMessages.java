/*
 * Holds query templates, metric column aliases, filter-condition fragments, the row-limit fragment
 * and an error message. When the class loads, NLS.initializeMessages fills each public static
 * String from the properties bundle named after this class, matching by field name.
 */
package com.lanronia.sqltuner.core.sga;

import org.eclipse.osgi.util.NLS;

public final class SGAQueryMessages extends NLS {
	
	private SGAQueryMessages() {
		// no instances created
	}
	
	private static final String BUNDLE_NAME = SGAQueryMessages.class.getName();
	
	public static String SchemaQueryOracle10_11;
	public static String UserQuery;
	public static String ServiceQuery;
	public static String ModuleQuery;
	public static String ActionQuery;
	public static String StatisticsQuery8;
	public static String StatisticsQuery9;
	public static String StatisticsQuery10;
	public static String StatisticsQuery102_11;
	public static String BindVariablesQuery;	
	
	public static String AliasSQLID;
	public static String AliasChildNo;
	public static String AliasExecutions;
	public static String AliasElapsedTime;
	public static String AliasLogicalIO;
	public static String AliasPhysicalReads;	
	public static String AliasCPU;
	public static String AliasWaitTime;
	
	/**
	 * SGAQueryGenerator formats each condition with one escaped filter value and joins them
	 * together. It uses UserCondition in place of SchemaCondition for major versions 8 and 9, and
	 * for 10 below minor 2.
	 */
	public static String SchemaCondition;
	public static String UserCondition;
	public static String ServiceCondition;
	public static String ModuleCondition;
	public static String ActionCondition;
	
	public static String RownumCondition;
	
	public static String VersionNotSupported;

	static {
		NLS.initializeMessages(BUNDLE_NAME, SGAQueryMessages.class);
	}
}
