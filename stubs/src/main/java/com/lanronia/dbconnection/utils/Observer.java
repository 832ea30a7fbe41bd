/* Stand-in for the maker's com.lanronia.dbconnection plug-in (not available): Observer, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbconnection.utils;

/** Told of the progress of an operation it is attached to. */
public interface Observer {
	/**
	 * @param subject the operation that reports
	 * @param event what happened (for the Extract action: the object just scripted)
	 */
	void update(Object subject, Object event);
}
