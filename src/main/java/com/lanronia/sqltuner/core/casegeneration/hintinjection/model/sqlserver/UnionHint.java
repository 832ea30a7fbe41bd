/*
 * Base for SQL Server query hints that need a union. isValid keeps the QueryHint result and
 * additionally requires at least one chained query joined by the UNION operator.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.dml.IChainedQueriesClause;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;

public abstract class UnionHint extends QueryHint {

	public UnionHint(ObjectProvider objectProvider) {
		super(objectProvider);
	}

	@Override
	public boolean isValid() {
		boolean result = super.isValid();
		if (result) {
			result = false;

			// The cast requires the original statement to be a select; any other statement type
			// arriving here raises ClassCastException.
			ISelectStatement select = (ISelectStatement) objectProvider.getOriginalStatement();
			for (IChainedQueriesClause clause : select.getChainedQueriesClauses()) {
				// Only an exact case-insensitive match counts, so a query chained solely by UNION
				// ALL leaves the result false.
				if ("UNION".equalsIgnoreCase(clause.getOperatorName())) { //$NON-NLS-1$
					result = true;
					break;
				}
			}
		}
		return result;
	}
}
