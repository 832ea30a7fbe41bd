package com.lanronia.sqltuner.core.utils;

/**
 * Enumeration values that represents a tuning case category
 */
public enum EnumTuningCaseCategory {
	/**
	 * no category
	 */
	NONE,
	/**
	 * The categories below are plain constants with no data attached. Code that relies on
	 * ordinal() or on the declared order breaks when they are reordered.
	 */
	WORSE_PLAN_COST_TUNING_CASES,
	WORSE_ELAPSED_TIME_TUNING_CASES,
	NON_OPTIMIZABLE_CASES,
	OPTIMIZED_CASES,
	ALL_BUT_BEST_COST,
	SAME_PLAN
}
