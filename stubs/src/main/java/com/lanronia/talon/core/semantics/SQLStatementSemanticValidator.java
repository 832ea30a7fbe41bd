/* Stand-in for the maker's com.lanronia.talon plug-in (not available): SQLStatementSemanticValidator, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.semantics;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import com.idera.sql.model.ifaces.IStatementContainer;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.framework.SQLProblem;
import com.lanronia.talon.core.sqlassist.objectengine.IETLookupEngine;

/** Checks that the tables, views, columns and database links of a statement exist. */
public class SQLStatementSemanticValidator {
	/** Key of the local identifiers (bind variables) in the map given to performValidation. */
	public static final int LOCAL_IDENTIFIERS = 0;
	/** Key of the record names declared by loop statements in the map given to performValidation. */
	public static final int LOCAL_RECORD_REFERENCES = 1;

	private final IETLookupEngine lookupEngine;

	public SQLStatementSemanticValidator(IETLookupEngine lookupEngine) {
		this.lookupEngine = lookupEngine;
	}

	public List<SQLProblem> performValidation(IETDBContentProvider contentProvider, IStatementContainer statement,
			String catalog, String schema, Map<Integer, Collection<String>> localIdentifiers) {
		throw new UnsupportedOperationException("Database objects and statement analysis on the stand-in database");
	}
}
