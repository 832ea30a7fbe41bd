/* Stand-in for the maker's com.lanronia.talon plug-in (not available): ETParserVersionSupport, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.utils;

import java.util.HashMap;
import java.util.Map;

import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.dbconnection.ServerVersion;
import com.lanronia.talon.core.support.IETContentProvider;

/**
 * Maps a server type and version to the parser dialect: the newest dialect of the platform whose
 * server version is not above the server's (the oldest one for older servers).
 */
public final class ETParserVersionSupport {
	/** The first server version each dialect parses, by dialect name; a dialect not listed covers every version. */
	private static final Map<String, ServerVersion> FIRST_VERSION = new HashMap<String, ServerVersion>();
	static {
		FIRST_VERSION.put("ORACLE_816", new ServerVersion(8, 1));
		FIRST_VERSION.put("ORACLE_92", new ServerVersion(9, 2));
		FIRST_VERSION.put("ORACLE_10", new ServerVersion(10, 0));
		FIRST_VERSION.put("ORACLE_11", new ServerVersion(11, 0));
		FIRST_VERSION.put("ORACLE_12", new ServerVersion(12, 0));
		FIRST_VERSION.put("SQLSERVER_2005", new ServerVersion(9, 0));
		FIRST_VERSION.put("SQLSERVER_2008", new ServerVersion(10, 0));
		FIRST_VERSION.put("SQLSERVER_2012", new ServerVersion(11, 0));
		FIRST_VERSION.put("SYBASE_12", new ServerVersion(12, 0));
		FIRST_VERSION.put("SYBASE_125", new ServerVersion(12, 5));
		FIRST_VERSION.put("SYBASE_15", new ServerVersion(15, 0));
		FIRST_VERSION.put("SYBASE_16", new ServerVersion(16, 0));
	}

	/** The dialect used when there is no datasource: the newest Oracle dialect. */
	public static final EnumParserVersion DEFAULT_PARSER_VERSION = getDefaultParser(EnumServerType.ORACLE);

	private ETParserVersionSupport() {
	}

	/** The newest dialect of the platform. */
	public static EnumParserVersion getDefaultParser(EnumServerType serverType) {
		return select(serverType, null);
	}

	public static EnumParserVersion getParserVersion(IETContentProvider contentProvider) {
		return getParserVersionByDatasource(contentProvider.getDatasource());
	}

	public static EnumParserVersion getParserVersion(ServerIdentifier server) {
		return select(server.getServerType(), server.getServerVersion());
	}

	/** The dialect of the datasource; DEFAULT_PARSER_VERSION when there is no datasource. */
	public static EnumParserVersion getParserVersionByDatasource(IETDatasource datasource) {
		if (datasource == null)
			return DEFAULT_PARSER_VERSION;
		return select(datasource.getServerType(), datasource.getServerVersionNumber());
	}

	/** The newest dialect of the platform not above the version (any, for a null version). */
	private static EnumParserVersion select(EnumServerType serverType, ServerVersion version) {
		EnumParserVersion best = null;
		EnumParserVersion oldest = null;
		for (EnumParserVersion candidate : EnumParserVersion.values()) {
			if (!isOfPlatform(candidate, serverType))
				continue;
			ServerVersion first = FIRST_VERSION.get(candidate.name());
			if (oldest == null || (first != null && first.compareTo(firstVersion(oldest)) < 0))
				oldest = candidate;
			if (version != null && first != null && first.compareTo(version) > 0)
				continue;
			if (best == null || firstVersion(candidate).compareTo(firstVersion(best)) >= 0)
				best = candidate;
		}
		if (best == null)
			best = oldest;
		if (best == null)
			throw new IllegalArgumentException("No parser dialect for server type " + serverType);
		return best;
	}

	private static ServerVersion firstVersion(EnumParserVersion dialect) {
		ServerVersion first = FIRST_VERSION.get(dialect.name());
		return first == null ? ServerVersion.UNKNOWN : first;
	}

	private static boolean isOfPlatform(EnumParserVersion dialect, EnumServerType serverType) {
		if (serverType == null)
			return false;
		switch (serverType) {
		case ORACLE:
			return dialect.isOracle();
		case SQLSERVER:
			return dialect.isSqlServer();
		case SYBASE:
			return dialect.isSybase();
		case DB2:
			return dialect.isDB2();
		case POSTGRESQL:
			return dialect.name().startsWith("POSTGRES");
		default:
			return false;
		}
	}
}
