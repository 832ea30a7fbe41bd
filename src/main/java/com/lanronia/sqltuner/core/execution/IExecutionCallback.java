package com.lanronia.sqltuner.core.execution;

/** 
 * Interface that defines a callback mechanism for the execution engine
 */
public interface IExecutionCallback {

	/**
	 * Set/Change the message to shown in the callback
	 * @param message
	 */
	void setMessage(String message);
	
	/**
	 * Returns the current message of the callback
	 * @return the current message
	 */
	String getMessage();
	
}
