/*
 * Runs the query text held in ETMessages.OutlineDAO_1 on a connection checked out from the
 * provider's pool. It groups the second column of each row under the first column, delimited for
 * the data source's server type and version. A SQL error is logged, and the rows gathered so far
 * are still returned.
 */
package com.lanronia.sqltuner.core.outlines;

import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dboptimizer.core.connection.IConnectionPool;
import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.talon.core.sqlassist.util.ETModelUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

public class OutlineDAO {
	private IConnectionPoolProvider poolProvider;
	private static Log log = ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), OutlineDAO.class);

	public OutlineDAO(IConnectionPoolProvider poolProvider) {
		this.poolProvider = poolProvider;
	}

	public Map<String, List<String>> getOutlines() {
		IConnectionPool pool = poolProvider.getConnectionPool();
		Connection conn = null;
		if (pool != null) {
			conn = poolProvider.getConnectionPool().checkoutConnection();
		} else {
			// Without a pool there is no connection, so the result is empty.
			return new HashMap<String, List<String>>();
		}
		// Picks the dialect helper from the data source's server type and version number, so
		// delimiting matches that server.
		ETModelUtil util = ETModelUtil.getInstance(poolProvider.getDatasource().getServerType(), poolProvider.getDatasource().getServerVersionNumber());
		Map<String, List<String>> outlines = new HashMap<String, List<String>>();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(ETMessages.OutlineDAO_1);
			ResultSet rs = stmt.executeQuery();
			// Rows (A, x), (A, y), (B, z) yield {A=[x, y], B=[z]}, with each list in row order.
			while (rs.next()) {
				// Two raw names that delimit to the same string share one key.
				String categ = util.delimitIfNecessary(rs.getString(1));
				List<String> categOutlines = outlines.get(categ);
				if (categOutlines == null) {
					// Adds an empty list the first time a category appears, so the lookup below is
					// never null.
					outlines.put(categ, new ArrayList<String>());
				}
				categOutlines = outlines.get(categ);
				categOutlines.add(rs.getString(2));
			}
		} catch (SQLException e) {
			log.error(e.getMessage(), e);
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				// A failure to close is only warned about and does not change the returned map.
				log.warn("Could not close database resources.");
			}
			if (pool != null) {
				pool.checkinConnection(conn);
			}
		}
		return outlines;
	}
}
