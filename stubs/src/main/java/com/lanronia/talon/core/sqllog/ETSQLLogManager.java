/* Stand-in for the maker's com.lanronia.talon plug-in (not available): the product-wide SQL log behind IETSQLLogManager.
   It writes each entry through commons-logging. */
package com.lanronia.talon.core.sqllog;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ETSQLLogManager implements IETSQLLogManager {
	private static final Log log = LogFactory.getLog(ETSQLLogManager.class);

	@Override
	public boolean isSQLStatementLoggingEnabled() {
		return true;
	}

	/** Severity as org.eclipse.core.runtime.IStatus: 4 = ERROR, 2 = WARNING, otherwise INFO. */
	@Override
	public void log(int severity, String pluginId, String message, Throwable error, String datasourceId, long id, String user) {
		String text = "[" + datasourceId + "] " + message;
		if (severity == 4)
			log.error(text, error);
		else if (severity == 2)
			log.warn(text, error);
		else
			log.info(text, error);
	}

	@Override
	public void log(String pluginId, long id, String elapsedTime) {
		log.info("elapsed " + elapsedTime + " ms of the statement logged as " + id);
	}
}
