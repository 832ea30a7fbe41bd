package com.lanronia.sqltuner.core.tuningjob.manager;

/**
 * Kinds of background jobs tracked by TuningDataJobsManager.
 */
public enum TuningDataJobTypeEnum {
	CASE_GENERATION,
	CASE_EXECUTION,
	ANALYSIS
}
