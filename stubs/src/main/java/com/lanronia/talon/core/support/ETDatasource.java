/* Stand-in for the maker's com.lanronia.talon plug-in (not available): the datasource (connection profile) behind IETDatasource,
   read from the stand-in datasource settings by ETConfigurationManager. */
package com.lanronia.talon.core.support;

import java.sql.SQLException;

import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.dbconnection.ConnectionRuntimeException;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.dbconnection.ServerVersion;

/** One configured datasource: server type and version, JDBC URL, login, catalog and schema. */
public class ETDatasource implements IETDatasource {
	private final String uniqueIdentifier;
	private final String alias;
	private final EnumServerType serverType;
	private final String serverVersion;
	private final String serverName;
	private final String url;
	private final String username;
	private final String password;
	private final String catalog;
	private final String schema;
	private final ServerIdentifier server;

	public ETDatasource(String uniqueIdentifier, String alias, EnumServerType serverType, String serverVersion, String serverName,
			String url, String username, String password, String catalog, String schema) {
		this.uniqueIdentifier = uniqueIdentifier;
		this.alias = alias;
		this.serverType = serverType;
		this.serverVersion = serverVersion;
		this.serverName = serverName;
		this.url = url;
		this.username = username;
		this.password = password;
		this.catalog = catalog;
		this.schema = schema;
		this.server = new ServerIdentifier(uniqueIdentifier, serverType, new ServerVersion(serverVersion), catalog, schema, false);
		server.setConnectionSupplier(() -> {
			try {
				return ETConfigurationManager.openConnection(uniqueIdentifier);
			} catch (SQLException e) {
				throw new ConnectionRuntimeException("Cannot connect to datasource " + uniqueIdentifier + ": " + e.getMessage(), e);
			}
		});
	}

	@Override
	public EnumServerType getServerType() {
		return serverType;
	}

	@Override
	public ServerVersion getServerVersionNumber() {
		return server.getServerVersion();
	}

	@Override
	public String getServerVersion() {
		return serverVersion;
	}

	@Override
	public String getUniqueIdentifier() {
		return uniqueIdentifier;
	}

	@Override
	public String getAlias() {
		return alias;
	}

	@Override
	public String getServerName() {
		return serverName;
	}

	@Override
	public String getUsername() {
		return username;
	}

	/** The ServerIdentifier of this datasource. */
	@Override
	public Object getData() {
		return server;
	}

	public String getUrl() {
		return url;
	}

	String getPassword() {
		return password;
	}

	/** The database (H2's catalog); null when there is none (Oracle). */
	public String getCatalog() {
		return catalog;
	}

	/** The login's default schema. */
	public String getSchema() {
		return schema;
	}

	@Override
	public String toString() {
		return uniqueIdentifier + " (" + serverType + " " + serverVersion + ")";
	}
}
