/* Stand-in for the maker's com.lanronia.talon plug-in (not available): the SQL functions that the stand-in database (H2) lacks,
   registered by the per-server-type scripts in standin-db/ with CREATE ALIAS. */
package com.lanronia.talon.core.support;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public final class StandInFunctions {
	private StandInFunctions() {
	}

	/**
	 * Oracle DBA_TAB_COLUMNS NUM_DISTINCT (distinct true) or NUM_NULLS (distinct false) of a column
	 * of a base table, counted on the table's rows; null for the columns of views and for large
	 * objects, which carry no such statistics.
	 */
	public static Long columnCount(Connection connection, String schema, String table, String column, boolean distinct) throws SQLException {
		try (java.sql.PreparedStatement check = connection.prepareStatement("SELECT C.DATA_TYPE FROM INFORMATION_SCHEMA.COLUMNS C "
				+ "JOIN INFORMATION_SCHEMA.TABLES T ON T.TABLE_SCHEMA = C.TABLE_SCHEMA AND T.TABLE_NAME = C.TABLE_NAME "
				+ "WHERE T.TABLE_TYPE = 'BASE TABLE' AND C.TABLE_SCHEMA = ? AND C.TABLE_NAME = ? AND C.COLUMN_NAME = ?")) {
			check.setString(1, schema);
			check.setString(2, table);
			check.setString(3, column);
			try (ResultSet rs = check.executeQuery()) {
				if (!rs.next() || rs.getString(1).endsWith("LARGE OBJECT"))
					return null;
			}
		}
		// The counts come from the rows at each call, unlike Oracle, whose NUM_DISTINCT and
		// NUM_NULLS hold the last gathered statistics and are null before any gathering.
		String name = quote(column);
		String count = distinct ? "COUNT(DISTINCT " + name + ")" : "COUNT(*) - COUNT(" + name + ")";
		try (Statement statement = connection.createStatement();
				ResultSet rs = statement.executeQuery("SELECT " + count + " FROM " + quote(schema) + "." + quote(table))) {
			return rs.next() ? rs.getLong(1) : null;
		}
	}

	private static String quote(String identifier) {
		return '"' + identifier.replace("\"", "\"\"") + '"';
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
		// An unknown USERENV parameter gives null here, unlike Oracle, which raises an error for
		// it.
		default:
			return null;
		}
		try (Statement statement = connection.createStatement(); ResultSet rs = statement.executeQuery("SELECT " + expression)) {
			return rs.next() ? rs.getString(1) : null;
		}
	}

	/**
	 * A statistic the stand-in's connections count for a session of this database (0: CPU time of
	 * all its calls, 1: CPU time of parsing, in nanoseconds, see StandInConnection); null for a
	 * session that no stand-in connection opened.
	 */
	public static Long sessionStatistic(Connection connection, int sessionId, int statistic) throws SQLException {
		java.util.concurrent.atomic.AtomicLongArray statistics = StandInConnection.statistics(connection.getCatalog(), sessionId);
		return statistics == null ? null : statistics.get(statistic);
	}

	/** SQL Server's USER_NAME: the name of the database principal of that number (SYS.DATABASE_PRINCIPALS), or null. */
	public static String userName(Connection connection, Integer principalId) throws SQLException {
		try (java.sql.PreparedStatement statement = connection.prepareStatement("SELECT NAME FROM SYS.DATABASE_PRINCIPALS WHERE PRINCIPAL_ID = ?")) {
			statement.setObject(1, principalId);
			try (ResultSet rs = statement.executeQuery()) {
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}

	/** Oracle's SQL_ID of a statement text: the last 8 bytes of MD5(text + NUL), in Oracle's base 32. */
	public static String sqlId(String text) throws NoSuchAlgorithmException {
		if (text == null)
			return null;
		long n = textHash(text);
		char[] id = new char[13];
		for (int i = 12; i >= 0; i--, n >>>= 5)
			id[i] = "0123456789abcdfghjkmnpqrstuvwxyz".charAt((int) (n & 31));
		return new String(id);
	}

	/** Oracle's HASH_VALUE of a statement text: the low 32 bits of the SQL_ID's number. */
	public static Long hashValue(String text) throws NoSuchAlgorithmException {
		return text == null ? null : textHash(text) & 0xffffffffL;
	}

	private static long textHash(String text) throws NoSuchAlgorithmException {
		byte[] md5 = MessageDigest.getInstance("MD5").digest((text + '\0').getBytes(StandardCharsets.UTF_8));
		ByteBuffer words = ByteBuffer.wrap(md5).order(ByteOrder.LITTLE_ENDIAN);
		return ((words.getInt(8) & 0xffffffffL) << 32) | (words.getInt(12) & 0xffffffffL);
	}
}
