/* Stand-in for the maker's com.lanronia.talon plug-in (not available): IETSQLLogManager, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.sqllog;

/** The product-wide log of the SQL statements sent to servers. */
public interface IETSQLLogManager {
	boolean isSQLStatementLoggingEnabled();

	/** Appends an entry; severity as org.eclipse.core.runtime.IStatus, id = start time in ms (the entry id). */
	void log(int severity, String pluginId, String message, Throwable error, String datasourceId, long id, String user);

	/** Attaches the elapsed time to the entry logged with the same id. */
	void log(String pluginId, long id, String elapsedTime);
}
