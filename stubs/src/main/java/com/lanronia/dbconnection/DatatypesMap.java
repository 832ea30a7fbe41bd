/* Stand-in for the maker's com.lanronia.dbconnection plug-in (not available): DatatypesMap, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbconnection;

import java.sql.Types;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The built-in datatypes of one platform: type name (as the platform writes it) to its
 * {@link java.sql.Types} code, each from the first server version that has it.
 */
public class DatatypesMap {
	private static final Object[][] ORACLE = {
			{ "CHAR", Types.CHAR, 0, 0 }, { "NCHAR", Types.NCHAR, 0, 0 }, { "VARCHAR2", Types.VARCHAR, 0, 0 },
			{ "VARCHAR", Types.VARCHAR, 0, 0 }, { "NVARCHAR2", Types.NVARCHAR, 0, 0 }, { "NUMBER", Types.NUMERIC, 0, 0 },
			{ "INTEGER", Types.INTEGER, 0, 0 }, { "SMALLINT", Types.SMALLINT, 0, 0 }, { "DECIMAL", Types.DECIMAL, 0, 0 },
			{ "FLOAT", Types.FLOAT, 0, 0 }, { "BINARY_FLOAT", Types.REAL, 10, 0 }, { "BINARY_DOUBLE", Types.DOUBLE, 10, 0 },
			// an Oracle DATE holds the time of day as well
			{ "DATE", Types.TIMESTAMP, 0, 0 }, { "TIMESTAMP", Types.TIMESTAMP, 9, 0 },
			{ "TIMESTAMP WITH TIME ZONE", Types.TIMESTAMP_WITH_TIMEZONE, 9, 0 },
			{ "TIMESTAMP WITH LOCAL TIME ZONE", Types.TIMESTAMP, 9, 0 }, { "INTERVAL YEAR TO MONTH", Types.OTHER, 9, 0 },
			{ "INTERVAL DAY TO SECOND", Types.OTHER, 9, 0 }, { "RAW", Types.VARBINARY, 0, 0 }, { "LONG", Types.LONGVARCHAR, 0, 0 },
			{ "LONG RAW", Types.LONGVARBINARY, 0, 0 }, { "CLOB", Types.CLOB, 8, 0 }, { "NCLOB", Types.NCLOB, 8, 0 },
			{ "BLOB", Types.BLOB, 8, 0 }, { "BFILE", Types.OTHER, 8, 0 }, { "ROWID", Types.ROWID, 0, 0 }, { "UROWID", Types.ROWID, 8, 1 },
			{ "XMLTYPE", Types.SQLXML, 9, 2 } };
	private static final Object[][] SQLSERVER = {
			{ "bigint", Types.BIGINT, 0, 0 }, { "int", Types.INTEGER, 0, 0 }, { "smallint", Types.SMALLINT, 0, 0 },
			{ "tinyint", Types.TINYINT, 0, 0 }, { "bit", Types.BIT, 0, 0 }, { "decimal", Types.DECIMAL, 0, 0 },
			{ "numeric", Types.NUMERIC, 0, 0 }, { "money", Types.DECIMAL, 0, 0 }, { "smallmoney", Types.DECIMAL, 0, 0 },
			{ "float", Types.DOUBLE, 0, 0 }, { "real", Types.REAL, 0, 0 }, { "datetime", Types.TIMESTAMP, 0, 0 },
			{ "smalldatetime", Types.TIMESTAMP, 0, 0 }, { "date", Types.DATE, 10, 0 }, { "time", Types.TIME, 10, 0 },
			{ "datetime2", Types.TIMESTAMP, 10, 0 }, { "datetimeoffset", Types.TIMESTAMP_WITH_TIMEZONE, 10, 0 },
			{ "char", Types.CHAR, 0, 0 }, { "varchar", Types.VARCHAR, 0, 0 }, { "text", Types.LONGVARCHAR, 0, 0 },
			{ "nchar", Types.NCHAR, 0, 0 }, { "nvarchar", Types.NVARCHAR, 0, 0 }, { "ntext", Types.LONGNVARCHAR, 0, 0 },
			{ "sysname", Types.NVARCHAR, 0, 0 }, { "binary", Types.BINARY, 0, 0 }, { "varbinary", Types.VARBINARY, 0, 0 },
			{ "image", Types.LONGVARBINARY, 0, 0 }, { "timestamp", Types.BINARY, 0, 0 }, { "uniqueidentifier", Types.CHAR, 0, 0 },
			{ "sql_variant", Types.OTHER, 8, 0 }, { "xml", Types.SQLXML, 9, 0 }, { "hierarchyid", Types.VARBINARY, 10, 0 },
			{ "geometry", Types.VARBINARY, 10, 0 }, { "geography", Types.VARBINARY, 10, 0 } };
	private static final Object[][] SYBASE = {
			{ "bigint", Types.BIGINT, 15, 0 }, { "int", Types.INTEGER, 0, 0 }, { "smallint", Types.SMALLINT, 0, 0 },
			{ "tinyint", Types.TINYINT, 0, 0 }, { "unsigned bigint", Types.DECIMAL, 15, 0 }, { "unsigned int", Types.BIGINT, 15, 0 },
			{ "unsigned smallint", Types.INTEGER, 15, 0 }, { "bit", Types.BIT, 0, 0 }, { "decimal", Types.DECIMAL, 0, 0 },
			{ "numeric", Types.NUMERIC, 0, 0 }, { "money", Types.DECIMAL, 0, 0 }, { "smallmoney", Types.DECIMAL, 0, 0 },
			{ "float", Types.DOUBLE, 0, 0 }, { "double precision", Types.DOUBLE, 0, 0 }, { "real", Types.REAL, 0, 0 },
			{ "datetime", Types.TIMESTAMP, 0, 0 }, { "smalldatetime", Types.TIMESTAMP, 0, 0 }, { "date", Types.DATE, 12, 5 },
			{ "time", Types.TIME, 12, 5 }, { "bigdatetime", Types.TIMESTAMP, 15, 5 }, { "bigtime", Types.TIME, 15, 5 },
			{ "char", Types.CHAR, 0, 0 }, { "varchar", Types.VARCHAR, 0, 0 }, { "nchar", Types.NCHAR, 0, 0 },
			{ "nvarchar", Types.NVARCHAR, 0, 0 }, { "unichar", Types.NCHAR, 12, 5 }, { "univarchar", Types.NVARCHAR, 12, 5 },
			{ "text", Types.LONGVARCHAR, 0, 0 }, { "unitext", Types.LONGNVARCHAR, 15, 0 }, { "sysname", Types.VARCHAR, 0, 0 },
			{ "binary", Types.BINARY, 0, 0 }, { "varbinary", Types.VARBINARY, 0, 0 }, { "image", Types.LONGVARBINARY, 0, 0 },
			{ "timestamp", Types.VARBINARY, 0, 0 } };
	private static final Object[][] DB2 = {
			{ "SMALLINT", Types.SMALLINT, 0, 0 }, { "INTEGER", Types.INTEGER, 0, 0 }, { "BIGINT", Types.BIGINT, 0, 0 },
			{ "DECIMAL", Types.DECIMAL, 0, 0 }, { "NUMERIC", Types.NUMERIC, 0, 0 }, { "DECFLOAT", Types.DECIMAL, 9, 5 },
			{ "REAL", Types.REAL, 0, 0 }, { "DOUBLE", Types.DOUBLE, 0, 0 }, { "FLOAT", Types.FLOAT, 0, 0 },
			{ "CHAR", Types.CHAR, 0, 0 }, { "VARCHAR", Types.VARCHAR, 0, 0 }, { "LONG VARCHAR", Types.LONGVARCHAR, 0, 0 },
			{ "CLOB", Types.CLOB, 0, 0 }, { "GRAPHIC", Types.NCHAR, 0, 0 }, { "VARGRAPHIC", Types.NVARCHAR, 0, 0 },
			{ "LONG VARGRAPHIC", Types.LONGNVARCHAR, 0, 0 }, { "DBCLOB", Types.NCLOB, 0, 0 }, { "BLOB", Types.BLOB, 0, 0 },
			{ "CHAR FOR BIT DATA", Types.BINARY, 0, 0 }, { "VARCHAR FOR BIT DATA", Types.VARBINARY, 0, 0 },
			{ "BINARY", Types.BINARY, 9, 7 }, { "VARBINARY", Types.VARBINARY, 9, 7 }, { "DATE", Types.DATE, 0, 0 },
			{ "TIME", Types.TIME, 0, 0 }, { "TIMESTAMP", Types.TIMESTAMP, 0, 0 }, { "XML", Types.SQLXML, 9, 0 },
			{ "BOOLEAN", Types.BOOLEAN, 11, 1 } };
	private static final Object[][] POSTGRESQL = {
			{ "smallint", Types.SMALLINT, 0, 0 }, { "integer", Types.INTEGER, 0, 0 }, { "bigint", Types.BIGINT, 0, 0 },
			{ "numeric", Types.NUMERIC, 0, 0 }, { "decimal", Types.DECIMAL, 0, 0 }, { "real", Types.REAL, 0, 0 },
			{ "double precision", Types.DOUBLE, 0, 0 }, { "money", Types.DOUBLE, 0, 0 }, { "boolean", Types.BOOLEAN, 0, 0 },
			{ "char", Types.CHAR, 0, 0 }, { "varchar", Types.VARCHAR, 0, 0 }, { "text", Types.VARCHAR, 0, 0 },
			{ "bytea", Types.BINARY, 0, 0 }, { "date", Types.DATE, 0, 0 }, { "time", Types.TIME, 0, 0 },
			{ "timestamp", Types.TIMESTAMP, 0, 0 }, { "timestamptz", Types.TIMESTAMP_WITH_TIMEZONE, 0, 0 },
			{ "interval", Types.OTHER, 0, 0 }, { "uuid", Types.OTHER, 8, 3 }, { "xml", Types.SQLXML, 8, 3 },
			{ "json", Types.OTHER, 9, 2 }, { "jsonb", Types.OTHER, 9, 4 } };

	private final Object[][] entries;

	public DatatypesMap(EnumServerType serverType) {
		switch (serverType) {
		case ORACLE:
			entries = ORACLE;
			break;
		case SQLSERVER:
			entries = SQLSERVER;
			break;
		case SYBASE:
			entries = SYBASE;
			break;
		case DB2:
			entries = DB2;
			break;
		case POSTGRESQL:
			entries = POSTGRESQL;
			break;
		default:
			throw new IllegalArgumentException("No datatypes for server type " + serverType); //$NON-NLS-1$
		}
	}

	/**
	 * The built-in types of a server of that version, in the platform's order: name to
	 * {@link java.sql.Types} code (Integer). An unknown version (major 0) gets the types every version
	 * has.
	 */
	public Map<String, Object> getBaseDatatypesPropertiesMap(ServerVersion serverVersion) {
		Map<String, Object> map = new LinkedHashMap<>();
		for (Object[] entry : entries) {
			if (serverVersion.compareTo(new ServerVersion((Integer) entry[2], (Integer) entry[3])) >= 0) {
				map.put((String) entry[0], entry[1]);
			}
		}
		return map;
	}
}
