/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): DatatypeProvider, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.core;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;

import com.lanronia.dbconnection.ConnectionRuntimeException;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.dbconnection.ServerVersion;
import com.lanronia.dbconnection.framework.DatatypeMapManager;
import com.lanronia.dbobject.facilities.objectpopulation.PopulationUtility;
import com.lanronia.dbobject.generic.Datatype;

/** Resolves datatype names of one platform. */
public class DatatypeProvider {
	private final EnumServerType serverType;

	public DatatypeProvider(EnumServerType serverType) {
		this.serverType = serverType;
	}

	/**
	 * The datatype of that name (any case, without length or precision) on that server: a built-in
	 * type of its version, or else a user-defined type of its catalog (a domain of the stand-in database);
	 * null when there is none.
	 */
	public Datatype getDatatype(ServerIdentifier serverIdentifier, String datatypeName) {
		Datatype builtIn = findBuiltIn(serverIdentifier.getServerVersion(), datatypeName);
		if (builtIn != null) {
			return builtIn;
		}
		// user-defined types of the stand-in database are its domains
		String sql = "SELECT DOMAIN_NAME, DATA_TYPE FROM INFORMATION_SCHEMA.DOMAINS WHERE UPPER(DOMAIN_NAME) = UPPER(?)" //$NON-NLS-1$
				+ " ORDER BY CASE WHEN DOMAIN_SCHEMA = CURRENT_SCHEMA THEN 0 ELSE 1 END, DOMAIN_SCHEMA"; //$NON-NLS-1$
		try (Connection connection = serverIdentifier.getConnection(); PreparedStatement ps = connection.prepareStatement(sql)) {
			ps.setString(1, datatypeName.trim());
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? new Datatype(rs.getString(1), PopulationUtility.h2TypeCode(rs.getString(2))) : null;
			}
		} catch (SQLException e) {
			throw new ConnectionRuntimeException(e.getMessage(), e);
		}
	}

	/**
	 * The built-in datatype of that name (any case) for that version, with the platform's spelling of
	 * the name. A name that is not a built-in type (e.g. the "undefined" pseudo type) gets a datatype
	 * of that name with code {@link java.sql.Types#OTHER}.
	 */
	public Datatype getStaticDatatype(EnumServerType serverType, ServerVersion serverVersion, String datatypeName) {
		Datatype builtIn = new DatatypeProvider(serverType).findBuiltIn(serverVersion, datatypeName);
		return builtIn != null ? builtIn : new Datatype(datatypeName, java.sql.Types.OTHER);
	}

	private Datatype findBuiltIn(ServerVersion serverVersion, String datatypeName) {
		if (datatypeName == null || DatatypeMapManager.getDatatypesMap(serverType) == null) {
			return null;
		}
		Map<String, Object> map = DatatypeMapManager.getDatatypesMap(serverType).getBaseDatatypesPropertiesMap(serverVersion);
		String wanted = datatypeName.trim().replaceAll("\\s+", " "); //$NON-NLS-1$ //$NON-NLS-2$
		for (Map.Entry<String, Object> entry : map.entrySet()) {
			if (entry.getKey().equalsIgnoreCase(wanted)) {
				return new Datatype(entry.getKey(), (Integer) entry.getValue());
			}
		}
		return null;
	}
}
