/* Stand-in for the maker's com.lanronia.talon plug-in (not available): StatementAnalyzerBuilder, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.sqlassist.analyzers;

import com.idera.sql.model.ifaces.ISQLFragment;
import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.sqlassist.analyzers.framework.SQLStatementAnalyzer;
import com.lanronia.talon.core.sqlassist.exceptions.PopulationFailedException;
import com.lanronia.talon.core.sqlassist.objectengine.IETLookupEngine;

/**
 * Builds statement analyzers. Unqualified names resolve in the content provider's selected schema
 * (else the login's schema) and the datasource's catalog; the text offset changes nothing, as the
 * stand-in keeps no catalog or schema switches inside a statement.
 */
public final class StatementAnalyzerBuilder {
	private StatementAnalyzerBuilder() {
	}

	public static SQLStatementAnalyzer analyze(ISQLFragment statement, ISQLFragment fragment, IETLookupEngine lookupEngine,
			IETDBContentProvider contentProvider) throws PopulationFailedException {
		return analyze(statement, fragment, lookupEngine, contentProvider, 0);
	}

	public static SQLStatementAnalyzer analyze(ISQLFragment statement, ISQLFragment fragment, IETLookupEngine lookupEngine,
			IETDBContentProvider contentProvider, int offset) throws PopulationFailedException {
		ServerIdentifier server = contentProvider.getNativeDatasource();
		String schema = contentProvider instanceof ETDBContentProvider ? ((ETDBContentProvider) contentProvider).getSelectedSchema()
				: server.getSchema();
		return SQLStatementAnalyzer.create(statement, fragment, lookupEngine, contentProvider.getUniqueIdentifier(), server.getServerType(),
				server.getServerVersion(), server.getCatalog(), schema);
	}
}
