/* Stand-in for the maker's com.lanronia.talon plug-in (not available): the product-wide SQL log behind IETSQLLogManager.
   It writes each entry through commons-logging. */
package com.lanronia.talon.core.sqllog;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.IStatus;

public class ETSQLLogManager implements IETSQLLogManager {
	private static final Log log = LogFactory.getLog(ETSQLLogManager.class);

	@Override
	public boolean isSQLStatementLoggingEnabled() {
		return true;
	}

	/** Severity as IStatus: ERROR, WARNING, otherwise INFO. */
	@Override
	public void log(int severity, String pluginId, String message, Throwable error, String datasourceId, long id, String user) {
		String text = "[" + datasourceId + "] " + message;
		if (severity == IStatus.ERROR)
			log.error(text, error);
		else if (severity == IStatus.WARNING)
			log.warn(text, error);
		else
			log.info(text, error);
	}

	@Override
	public void log(String pluginId, long id, String elapsedTime) {
		log.info("elapsed " + elapsedTime + " ms of the statement logged as " + id);
	}
}
