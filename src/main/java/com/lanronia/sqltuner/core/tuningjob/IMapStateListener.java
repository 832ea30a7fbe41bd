package com.lanronia.sqltuner.core.tuningjob;

/**
 * Interface for feedback on the blocked state of a map
 *
 *
 */
public interface IMapStateListener {

	/**
	 * The method will be invoked when the state of the map changes
	 * 
	 * @param isBlocked - indication of blocked state (true = blocked, false unblocked)
	 */
	public void stateTransition(boolean isBlocked);
}
