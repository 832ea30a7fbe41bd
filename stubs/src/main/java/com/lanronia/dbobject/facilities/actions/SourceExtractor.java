/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): the source reader of the Extract action, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.facilities.actions;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import com.lanronia.dbconnection.ConnectionRuntimeException;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.dbobject.facilities.objectpopulation.ObjectNotFoundRuntimeException;
import com.lanronia.dbobject.facilities.objectpopulation.PopulationUtility;
import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.EnumPopulationType;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dbobject.translator.FactoryTranslator;

/** Reads the source text of an object of the stand-in database (H2 2.3). */
class SourceExtractor {
	private SourceExtractor() {
	}

	static String extract(ServerIdentifier server, ObjectIdentifier identifier, boolean scriptUse) {
		// the object as the catalog names it (exact case, schema, type)
		ObjectRoot root = PopulationUtility.populateObject(server, FactoryTranslator.create(server, identifier.getType_()), EnumPopulationType.IDENTIFIERS,
				identifier);
		EnumObjectType type = root.getObjectIdentifier().getType_();
		String name = root.getName();
		try (Connection connection = server.getConnection()) {
			String schema = identifier.getSchema() == null || identifier.getSchema().isEmpty() ? connection.getSchema() : root.getObjectIdentifier().getSchema();
			String text;
			if (type == EnumObjectType.VIEW) {
				text = "CREATE VIEW " + schema + "." + name + " AS\n" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						+ single(connection, "SELECT VIEW_DEFINITION FROM INFORMATION_SCHEMA.VIEWS WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ?", schema, name); //$NON-NLS-1$
			} else if (type == EnumObjectType.PROCEDURE || type == EnumObjectType.FUNCTION || type == EnumObjectType.EXTENDEDPROCEDURE) {
				text = routine(connection, schema, name);
			} else if (type == EnumObjectType.TRIGGER || type == EnumObjectType.MATERIALIZEDVIEW || type == EnumObjectType.TABLE) {
				text = script(connection, type, schema, name);
			} else {
				throw new ObjectNotFoundRuntimeException("No source to extract for " + root.getObjectIdentifier().getUniqueName(true)); //$NON-NLS-1$
			}
			String catalog = root.getObjectIdentifier().getCatalog() != null && !root.getObjectIdentifier().getCatalog().isEmpty()
					? root.getObjectIdentifier().getCatalog() : connection.getCatalog();
			if (scriptUse && (server.getServerType() == EnumServerType.SQLSERVER || server.getServerType() == EnumServerType.SYBASE)) {
				text = "USE " + catalog + "\nGO\n" + text; //$NON-NLS-1$ //$NON-NLS-2$
			}
			return text;
		} catch (SQLException e) {
			throw new ConnectionRuntimeException(e.getMessage(), e);
		}
	}

	private static String single(Connection connection, String sql, String schema, String name) throws SQLException {
		try (PreparedStatement ps = connection.prepareStatement(sql)) {
			ps.setString(1, schema);
			ps.setString(2, name);
			try (ResultSet rs = ps.executeQuery()) {
				if (!rs.next() || rs.getString(1) == null) {
					throw new ObjectNotFoundRuntimeException("No source for " + schema + "." + name); //$NON-NLS-1$ //$NON-NLS-2$
				}
				return rs.getString(1);
			}
		}
	}

	/** The stand-in's routines are Java: given by their source or by the method they call. */
	private static String routine(Connection connection, String schema, String name) throws SQLException {
		String sql = "SELECT ROUTINE_DEFINITION, EXTERNAL_NAME FROM INFORMATION_SCHEMA.ROUTINES WHERE ROUTINE_SCHEMA = ? AND ROUTINE_NAME = ?" //$NON-NLS-1$
				+ " ORDER BY SPECIFIC_NAME"; //$NON-NLS-1$
		try (PreparedStatement ps = connection.prepareStatement(sql)) {
			ps.setString(1, schema);
			ps.setString(2, name);
			try (ResultSet rs = ps.executeQuery()) {
				if (!rs.next()) {
					throw new ObjectNotFoundRuntimeException("No source for " + schema + "." + name); //$NON-NLS-1$ //$NON-NLS-2$
				}
				String head = "CREATE ALIAS " + schema + "." + name; //$NON-NLS-1$ //$NON-NLS-2$
				return rs.getString(1) != null ? head + " AS " + quote(rs.getString(1)) : head + " FOR " + quote(rs.getString(2)); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}

	/** The statement of H2's SCRIPT that creates the object (no data, no passwords). */
	private static String script(Connection connection, EnumObjectType type, String schema, String name) throws SQLException {
		String kind = type == EnumObjectType.TRIGGER ? "TRIGGER" : type == EnumObjectType.MATERIALIZEDVIEW ? "MATERIALIZED VIEW" : "TABLE"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		String target = " " + kind + " \"" + schema.replace("\"", "\"\"") + "\".\"" + name.replace("\"", "\"\"") + "\""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$
		try (Statement st = connection.createStatement(); ResultSet rs = st.executeQuery("SCRIPT NODATA NOPASSWORDS NOSETTINGS NOVERSION")) { //$NON-NLS-1$
			while (rs.next()) {
				String statement = rs.getString(1);
				String head = statement.replaceFirst("^CREATE (FORCE )?((MEMORY|CACHED|GLOBAL TEMPORARY|LOCAL TEMPORARY) )?", "CREATE "); //$NON-NLS-1$ //$NON-NLS-2$
				if (head.startsWith("CREATE" + target) && head.length() > ("CREATE" + target).length() //$NON-NLS-1$ //$NON-NLS-2$
						&& "( \n".indexOf(head.charAt(("CREATE" + target).length())) >= 0) { //$NON-NLS-1$
					return statement.endsWith(";") ? statement.substring(0, statement.length() - 1) : statement; //$NON-NLS-1$
				}
			}
		}
		throw new ObjectNotFoundRuntimeException("No source for " + schema + "." + name); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private static String quote(String text) {
		return "'" + text.replace("'", "''") + "'"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}
}
