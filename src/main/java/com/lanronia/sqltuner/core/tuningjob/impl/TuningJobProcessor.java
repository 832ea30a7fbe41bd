/*
 * Worker loop meant to run on its own thread. It refreshes the tuning job, then pulls tasks from
 * the shared TuningTargetsManager queue and hands each one to its own TuningJobController. When
 * the queue is empty it blocks in goToWaitingState until the manager calls notifyAll. stop() sets
 * the flag, and the loop returns only after a wake-up lets it re-check that flag.
 */
package com.lanronia.sqltuner.core.tuningjob.impl;

import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.diagram.util.PlanCache;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.sqltuner.core.tuningjob.manager.ProcessTask;
import com.lanronia.sqltuner.core.tuningjob.manager.TuningTargetsManager;
import com.lanronia.sqltuner.core.utils.TunerUtils;

import org.apache.commons.logging.Log;

public class TuningJobProcessor implements Runnable {
    
    private final TuningJobController casesController;
    private final ETTuningJobManager tuningJobManager;
    private final TuningTargetsManager targetsManager;
    /**
     * Set by stop() and read before each task and again after the queue drains.
     */
    private boolean stop;
    
	private static final Log LOG = ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), TuningJobProcessor.class);

    public TuningJobProcessor(ETTuningJobManager jobManager, TuningTargetsManager targetsManager) {
        this.casesController = new TuningJobController(jobManager);
        this.tuningJobManager = jobManager;
        this.targetsManager = targetsManager;
        this.stop = false;
    }
    
    public void run() {
        while (!stop) {
        	TunerUtils.updateTuningJob(tuningJobManager.getTuningJob(), tuningJobManager.getDatasource());
        	ProcessTask task = null;
            while ((task = targetsManager.getTaskToProcess(this)) != null && !stop) {
            	
                try {
                	// Registration is paired with the unregister call in finally, so the
                	// plan-cache user count stays balanced even when processing throws.
                	PlanCache.registerPlanCacheUser(PlanCache.TUNINGJOBPROCESSOR);
                	// The target counts as processed only if processSource returns normally; after
                	// an exception it stays false.
                	task.getTarget().setProcessed(false);
                    casesController.processSource(task);
                    task.getTarget().setProcessed(true);
                    
                } catch (Exception e){
                	// A failure goes to listeners as HANDLER_OPERATION_FAILED and to the log, then
                	// the loop moves on to the next task.
                	tuningJobManager.fireHandlerChanged(new TuningJobControllerEvent(TuningJobControllerEvent.HANDLER_OPERATION_FAILED, task.getTarget()));
                	LOG.error("Error occurred while processing " + task.getTarget().getName(), e);
                }
                finally {
                	PlanCache.unregisterPlanCacheUser(PlanCache.TUNINGJOBPROCESSOR);
                	// Runs whatever the outcome, so the task always leaves the manager's
                	// in-process map.
                	targetsManager.doneProcessing(task);
                }
            }

            if (stop) {
                // done executing processing
                return;
            } else {
                // put the thread in wait state and wait for entries to processes in the model
            	targetsManager.goToWaitingState();
            }
        }
    }
 
    public void cancel() {
        this.casesController.cancel();
    }
    
    /**
     * Cancels the current work first. The thread exits only once woken, which
     * TuningTargetsManager.stopProcessors does with notifyAll.
     */
    public void stop() {
        cancel();
        stop = true;
    }
}
