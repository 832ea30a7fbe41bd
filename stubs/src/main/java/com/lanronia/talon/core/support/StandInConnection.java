/* Stand-in for what the servers' JDBC drivers and sessions take that the stand-in database (H2) does not:
   Oracle's named bind placeholders and session settings, DB2's CURRENT QUERY OPTIMIZATION, SQL Server's batch
   variables, USE and @@SPID, and the CPU time each session spends, which the stand-in's session statistics views read. */
package com.lanronia.talon.core.support;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLongArray;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.lanronia.dbconnection.EnumServerType;

/**
 * A connection of the stand-in database as the server's driver gives it, and its statements.
 * <ul>
 * <li>Oracle: a statement prepared with bind placeholders (:name, :1) binds them by position, as the
 * Oracle driver does (they reach H2 as ?); ALTER SESSION SET CURRENT_SCHEMA is H2's SET SCHEMA, any other
 * ALTER SESSION SET name = value sets the H2 session variable @name.</li>
 * <li>DB2: SET CURRENT QUERY OPTIMIZATION [=] n sets and VALUES CURRENT QUERY OPTIMIZATION reads the session
 * variable @CURRENT_QUERY_OPTIMIZATION; a new session starts at the datasource's queryOptimization setting
 * (the database default, DB2's DFT_QUERYOPT). H2's own optimizer follows none of these settings.</li>
 * <li>SQL Server and Sybase: a batch that begins with DECLARE and SET lines of local variables
 * (@name) sets them as H2's session variables, which the rest of the batch reads by the same names
 * (declared variables start as NULL); @@SPID is the H2 session id; USE of the connection's own
 * database changes nothing (H2 holds one database per connection), another database does not
 * exist.</li>
 * <li>Every session counts the CPU time of the threads that prepare (parse) and execute its
 * statements, in nanoseconds, per database and session id ({@link #statistics}).</li>
 * </ul>
 * unwrap gives the H2 connection.
 */
public final class StandInConnection implements InvocationHandler {
	/** Session statistics: CPU time of all calls, CPU time of parsing. */
	static final int CPU = 0, PARSE = 1;
	private static final Map<String, AtomicLongArray> SESSIONS = new ConcurrentHashMap<String, AtomicLongArray>();
	private static final ThreadMXBean THREADS = ManagementFactory.getThreadMXBean();

	private static final Pattern BATCH_LINE = Pattern.compile("\\s*(DECLARE\\s[^\\n]*|SET\\s+@[^\\n]*|;)\\s*\\n?", //$NON-NLS-1$
			Pattern.CASE_INSENSITIVE);
	private static final Pattern VARIABLE = Pattern.compile("@\\w+"); //$NON-NLS-1$
	private static final Pattern ORACLE_SCHEMA = Pattern.compile("\\s*ALTER\\s+SESSION\\s+SET\\s+CURRENT_SCHEMA\\s*=\\s*(\\S+)\\s*", //$NON-NLS-1$
			Pattern.CASE_INSENSITIVE);
	private static final Pattern ORACLE_SET = Pattern.compile("(?is)\\s*ALTER\\s+SESSION\\s+SET\\s+\"?(\\w+)\"?\\s*=\\s*('[^']*'|[\\w.]+)\\s*;?\\s*"); //$NON-NLS-1$
	private static final String DB2_REGISTER = "@CURRENT_QUERY_OPTIMIZATION"; //$NON-NLS-1$
	private static final Pattern DB2_SET = Pattern.compile("(?is)\\s*SET\\s+CURRENT\\s+QUERY\\s+OPTIMIZATION\\s*=?\\s*(\\d+)\\s*;?\\s*"); //$NON-NLS-1$
	private static final Pattern DB2_VALUES = Pattern.compile("(?is)\\s*VALUES\\s+CURRENT\\s+QUERY\\s+OPTIMIZATION\\s*;?\\s*"); //$NON-NLS-1$
	private static final Pattern USE = Pattern.compile("\\s*USE\\s+(\\S+)\\s*;?\\s*", Pattern.CASE_INSENSITIVE); //$NON-NLS-1$

	private final Object target;
	private final Connection h2;
	private final EnumServerType serverType;
	private final AtomicLongArray statistics;

	private StandInConnection(Object target, Connection h2, EnumServerType serverType, AtomicLongArray statistics) {
		this.target = target;
		this.h2 = h2;
		this.serverType = serverType;
		this.statistics = statistics;
	}

	/** The connection as the server's driver gives it; DB2 sessions start at the given optimization level. */
	static Connection wrap(Connection h2, EnumServerType serverType, String queryOptimization) throws SQLException {
		if (serverType == EnumServerType.DB2 && queryOptimization != null) {
			try (PreparedStatement set = h2.prepareStatement("SET " + DB2_REGISTER + " = ?")) { //$NON-NLS-1$ //$NON-NLS-2$
				set.setInt(1, Integer.parseInt(queryOptimization));
				set.execute();
			}
		}
		AtomicLongArray statistics = new AtomicLongArray(2);
		try (Statement statement = h2.createStatement(); ResultSet rs = statement.executeQuery("SELECT CURRENT_CATALOG, SESSION_ID()")) { //$NON-NLS-1$
			rs.next();
			SESSIONS.put(rs.getString(1) + '/' + rs.getInt(2), statistics);
		}
		return (Connection) proxy(Connection.class, new StandInConnection(h2, h2, serverType, statistics));
	}

	/** The statistics of a session of a database (see {@link #CPU}, {@link #PARSE}), or null. */
	static AtomicLongArray statistics(String catalog, int sessionId) {
		return SESSIONS.get(catalog + '/' + sessionId);
	}

	private static Object proxy(Class<?> type, StandInConnection handler) {
		return Proxy.newProxyInstance(StandInConnection.class.getClassLoader(), new Class<?>[] { type }, handler);
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		String name = method.getName();
		if (name.equals("unwrap") || name.equals("isWrapperFor")) //$NON-NLS-1$ //$NON-NLS-2$
			return name.equals("unwrap") ? target : Boolean.TRUE; //$NON-NLS-1$
		if (name.equals("equals") || name.equals("hashCode")) //$NON-NLS-1$ //$NON-NLS-2$
			return name.equals("equals") ? proxy == args[0] : System.identityHashCode(proxy); //$NON-NLS-1$
		boolean prepare = name.startsWith("prepare"); //$NON-NLS-1$
		boolean execute = name.startsWith("execute"); //$NON-NLS-1$
		if (args != null && args.length > 0 && args[0] instanceof String && (prepare || execute || name.equals("addBatch"))) { //$NON-NLS-1$
			args[0] = prepare ? forPrepare((String) args[0]) : forExecute((String) args[0]);
			if (args[0] == null)
				return method.getReturnType() == boolean.class ? Boolean.FALSE : method.getReturnType() == int.class ? 0 : null;
		}
		long cpu = THREADS.getCurrentThreadCpuTime();
		try {
			Object result = method.invoke(target, args);
			return result instanceof Statement ? proxy(method.getReturnType(), new StandInConnection(result, h2, serverType, statistics))
					: result;
		} catch (InvocationTargetException e) {
			throw e.getCause();
		} finally {
			if (prepare || execute) {
				cpu = THREADS.getCurrentThreadCpuTime() - cpu;
				statistics.addAndGet(CPU, cpu);
				statistics.addAndGet(PARSE, prepare ? cpu : 0);
			}
			if (name.equals("close") && target == h2) //$NON-NLS-1$
				SESSIONS.values().remove(statistics);
		}
	}

	/** A statement to prepare: Oracle's placeholders as ?, a batch's leading variables set. */
	private String forPrepare(String sql) throws SQLException {
		return serverType == EnumServerType.ORACLE ? positional(setting(sql)) : forExecute(isTransactSql() ? runBatchVariables(h2, sql) : sql);
	}

	/** A statement to run in H2's form; null when it changes nothing. */
	private String forExecute(String sql) throws SQLException {
		sql = setting(sql);
		Matcher m = (serverType == EnumServerType.ORACLE ? ORACLE_SCHEMA : USE).matcher(sql);
		if (serverType == EnumServerType.ORACLE)
			return m.matches() ? "SET SCHEMA " + m.group(1) : sql; //$NON-NLS-1$
		if (!isTransactSql())
			return sql;
		if (!m.matches())
			return sql.replaceAll("(?i)@@SPID\\b", "SESSION_ID()"); //$NON-NLS-1$ //$NON-NLS-2$
		String database = m.group(1).replaceAll("^[\\[\"](.*)[\\]\"]$", "$1"); //$NON-NLS-1$ //$NON-NLS-2$
		if (!database.equalsIgnoreCase(h2.getCatalog()))
			throw new SQLException("Database '" + database + "' does not exist", "42000"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return null;
	}

	/** A session setting H2 has no statement for, as the session variable that holds it; other statements as they are. */
	private String setting(String sql) {
		Matcher m;
		if (serverType == EnumServerType.DB2) {
			// Any number of digits is taken here, unlike DB2, which accepts only the optimization
			// classes 0, 1, 2, 3, 5, 7 and 9 and rejects the rest.
			if ((m = DB2_SET.matcher(sql)).matches())
				return "SET " + DB2_REGISTER + " = " + m.group(1); //$NON-NLS-1$ //$NON-NLS-2$
			if (DB2_VALUES.matcher(sql).matches())
				return "VALUES " + DB2_REGISTER; //$NON-NLS-1$
		} else if (serverType == EnumServerType.ORACLE && (m = ORACLE_SET.matcher(sql)).matches()
				&& !m.group(1).equalsIgnoreCase("CURRENT_SCHEMA")) { //$NON-NLS-1$
			// Any parameter name becomes a session variable here, unlike Oracle, which rejects
			// ALTER SESSION SET of a parameter it does not know.
			String value = m.group(2);
			return "SET @" + m.group(1).toUpperCase() + " = " //$NON-NLS-1$ //$NON-NLS-2$
					+ (value.startsWith("'") || value.matches("[\\d.]+") ? value : "'" + value + "'"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		return sql;
	}

	private boolean isTransactSql() {
		return serverType == EnumServerType.SQLSERVER || serverType == EnumServerType.SYBASE;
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

	/** Runs the leading DECLARE and SET lines of a batch on the connection's session; gives the rest. */
	public static String runBatchVariables(Connection h2, String sql) throws SQLException {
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
