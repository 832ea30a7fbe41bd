package com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider;

import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dboptimizer.core.util.TableReferenceInfo;
import com.lanronia.talon.core.sqlassist.analyzers.framework.SQLStatementAnalyzer;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.idera.sql.model.ifaces.ISQLFragment;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handles basic statement fragment analysis.
 */
public interface ObjectProvider {

	/**
	 * @return the underlying datasource ID.
	 */
	String getDatasourceID();

	/**
	 * @return the map view of the all aliases and the object information mapping.
	 */
	Map<ObjectIdentifier, List<TableReferenceInfo>> getAliasedObjectIdentifiers();

	/**
	 * @return The {@link ISQLFragment} underlying this provider
	 */
	ISQLFragment getOriginalStatement();

	/**
	 * @return current catalog. Can be {@code null} if no catalog specified.
	 */
	String getCatalog();

	/**
	 * @return current schema.
	 */
	String getSchema();

	/**
	 * Lazy instantiates a SQL statement analyzer for the underlying statement.
	 * 
	 * @return the {@link SQLStatementAnalyzer} for this {@link ISQLFragment}.
	 */
	SQLStatementAnalyzer getFragmentAnalyzer();

	/**
	 * @return Lazy instantiated map of joined tables corresponding to the
	 *         statement.
	 */
	Map<ETDatabaseElement, Set<ETDatabaseElement>> getJoinedTablesMap();

}
