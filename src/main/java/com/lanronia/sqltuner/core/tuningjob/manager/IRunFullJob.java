package com.lanronia.sqltuner.core.tuningjob.manager;

import com.lanronia.sqltuner.core.model.ETTuningCase;

import java.util.List;
import java.util.Set;

/**
 * Runs a full job for the given tuning cases with the given set of active job types.
 */
public interface IRunFullJob {
	public void runFullJob(List<ETTuningCase> tuningCases, Set<TuningDataJobTypeEnum> activeJobs);
}
