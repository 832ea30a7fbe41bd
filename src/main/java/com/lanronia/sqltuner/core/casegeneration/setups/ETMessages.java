/*
 * Holds localized message strings. The static block uses Eclipse NLS to load the ETMessages bundle
 * and assigns each public static String field the value whose key matches that field's name.
 */
package com.lanronia.sqltuner.core.casegeneration.setups;

import org.eclipse.osgi.util.NLS;

public class ETMessages extends NLS {

	private static final String BUNDLE_NAME = "com.lanronia.sqltuner.core.casegeneration.setups.ETMessages"; //$NON-NLS-1$
	
	public static String EnumSetupType_QUERY_OPTIMIZATION_DESC;

	public static String EnumHintType_OPTIMIZER_FEATURES_ENABLE;

	public static String SetupQueryFeaturesOptimization_QUERY;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, ETMessages.class);
	}

	private ETMessages() {
	}

	
}
