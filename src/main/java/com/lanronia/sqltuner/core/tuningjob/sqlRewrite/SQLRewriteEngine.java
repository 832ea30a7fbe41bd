/*
 * Builds SQL rewrite objects and serves them the context they need while they work: the catalog
 * and schema for a text offset, parser and server details, a fragment creator, and statement
 * analyzers. Each rewrite is constructed with the engine itself as its
 * ITransformationInfoProvider, so rewrites call back into it. Server type and version are read
 * from the content provider's data source on every call, and so is the license check in
 * getSQLRewite. Analyzers are cached by statement text until clearCache is called, so a statement
 * whose text has not changed reuses the analyzer built earlier.
 */
package com.lanronia.sqltuner.core.tuningjob.sqlRewrite;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerVersion;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheManager;
import com.lanronia.sqleditor.core.framework.ISQLCatalogContextProvider;
import com.lanronia.sqleditor.core.framework.ISQLSchemaContextProvider;
import com.lanronia.sqleditor.core.transformations.ITransformationInfoProvider;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.impl.BetweenToGELESQLRewrite;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.impl.ExistsInToOuterJoinSQLRewrite;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.impl.ExistsToInSQLRewrite;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.impl.GELEToBetweenSQLRewrite;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.impl.InToExistsSQLrewrite;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.impl.InlineViewSQLRewrite;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.license.ETLicenseManager;
import com.lanronia.talon.core.sqlassist.analyzers.StatementAnalyzerBuilder;
import com.lanronia.talon.core.sqlassist.analyzers.framework.SQLStatementAnalyzer;
import com.lanronia.talon.core.sqlassist.exceptions.PopulationFailedException;
import com.lanronia.talon.core.sqlassist.objectengine.IETLookupEngine;
import com.idera.sql.facilities.editor.FragmentCreator;
import com.idera.sql.facilities.editor.FragmentCreatorFactory;
import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumParserVersion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SQLRewriteEngine implements ITransformationInfoProvider {
	private IFragmentManager manager;
	private IETDBContentProvider provider;
	private ISQLCatalogContextProvider catalogProvider;
	private ISQLSchemaContextProvider schemaProvider;
	/**
	 * Cache of analyzers keyed by the statement's SQL text; analyze fills it and only clearCache
	 * empties it.
	 */
	private Map<String, SQLStatementAnalyzer> softCache = new HashMap<String, SQLStatementAnalyzer>();
	private FragmentCreator creator;
	/**
	 * Shared lookup engine, read once from DatabaseObjectCacheManager when the engine is built and
	 * passed to every analyzer it builds.
	 */
	private final IETLookupEngine lookupEngine;

	public SQLRewriteEngine(IFragmentManager manager, IETDBContentProvider provider,
							ISQLCatalogContextProvider catalogProvider, ISQLSchemaContextProvider schemaProvider) {
		this.manager = manager;
		this.provider = provider;
		this.catalogProvider = catalogProvider;
		this.schemaProvider = schemaProvider;
		lookupEngine = DatabaseObjectCacheManager.LOOKUP_ENGINE;
	}

	/**
	 * Asks getSQLRewite for each enum value in declaration order and keeps only the non-null
	 * results, so an unlicensed server gives an empty list.
	 */
	public Iterable<ISQLRewrite> getAvailableSQLRewrites() {
		List<ISQLRewrite> result = new ArrayList<ISQLRewrite>();
		for (EnumSQLRewriteType rewriteType : EnumSQLRewriteType.values()) {
			ISQLRewrite sqlRewrite = getSQLRewite(rewriteType);
			if (sqlRewrite != null)
				result.add(sqlRewrite);
		}
		return result;
	}

	public ISQLRewrite getSQLRewite(EnumSQLRewriteType type) {
		// The license is checked against the current server type on each call; without it no
		// rewrite of any kind is returned.
		if (!ETLicenseManager.isTransformationLicensed(getServerType())) {
			return null;
		}
		ISQLRewrite result = null;
		// Each call builds a new rewrite object bound to this engine, so callers get a fresh
		// instance every time.
		switch (type) {
			case EXISTS_TO_IN:
				result = new ExistsToInSQLRewrite(this);
				break;
			case IN_TO_EXISTS:
				result = new InToExistsSQLrewrite(this);
				break;
			case EXISTS_IN_TO_OUTERJOIN:
				result = new ExistsInToOuterJoinSQLRewrite(this);
				break;
			case BETWEEN_TO_GE_LE:
				result = new BetweenToGELESQLRewrite(this);
				break;
			case GE_LE_TO_BETWEEN:
				result = new GELEToBetweenSQLRewrite(this);
				break;
			case INLINE_VIEW:
				result = new InlineViewSQLRewrite(this);
				break;
		}
		return result;
	}

	@Override
	public String getCurrentCatalog(int startOffset) {
		return catalogProvider.getCatalogForOffset(startOffset);
	}

	public String getDefaultSchema(int startOffset) {
		return schemaProvider.getSchemaForOffset(startOffset);
	}

	public EnumParserVersion getParserVersion() {
		return manager.getParserType();
	}

	public EnumServerType getServerType() {
		return provider.getDatasource().getServerType();
	}

	public ServerVersion getServerVersion() {
		return provider.getDatasource().getServerVersionNumber();
	}

	public FragmentCreator getFragmentCreator() {
		// Created on first use from the parser version at that moment and reused afterwards, so a
		// later change of parser type does not replace it.
		if (creator == null) {
			creator = FragmentCreatorFactory.getFragmentCreator(getParserVersion());
		}
		return creator;
	}

	public void clearCache() {
		softCache.clear();
	}

	/**
	 * Returns the analyzer for statement, or null when either argument is null. The cache key is
	 * the statement text only, so a later call with the same text but a different fragment gets
	 * the analyzer built for the first fragment.
	 */
	public SQLStatementAnalyzer analyze(ISQLFragment statement, ISQLFragment fragment)
			throws PopulationFailedException {
		if (statement == null || fragment == null) {
			return null;
		}
		SQLStatementAnalyzer analyzer = null;

		if (softCache.containsKey(statement.toString())) {
			analyzer = softCache.get(statement.toString());
		}

		// Without a content provider nothing can be built, so an uncached statement yields null.
		// Whatever the builder returns, including null, is stored; because of the
		// containsKey-then-get lookup, a stored null is rebuilt on the next call.
		if (analyzer == null && provider != null) {
			analyzer = StatementAnalyzerBuilder.analyze(statement, fragment, lookupEngine, provider);
			softCache.put(statement.toString(), analyzer);
		}
		return analyzer;
	}
}
