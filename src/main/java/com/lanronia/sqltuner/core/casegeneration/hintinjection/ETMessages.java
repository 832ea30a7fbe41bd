/*
 * Loads category display names from a properties bundle. When the class loads,
 * NLS.initializeMessages fills each public static String field from the key with the same name.
 * EnumHintCategory then hands these fields to its constants as their names.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection;

import org.eclipse.osgi.util.NLS;

public class ETMessages extends NLS {
	
	private static final String BUNDLE_NAME = "com.lanronia.sqltuner.core.casegeneration.hintinjection.ETMessages"; 
	
	private ETMessages() {
	}

	/**
	 * Written by reflection when the class loads, so every field must stay public, static and
	 * non-final.
	 */
	public static String EnumHintCategory_1;

	public static String EnumHintCategory_2;

	public static String EnumHintCategory_3;

	public static String EnumHintCategory_DB2;

	public static String EnumHintCategory_Oracle_0;

	public static String EnumHintCategory_Oracle_4;

	public static String EnumHintCategory_Oracle_5;

	public static String EnumHintCategory_Oracle_6;

	public static String EnumHintCategory_Oracle_7;

	public static String EnumHintCategory_Oracle_8;

	public static String EnumHintCategory_Oracle_9;

	public static String EnumHintCategory_Oracle_10;
	
	public static String EnumHintCategory_SYBASE;

	static {
	    // initialize resource bundle
	    NLS.initializeMessages(BUNDLE_NAME, ETMessages.class);
	}

}
