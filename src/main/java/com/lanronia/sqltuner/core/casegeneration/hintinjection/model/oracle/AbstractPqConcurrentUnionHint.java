/*
 * Accepts a PQ_CONCURRENT_UNION hint when at least one table or view passes the per-object check
 * and the datasource server version is 12.0 or later. The original statement must also be a SELECT
 * with a FROM clause and a chained UNION or UNION ALL clause. Values come unchanged from the
 * inherited implementation.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dbconnection.ServerVersion;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.idera.sql.model.commands.ifaces.dml.IChainedQueriesClause;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.ifaces.ISQLFragment;

import java.util.List;

/**
 * This is a helper Class that defines functionality for PQ_CONCURRENT_UNION
 * hint.
 *
 */
public abstract class AbstractPqConcurrentUnionHint extends AbstractOracleHint {

	public AbstractPqConcurrentUnionHint(ObjectProvider objectProvider) {
		super(objectProvider);
	}

	@Override
	public boolean isValid() {
		boolean valid = false;
		try {
			// The loop keeps going after a match, so every table or view gets the per-object
			// check. A cache failure is logged and leaves valid as it was when the exception
			// occurred.
			for (ObjectRoot tableOrView : getTablesAndViews()) {
				if (isValid(tableOrView)) {
					valid = true;
				}
			}
		} catch (DatabaseObjectCacheException e) {
			log.error(e.getMessage());
		}
		IETDBContentProvider contentProvider = (IETDBContentProvider) ETConfigurationManager
				.getContentProviderforDatasource(objectProvider.getDatasourceID());
		if (contentProvider == null)
			return false;

		boolean isOracle12 = contentProvider.getDatasource().getServerVersionNumber()
				.compareTo(ServerVersion.V12_0) >= 0;

		boolean hasUnionClause = false;
		ISQLFragment statement = objectProvider.getOriginalStatement();

		// A statement that is not a SELECT never sets hasUnionClause, so it is rejected at the
		// end, while a SELECT without a FROM clause is rejected at once.
		if (statement instanceof ISelectStatement) {
			ISelectStatement select = (ISelectStatement) statement;
			if (select.getFromClause() == null)
				return false;

			for (IChainedQueriesClause clause : select.getChainedQueriesClauses()) {
				hasUnionClause |= "UNION".equalsIgnoreCase(clause.getOperatorName())
						|| "UNION ALL".equalsIgnoreCase(clause.getOperatorName());
				if (hasUnionClause)
					break;
			}
		}

		if (valid && isOracle12 && hasUnionClause) {
			return true;
		}

		return false;

	}

	@Override
	public List<String> getValues() {
		return super.getValues();
	}
}
