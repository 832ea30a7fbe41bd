/* Stand-in for the maker's com.lanronia.talon plug-in (not available): the session settings of DB2 and Oracle that the
   stand-in database (H2) has no statement for, on the connections ETConfigurationManager opens. */
package com.lanronia.talon.core.support;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.lanronia.dbconnection.EnumServerType;

/**
 * H2 has neither DB2's special register CURRENT QUERY OPTIMIZATION nor Oracle's ALTER SESSION. The
 * stand-in keeps such a setting as what it is, a value of the session: an H2 session variable
 * (@NAME) that the server's statement sets and reads back. H2's own optimizer does not follow it.
 * <ul>
 * <li>DB2: {@code SET CURRENT QUERY OPTIMIZATION [=] n} sets and {@code VALUES CURRENT QUERY OPTIMIZATION}
 * reads @CURRENT_QUERY_OPTIMIZATION; a new session starts at the datasource's queryOptimization setting
 * (the database default, DB2's DFT_QUERYOPT).</li>
 * <li>Oracle: {@code ALTER SESSION SET name = value} sets @name (CURRENT_SCHEMA excepted: it is passed on).</li>
 * </ul>
 * Every other statement reaches H2 unchanged.
 */
final class StandInSession implements InvocationHandler {
	private static final String DB2_REGISTER = "@CURRENT_QUERY_OPTIMIZATION";
	private static final Pattern DB2_SET = Pattern.compile("(?is)\\s*SET\\s+CURRENT\\s+QUERY\\s+OPTIMIZATION\\s*=?\\s*(\\d+)\\s*;?\\s*");
	private static final Pattern DB2_VALUES = Pattern.compile("(?is)\\s*VALUES\\s+CURRENT\\s+QUERY\\s+OPTIMIZATION\\s*;?\\s*");
	private static final Pattern ORACLE_SET = Pattern.compile("(?is)\\s*ALTER\\s+SESSION\\s+SET\\s+\"?(\\w+)\"?\\s*=\\s*('[^']*'|[\\w.]+)\\s*;?\\s*");
	private static final List<String> SQL_METHODS = Arrays.asList("prepareStatement", "prepareCall", "nativeSQL", "execute", "executeQuery",
			"executeUpdate", "executeLargeUpdate", "addBatch");

	private final Object target;
	private final EnumServerType serverType;

	private StandInSession(Object target, EnumServerType serverType) {
		this.target = target;
		this.serverType = serverType;
	}

	/** The connection as the server's sessions behave; DB2 sessions start at the given optimization level. */
	static Connection wrap(Connection connection, EnumServerType serverType, String queryOptimization) throws SQLException {
		if (serverType == EnumServerType.DB2 && queryOptimization != null) {
			try (PreparedStatement set = connection.prepareStatement("SET " + DB2_REGISTER + " = ?")) {
				set.setInt(1, Integer.parseInt(queryOptimization));
				set.execute();
			}
		}
		if (serverType != EnumServerType.DB2 && serverType != EnumServerType.ORACLE)
			return connection;
		return (Connection) proxy(Connection.class, connection, serverType);
	}

	private static Object proxy(Class<?> type, Object target, EnumServerType serverType) {
		return Proxy.newProxyInstance(StandInSession.class.getClassLoader(), new Class<?>[] { type }, new StandInSession(target, serverType));
	}

	String translate(String sql) {
		Matcher m;
		if (serverType == EnumServerType.DB2) {
			if ((m = DB2_SET.matcher(sql)).matches())
				return "SET " + DB2_REGISTER + " = " + m.group(1);
			if (DB2_VALUES.matcher(sql).matches())
				return "VALUES " + DB2_REGISTER;
		} else if ((m = ORACLE_SET.matcher(sql)).matches() && !m.group(1).equalsIgnoreCase("CURRENT_SCHEMA")) {
			String value = m.group(2);
			return "SET @" + m.group(1).toUpperCase() + " = " + (value.startsWith("'") || value.matches("[\\d.]+") ? value : "'" + value + "'");
		}
		return sql;
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		if (method.getName().equals("equals") && args != null && args.length == 1)
			return proxy == args[0];
		if (args != null && args.length > 0 && args[0] instanceof String && SQL_METHODS.contains(method.getName()))
			args[0] = translate((String) args[0]);
		Object result;
		try {
			result = method.invoke(target, args);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		if (method.getName().equals("createStatement"))
			return proxy(Statement.class, result, serverType);
		return result;
	}
}
