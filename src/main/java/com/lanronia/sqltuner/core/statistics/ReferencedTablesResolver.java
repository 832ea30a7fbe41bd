/*
 * Resolves the database tables that a SQL fragment references, for one datasource.
 * getReferencedTables splits the fragment into DML sub-fragments. It runs a statement analyzer
 * over each one, using the datasource's content provider and a fresh lookup engine. The tables are
 * pooled in a set, so a table referenced by several sub-fragments appears once, and elements with
 * an empty name are dropped from the result.
 */
package com.lanronia.sqltuner.core.statistics;

import com.lanronia.dboptimizer.core.cache.DatabaseObjectLookupEngineCreator;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.sqlassist.analyzers.StatementAnalyzerBuilder;
import com.lanronia.talon.core.sqlassist.analyzers.framework.SQLStatementAnalyzer;
import com.lanronia.talon.core.sqlassist.exceptions.PopulationFailedException;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.lanronia.talon.core.sqlassist.objectengine.ETLookupEngineFactory;
import com.lanronia.talon.core.sqlassist.objectengine.IETLookupEngine;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.idera.sql.model.ifaces.ISQLFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class ReferencedTablesResolver {
	private String datasourceId;
	
	public ReferencedTablesResolver(String datasourceId) {
		super();
		this.datasourceId = datasourceId;
	}
	
	public List<ETDatabaseElement> getReferencedTables(final ISQLFragment fragment) {
		// get contentProvider
		IETDBContentProvider contentProvider = (IETDBContentProvider)ETConfigurationManager.getContentProviderforDatasource(datasourceId);
		// Returns null rather than an empty list when the datasource has no content provider, so
		// callers must handle both outcomes.
		if (contentProvider == null) return null;
			
		
		// get lookup engine
		DatabaseObjectLookupEngineCreator creator = new DatabaseObjectLookupEngineCreator();
		IETLookupEngine engine = ETLookupEngineFactory.getEngine(creator);	
			
		// get referenced tables
		List<ISQLFragment> fragments = OptimizerUtils.getDMLFragments(fragment);
		// The HashSet relies on ETDatabaseElement equality to merge repeats, so the order of the
		// returned list is not defined.
		Set<ETDatabaseElement> set = new HashSet<>();
		for (ISQLFragment subFrag : fragments) {
			try {
				SQLStatementAnalyzer analyzer = StatementAnalyzerBuilder.analyze(subFrag, subFrag, engine, contentProvider, 0);
				set.addAll(analyzer.getReferencedTables(null, null));
			} catch (PopulationFailedException e) {
				// A single failing sub-fragment discards every table gathered so far and yields
				// null.
				return null;
			}	
		}
		
		List<ETDatabaseElement> list = new ArrayList<>(set);
		// An explicit iterator lets entries be removed while walking the list; StringUtils.isEmpty
		// treats both null and "" names as empty.
		for (Iterator<ETDatabaseElement> iter = list.iterator(); iter.hasNext();) {
			ETDatabaseElement elem = iter.next();
			if (StringUtils.isEmpty(elem.getName())) iter.remove();
		}
		
		return list;
	}
}
