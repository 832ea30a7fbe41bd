/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): PopulationUtility, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.facilities.objectpopulation;

import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.lanronia.dbconnection.ConnectionRuntimeException;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.dbconnection.ServerVersion;
import com.lanronia.dbconnection.framework.DatatypeMapManager;
import com.lanronia.dbobject.generic.Datatype;
import com.lanronia.dbobject.generic.EnumIndexType;
import com.lanronia.dbobject.generic.EnumObjectStatus;
import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.EnumPopulationType;
import com.lanronia.dbobject.generic.FactoryObjectRoot;
import com.lanronia.dbobject.generic.Index;
import com.lanronia.dbobject.generic.IndexColumn;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dbobject.generic.Parameter;
import com.lanronia.dbobject.generic.Routine;
import com.lanronia.dbobject.generic.Table;
import com.lanronia.dbobject.translator.Translator;
import com.lanronia.dbobject.translator.properties.EnumExtendedProcedureProperties;
import com.lanronia.dbobject.translator.properties.EnumFunctionProperties;
import com.lanronia.dbobject.translator.properties.EnumProcedureProperties;

/**
 * Reads objects from the catalog of the stand-in database (H2 2.3 INFORMATION_SCHEMA: TABLES,
 * VIEWS, SYNONYMS, ROUTINES, PARAMETERS, INDEXES, INDEX_COLUMNS, TABLE_CONSTRAINTS), through the
 * server's connection ({@link ServerIdentifier#getConnection()}).
 * <p>
 * Names match without regard to case (an exact match wins); an empty schema means the connection's
 * current schema. The identifier of a populated object has the type found, the name and (where the
 * request gave them) schema and catalog as the catalog spells them; a schema or catalog the request
 * left empty stays empty, so the result equals the request once its type is set. On DB2 a synonym
 * of the stand-in is an ALIAS.
 */
public class PopulationUtility {
	private static final int MAX_SYNONYM_DEPTH = 10;
	private static final String PUBLIC_SCHEMA = "SYS"; //$NON-NLS-1$

	/**
	 * Reads the object that the identifier names. Its type is the identifier's, else the
	 * translator's; with neither, the object is looked for among tables and views, synonyms and
	 * routines. IDENTIFIERS reads existence, type and status; ATTRIBUTES also the requested
	 * properties (routine parameters) and a table's row count.
	 * 
	 * @throws ObjectNotFoundRuntimeException when the catalog has no such object
	 * @throws ConnectionRuntimeException when the catalog cannot be read
	 */
	public static ObjectRoot populateObject(ServerIdentifier serverIdentifier, Translator translator, EnumPopulationType populationType,
			ObjectIdentifier objectIdentifier) {
		EnumObjectType type = objectIdentifier.getType_() != null ? objectIdentifier.getType_() : translator == null ? null : translator.getObjectType();
		try (Connection connection = serverIdentifier.getConnection()) {
			ObjectRoot root = find(connection, serverIdentifier, objectIdentifier, type, populationType == EnumPopulationType.ATTRIBUTES,
					translator, 0);
			if (root == null) {
				throw new ObjectNotFoundRuntimeException("Object not found: " + objectIdentifier.getUniqueName(true)); //$NON-NLS-1$
			}
			return root;
		} catch (SQLException e) {
			throw new ConnectionRuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * The indexes of a table, primary key index first, then by name, each with its key columns in
	 * key order; empty when the table has none or does not exist.
	 * 
	 * @throws ConnectionRuntimeException when the catalog cannot be read
	 */
	public static List<Index> getIndexes(ServerIdentifier serverIdentifier, ObjectIdentifier tableIdentifier) {
		try (Connection connection = serverIdentifier.getConnection()) {
			return indexes(connection, serverIdentifier.getServerType(), tableIdentifier);
		} catch (SQLException e) {
			throw new ConnectionRuntimeException(e.getMessage(), e);
		}
	}

	private static List<Index> indexes(Connection connection, EnumServerType serverType, ObjectIdentifier tableIdentifier) throws SQLException {
		Object[] hit = locateTable(connection, tableIdentifier, EnumObjectType.TABLE, false);
		if (hit == null) {
			return new ArrayList<>();
		}
		ObjectRoot tableRoot = (ObjectRoot) hit[0];
		String foundSchema = (String) hit[1];
		ObjectIdentifier table = tableRoot.getObjectIdentifier();
		String sql = "SELECT I.INDEX_NAME, I.INDEX_SCHEMA, I.INDEX_TYPE_NAME, C.COLUMN_NAME, C.ORDERING_SPECIFICATION," //$NON-NLS-1$
				+ " (SELECT MIN(TC.CONSTRAINT_NAME) FROM INFORMATION_SCHEMA.TABLE_CONSTRAINTS TC WHERE TC.INDEX_SCHEMA = I.INDEX_SCHEMA" //$NON-NLS-1$
				+ " AND TC.INDEX_NAME = I.INDEX_NAME AND TC.CONSTRAINT_TYPE IN ('PRIMARY KEY', 'UNIQUE'))" //$NON-NLS-1$
				+ " FROM INFORMATION_SCHEMA.INDEXES I JOIN INFORMATION_SCHEMA.INDEX_COLUMNS C ON C.INDEX_SCHEMA = I.INDEX_SCHEMA" //$NON-NLS-1$
				+ " AND C.INDEX_NAME = I.INDEX_NAME AND C.TABLE_NAME = I.TABLE_NAME WHERE I.TABLE_SCHEMA = ? AND I.TABLE_NAME = ?" //$NON-NLS-1$
				+ " ORDER BY CASE WHEN I.INDEX_TYPE_NAME = 'PRIMARY KEY' THEN 0 ELSE 1 END, I.INDEX_NAME, C.ORDINAL_POSITION"; //$NON-NLS-1$
		Map<String, Index> indexes = new LinkedHashMap<>();
		try (PreparedStatement ps = connection.prepareStatement(sql)) {
			ps.setString(1, foundSchema);
			ps.setString(2, table.getName());
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					Index index = indexes.get(rs.getString(1));
					if (index == null) {
						String kind = rs.getString(3);
						boolean primary = "PRIMARY KEY".equals(kind); //$NON-NLS-1$
						index = (Index) FactoryObjectRoot.create(new ObjectIdentifier(primary ? EnumObjectType.PRIMARYKEYINDEX : EnumObjectType.INDEX,
								rs.getString(1), spelled(tableIdentifier.getSchema(), rs.getString(2)), table.getCatalog()));
						index.setUnique(primary || kind.contains("UNIQUE")); //$NON-NLS-1$
						index.setIndexType(indexType(serverType, kind));
						index.setConstraintName(rs.getString(6));
						index.setObjectStatus_(EnumObjectStatus.VALID);
						index.setParent(tableRoot);
						indexes.put(rs.getString(1), index);
					}
					index.getColumns().add(new IndexColumn(rs.getString(4), "DESC".equals(rs.getString(5)))); //$NON-NLS-1$
				}
			}
		}
		return new ArrayList<>(indexes.values());
	}

	/**
	 * The columns of a table or view, in their order: name to the platform's datatype name; empty
	 * when there is no such table or view.
	 * 
	 * @throws ConnectionRuntimeException when the catalog cannot be read
	 */
	public static Map<String, String> getColumns(ServerIdentifier serverIdentifier, ObjectIdentifier tableIdentifier) {
		Map<String, String> columns = new LinkedHashMap<>();
		try (Connection connection = serverIdentifier.getConnection()) {
			Object[] hit = locateTable(connection, tableIdentifier, null, false);
			if (hit == null) {
				return columns;
			}
			try (PreparedStatement ps = connection.prepareStatement("SELECT COLUMN_NAME, DATA_TYPE FROM INFORMATION_SCHEMA.COLUMNS" //$NON-NLS-1$
					+ " WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? ORDER BY ORDINAL_POSITION")) { //$NON-NLS-1$
				ps.setString(1, (String) hit[1]);
				ps.setString(2, ((ObjectRoot) hit[0]).getName());
				try (ResultSet rs = ps.executeQuery()) {
					while (rs.next()) {
						columns.put(rs.getString(1),
								platformDatatype(serverIdentifier.getServerType(), serverIdentifier.getServerVersion(), rs.getString(2)).getName());
					}
				}
			}
			return columns;
		} catch (SQLException e) {
			throw new ConnectionRuntimeException(e.getMessage(), e);
		}
	}

	private static ObjectRoot find(Connection connection, ServerIdentifier server, ObjectIdentifier request, EnumObjectType type,
			boolean attributes, Translator translator, int depth) throws SQLException {
		if (type == null || type == EnumObjectType.TABLE || type == EnumObjectType.VIEW || type == EnumObjectType.MATERIALIZEDVIEW) {
			ObjectRoot root = findTable(connection, request, type, attributes);
			if (root != null || type != null) {
				return root;
			}
		}
		if (type == null || type == EnumObjectType.SYNONYM || type == EnumObjectType.ALIAS) {
			ObjectRoot root = findSynonym(connection, server, request, type, attributes, translator, depth);
			if (root == null && depth == 0 && server.getServerType() == EnumServerType.ORACLE) {
				root = publicSynonym(connection, request, attributes);
			}
			if (root != null || type != null) {
				return root;
			}
		}
		if (type == null || type == EnumObjectType.PROCEDURE || type == EnumObjectType.FUNCTION || type == EnumObjectType.EXTENDEDPROCEDURE) {
			ObjectRoot root = findRoutine(connection, server, request, type, attributes, translator);
			if (root != null || type != null) {
				return root;
			}
		}
		if (type == EnumObjectType.INDEX || type == EnumObjectType.PRIMARYKEYINDEX) {
			return findIndex(connection, server, request, type);
		}
		if (type == null || type == EnumObjectType.TRIGGER) {
			return findTrigger(connection, request);
		}
		// the stand-in database has no packages; columns are read with their table (getColumns)
		return null;
	}

	private static ObjectRoot findTable(Connection connection, ObjectIdentifier request, EnumObjectType type, boolean attributes)
			throws SQLException {
		Object[] hit = locateTable(connection, request, type, attributes);
		return hit == null ? null : (ObjectRoot) hit[0];
	}

	/** The table or view found and its schema, or null. */
	private static Object[] locateTable(Connection connection, ObjectIdentifier request, EnumObjectType type, boolean attributes)
			throws SQLException {
		String sql = "SELECT T.TABLE_NAME, T.TABLE_SCHEMA, T.TABLE_CATALOG, T.TABLE_TYPE, T.TABLE_CLASS, T.ROW_COUNT_ESTIMATE, V.STATUS" //$NON-NLS-1$
				+ " FROM INFORMATION_SCHEMA.TABLES T LEFT JOIN INFORMATION_SCHEMA.VIEWS V ON V.TABLE_SCHEMA = T.TABLE_SCHEMA" //$NON-NLS-1$
				+ " AND V.TABLE_NAME = T.TABLE_NAME WHERE UPPER(T.TABLE_SCHEMA) = UPPER(?) AND UPPER(T.TABLE_NAME) = UPPER(?)" //$NON-NLS-1$
				+ catalogCondition("T.TABLE_CATALOG", request) //$NON-NLS-1$
				+ " ORDER BY CASE WHEN T.TABLE_NAME = ? THEN 0 ELSE 1 END, CASE WHEN T.TABLE_SCHEMA = ? THEN 0 ELSE 1 END"; //$NON-NLS-1$
		String schema = schemaOf(connection, request);
		try (PreparedStatement ps = connection.prepareStatement(sql)) {
			bindName(ps, request, schema);
			try (ResultSet rs = ps.executeQuery()) {
				if (!rs.next()) {
					return null;
				}
				EnumObjectType found;
				if (!"VIEW".equals(rs.getString(4))) { //$NON-NLS-1$
					found = EnumObjectType.TABLE;
				} else if (rs.getString(5) != null && rs.getString(5).endsWith("MaterializedView")) { //$NON-NLS-1$
					found = EnumObjectType.MATERIALIZEDVIEW;
				} else {
					found = EnumObjectType.VIEW;
				}
				if (type != null && type != found) {
					return null;
				}
				ObjectRoot root = FactoryObjectRoot.create(resolved(request, found, rs.getString(1), rs.getString(2), rs.getString(3)));
				root.setObjectStatus_("INVALID".equals(rs.getString(7)) ? EnumObjectStatus.INVALID : EnumObjectStatus.VALID); //$NON-NLS-1$
				if (attributes && root instanceof Table) {
					// H2 keeps a row count for every table; none means no statistics
					Object rows = rs.getObject(6);
					((Table) root).setNumberOfRows(rows == null ? null : BigInteger.valueOf(((Number) rows).longValue()));
				}
				return new Object[] { root, rs.getString(2) };
			}
		}
	}

	private static ObjectRoot findSynonym(Connection connection, ServerIdentifier server, ObjectIdentifier request, EnumObjectType type,
			boolean attributes, Translator translator, int depth) throws SQLException {
		EnumObjectType kind = server.getServerType() == EnumServerType.DB2 ? EnumObjectType.ALIAS : EnumObjectType.SYNONYM;
		if ((type != null && type != kind) || depth > MAX_SYNONYM_DEPTH) {
			return null;
		}
		String sql = "SELECT SYNONYM_NAME, SYNONYM_SCHEMA, SYNONYM_CATALOG, SYNONYM_FOR, SYNONYM_FOR_SCHEMA, STATUS" //$NON-NLS-1$
				+ " FROM INFORMATION_SCHEMA.SYNONYMS WHERE UPPER(SYNONYM_SCHEMA) = UPPER(?) AND UPPER(SYNONYM_NAME) = UPPER(?)" //$NON-NLS-1$
				+ catalogCondition("SYNONYM_CATALOG", request) //$NON-NLS-1$
				+ " ORDER BY CASE WHEN SYNONYM_NAME = ? THEN 0 ELSE 1 END, CASE WHEN SYNONYM_SCHEMA = ? THEN 0 ELSE 1 END"; //$NON-NLS-1$
		String schema = schemaOf(connection, request);
		String targetName;
		String targetSchema;
		ObjectRoot root;
		try (PreparedStatement ps = connection.prepareStatement(sql)) {
			bindName(ps, request, schema);
			try (ResultSet rs = ps.executeQuery()) {
				if (!rs.next()) {
					return null;
				}
				root = FactoryObjectRoot.create(resolved(request, kind, rs.getString(1), rs.getString(2), rs.getString(3)));
				root.setObjectStatus_("INVALID".equals(rs.getString(6)) ? EnumObjectStatus.INVALID : EnumObjectStatus.VALID); //$NON-NLS-1$
				targetName = rs.getString(4);
				targetSchema = rs.getString(5);
			}
		}
		// the target is named with its schema (a synonym may point to another schema)
		ObjectIdentifier target = new ObjectIdentifier(null, targetName, targetSchema, request.getCatalog());
		ObjectRoot parent = find(connection, server, target, null, attributes, translator, depth + 1);
		root.setParent(parent);
		return root;
	}

	/**
	 * Oracle finds a name that its schema does not have through the public synonyms. The stand-in's
	 * are the tables and views of SYS, which is on the schema search path of every connection
	 * (ETConfigurationManager): the name is then a synonym, in the schema asked for, of that object.
	 */
	private static ObjectRoot publicSynonym(Connection connection, ObjectIdentifier request, boolean attributes) throws SQLException {
		ObjectRoot target = findTable(connection, new ObjectIdentifier(null, request.getName(), PUBLIC_SCHEMA, request.getCatalog()), null,
				attributes);
		if (target == null || PUBLIC_SCHEMA.equals(schemaOf(connection, request))) {
			return null;
		}
		ObjectRoot synonym = FactoryObjectRoot.create(resolved(request, EnumObjectType.SYNONYM, target.getName(), schemaOf(connection, request),
				target.getObjectIdentifier().getCatalog()));
		synonym.setObjectStatus_(EnumObjectStatus.VALID);
		synonym.setParent(target);
		return synonym;
	}

	private static ObjectRoot findRoutine(Connection connection, ServerIdentifier server, ObjectIdentifier request, EnumObjectType type,
			boolean attributes, Translator translator) throws SQLException {
		String sql = "SELECT ROUTINE_NAME, ROUTINE_SCHEMA, ROUTINE_CATALOG, ROUTINE_TYPE, SPECIFIC_NAME, SPECIFIC_SCHEMA" //$NON-NLS-1$
				+ " FROM INFORMATION_SCHEMA.ROUTINES WHERE UPPER(ROUTINE_SCHEMA) = UPPER(?) AND UPPER(ROUTINE_NAME) = UPPER(?)" //$NON-NLS-1$
				+ catalogCondition("ROUTINE_CATALOG", request) //$NON-NLS-1$
				+ (type == EnumObjectType.FUNCTION ? " AND ROUTINE_TYPE = 'FUNCTION'" : type != null ? " AND ROUTINE_TYPE = 'PROCEDURE'" : "") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ " ORDER BY CASE WHEN ROUTINE_NAME = ? THEN 0 ELSE 1 END, CASE WHEN ROUTINE_SCHEMA = ? THEN 0 ELSE 1 END, SPECIFIC_NAME"; //$NON-NLS-1$
		String schema = schemaOf(connection, request);
		Routine routine;
		String specificName;
		String specificSchema;
		try (PreparedStatement ps = connection.prepareStatement(sql)) {
			bindName(ps, request, schema);
			try (ResultSet rs = ps.executeQuery()) {
				if (!rs.next()) {
					return null;
				}
				EnumObjectType found = type != null ? type : "FUNCTION".equals(rs.getString(4)) ? EnumObjectType.FUNCTION : EnumObjectType.PROCEDURE; //$NON-NLS-1$
				routine = (Routine) FactoryObjectRoot.create(resolved(request, found, rs.getString(1), rs.getString(2), rs.getString(3)));
				routine.setObjectStatus_(EnumObjectStatus.VALID);
				// of overloaded routines (one per Java method signature) the first is read
				specificName = rs.getString(5);
				specificSchema = rs.getString(6);
			}
		}
		boolean parameters = translator == null || translator.isRequested(EnumProcedureProperties.Parameters)
				|| translator.isRequested(EnumFunctionProperties.Parameters) || translator.isRequested(EnumExtendedProcedureProperties.Parameters);
		if (attributes && parameters) {
			String psql = "SELECT PARAMETER_NAME, PARAMETER_MODE, DATA_TYPE FROM INFORMATION_SCHEMA.PARAMETERS" //$NON-NLS-1$
					+ " WHERE SPECIFIC_SCHEMA = ? AND SPECIFIC_NAME = ? AND IS_RESULT = 'NO' ORDER BY ORDINAL_POSITION"; //$NON-NLS-1$
			List<Parameter> list = new ArrayList<>();
			try (PreparedStatement ps = connection.prepareStatement(psql)) {
				ps.setString(1, specificSchema);
				ps.setString(2, specificName);
				try (ResultSet rs = ps.executeQuery()) {
					while (rs.next()) {
						list.add(new Parameter(rs.getString(1), platformDatatype(server.getServerType(), server.getServerVersion(), rs.getString(3)),
								rs.getString(2)));
					}
				}
			}
			routine.setParameters(list);
		}
		return routine;
	}

	private static ObjectRoot findIndex(Connection connection, ServerIdentifier server, ObjectIdentifier request, EnumObjectType type)
			throws SQLException {
		String sql = "SELECT TABLE_NAME, TABLE_SCHEMA FROM INFORMATION_SCHEMA.INDEXES WHERE UPPER(INDEX_SCHEMA) = UPPER(?) AND UPPER(INDEX_NAME) = UPPER(?)" //$NON-NLS-1$
				+ catalogCondition("INDEX_CATALOG", request) //$NON-NLS-1$
				+ " ORDER BY CASE WHEN INDEX_NAME = ? THEN 0 ELSE 1 END"; //$NON-NLS-1$
		String schema = schemaOf(connection, request);
		ObjectIdentifier table;
		try (PreparedStatement ps = connection.prepareStatement(sql)) {
			int i = 1;
			ps.setString(i++, schema);
			ps.setString(i++, request.getName());
			i = setCatalog(ps, i, request);
			ps.setString(i++, request.getName());
			try (ResultSet rs = ps.executeQuery()) {
				if (!rs.next()) {
					return null;
				}
				table = new ObjectIdentifier(EnumObjectType.TABLE, rs.getString(1), spelled(request.getSchema(), rs.getString(2)), request.getCatalog());
			}
		}
		for (Index index : indexes(connection, server.getServerType(), table)) {
			if (index.getName().equalsIgnoreCase(request.getName()) && index.getObjectIdentifier().getType_() == type) {
				return index;
			}
		}
		return null;
	}

	private static ObjectRoot findTrigger(Connection connection, ObjectIdentifier request) throws SQLException {
		String sql = "SELECT TRIGGER_NAME, TRIGGER_SCHEMA, TRIGGER_CATALOG FROM INFORMATION_SCHEMA.TRIGGERS" //$NON-NLS-1$
				+ " WHERE UPPER(TRIGGER_SCHEMA) = UPPER(?) AND UPPER(TRIGGER_NAME) = UPPER(?)" //$NON-NLS-1$
				+ catalogCondition("TRIGGER_CATALOG", request) //$NON-NLS-1$
				+ " ORDER BY CASE WHEN TRIGGER_NAME = ? THEN 0 ELSE 1 END"; //$NON-NLS-1$
		String schema = schemaOf(connection, request);
		try (PreparedStatement ps = connection.prepareStatement(sql)) {
			int i = 1;
			ps.setString(i++, schema);
			ps.setString(i++, request.getName());
			i = setCatalog(ps, i, request);
			ps.setString(i++, request.getName());
			try (ResultSet rs = ps.executeQuery()) {
				if (!rs.next()) {
					return null;
				}
				ObjectRoot root = FactoryObjectRoot.create(resolved(request, EnumObjectType.TRIGGER, rs.getString(1), rs.getString(2), rs.getString(3)));
				root.setObjectStatus_(EnumObjectStatus.VALID);
				return root;
			}
		}
	}

	/**
	 * The platform's built-in datatype for a datatype name of the stand-in database (H2): the
	 * platform type of that name, else the platform's first type of the same JDBC code, else the H2
	 * name with its JDBC code.
	 */
	public static Datatype platformDatatype(EnumServerType serverType, ServerVersion serverVersion, String h2TypeName) {
		int code = h2TypeCode(h2TypeName);
		if (DatatypeMapManager.getDatatypesMap(serverType) != null) {
			Map<String, Object> map = DatatypeMapManager.getDatatypesMap(serverType).getBaseDatatypesPropertiesMap(
					serverVersion == null ? ServerVersion.UNKNOWN : serverVersion);
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				if (entry.getKey().equalsIgnoreCase(h2TypeName)) {
					return new Datatype(entry.getKey(), (Integer) entry.getValue());
				}
			}
			for (Map.Entry<String, Object> entry : map.entrySet()) {
				if ((Integer) entry.getValue() == code) {
					return new Datatype(entry.getKey(), code);
				}
			}
		}
		return new Datatype(h2TypeName, code);
	}

	/** The JDBC code of an H2 2.x datatype name. */
	public static int h2TypeCode(String h2TypeName) {
		String name = h2TypeName == null ? "" : h2TypeName.toUpperCase(); //$NON-NLS-1$
		switch (name) {
		case "CHARACTER": //$NON-NLS-1$
			return Types.CHAR;
		case "CHARACTER VARYING": //$NON-NLS-1$
		case "VARCHAR_IGNORECASE": //$NON-NLS-1$
			return Types.VARCHAR;
		case "CHARACTER LARGE OBJECT": //$NON-NLS-1$
			return Types.CLOB;
		case "BINARY": //$NON-NLS-1$
			return Types.BINARY;
		case "BINARY VARYING": //$NON-NLS-1$
			return Types.VARBINARY;
		case "BINARY LARGE OBJECT": //$NON-NLS-1$
			return Types.BLOB;
		case "BOOLEAN": //$NON-NLS-1$
			return Types.BOOLEAN;
		case "TINYINT": //$NON-NLS-1$
			return Types.TINYINT;
		case "SMALLINT": //$NON-NLS-1$
			return Types.SMALLINT;
		case "INTEGER": //$NON-NLS-1$
			return Types.INTEGER;
		case "BIGINT": //$NON-NLS-1$
			return Types.BIGINT;
		case "NUMERIC": //$NON-NLS-1$
			return Types.NUMERIC;
		case "DECFLOAT": //$NON-NLS-1$
			return Types.DECIMAL;
		case "REAL": //$NON-NLS-1$
			return Types.REAL;
		case "DOUBLE PRECISION": //$NON-NLS-1$
			return Types.DOUBLE;
		case "DATE": //$NON-NLS-1$
			return Types.DATE;
		case "TIME": //$NON-NLS-1$
			return Types.TIME;
		case "TIME WITH TIME ZONE": //$NON-NLS-1$
			return Types.TIME_WITH_TIMEZONE;
		case "TIMESTAMP": //$NON-NLS-1$
			return Types.TIMESTAMP;
		case "TIMESTAMP WITH TIME ZONE": //$NON-NLS-1$
			return Types.TIMESTAMP_WITH_TIMEZONE;
		case "JAVA_OBJECT": //$NON-NLS-1$
			return Types.JAVA_OBJECT;
		case "ARRAY": //$NON-NLS-1$
			return Types.ARRAY;
		default:
			return Types.OTHER;
		}
	}

	private static EnumIndexType indexType(EnumServerType serverType, String h2Kind) {
		if (h2Kind.contains("SPATIAL")) { //$NON-NLS-1$
			return EnumIndexType.RTREE;
		}
		if (h2Kind.contains("HASH")) { //$NON-NLS-1$
			return EnumIndexType.HASH;
		}
		// DB2, SQL Server and Sybase name their index kinds by uniqueness; the others are b-trees
		if (serverType == EnumServerType.DB2 || serverType == EnumServerType.SQLSERVER || serverType == EnumServerType.SYBASE) {
			return h2Kind.contains("UNIQUE") || h2Kind.equals("PRIMARY KEY") ? EnumIndexType.UNIQUE : EnumIndexType.NONUNIQUE; //$NON-NLS-1$ //$NON-NLS-2$
		}
		return EnumIndexType.BTREE;
	}

	private static ObjectIdentifier resolved(ObjectIdentifier request, EnumObjectType type, String name, String schema, String catalog) {
		return new ObjectIdentifier(type, name, spelled(request.getSchema(), schema), spelled(request.getCatalog(), catalog));
	}

	/** The catalog's spelling of a part the request gave, or the request's empty part. */
	private static String spelled(String requested, String found) {
		return requested == null || requested.isEmpty() ? requested : found;
	}

	private static String schemaOf(Connection connection, ObjectIdentifier id) throws SQLException {
		return id.getSchema() == null || id.getSchema().isEmpty() ? connection.getSchema() : id.getSchema();
	}

	private static String catalogCondition(String column, ObjectIdentifier id) {
		return id.getCatalog() == null || id.getCatalog().isEmpty() ? "" : " AND UPPER(" + column + ") = UPPER(?)"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/** Binds a name look-up: schema and name, the catalog when given, then name and schema again (the ordering). */
	private static void bindName(PreparedStatement ps, ObjectIdentifier request, String schema) throws SQLException {
		int i = setCatalog(ps, 3, request);
		ps.setString(1, schema);
		ps.setString(2, request.getName());
		ps.setString(i, request.getName());
		ps.setString(i + 1, schema);
	}

	private static int setCatalog(PreparedStatement ps, int index, ObjectIdentifier id) throws SQLException {
		if (id.getCatalog() == null || id.getCatalog().isEmpty()) {
			return index;
		}
		ps.setString(index, id.getCatalog());
		return index + 1;
	}
}
