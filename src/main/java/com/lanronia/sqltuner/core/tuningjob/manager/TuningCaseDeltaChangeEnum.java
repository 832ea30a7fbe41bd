package com.lanronia.sqltuner.core.tuningjob.manager;

/**
 * What changed in a tuning case: its text, its variable values, or everything.
 */
public enum TuningCaseDeltaChangeEnum {
	TEXT,
	VARIABLES_VALUE,
	ALL
}
