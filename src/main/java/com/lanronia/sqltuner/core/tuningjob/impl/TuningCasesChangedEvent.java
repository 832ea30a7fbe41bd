/*
 * Carries one change to the tuning cases: an event-type code from the three constants, and the
 * affected cases, both fixed at construction.
 */
package com.lanronia.sqltuner.core.tuningjob.impl;

import com.lanronia.sqltuner.core.model.ETTuningCase;

import java.util.Collection;

public class TuningCasesChangedEvent {
	
	public static final int ORIGINAL_CASES_ADDED = 1;
	public static final int ORIGINAL_CASES_DELETED = 2;
	public static final int ORIGINAL_CASES_UPDATED = 3;
	
	/**
	 * Meant to hold ORIGINAL_CASES_ADDED, DELETED or UPDATED; the constructor does not check the
	 * value.
	 */
	private int eventType;
	
	private Collection<ETTuningCase> tuningCases;
	
	public TuningCasesChangedEvent(int eventType, Collection<ETTuningCase> tuningCases) {
		this.eventType = eventType;
		this.tuningCases = tuningCases;
	}
	
	public int getEventType() {
		return eventType;
	}
	
	public Collection<ETTuningCase> getTuningCases() {
		return tuningCases;
	}

}
