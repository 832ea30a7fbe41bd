/*
 * Carries one tuning-job progress notification: an integer event code, the tuning target it
 * concerns and an optional text message. Only code in this package can create instances, because
 * both constructors are package-private; listeners read them through the getters. For example, the
 * processor fires HANDLER_OPERATION_FAILED with the target that threw.
 */
package com.lanronia.sqltuner.core.tuningjob.impl;

import com.lanronia.sqltuner.core.model.ETTuningTarget;

public final class TuningJobControllerEvent {
    
    /**
     * Event codes are plain ints, and listeners tell them apart by comparing getEventType() with
     * these constants.
     */
    public static final int CASE_EXTRACTION_STARTED = 0;
    public static final int CASE_VALIDATION_STARTED = 1;
    public static final int CASE_COMPUTE_BIND_VARIABLES_STARTED = 2;
    public static final int CASE_COMPUTE_QUERY_PLAN_STARTED = 3;
    public static final int CASE_GENERATE_CASES_STARTED = 4;
    public static final int CASE_INDEX_ANALYSIS_STARTED = 5;
    
    public static final int HANDLER_OPERATION_FAILED = 6;
    public static final int HANDLER_OPERATION_FINISHED = 7;
    
    
    public static final int SEMANTICALLY_VALIDATION_STARTED = 9;
    
	public static final int CASE_MESSAGES_REFRESH_STARTED = 10;

	public static final int REFRESH_COMPLETE = 11;
    
    private int eventType;
    private String message;
    
    private ETTuningTarget data;

    TuningJobControllerEvent(int eventType, ETTuningTarget data) {
        this.eventType = eventType;
        this.data = data;
    }
    
    /**
     * The two-argument constructor leaves message null, so getMessage() returns null for those
     * events.
     */
    TuningJobControllerEvent(int eventType, String message, ETTuningTarget data){
    	 this(eventType, data);
    	 this.message = message;
    }
    
   

    public int getEventType() {
        return eventType;
    }

    public ETTuningTarget getData() {
        return data;
    }
    
    public String getMessage(){
    	return message;
    }
}
