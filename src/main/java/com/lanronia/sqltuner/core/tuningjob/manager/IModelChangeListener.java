/*
 * Listener that receives both raw EMF model notifications and controller events such as handler
 * failures.
 */
package com.lanronia.sqltuner.core.tuningjob.manager;

import com.lanronia.sqltuner.core.tuningjob.impl.TuningJobControllerEvent;

import org.eclipse.emf.common.notify.Notification;

public interface IModelChangeListener {
    
    void modelChanged(Notification notification);
    
    void handlerChanged(TuningJobControllerEvent event);
}
