/*
 * Work queue shared by a fixed pool of TuningJobProcessor threads. processTask puts a task on the
 * queue, replacing any pending or running task for the same target, and wakes the workers. Each
 * worker takes the head through getTaskToProcess, which records the task in onProcessTasks until
 * doneProcessing removes it, and waits on the taskQueue monitor while the queue is empty.
 * initialize must run before the other methods, because it creates the queue, the map and the
 * threads.
 */
package com.lanronia.sqltuner.core.tuningjob.manager;

import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.model.ETCaseSource;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningJob;
import com.lanronia.sqltuner.core.tuningjob.IMapStateListener;
import com.lanronia.sqltuner.core.tuningjob.impl.MonitoredMap;
import com.lanronia.sqltuner.core.tuningjob.impl.TuningJobProcessor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;

public class TuningTargetsManager {
	
	private static final Log LOG = ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), TuningTargetsManager.class);
			
	/**
	 * Number of worker threads that initialize starts.
	 */
	protected static final int NUMBER_OF_THREADS = 3;
	
	protected Collection<TuningJobProcessor> processorsPool;
	
	protected List<ProcessTask> taskQueue;
	protected MonitoredMap<ProcessTask, TuningJobProcessor> onProcessTasks;
	protected ETTuningJob tuningJob;
	
	public TuningTargetsManager(ETTuningJob tuningJob){
		this.tuningJob = tuningJob;
	}
	
	/**
	 * Reusing an existing map keeps the same instance that listeners were registered on. Threads
	 * are named baseThreadName followed by their index, for example base0, base1 and base2.
	 */
	public final void initialize(ETTuningJobManager manager, String baseThreadName){
		taskQueue = new LinkedList<ProcessTask>();
		if(onProcessTasks == null)
			onProcessTasks = new MonitoredMap<ProcessTask, TuningJobProcessor>();
		else
			onProcessTasks.clear();
		processorsPool = new ArrayList<TuningJobProcessor>();
		for (int i = 0; i < NUMBER_OF_THREADS; i++) {
			TuningJobProcessor processor = new TuningJobProcessor(manager, this);
			Thread thread = new Thread(processor);
			thread.setName(baseThreadName + i);
			processorsPool.add(processor);
			thread.start();
		}
	}
	
	/**
	 * Drops pending tasks and in-process records, then cancels each processor's current work; the
	 * threads keep running and go back to waiting.
	 */
	public void cancelProcessors() {
		synchronized (taskQueue) {
			taskQueue.clear();
		}
		onProcessTasks.clear();
		for (TuningJobProcessor processor : processorsPool)
			processor.cancel();
	}
	
	/**
	 * Flags every processor first, then wakes idle workers so they see the flag and return from
	 * run.
	 */
	public void stopProcessors(){
		for (TuningJobProcessor processor : processorsPool)
			processor.stop();
		
		synchronized (taskQueue) {
            taskQueue.notifyAll();
        }
    }

	public boolean isTaskQueueEmpty() {
		if(taskQueue != null){
			return taskQueue.isEmpty();
		}else{
			return true;
		}
	}

	public boolean hasTasksInProcess() {
		return !onProcessTasks.isEmpty(); 
	}
	
	public boolean isOnTaskProcessEmpty() {
		if(onProcessTasks != null){
			return onProcessTasks.isEmpty();
		}else{
			return true;
		}
	}
	
	/**
	 * Takes tasks in FIFO order. The task goes into the map before it leaves the queue, and both
	 * steps happen under the queue lock, so removeTask, which holds the same lock, always finds it
	 * in one of the two.
	 */
	public ProcessTask getTaskToProcess(TuningJobProcessor processor){
		ProcessTask task = null;
		synchronized (taskQueue) {
            if (! taskQueue.isEmpty()) {
                task = taskQueue.iterator().next();
                onProcessTasks.put(task, processor);
                taskQueue.remove(task);
            }
        }
		return task;
	}
	
	/**
	 * The emptiness check and the wait share one lock, so a task added after the worker's last
	 * poll is seen here and no wait starts. An interrupt is logged, and the worker's loop checks
	 * again.
	 */
	public void goToWaitingState() {
		try {
			synchronized (taskQueue) {
				if (taskQueue.isEmpty())
					taskQueue.wait();
			}
		} catch (InterruptedException ex) {
			LOG.error(ex.getMessage(),ex);
		}
	}
	
	/**
	 * A pending task is simply dropped. A running one has its processor cancelled and leaves the
	 * map later through doneProcessing. The match is by target only.
	 */
	protected void removeTask(ProcessTask task){
		synchronized (taskQueue) {
	    	if(taskQueue.remove(task)){
	    		//task was in the queue
	    	} 
    		else if(isTaskOnProcess(task)){
    			//task is in process 
    			onProcessTasks.get(task).cancel();
    		}
		}
	}
	
	protected boolean isTaskOnProcess(ProcessTask task){
		return onProcessTasks.containsKey(task);
	}
	
	public void registerOnProcessTasksListener(IMapStateListener listener){
		onProcessTasks.addMapStateListener(listener);
	}
	
	public void unregisterOnProcessTasksListener(IMapStateListener listener){
		onProcessTasks.removeMapStateListener(listener);
	}
	
	public TuningJobProcessor getProcessorForTask(ProcessTask task){
		return onProcessTasks.get(task);
	}
	
	/**
	 * Locks the map itself rather than taskQueue.
	 */
	public void doneProcessing(ProcessTask task){
		synchronized(onProcessTasks){
        	onProcessTasks.remove(task);
        }
	}
	
	public void processTask(ETTuningCase target, ProcessTaskEnum task){
		processTask(target, task, null);
	}

	/**
	 * REMOVE cancels or drops the case's task and takes the case out of the job. Otherwise a case
	 * with no parent is added to the job's list; ADD stops there, and any other operation replaces
	 * the case's pending or running task with the new one at the tail. Example: with REFRESH
	 * pending, a GENERATE_CASES request leaves only GENERATE_CASES queued.
	 */
	public void processTask(ETTuningCase target, ProcessTaskEnum task, TuningCaseDeltaChangeEnum delta){
		ProcessTask processTask = new ProcessTask(target, task, delta);
		if(task == ProcessTaskEnum.REMOVE){
			removeTask(processTask);
			synchronized (tuningJob.getTuningCases()) {
				tuningJob.getTuningCases().remove(target);
			}
		}
		else{
			if (target.getParent() == null) {
				synchronized (tuningJob.getTuningCases()) {
					tuningJob.getTuningCases().add(target);
				}
			}		
			if(task != ProcessTaskEnum.ADD){
				synchronized (taskQueue) {
					removeTask(processTask);
					taskQueue.add(processTask);
				}
			}
		}
		
        // Wakes waiting workers after every call, including REMOVE and ADD; workers check the
        // queue again after waking.
        synchronized (taskQueue) {
            taskQueue.notifyAll();
        }
	}
	
	/**
	 * Unlike the tuning-case overload, ADD here queues a task and the job's case list is left
	 * unchanged; any earlier task for the same source is removed first.
	 */
	public void processTask(ETCaseSource target, ProcessTaskEnum task){
		ProcessTask processTask = new ProcessTask(target, task, null);
		if(task == ProcessTaskEnum.REMOVE){
			removeTask(processTask);
		} else{
			synchronized (taskQueue) {
				removeTask(processTask);
				taskQueue.add(processTask);
			}
		}
		        
        synchronized (taskQueue) {
            taskQueue.notifyAll();
        }
	}
}
