/* Stand-in for the maker's com.lanronia.dboptimizer plug-in (not available): OptimizerUtils, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dboptimizer.core.util;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import com.idera.sql.facilities.clone.CloneUtil;
import com.idera.sql.facilities.editor.FragmentModifier;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.IChainedQueriesClause;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;
import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbobject.generic.GenericFactory;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.support.ETConfigurationManager;

/** Statement helpers of the optimizer: parsing, DML classification, defaults and context switches. */
public final class OptimizerUtils {

	/** The platforms with code in the tuner: hints, rewrites, index configurations or statistics. */
	private static final Set<EnumServerType> SUPPORTED = Collections.unmodifiableSet(EnumSet.of(EnumServerType.ORACLE,
			EnumServerType.SQLSERVER, EnumServerType.SYBASE, EnumServerType.DB2, EnumServerType.POSTGRESQL));

	private static final Set<EnumFragmentType> DML_TYPES = Collections.unmodifiableSet(EnumSet.of(EnumFragmentType.SELECTSTATEMENT,
			EnumFragmentType.INSERTSTATEMENT, EnumFragmentType.UPDATESTATEMENT, EnumFragmentType.DELETESTATEMENT, EnumFragmentType.MERGE));

	private OptimizerUtils() {
	}

	public static Set<EnumServerType> getSupportedPlatforms() {
		return SUPPORTED;
	}

	/**
	 * Parses the SQL text in the dialect and returns the root fragment of the parse (the whole
	 * text), or null when the dialect has no parser, nothing was parsed or the parse has errors.
	 */
	public static ISQLFragment parseStatement(String sql, EnumParserVersion parserVersion) {
		if (sql == null || parserVersion == null)
			return null;
		try {
			IFragmentManager manager = FragmentManagerFactory.createFragmentManager(parserVersion);
			if (manager == null)
				return null;
			manager.parse(sql);
			if (!manager.getErrors().isEmpty() || manager.getStatementCount() == 0)
				return null;
			ISQLFragment fragment = manager.getStatement(0).getStatement();
			while (fragment != null && fragment.getParent() != null)
				fragment = fragment.getParent();
			return fragment;
		} catch (UnsupportedOperationException e) {
			throw e;
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	/** True for a SELECT, INSERT, UPDATE, DELETE or MERGE statement fragment. */
	public static boolean isDMLStatement(ISQLFragment fragment) {
		return fragment != null && DML_TYPES.contains(fragment.getType());
	}

	/**
	 * True for a DML statement that is not nested in another one. The branches of a UNION,
	 * INTERSECT or MINUS chain are at the level of the statement that chains them.
	 */
	public static boolean isTopLevelDMLStatement(ISQLFragment fragment) {
		if (!isDMLStatement(fragment))
			return false;
		for (ISQLFragment parent = fragment.getParent(); parent != null; parent = parent.getParent()) {
			if (parent.getType() == EnumFragmentType.CHAINEDQUERIESCLAUSE) {
				parent = parent.getParent();
				if (parent == null)
					break;
			} else if (isDMLStatement(parent)) {
				return false;
			}
		}
		return true;
	}

	/** True when the fragment holds bind or host variables (:v, ?, @v). */
	public static boolean hasBindVariables(ISQLFragment fragment) {
		if (fragment == null)
			return false;
		return fragment.getType() == EnumFragmentType.BINDVARIABLE || fragment.getType() == EnumFragmentType.VARIABLEEXPRESSION
				|| fragment.getFragments(EnumFragmentType.BINDVARIABLE).length > 0
				|| fragment.getFragments(EnumFragmentType.VARIABLEEXPRESSION).length > 0;
	}

	/** The fragment types of DML statements. */
	public static Collection<EnumFragmentType> getDMLFragments() {
		return DML_TYPES;
	}

	/** Every DML statement in the fragment, the fragment itself included, in text order. */
	public static List<ISQLFragment> getDMLFragments(ISQLFragment fragment) {
		List<ISQLFragment> result = new ArrayList<ISQLFragment>();
		collectDML(fragment, result, true);
		return result;
	}

	/** The DML statements of the fragment that are not nested in another DML statement, in text order. */
	public static Collection<ISQLFragment> extractTopLevelDMLStatements(ISQLFragment fragment) {
		List<ISQLFragment> result = new ArrayList<ISQLFragment>();
		collectDML(fragment, result, false);
		return result;
	}

	/**
	 * The query blocks of a SELECT with chained queries (UNION, INTERSECT, MINUS...), in order: the
	 * first block is a copy of the statement without its chained queries, the others are the
	 * chained statements (split in the same way when they chain further).
	 */
	public static List<ISQLFragment> extractAllTopLevelDMLStatements(ISQLFragment fragment) {
		List<ISQLFragment> result = new ArrayList<ISQLFragment>();
		splitChainedQueries(fragment, result);
		return result;
	}

	private static void splitChainedQueries(ISQLFragment fragment, List<ISQLFragment> result) {
		if (!(fragment instanceof ISelectStatement) || ((ISelectStatement) fragment).getChainedQueriesClauses().length == 0) {
			if (fragment != null)
				result.add(fragment);
			return;
		}
		IChainedQueriesClause[] chained = ((ISelectStatement) fragment).getChainedQueriesClauses();
		ISelectStatement first = (ISelectStatement) CloneUtil.cloneFragment(fragment);
		for (IChainedQueriesClause clause : first.getChainedQueriesClauses())
			FragmentModifier.removeFragmentFromParentFragment(clause, first);
		result.add(first);
		for (IChainedQueriesClause clause : chained)
			splitChainedQueries(clause.getSelectStatement(), result);
	}

	/** The table reference and every table reference nested in it by joins (not those inside subqueries). */
	public static List<ITableReference> collectAllTableReferences(ITableReference tableReference) {
		List<ITableReference> result = new ArrayList<ITableReference>();
		if (tableReference != null) {
			result.add(tableReference);
			collectTableReferences(tableReference, result);
		}
		return result;
	}

	private static void collectTableReferences(ISQLFragment fragment, List<ITableReference> result) {
		for (ISQLFragment child : fragment.getOwnedFragments()) {
			if (isDMLStatement(child))
				continue;
			if (child.getType() == EnumFragmentType.TABLEREFERENCE && child instanceof ITableReference)
				result.add((ITableReference) child);
			collectTableReferences(child, result);
		}
	}

	/**
	 * The identifier of the referenced table (name without delimiters); missing catalog and schema
	 * are taken from the arguments. The type is left unset. The name is null for an inline view.
	 */
	public static ObjectIdentifier buildObjectIdentifier(ITableReference tableReference, IETDBContentProvider contentProvider, String catalog,
			String schema) {
		ObjectIdentifier identifier = GenericFactory.eINSTANCE.createObjectIdentifier();
		identifier.setName(tokenName(tableReference.getTableName()));
		String referenceSchema = tokenName(tableReference.getSchema());
		String referenceCatalog = tokenName(tableReference.getCatalog());
		identifier.setSchema(isEmpty(referenceSchema) ? schema : referenceSchema);
		identifier.setCatalog(isEmpty(referenceCatalog) ? catalog : referenceCatalog);
		return identifier;
	}

	/** Fills in, in place, the missing catalog and schema of each identifier. */
	public static void useCorrectCatalogAndSchema(Collection<ObjectIdentifier> identifiers, String catalog, String schema) {
		if (identifiers == null)
			return;
		for (ObjectIdentifier identifier : identifiers) {
			if (isEmpty(identifier.getCatalog()) && !isEmpty(catalog))
				identifier.setCatalog(undelimit(catalog));
			if (isEmpty(identifier.getSchema()) && !isEmpty(schema))
				identifier.setSchema(undelimit(schema));
		}
	}

	private static void collectDML(ISQLFragment fragment, List<ISQLFragment> result, boolean nested) {
		if (fragment == null)
			return;
		if (isDMLStatement(fragment)) {
			result.add(fragment);
			if (!nested)
				return;
		}
		for (ISQLFragment child : fragment.getOwnedFragments())
			collectDML(child, result, nested);
	}

	private static String tokenName(ITokenDescriptor token) {
		return token == null ? null : undelimit(token.getValue());
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** The datasource's default catalog (database) as a new connection of it reports it, or null (Oracle has none). */
	public static String getDefaultCatalog(String datasourceId) {
		IETDatasource datasource = ETConfigurationManager.getDatasourcebyID(datasourceId);
		if (datasource == null || datasource.getServerType() == EnumServerType.ORACLE)
			return null;
		try (Connection connection = ETConfigurationManager.openConnection(datasourceId)) {
			return connection == null ? null : connection.getCatalog();
		} catch (SQLException e) {
			return null;
		}
	}

	/** The default schema of the datasource's login in the catalog (raw or delimited), or null. */
	public static String getDefaultSchema(String catalog, String datasourceId) {
		IETDatasource datasource = ETConfigurationManager.getDatasourcebyID(datasourceId);
		if (datasource == null)
			return null;
		try (Connection connection = ETConfigurationManager.openConnection(datasourceId)) {
			if (connection == null)
				return null;
			String raw = undelimit(catalog);
			if (raw != null && raw.length() > 0 && datasource.getServerType() != EnumServerType.ORACLE)
				connection.setCatalog(raw);
			return connection.getSchema();
		} catch (SQLException e) {
			return null;
		}
	}

	/** Removes, in place, the statements that switch catalog or schema (those process*Statements add). */
	public static void removeContextChangeStatements(List<String> statements, EnumServerType serverType) {
		if (statements == null)
			return;
		for (Iterator<String> it = statements.iterator(); it.hasNext();) {
			if (isContextChangeStatement(it.next(), serverType))
				it.remove();
		}
	}

	/** Puts, in place, the statements switching the session to catalog/schema first in the setup list. */
	public static List<String> processSetupStatements(EnumServerType serverType, List<String> setupStatements, String catalog, String schema) {
		removeContextChangeStatements(setupStatements, serverType);
		setupStatements.addAll(0, contextChangeStatements(serverType, catalog, schema));
		return setupStatements;
	}

	/** Puts, in place, the statements switching the session back to catalog/schema last in the cleanup list. */
	public static List<String> processCleanupStatements(EnumServerType serverType, List<String> cleanupStatements, String catalog, String schema) {
		removeContextChangeStatements(cleanupStatements, serverType);
		cleanupStatements.addAll(contextChangeStatements(serverType, catalog, schema));
		return cleanupStatements;
	}

	/** The server's statements that make catalog (database) and schema current; names arrive delimited as needed. */
	private static List<String> contextChangeStatements(EnumServerType serverType, String catalog, String schema) {
		List<String> result = new ArrayList<String>();
		boolean hasCatalog = catalog != null && catalog.length() > 0;
		boolean hasSchema = schema != null && schema.length() > 0;
		if (serverType == EnumServerType.ORACLE) {
			if (hasSchema)
				result.add(ORACLE_SCHEMA + schema);
		} else if (serverType == EnumServerType.SQLSERVER || serverType == EnumServerType.SYBASE) {
			if (hasCatalog)
				result.add(USE + catalog);
		} else if (serverType == EnumServerType.DB2) {
			if (hasSchema)
				result.add(DB2_SCHEMA + schema);
		} else if (serverType == EnumServerType.POSTGRESQL) {
			if (hasSchema)
				result.add(PG_SCHEMA + schema);
		}
		return result;
	}

	private static final String ORACLE_SCHEMA = "ALTER SESSION SET CURRENT_SCHEMA = ";
	private static final String USE = "USE ";
	private static final String DB2_SCHEMA = "SET SCHEMA = ";
	private static final String PG_SCHEMA = "SET SCHEMA ";

	private static boolean isContextChangeStatement(String statement, EnumServerType serverType) {
		if (statement == null)
			return false;
		String s = statement.trim().replaceAll("\\s+", " ").toUpperCase();
		if (serverType == EnumServerType.ORACLE)
			return s.startsWith("ALTER SESSION SET CURRENT_SCHEMA");
		if (serverType == EnumServerType.SQLSERVER || serverType == EnumServerType.SYBASE)
			return s.startsWith(USE);
		if (serverType == EnumServerType.DB2 || serverType == EnumServerType.POSTGRESQL)
			return s.startsWith(PG_SCHEMA);
		return false;
	}

	private static String undelimit(String name) {
		if (name == null || name.length() < 2)
			return name;
		char first = name.charAt(0), last = name.charAt(name.length() - 1);
		if ((first == '"' && last == '"') || (first == '[' && last == ']') || (first == '`' && last == '`'))
			return name.substring(1, name.length() - 1);
		return name;
	}
}
