/* Stand-in for the maker's com.lanronia.dbconnection plug-in (not available): ServerIdentifier, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbconnection;

import java.sql.Connection;
import java.util.function.Supplier;

/**
 * A registered server: a plain holder of what the datasource settings give (id, server type,
 * version, catalog, schema, DBA login) and of the live connection definition set
 * when the server is connected.
 * <p>
 * Catalog reads of the stand-ins (dbobject population, Extract action, datatypes) take their
 * connections from {@link #getConnection()}, which asks the supplier that whoever creates the
 * server sets with {@link #setConnectionSupplier(Supplier)}. Each call gives a connection that the
 * caller closes when done (a pooled connection returns to its pool on close).
 */
public class ServerIdentifier {
	private final String uniqueIdentifier;
	private final EnumServerType serverType;
	private final ServerVersion serverVersion;
	private final String catalog;
	private final String schema;
	private boolean isDBA;
	private Object connectionDef;
	private Supplier<Connection> connectionSupplier;

	public ServerIdentifier(String uniqueIdentifier, EnumServerType serverType, ServerVersion serverVersion, String catalog,
			String schema, boolean isDBA) {
		this.uniqueIdentifier = uniqueIdentifier;
		this.serverType = serverType;
		this.serverVersion = serverVersion;
		this.catalog = catalog;
		this.schema = schema;
		this.isDBA = isDBA;
	}

	public String getUniqueIdentifier() {
		return uniqueIdentifier;
	}

	public EnumServerType getServerType() {
		return serverType;
	}

	public ServerVersion getServerVersion() {
		return serverVersion;
	}

	public String getCatalog() {
		return catalog;
	}

	public String getSchema() {
		return schema;
	}

	public boolean getIsDBA() {
		return isDBA;
	}

	/** Set at connect time when the login's privileges are read from the server. */
	public void setIsDBA(boolean isDBA) {
		this.isDBA = isDBA;
	}

	/** The live connection definition; null until the server has been connected. */
	public Object getConnectionDef() {
		return connectionDef;
	}

	public void setConnectionDef(Object connectionDef) {
		this.connectionDef = connectionDef;
	}

	public void setConnectionSupplier(Supplier<Connection> connectionSupplier) {
		this.connectionSupplier = connectionSupplier;
	}

	/**
	 * A JDBC connection to this server, which the caller closes.
	 * 
	 * @throws ConnectionRuntimeException when no connection supplier is set or it gives none
	 */
	public Connection getConnection() {
		if (connectionSupplier == null) {
			throw new ConnectionRuntimeException("No connection for server " + uniqueIdentifier); //$NON-NLS-1$
		}
		Connection connection = connectionSupplier.get();
		if (connection == null) {
			throw new ConnectionRuntimeException("No connection for server " + uniqueIdentifier); //$NON-NLS-1$
		}
		return connection;
	}

	@Override
	public String toString() {
		return uniqueIdentifier;
	}
}
