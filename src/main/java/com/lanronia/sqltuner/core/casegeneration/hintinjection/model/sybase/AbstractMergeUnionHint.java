/*
 * Base for Sybase merge-union plan hints. isValid adds structural rules on top of
 * AbstractUnionSybaseHint. The plan-building overrides wrap single-table access paths, and every
 * plan returned by joinTables, in a "( sort ... )" term.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.IChainedQueriesClause;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.ifaces.ISQLFragment;

import java.text.MessageFormat;

public abstract class AbstractMergeUnionHint extends AbstractUnionSybaseHint {

	private static final String UNION = "UNION"; //$NON-NLS-1$

	public AbstractMergeUnionHint(ObjectProvider objectProvider) {
		super(objectProvider);
	}

	@Override
	public boolean isValid() {
		// Once the superclass accepts, the statement is treated as a select. The main query must
		// have a FROM clause with no nested tables. Every chained query must use plain UNION, have
		// a FROM clause without nested tables, and have no GROUP BY.
		if (super.isValid()) {
			ISQLFragment statement = objectProvider.getOriginalStatement();
			ISelectStatement select = (ISelectStatement) statement;

			// check for nested tables on from clause
			if (select.getFromClause() == null) {
				return false;
			}
			for (ITableReference table : select.getFromClause().getTablesReferences()) {
				if (table.isNestedTable()) {
					return false;
				}
			}

			for (IChainedQueriesClause clause : select.getChainedQueriesClauses()) {
				// Any UNION ALL branch disqualifies the whole statement, consistent with
				// isUnionOperatorValid, which accepts only UNION.
				if ("UNION ALL".equalsIgnoreCase(clause.getOperatorName())) { //$NON-NLS-1$
					return false;
				}

				// check for nested tables on from clause
				if (clause.getSelectStatement().getFromClause() == null) {
					return false;
				}
				for (ITableReference table : clause.getSelectStatement().getFromClause()
						.getTablesReferences()) {
					if (table.isNestedTable()) {
						return false;
					}
				}

				// check for group-by
				if (clause.getSelectStatement().getGroupByClause() != null) {
					return false;
				}
			}
			return true;
		}

		return false;
	}

	@Override
	public boolean isUnionOperatorValid(String operatorName) {
		return UNION.equalsIgnoreCase(operatorName);
	}

	/**
	 * Join clauses never make this hint incompatible, whatever their join type.
	 */
	@Override
	protected boolean hasIncompatibleJoinClause(ISelectStatement statement) {
		return false;
	}

	@Override
	protected String getIndexScan(String tableReference, String indexName, boolean singleTable) {
		String result = super.getIndexScan(tableReference, indexName, singleTable);

		// Only single-table results are wrapped here; joined plans get their sort wrapper in
		// joinTables.
		if (singleTable) {
			result = getSortedResult(result);
		}

		return result;
	}

	@Override
	protected String getTableAccess(String hintPattern, ITableReference tableReference, boolean singleTable) {
		String result = super.getTableAccess(hintPattern, tableReference, singleTable);

		if (singleTable) {
			result = getSortedResult(result);
		}

		return result;
	}

	@Override
	protected String joinTables(String partialPlan) {
		return getSortedResult(super.joinTables(partialPlan));
	}

	private String getSortedResult(String result) {
		// Wraps a plan term P as "( sort P )". For example, "( t_scan t )" becomes "( sort (
		// t_scan t ) )".
		return MessageFormat.format("( sort {0} )", result);
	}
}
