package com.lanronia.sqltuner.core.tuningjob.manager;

/**
 * Operations a ProcessTask can request for its target.
 */
public enum ProcessTaskEnum {
	ADD,
	REFRESH, 
	GENERATE_CASES,
	REMOVE
}
