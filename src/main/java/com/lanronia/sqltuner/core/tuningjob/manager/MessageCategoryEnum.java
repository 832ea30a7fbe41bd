package com.lanronia.sqltuner.core.tuningjob.manager;

/**
 * Categories that IMessager uses to group and clear messages.
 */
public enum MessageCategoryEnum {
	INDEX_ANALYSIS,
	OUTLINES,
	PLAN_GUIDES,
	TUNING_JOB
}
