/* Stand-in for the maker's com.lanronia.talon plug-in (not available): the server manager returned by ETConfigurationManager.getServerManager() (name chosen here), written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.support;

import com.lanronia.dbconnection.ServerIdentifier;

public interface IETServerManager {
	/** The server of the datasource with this alias, or null. */
	ServerIdentifier getServer(String datasourceAlias);

	/** Connects the server's datasource; throws ConnectionRuntimeException when that fails. */
	void makeServerConnection(ServerIdentifier server);
}
