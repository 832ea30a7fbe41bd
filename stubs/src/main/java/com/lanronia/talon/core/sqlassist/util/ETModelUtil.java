/* Stand-in for the maker's com.lanronia.talon plug-in (not available): ETModelUtil, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.sqlassist.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerVersion;

/**
 * Identifier quoting rules of a dialect. Oracle and DB2 fold unquoted names to upper case,
 * PostgreSQL to lower case, SQL Server and Sybase keep them; SQL Server and Sybase quote with
 * [ ], the others with double quotes. Reserved words are not checked.
 */
public class ETModelUtil {
	private static final Map<String, ETModelUtil> INSTANCES = new ConcurrentHashMap<String, ETModelUtil>();
	private static final Pattern UPPER_NAME = Pattern.compile("[A-Z][A-Z0-9_$#]*");
	private static final Pattern LOWER_NAME = Pattern.compile("[a-z_][a-z0-9_$]*");
	private static final Pattern MIXED_NAME = Pattern.compile("[A-Za-z_@#][A-Za-z0-9_@#$]*");

	private final EnumServerType serverType;
	private final String leftDelimiter;
	private final String rightDelimiter;
	private final Pattern plainName;

	private ETModelUtil(EnumServerType serverType) {
		this.serverType = serverType;
		boolean brackets = serverType == EnumServerType.SQLSERVER || serverType == EnumServerType.SYBASE;
		leftDelimiter = brackets ? "[" : "\"";
		rightDelimiter = brackets ? "]" : "\"";
		if (brackets)
			plainName = MIXED_NAME;
		else if (serverType == EnumServerType.POSTGRESQL)
			plainName = LOWER_NAME;
		else
			plainName = UPPER_NAME;
	}

	/** The dialect's utility; the quoting rules do not differ between the versions of a platform. */
	public static ETModelUtil getInstance(EnumServerType serverType, ServerVersion serverVersion) {
		return INSTANCES.computeIfAbsent(String.valueOf(serverType), k -> new ETModelUtil(serverType));
	}

	public String getLeftDelimiter() {
		return leftDelimiter;
	}

	public String getRightDelimiter() {
		return rightDelimiter;
	}

	/** The token's identifier text without quotes; null for no token. */
	public String stripDelimiters(ITokenDescriptor token) {
		return token == null ? null : stripDelimiters(token, token.getValue());
	}

	/** value (the token's text) without quotes. */
	public String stripDelimiters(ITokenDescriptor token, String value) {
		if (value == null)
			return null;
		if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\""))
			return stripDelimiters(value, "\"", "\"");
		return stripDelimiters(value, leftDelimiter, rightDelimiter);
	}

	/** Removes the delimiters when they surround value; a doubled right delimiter inside becomes one. */
	public String stripDelimiters(String value, String leftDelimiter, String rightDelimiter) {
		if (value == null || leftDelimiter == null || rightDelimiter == null
				|| value.length() < leftDelimiter.length() + rightDelimiter.length()
				|| !value.startsWith(leftDelimiter) || !value.endsWith(rightDelimiter))
			return value;
		String inner = value.substring(leftDelimiter.length(), value.length() - rightDelimiter.length());
		return rightDelimiter.isEmpty() ? inner : inner.replace(rightDelimiter + rightDelimiter, rightDelimiter);
	}

	/** Whether the identifier is quoted. */
	public boolean hasDelimiters(ITokenDescriptor token, String value) {
		if (value == null || value.length() < 2)
			return false;
		return (value.startsWith("\"") && value.endsWith("\""))
				|| (value.startsWith(leftDelimiter) && value.endsWith(rightDelimiter));
	}

	/** Quotes the identifier only when an unquoted one would not keep its spelling; null stays null. */
	public String delimitIfNecessary(String identifier) {
		if (identifier == null || identifier.isEmpty() || hasDelimiters(null, identifier)
				|| plainName.matcher(identifier).matches())
			return identifier;
		return leftDelimiter + identifier.replace(rightDelimiter, rightDelimiter + rightDelimiter) + rightDelimiter;
	}

	@Override
	public String toString() {
		return "ETModelUtil[" + serverType + "]";
	}
}
