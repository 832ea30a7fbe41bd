/*
 * Defines the preference keys as string constants, each followed by a _DEFAULT value of the type
 * stored under that key. Only constants are declared, and the private constructor blocks
 * instances.
 */
package com.lanronia.sqltuner.core.preferences;

public final class SQLTunerGeneralPreferences {

	public static final String COST_COLOR = "COST_COLOR"; //$NON-NLS-1$
	/**
	 * Color defaults are strings of three comma-separated numbers, not color objects.
	 */
	public static final String COST_COLOR_DEFAULT = "168,168,255"; //$NON-NLS-1$
	public static final String BEST_COST_COLOR = "BEST_COST_COLOR"; //$NON-NLS-1$
	public static final String BEST_COST_COLOR_DEFAULT = "0,198,50"; //$NON-NLS-1$
	public static final String WORSE_COST_COLOR = "WORSE_COST_COLOR"; //$NON-NLS-1$
	public static final String WORSE_COST_COLOR_DEFAULT = "255,0,0"; //$NON-NLS-1$
	/**
	 * Boolean keys pair with boolean defaults, and int keys with int defaults.
	 */
	public static final String AUTO_CONNECT_DATASOURCE = "AUTO_CONNECT_DATASOURCE"; //$NON-NLS-1$
	public static final boolean AUTO_CONNECT_DATASOURCE_DEFAULT = false;
	public static final String PROMPT_ON_CONNECT_DATASOURCE = "PROMPT_ON_CONNECT_DATASOURCE"; //$NON-NLS-1$
	public static final boolean PROMPT_ON_CONNECT_DATASOURCE_DEFAULT = true;
	/**
	 * The stored key is the string value, not the constant name, so this one is saved as
	 * BEST_COST_LIMIT. Changing the string changes the key under which the value is stored and
	 * looked up.
	 */
	public static final String BEST_COST_RELATIVE_LIMIT = "BEST_COST_LIMIT"; //$NON-NLS-1$
	public static final int BEST_COST_RELATIVE_LIMIT_DEFAULT = 10;
	/**
	 * Likewise, this one is saved under WORSE_COST_LIMIT.
	 */
	public static final String WORSE_COST_RELATIVE_LIMIT = "WORSE_COST_LIMIT"; //$NON-NLS-1$
	public static final int WORSE_COST_RELATIVE_LIMIT_DEFAULT = 10;
	public static final String ELAPSED_TIME_EXCEEDS = "ELAPSED_TIME_EXCEEDS"; //$NON-NLS-1$
	public static final boolean ELAPSED_TIME_EXCEEDS_DEFAULT = false;
	public static final String CASE_EXECUTION_REPETITIONS = "CASE_EXECUTION_REPETITIONS"; //$NON-NLS-1$
	public static final int CASE_EXECUTION_REPETITIONS_DEFAULT = 1;
	public static final String CASE_EXECUTION_FETCH_SIZE = "CASE_EXECUTION_FETCH_SIZE"; //$NON-NLS-1$
	public static final int CASE_EXECUTION_FETCH_SIZE_DEFAULT = 10;
	public static final String CASE_EXECUTION_WRAPPED = "CASE_EXECUTION_WRAPPED"; //$NON-NLS-1$
	public static final boolean CASE_EXECUTION_WRAPPED_DEFAULT = false;
	public static final String SAME_COUNT = "SAME_COUNT"; //$NON-NLS-1$
	public static final boolean SAME_COUNT_DEFAULT = true;
	public static final String SAME_ORDER = "SAME_ORDER"; //$NON-NLS-1$
	public static final boolean SAME_ORDER_DEFAULT = false;
	public static final String ANALYZE_TABLE_ESTIMATION_PERCENT = "ANALYZE_TABLE_ESTIMATION_PERCENT"; //$NON-NLS-1$
	public static final int ANALYZE_TABLE_ESTIMATION_PERCENT_DEFAULT = 5;
	public static final String ELAPSED_TIME_PRECISION = "ELAPSED_TIME_PRECISION"; //$NON-NLS-1$
	/**
	 * ELAPSED_TIME_PRECISION is the only preference here with a _MAX constant, and its default of
	 * 2 is below that bound.
	 */
	public static final int ELAPSED_TIME_PRECISION_MAX = 10;
	public static final int ELAPSED_TIME_PRECISION_DEFAULT = 2;
	public static final String COST_WINNER_CATEGORY = "COST_WINNER_CATEGORY"; //$NON-NLS-1$
	public static final boolean COST_WINNER_CATEGORY_DEFAULT = true;

	
	private SQLTunerGeneralPreferences() {
		// no instances created
	}

}
