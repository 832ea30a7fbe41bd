package com.lanronia.sqltuner.core.tuningjob;

/**
 * Listener for the cancel of a tuning job
 *
 *
 */
public interface ITuningJobCancelListener {

	/**
	 * Method to cancel the tuning process
	 */
	public void cancel();

	/**
	 * Method to reset the canceled state
	 */
	public void reset();

}
