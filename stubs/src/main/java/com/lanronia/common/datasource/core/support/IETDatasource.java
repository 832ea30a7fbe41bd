/* Stand-in for the maker's com.lanronia.common plug-in (not available): IETDatasource, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.common.datasource.core.support;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerVersion;

/** A workbench datasource (connection profile). */
public interface IETDatasource {
	EnumServerType getServerType();

	/** The server's version as a number. */
	ServerVersion getServerVersionNumber();

	/** The server's version as text (readable again by {@code new ServerVersion(String)}). */
	String getServerVersion();

	/** The datasource id. */
	String getUniqueIdentifier();

	/** The display name. */
	String getAlias();

	/** The server (host) name. */
	String getServerName();

	/** The login user. */
	String getUsername();

	/** The underlying {@link com.lanronia.dbconnection.ServerIdentifier}. */
	Object getData();
}
