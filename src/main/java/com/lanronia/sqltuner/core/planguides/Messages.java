/*
 * Holds the localized message strings for the plan guides package, filled at class load from the
 * bundle named after this class.
 */
package com.lanronia.sqltuner.core.planguides;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	
	private static final String BUNDLE_NAME = Messages.class.getName();  //$NON-NLS-1$
	
	public static String PlanGuidesManager_0;
	public static String PlanGuidesManager_1;
	public static String PlanGuidesManager_2;
	public static String PlanGuidesManager_3;
	public static String PlanGuidesManager_4;
	
	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
	
	/**
	 * Private so the class is used only through its static fields.
	 */
	private Messages() {
	}

}
