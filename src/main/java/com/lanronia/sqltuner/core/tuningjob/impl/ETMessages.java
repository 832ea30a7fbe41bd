/*
 * Holds the localized message strings of the tuning-job code as public static fields, which
 * Eclipse NLS fills once, when the class is loaded, from the properties bundle named after this
 * class.
 */
package com.lanronia.sqltuner.core.tuningjob.impl;

import org.eclipse.osgi.util.NLS;

/**
 * <p>
 * Messages for the SQL Tuner Framework library
 * 
 */
public final class ETMessages extends NLS
{
	/**
	 * The bundle base name is the fully qualified class name, so the properties file must sit in
	 * this package under the class's simple name.
	 */
	private static final String BUNDLE_NAME = ETMessages.class.getName();

	private ETMessages()
	{
	}

	public static String CaseGenerationHandler_0, CaseGenerationHandler_1,
			CaseGenerationHandler_2, CaseGenerationHandler_QUERY_OPTIMIZATION,
			CaseGenerationHandler_OPTIMIZER_FEATURES_ENABLE;
	public static String TuningCaseValidator_0, 
						TuningCaseValidator_1,
						TuningCaseValidator_2,
						TuningCaseValidator_3,
						TuningCaseValidator_4;
	public static String TuningJobCasesManager_0,
	                     TuningJobCasesManager_1,							
							TuningJobCasesManager_2,
							TuningJobCasesManager_3;
	
	public static String TuningJobController_Invalid,
						TuningJobController_0,
						TuningJobController_1,
						TuningJobController_2,
						TuningJobController_3,
						TuningJobController_4,
						TuningJobController_6,
						TuningJobController_7,
						TuningJobController_8,
						TuningJobController_9,
						TuningJobController_10;
	
	public static String TuningJobCaseGenerationHandler_0;

	public static String TuningJobCaseGenerationStatsOracle,
	                     TuningJobCaseGenerationStatsOthers;

	public static String QueryPlanHandler_0,
						 QueryPlanHandler_1;
	
	static
	{
		// Each field receives the bundle value whose key matches its exact name, so renaming a
		// field means renaming its key.
		NLS.initializeMessages(BUNDLE_NAME, ETMessages.class);
	}
}
