/* Stand-in for the maker's com.lanronia.talon plug-in (not available): ETDBContentProvider, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.contentproviders;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.dbconnection.ConnectionRuntimeException;
import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.support.ETDatasource;
import com.lanronia.talon.core.support.IETModelChangeListener;

/**
 * The live view of one stand-in datasource, shared by all callers (ETConfigurationManager keeps one
 * per datasource): its connect state, its change listeners and the schema selected for name
 * resolution. The selected schema is kept per thread, because tuning jobs set and reset it around
 * their analyses in background jobs.
 */
public class ETDBContentProvider implements IETDBContentProvider {
	private final ETDatasource datasource;
	private final List<IETModelChangeListener> listeners = new CopyOnWriteArrayList<IETModelChangeListener>();
	private final ThreadLocal<String> selectedSchema = new ThreadLocal<String>();
	private volatile boolean connected;

	public ETDBContentProvider(ETDatasource datasource) {
		this.datasource = datasource;
	}

	/**
	 * Connects the datasource: opens a connection to the stand-in database (its first one creates
	 * the system views and tables) and notifies the listeners.
	 * 
	 * @throws ConnectionRuntimeException when the database cannot be reached
	 */
	public void connect() {
		if (connected)
			return;
		try (Connection connection = ETConfigurationManager.openConnection(datasource.getUniqueIdentifier())) {
			if (!connection.isValid(0))
				throw new ConnectionRuntimeException("Datasource " + datasource.getUniqueIdentifier() + " does not answer");
		} catch (SQLException e) {
			throw new ConnectionRuntimeException("Cannot connect to datasource " + datasource.getUniqueIdentifier() + ": " + e.getMessage(), e);
		}
		getNativeDatasource().setConnectionDef(datasource.getUrl());
		connected = true;
		fireModelChanged(ETDBContentProviderEvent.CONNECTION_CHANGED);
	}

	@Override
	public IETDatasource getDatasource() {
		return datasource;
	}

	@Override
	public String getUniqueIdentifier() {
		return datasource.getUniqueIdentifier();
	}

	@Override
	public boolean isConnected() {
		return connected;
	}

	@Override
	public ServerIdentifier getNativeDatasource() {
		return (ServerIdentifier) datasource.getData();
	}

	/**
	 * The schema path of the login in the catalog, read from a new connection: its current schema.
	 * Null when the datasource is not connected or the database cannot be read.
	 */
	@Override
	public String[] getSchemaPath(String catalog) {
		if (!connected)
			return null;
		try (Connection connection = ETConfigurationManager.openConnection(datasource.getUniqueIdentifier())) {
			if (catalog != null && !catalog.isEmpty())
				connection.setCatalog(catalog);
			String schema = connection.getSchema();
			return schema == null ? new String[0] : new String[] { schema };
		} catch (SQLException e) {
			return null;
		}
	}

	/** Sets the schema that resolves unqualified names in this thread; null resets it to the login's schema. */
	public void setSelectedSchema(String schema) {
		if (schema == null)
			selectedSchema.remove();
		else
			selectedSchema.set(schema);
	}

	/** The schema selected in this thread, or the login's schema. */
	public String getSelectedSchema() {
		String schema = selectedSchema.get();
		return schema != null ? schema : datasource.getSchema();
	}

	@Override
	public void addModelChangeListener(IETModelChangeListener listener) {
		if (listener != null && !listeners.contains(listener))
			listeners.add(listener);
	}

	@Override
	public void removeModelChangeListener(IETModelChangeListener listener) {
		listeners.remove(listener);
	}

	private void fireModelChanged(int eventType) {
		ETDBContentProviderEvent event = new ETDBContentProviderEvent(eventType);
		for (IETModelChangeListener listener : listeners)
			listener.onModelChanged(event);
	}

	@Override
	public String toString() {
		return "ETDBContentProvider[" + datasource + (connected ? ", connected]" : "]");
	}
}
