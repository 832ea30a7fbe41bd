package com.lanronia.sqltuner.core.tuningjob;

import com.lanronia.sqltuner.core.tuningjob.manager.TuningDataJobTypeEnum;

/**
 * Listener used to notify when one of the data jobs was done
 *
 *
 */
public interface ITuningDataJobsListener {
 
	/**
	 * Notify that a job has finished
	 * 
	 * @param job
	 */
	public void notifyJobDone(TuningDataJobTypeEnum job);

	/**
	 * Notify that a job has started
	 * 
	 * @param job
	 */
	public void notifyJobStarted(TuningDataJobTypeEnum job);
}
