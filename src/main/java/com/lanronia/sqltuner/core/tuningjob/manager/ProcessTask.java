package com.lanronia.sqltuner.core.tuningjob.manager;

import com.lanronia.sqltuner.core.model.ETCaseSource;
import com.lanronia.sqltuner.core.model.ETTuningTarget;

/**
 * A queued unit of work: a tuning target, the operation to apply and an optional delta. equals and
 * hashCode use only the target, so two tasks for the same target match in queue removal and in the
 * in-process map whatever their operation.
 */
public class ProcessTask {
	private ETTuningTarget target;
	private ProcessTaskEnum task;
	private TuningCaseDeltaChangeEnum delta;
	
	public ProcessTask(ETTuningTarget target, ProcessTaskEnum task, TuningCaseDeltaChangeEnum delta){
		// Case sources accept only ADD or REMOVE; any other operation throws at construction.
		if(target instanceof ETCaseSource && task != ProcessTaskEnum.ADD && task != ProcessTaskEnum.REMOVE)
			throw new RuntimeException("Invalid process task.");
		this.target = target;
		this.task = task;
		this.delta = delta;
	}
	
	public ProcessTask(ETTuningTarget target, ProcessTaskEnum task){
		this(target, task, null);
	}

	public ETTuningTarget getTarget() {
		return target;
	}

	public ProcessTaskEnum getTask() {
		return task;
	}
	
	public TuningCaseDeltaChangeEnum getDelta(){
		return delta;
	}
	
	public boolean equals(Object obj){
		if(obj == null || !(obj instanceof ProcessTask))
			return false;
		if(((ProcessTask)obj).getTarget().equals(target))
			return true;
		return false;
			
	}
	
	public int hashCode(){
		return target.hashCode();
	}
}
