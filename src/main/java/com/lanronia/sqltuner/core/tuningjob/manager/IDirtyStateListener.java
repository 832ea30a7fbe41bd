package com.lanronia.sqltuner.core.tuningjob.manager;

public interface IDirtyStateListener {
	/**
     * Notifies that the model's dirty state changed.
     */
	public void dirtyStateChanged();
}
