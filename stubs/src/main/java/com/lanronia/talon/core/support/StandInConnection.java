/* Stand-in for what the servers' JDBC drivers and batches take that the stand-in database (H2) does not:
   Oracle's named bind placeholders and the local variables of a SQL Server / Sybase batch. */
package com.lanronia.talon.core.support;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.lanronia.dbconnection.EnumServerType;

/**
 * A connection of the stand-in database as the server's driver gives it. On Oracle a statement
 * prepared with bind placeholders (:name, :1) binds them by position, as the Oracle driver does:
 * they reach H2 as its parameters (?). On SQL Server and Sybase a batch that begins with DECLARE and
 * SET lines of local variables (@name) sets them as H2's session variables, which the rest of the
 * batch reads by the same names; the rest is the statement prepared. Declared variables start as
 * NULL. unwrap gives the H2 connection.
 */
final class StandInConnection implements InvocationHandler {
	private static final Pattern BATCH_LINE = Pattern.compile("\\s*(DECLARE\\s[^\\n]*|SET\\s+@[^\\n]*|;)\\s*\\n?", //$NON-NLS-1$
			Pattern.CASE_INSENSITIVE);
	private static final Pattern VARIABLE = Pattern.compile("@\\w+"); //$NON-NLS-1$

	private final Connection h2;
	private final EnumServerType serverType;

	private StandInConnection(Connection h2, EnumServerType serverType) {
		this.h2 = h2;
		this.serverType = serverType;
	}

	static Connection wrap(Connection h2, EnumServerType serverType) {
		return (Connection) Proxy.newProxyInstance(StandInConnection.class.getClassLoader(), new Class<?>[] { Connection.class },
				new StandInConnection(h2, serverType));
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		String name = method.getName();
		if ((name.equals("prepareStatement") || name.equals("prepareCall")) && args[0] instanceof String) { //$NON-NLS-1$ //$NON-NLS-2$
			args[0] = serverType == EnumServerType.ORACLE ? positional((String) args[0]) : runBatchVariables((String) args[0]);
		} else if (name.equals("unwrap") || name.equals("isWrapperFor")) { //$NON-NLS-1$ //$NON-NLS-2$
			return name.equals("unwrap") ? h2 : Boolean.TRUE; //$NON-NLS-1$
		}
		try {
			return method.invoke(h2, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	/** The statement with each bind placeholder outside literals, quoted names and comments as ?. */
	static String positional(String sql) {
		StringBuilder out = new StringBuilder(sql.length());
		int i = 0;
		while (i < sql.length()) {
			char c = sql.charAt(i);
			int end = i + 1;
			if (c == '\'' || c == '"') {
				end = sql.indexOf(c, i + 1);
				while (end > 0 && c == '\'' && end + 1 < sql.length() && sql.charAt(end + 1) == '\'')
					end = sql.indexOf(c, end + 2);
				end = end < 0 ? sql.length() : end + 1;
			} else if (sql.startsWith("--", i)) { //$NON-NLS-1$
				end = sql.indexOf('\n', i) < 0 ? sql.length() : sql.indexOf('\n', i);
			} else if (sql.startsWith("/*", i)) { //$NON-NLS-1$
				end = sql.indexOf("*/", i + 2) < 0 ? sql.length() : sql.indexOf("*/", i + 2) + 2; //$NON-NLS-1$ //$NON-NLS-2$
			} else if (c == ':' && end < sql.length() && Character.isLetterOrDigit(sql.charAt(end))) {
				while (end < sql.length() && (Character.isLetterOrDigit(sql.charAt(end)) || sql.charAt(end) == '_' || sql.charAt(end) == '$'))
					end++;
				out.append('?');
				i = end;
				continue;
			}
			out.append(sql, i, end);
			i = end;
		}
		return out.toString();
	}

	/** Runs the leading DECLARE and SET lines of a batch on the session; gives the rest. */
	private String runBatchVariables(String sql) throws SQLException {
		Matcher line = BATCH_LINE.matcher(sql);
		int start = 0;
		try (Statement statement = h2.createStatement()) {
			while (line.find(start) && line.start() == start && line.end() > start) {
				String text = line.group(1);
				if (text.regionMatches(true, 0, "DECLARE", 0, 7)) { //$NON-NLS-1$
					for (Matcher variable = VARIABLE.matcher(text); variable.find();)
						statement.execute("SET " + variable.group() + " = NULL"); //$NON-NLS-1$ //$NON-NLS-2$
				} else if (!text.equals(";")) { //$NON-NLS-1$
					statement.execute(text);
				}
				start = line.end();
			}
		}
		return sql.substring(start);
	}
}
