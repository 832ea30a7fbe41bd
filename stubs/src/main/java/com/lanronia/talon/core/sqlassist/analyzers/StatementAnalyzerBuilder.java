/* Stand-in for the maker's com.lanronia.talon plug-in (not available): StatementAnalyzerBuilder, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.sqlassist.analyzers;

import com.idera.sql.model.ifaces.ISQLFragment;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.sqlassist.analyzers.framework.SQLStatementAnalyzer;
import com.lanronia.talon.core.sqlassist.exceptions.PopulationFailedException;
import com.lanronia.talon.core.sqlassist.objectengine.IETLookupEngine;

public final class StatementAnalyzerBuilder {
	private StatementAnalyzerBuilder() {
	}

	public static SQLStatementAnalyzer analyze(ISQLFragment statement, ISQLFragment fragment, IETLookupEngine lookupEngine,
			IETDBContentProvider contentProvider) throws PopulationFailedException {
		return analyze(statement, fragment, lookupEngine, contentProvider, 0);
	}

	public static SQLStatementAnalyzer analyze(ISQLFragment statement, ISQLFragment fragment, IETLookupEngine lookupEngine,
			IETDBContentProvider contentProvider, int offset) throws PopulationFailedException {
		throw new UnsupportedOperationException("Database objects and statement analysis on the stand-in database");
	}
}
