/*
 * Supplies a SQL statement together with its datasource, alias map, catalog and schema, and lazily
 * derives two values from them: a statement analyzer and a map of joined tables. The constructor
 * stores the inputs as given. getJoinedTablesMap goes through getFragmentAnalyzer, so the analyzer
 * is built first and then reused. Each derived value is cached in a field after its first
 * successful build.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.impl;

import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectLookupEngineCreator;
import com.lanronia.dboptimizer.core.util.TableReferenceInfo;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.sqlassist.analyzers.StatementAnalyzerBuilder;
import com.lanronia.talon.core.sqlassist.analyzers.framework.SQLStatementAnalyzer;
import com.lanronia.talon.core.sqlassist.exceptions.PopulationFailedException;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.lanronia.talon.core.sqlassist.objectengine.ETLookupEngineFactory;
import com.lanronia.talon.core.sqlassist.objectengine.IETLookupEngine;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.idera.sql.model.ifaces.ISQLFragment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;

/**
 * Primary implementation class of {@link ObjectProvider}
 */
public class ObjectProviderImpl implements ObjectProvider {

	/**
	 * Shared by all instances and used only to record analyzer build failures.
	 */
	private static Log log = ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), ObjectProviderImpl.class);

	private final String datasourceID;
	private final Map<ObjectIdentifier, List<TableReferenceInfo>> aliasedObjectIdentifiers;
	private final ISQLFragment originalStatement;
	private String schema;
	private String catalog;

	/**
	 * Stays null until a build succeeds, so null means either not yet attempted or every attempt
	 * so far has failed.
	 */
	private SQLStatementAnalyzer analyzer;

	/**
	 * Once assigned, including the empty map used when no analyzer exists, it is returned
	 * unchanged on every later call.
	 */
	private Map<ETDatabaseElement, Set<ETDatabaseElement>> joinedTablesMap;

	/**
	 * Constructor.
	 *
	 * @param datasourceID the datasource ID.
	 * @param aliasedObjectIdentifiers the map view of the all aliases and the object information mapping.
	 * @param originalStatement the original SQL statement.
	 * @param catalog the underlying catalog name or null.
	 * @param schama the underlying schema name or null.
	 */
	public ObjectProviderImpl(final String datasourceID,
			final Map<ObjectIdentifier, List<TableReferenceInfo>> aliasedObjectIdentifiers,
			final ISQLFragment originalStatement, final String catalog, final String schama) {
		super();
		this.datasourceID = datasourceID;
		this.aliasedObjectIdentifiers = aliasedObjectIdentifiers;
		this.originalStatement = originalStatement;
		this.catalog = catalog;
		// The parameter spelled schama is stored in the schema field.
		this.schema = schama;
	}

	@Override
	public String getDatasourceID() {
		return datasourceID;
	}

	@Override
	public Map<ObjectIdentifier, List<TableReferenceInfo>> getAliasedObjectIdentifiers() {
		return aliasedObjectIdentifiers;
	}

	@Override
	public ISQLFragment getOriginalStatement() {
		return originalStatement;
	}

	@Override
	public String getCatalog() {
		return this.catalog;
	}

	@Override
	public String getSchema() {
		return this.schema;
	}

	@Override
	public SQLStatementAnalyzer getFragmentAnalyzer() {
		// A failed build leaves the field null, so each later call attempts the build again.
		if (analyzer == null) {
			// Without a statement there is nothing to analyze, so the method returns null.
			if (originalStatement == null) {
				return analyzer;
			}
			// The content provider is looked up by this provider's datasource ID; if none is
			// registered, no analyzer can be built.
			IETDBContentProvider contentProvider = (IETDBContentProvider) ETConfigurationManager
					.getContentProviderforDatasource(datasourceID);
			if (contentProvider == null) {
				return analyzer;
			}
			// A new lookup engine is requested on each build attempt.
			IETLookupEngine engine = ETLookupEngineFactory.getEngine(new DatabaseObjectLookupEngineCreator());
			try {
				// The same statement is passed as both of the first two arguments.
				analyzer = StatementAnalyzerBuilder.analyze(originalStatement, originalStatement, engine,
						contentProvider);
			} catch (PopulationFailedException e) {
				// Only the message is logged and the exception is not rethrown, so the caller
				// receives null.
				log.error(e.getMessage());
			}
		}
		return analyzer;
	}

	@Override
	public Map<ETDatabaseElement, Set<ETDatabaseElement>> getJoinedTablesMap() {
		if (joinedTablesMap == null) {
			if (getFragmentAnalyzer() == null) {
				// Callers get an empty, non-null map when no analyzer could be built.
				joinedTablesMap = new LinkedHashMap<>();
			} else {
				// This second getFragmentAnalyzer call returns the analyzer cached by the first.
				joinedTablesMap = HintUtil.buildJoinedTablesMap(getOriginalStatement(), getFragmentAnalyzer());
			}
		}
		return joinedTablesMap;
	}
}
