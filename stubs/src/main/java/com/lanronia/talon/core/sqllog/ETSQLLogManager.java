/* Stand-in for the maker's com.lanronia.talon plug-in (not available): the product-wide SQL log behind IETSQLLogManager.
   It keeps the latest entries and writes each through commons-logging. */
package com.lanronia.talon.core.sqllog;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ETSQLLogManager implements IETSQLLogManager {
	/** One logged statement. */
	public static final class Entry {
		public final int severity;
		public final String pluginId;
		public final String message;
		public final Throwable error;
		public final String datasourceId;
		public final long id;
		public final String user;
		volatile String elapsedTime;

		Entry(int severity, String pluginId, String message, Throwable error, String datasourceId, long id, String user) {
			this.severity = severity;
			this.pluginId = pluginId;
			this.message = message;
			this.error = error;
			this.datasourceId = datasourceId;
			this.id = id;
			this.user = user;
		}

		public String getElapsedTime() {
			return elapsedTime;
		}
	}

	private static final int MAX_ENTRIES = 1000;
	private static final Log log = LogFactory.getLog(ETSQLLogManager.class);

	private final Map<Long, Entry> entries = new LinkedHashMap<Long, Entry>() {
		private static final long serialVersionUID = 1L;

		@Override
		protected boolean removeEldestEntry(Map.Entry<Long, Entry> eldest) {
			return size() > MAX_ENTRIES;
		}
	};
	private volatile boolean loggingEnabled = true;

	@Override
	public boolean isSQLStatementLoggingEnabled() {
		return loggingEnabled;
	}

	public void setSQLStatementLoggingEnabled(boolean enabled) {
		loggingEnabled = enabled;
	}

	/** Severity as org.eclipse.core.runtime.IStatus: 4 = ERROR, 2 = WARNING, otherwise INFO. */
	@Override
	public void log(int severity, String pluginId, String message, Throwable error, String datasourceId, long id, String user) {
		synchronized (entries) {
			entries.put(id, new Entry(severity, pluginId, message, error, datasourceId, id, user));
		}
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
		Entry entry;
		synchronized (entries) {
			entry = entries.get(id);
		}
		if (entry != null)
			entry.elapsedTime = elapsedTime;
		log.info("[" + (entry == null ? "?" : entry.datasourceId) + "] elapsed " + elapsedTime + " ms");
	}

	/** The entry logged with this id, or null. */
	public Entry getEntry(long id) {
		synchronized (entries) {
			return entries.get(id);
		}
	}
}
