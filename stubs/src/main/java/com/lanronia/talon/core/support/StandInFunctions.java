/* Stand-in for the maker's com.lanronia.talon plug-in (not available): the SQL functions that the stand-in database (H2) lacks,
   registered by the per-server-type scripts in standin-db/ with CREATE ALIAS. */
package com.lanronia.talon.core.support;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public final class StandInFunctions {
	private StandInFunctions() {
	}

	/**
	 * Oracle SYS_CONTEXT for namespace USERENV: SID (the H2 session id), SESSION_USER,
	 * CURRENT_USER, CURRENT_SCHEMA and DB_NAME; null for other parameters and namespaces.
	 */
	public static String sysContext(Connection connection, String namespace, String parameter) throws SQLException {
		if (namespace == null || parameter == null || !"USERENV".equalsIgnoreCase(namespace))
			return null;
		String expression;
		switch (parameter.toUpperCase()) {
		case "SID":
			expression = "SESSION_ID()";
			break;
		case "SESSION_USER":
		case "CURRENT_USER":
			expression = "CURRENT_USER";
			break;
		case "CURRENT_SCHEMA":
			expression = "CURRENT_SCHEMA";
			break;
		case "DB_NAME":
			expression = "CURRENT_CATALOG";
			break;
		default:
			return null;
		}
		try (Statement statement = connection.createStatement(); ResultSet rs = statement.executeQuery("SELECT " + expression)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}
}
