package com.lanronia.sqltuner.core.tuningjob.manager;

import com.lanronia.sqltuner.core.tuningjob.ITuningDataJobsListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.runtime.jobs.Job;

/**
 * Tracks running Eclipse jobs grouped by type and tells registered listeners when a type starts
 * work and when its last job finishes. The listener list is guarded by a static MUTEX that every
 * instance shares. Per-type job lists are copy-on-write, so cancelAllRunningJobs can iterate while
 * jobs are added or removed.
 */
public final class TuningDataJobsManager {
	private static final Object MUTEX = new Object();
	
	private Map<TuningDataJobTypeEnum, CopyOnWriteArrayList<Job>> jobsMap = new HashMap<TuningDataJobTypeEnum, CopyOnWriteArrayList<Job>>();
	
	private List<ITuningDataJobsListener> listeners;
	
	/**
	 * Every registration fires notifyJobStarted, even when jobs of that type are already running.
	 */
	public void registerJob(TuningDataJobTypeEnum type, Job job){
		if(jobsMap.get(type) == null){
			jobsMap.put(type, new CopyOnWriteArrayList<Job>());
		}
		jobsMap.get(type).add(job);
		synchronized (MUTEX) {
			if(listeners != null){
				for(ITuningDataJobsListener listener : listeners){
					listener.notifyJobStarted(type);
				}
			}
		}
	}
	
	/**
	 * notifyJobDone fires only when the type's list becomes empty. For example, after two
	 * CASE_EXECUTION registrations, the first unregister notifies nothing and the second sends
	 * done.
	 */
	public void unregisterJob(TuningDataJobTypeEnum type, Job job){
		CopyOnWriteArrayList<Job> jobs = jobsMap.get(type);
		if(jobs != null){
			jobs.remove(job);
			synchronized (MUTEX) {
				if(listeners != null && !listeners.isEmpty() && jobs.isEmpty()){
					for(ITuningDataJobsListener listener : listeners){
						listener.notifyJobDone(type);
					}
				}
			}
		}
	}
	
	/**
	 * Only requests cancellation; jobs stay in the map until each one calls unregisterJob.
	 */
	public void cancelAllRunningJobs(){
		Iterator<TuningDataJobTypeEnum> typeIter = jobsMap.keySet().iterator();
		while(typeIter.hasNext()){
			TuningDataJobTypeEnum type = typeIter.next();
			Iterator<Job> jobsIter = jobsMap.get(type).iterator();
			while(jobsIter.hasNext()){
				jobsIter.next().cancel();
			}
		}
	}
	
	public void registerJobStatusListener(ITuningDataJobsListener listener){
		synchronized (MUTEX) {
			if(listeners == null){
				listeners = new ArrayList<ITuningDataJobsListener>();
			}
			listeners.add(listener);
		}
		
	}
	
	public void unregisterJobStatusListener(ITuningDataJobsListener listener){
		synchronized(MUTEX){
			listeners.remove(listener);
		}
	}
}
