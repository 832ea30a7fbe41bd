/*
 * Supplies the plan guide script templates. When the class loads, NLS.initializeMessages copies
 * each value from the properties bundle named after this class into the public static field of the
 * same name.
 */
package com.lanronia.sqltuner.core.planguides.scripts;

import org.eclipse.osgi.util.NLS;

public class PlanGuidesScriptsBundle extends NLS {
	
	private static final String BUNDLE_NAME = PlanGuidesScriptsBundle.class.getName();
	
	public static String PlanGuidesControlProcedure;
	public static String UseCatalog;
	public static String PlanGuidesCreateScript;
	public static String PlanGuideValidationScript;
	public static String QueryTemplateScript;
	public static String QueryNamesScript;
	
	static {
		NLS.initializeMessages(BUNDLE_NAME, PlanGuidesScriptsBundle.class);
	}

	private PlanGuidesScriptsBundle() {
		// no instances created
	}

}
