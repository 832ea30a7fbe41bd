/* Stand-in for the maker's com.lanronia.talon plug-in (not available): ETConfigurationManager, written from its callers in com.lanronia.sqltuner.core.
   The registry of the stand-in datasources (an H2 database per server type on this machine), of one
   shared content provider per datasource, and the source of their JDBC connections. */
package com.lanronia.talon.core.support;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;

/**
 * The datasources come from the settings file named by the system property
 * {@value #DATASOURCES_PROPERTY}, or else from the bundled {@value #DEFAULT_SETTINGS}. On the first
 * connection to a datasource the script {@value #SCRIPT_FOLDER}&lt;servertype&gt;.sql creates the
 * system views and tables the tuner reads, in schema SYS, and the stand-in adds the rows it computes.
 * Every connection starts in the datasource's schema with SYS on its schema search path.
 * DB2 and Oracle connections keep the session settings H2 lacks as {@link StandInConnection} says.
 */
public final class ETConfigurationManager {
	/** System property naming another datasource settings file. */
	public static final String DATASOURCES_PROPERTY = "sqltuner.datasources";
	static final String DEFAULT_SETTINGS = "/datasources.properties";
	static final String SCRIPT_FOLDER = "/standin-db/";
	private static final String SYSTEM_SCHEMA = "SYS";

	private static final Log log = LogFactory.getLog(ETConfigurationManager.class);
	private static final org.h2.Driver DRIVER = new org.h2.Driver();

	private static Map<String, ETDatasource> datasources;
	private static final Properties settings = new Properties();
	private static final Map<String, ETDBContentProvider> providers = new ConcurrentHashMap<String, ETDBContentProvider>();
	private static final Set<String> initialized = ConcurrentHashMap.newKeySet();
	private static final IETServerManager serverManager = new ServerManager();

	static {
		try {
			StandInFunctionsLoader.register();
		} catch (LinkageError e) {
			log.warn("The stand-in database functions (SYS_CONTEXT) cannot be registered with H2: " + e);
		}
	}

	private ETConfigurationManager() {
	}

	/** The datasource with this unique id, or null. */
	public static IETDatasource getDatasourcebyID(String datasourceId) {
		return datasourceId == null ? null : datasources().get(datasourceId);
	}

	/** The shared content provider of the datasource, or null when there is no such datasource. */
	public static IETContentProvider getContentProviderforDatasource(String datasourceId) {
		ETDatasource datasource = datasourceId == null ? null : datasources().get(datasourceId);
		if (datasource == null)
			return null;
		return providers.computeIfAbsent(datasourceId, id -> new ETDBContentProvider(datasource));
	}

	public static IETServerManager getServerManager() {
		return serverManager;
	}

	/**
	 * A new JDBC connection to the datasource, in its schema, which the caller closes. The first
	 * connection to a datasource creates its system views and tables. The connection takes what the
	 * server's driver and session take (StandInConnection).
	 */
	public static Connection openConnection(String datasourceId) throws SQLException {
		ETDatasource datasource = datasourceId == null ? null : datasources().get(datasourceId);
		if (datasource == null)
			throw new SQLException("Unknown datasource: " + datasourceId);
		Properties login = new Properties();
		login.setProperty("user", datasource.getUsername());
		login.setProperty("password", datasource.getPassword() == null ? "" : datasource.getPassword());
		Connection connection = DRIVER.connect(datasource.getUrl(), login);
		if (connection == null)
			throw new SQLException("Not an H2 JDBC URL for datasource " + datasourceId + ": " + datasource.getUrl());
		try {
			if (!initialized.contains(datasourceId)) {
				synchronized (datasource) {
					if (!initialized.contains(datasourceId)) {
						initialize(datasource, connection);
						initialized.add(datasourceId);
					}
				}
			}
			if (datasource.getSchema() != null)
				connection.setSchema(datasource.getSchema());
			try (Statement statement = connection.createStatement()) {
				statement.execute("SET SCHEMA_SEARCH_PATH " + quote(systemSchema(datasource)));
			}
			return StandInConnection.wrap(connection, datasource.getServerType(), setting(settings, datasourceId, "queryOptimization"));
		} catch (SQLException | RuntimeException e) {
			connection.close();
			throw e;
		}
	}

	private static synchronized Map<String, ETDatasource> datasources() {
		if (datasources == null)
			datasources = Collections.unmodifiableMap(loadSettings());
		return datasources;
	}

	private static Map<String, ETDatasource> loadSettings() {
		Map<String, ETDatasource> result = new LinkedHashMap<String, ETDatasource>();
		String file = System.getProperty(DATASOURCES_PROPERTY);
		try (InputStream in = file != null ? new FileInputStream(file) : ETConfigurationManager.class.getResourceAsStream(DEFAULT_SETTINGS)) {
			if (in == null) {
				log.warn("No datasource settings: " + DEFAULT_SETTINGS + " is missing");
				return result;
			}
			settings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
		} catch (IOException e) {
			log.warn("Cannot read the datasource settings " + (file != null ? file : DEFAULT_SETTINGS) + ": " + e.getMessage());
			return result;
		}
		for (String id : settings.getProperty("datasources", "").split(",")) {
			id = id.trim();
			if (id.isEmpty())
				continue;
			EnumServerType serverType = EnumServerType.getByName(setting(settings, id, "serverType"));
			String version = setting(settings, id, "version");
			String url = setting(settings, id, "url");
			if (serverType == null || serverType == EnumServerType.NOTFOUND || version == null || url == null) {
				log.warn("Datasource " + id + " needs a serverType, a version and a url: skipped");
				continue;
			}
			String alias = setting(settings, id, "alias");
			result.put(id, new ETDatasource(id, alias == null ? id : alias, serverType, version, setting(settings, id, "serverName"), url,
					setting(settings, id, "user"), setting(settings, id, "password"), setting(settings, id, "catalog"),
					setting(settings, id, "schema")));
		}
		return result;
	}

	/** The trimmed setting, or null when it is missing or empty. */
	private static String setting(Properties settings, String id, String key) {
		String value = settings.getProperty(id + "." + key);
		return value == null || value.trim().isEmpty() ? null : value.trim();
	}

	private static String systemSchema(ETDatasource datasource) {
		return datasource.getServerType() == EnumServerType.POSTGRESQL ? SYSTEM_SCHEMA.toLowerCase() : SYSTEM_SCHEMA;
	}

	private static String quote(String identifier) {
		return '"' + identifier.replace("\"", "\"\"") + '"';
	}

	/** Creates the login's schema, runs the server type's script and adds the computed rows. */
	private static void initialize(ETDatasource datasource, Connection connection) throws SQLException {
		try (Statement statement = connection.createStatement()) {
			if (datasource.getSchema() != null)
				statement.execute("CREATE SCHEMA IF NOT EXISTS " + quote(datasource.getSchema()));
			String script = SCRIPT_FOLDER + datasource.getServerType().getName().toLowerCase() + ".sql";
			for (String sql : readScript(script)) {
				try {
					statement.execute(sql);
				} catch (SQLException e) {
					// A missing Java function leaves the statements that call it to fail on their own.
					if (!sql.startsWith("CREATE ALIAS"))
						throw e;
					log.warn("Stand-in database function not created (" + sql + "): " + e.getMessage());
				}
			}
		}
		if (datasource.getServerType() == EnumServerType.ORACLE) {
			String cpuCount = Integer.toString(Runtime.getRuntime().availableProcessors());
			try (PreparedStatement delete = connection.prepareStatement("DELETE FROM SYS.V$PARAMETER WHERE NAME = ?");
					PreparedStatement insert = connection.prepareStatement(
							"INSERT INTO SYS.V$PARAMETER (NAME, TYPE, VALUE, DISPLAY_VALUE, ISDEFAULT, DESCRIPTION) VALUES (?, ?, ?, ?, ?, ?)")) {
				delete.setString(1, "cpu_count");
				delete.executeUpdate();
				insert.setString(1, "cpu_count");
				insert.setInt(2, 3);
				insert.setString(3, cpuCount);
				insert.setString(4, cpuCount);
				insert.setString(5, "TRUE");
				insert.setString(6, "number of CPUs for this instance");
				insert.executeUpdate();
			}
			try (Statement delete = connection.createStatement();
					PreparedStatement insert = connection.prepareStatement(
							"INSERT INTO SYS.V$INSTANCE (INSTANCE_NUMBER, INSTANCE_NAME, HOST_NAME, VERSION, STARTUP_TIME, STATUS) VALUES (?, ?, ?, ?, CURRENT_TIMESTAMP, ?)")) {
				delete.executeUpdate("DELETE FROM SYS.V$INSTANCE");
				insert.setInt(1, 1);
				insert.setString(2, connection.getCatalog());
				insert.setString(3, datasource.getServerName());
				insert.setString(4, datasource.getServerVersion());
				insert.setString(5, "OPEN");
				insert.executeUpdate();
			}
		}
		try (PreparedStatement admin = connection.prepareStatement("SELECT IS_ADMIN FROM INFORMATION_SCHEMA.USERS WHERE USER_NAME = CURRENT_USER");
				ResultSet rs = admin.executeQuery()) {
			((ServerIdentifier) datasource.getData()).setIsDBA(rs.next() && rs.getBoolean(1));
		}
		log.info("Stand-in database of datasource " + datasource + " created at " + datasource.getUrl());
	}

	/** The statements of a script resource: "--" comment lines dropped, split at lines ending with ';'. */
	static List<String> readScript(String resource) throws SQLException {
		List<String> statements = new ArrayList<String>();
		try (InputStream in = ETConfigurationManager.class.getResourceAsStream(resource)) {
			if (in == null)
				throw new SQLException("Stand-in database script missing: " + resource);
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			StringBuilder current = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				String trimmed = line.trim();
				if (trimmed.isEmpty() || trimmed.startsWith("--"))
					continue;
				if (trimmed.endsWith(";")) {
					current.append(trimmed, 0, trimmed.length() - 1);
					statements.add(current.toString());
					current.setLength(0);
				} else {
					current.append(trimmed).append('\n');
				}
			}
			if (current.toString().trim().length() > 0)
				statements.add(current.toString());
		} catch (IOException e) {
			throw new SQLException("Cannot read stand-in database script " + resource, e);
		}
		return statements;
	}

	/** Servers of the stand-in datasources, found by alias; connecting one connects its content provider. */
	private static final class ServerManager implements IETServerManager {
		@Override
		public ServerIdentifier getServer(String datasourceAlias) {
			for (ETDatasource datasource : datasources().values()) {
				if (datasource.getAlias().equals(datasourceAlias))
					return (ServerIdentifier) datasource.getData();
			}
			return null;
		}

		@Override
		public void makeServerConnection(ServerIdentifier server) {
			ETDBContentProvider provider = (ETDBContentProvider) getContentProviderforDatasource(server.getUniqueIdentifier());
			if (provider == null)
				throw new com.lanronia.dbconnection.ConnectionRuntimeException("Unknown server: " + server.getUniqueIdentifier());
			provider.connect();
		}
	}
}
