package com.lanronia.sqltuner.core.planguides;

import com.lanronia.sqltuner.core.model.ETTuningCase;

/**
 * Listener interface for Plan Guide manager
 * 
 * 
 */
public interface IPlanGuidesListener {
    /**
     * Called to tell the listener that the plan guide state has changed.
     */
    public void update();

    /**
     * 
     * @return current tuning case
     */
    public ETTuningCase getCurrentTuningCase();
}
