/*
 * Rewrites a condition of the form `expr IN (subquery)` into `EXISTS (subquery)`, or into an outer
 * join when the caller asks for one. processStm first checks the shape and gives up, with the tree
 * untouched, unless the outer side is one expression holding one column and the subquery reads one
 * table and selects one column. For NOT IN, the subquery's where clause must already test that
 * selected column with IS NOT NULL. It then aliases tables, qualifies the outer column and builds
 * a comparison of the two expressions. The outer join path hands that comparison to
 * createOuterJoin; the EXISTS path moves it into the subquery, selects a constant and swaps the IN
 * body for an EXISTS body.
 */
package com.lanronia.sqltuner.core.tuningjob.sqlRewrite.impl;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqleditor.core.transformations.ITransformationInfoProvider;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.EnumSQLRewriteType;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.SQLRewriteException;
import com.lanronia.talon.core.sqlassist.analyzers.framework.SQLStatementAnalyzer;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.idera.sql.facilities.clone.CloneUtil;
import com.idera.sql.facilities.editor.FragmentModifier;
import com.idera.sql.model.commands.ifaces.ICondition;
import com.idera.sql.model.commands.ifaces.IConditionBody;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.commands.ifaces.dml.IDMLStatement;
import com.idera.sql.model.commands.ifaces.dml.IDeleteStatement;
import com.idera.sql.model.commands.ifaces.dml.ISelectColumn;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.commands.ifaces.dml.IUpdateStatement;
import com.idera.sql.model.commands.ifaces.dml.IWhereClause;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumTokenClass;
import com.idera.sql.utils.FragmentUtils;

import java.util.ArrayList;
import java.util.List;

public class InToExistsSQLrewrite extends AbstractExitsInSqlRewrite {

	public InToExistsSQLrewrite(ITransformationInfoProvider infoProvider) {
		super(infoProvider);
	}

	@Override
	public EnumSQLRewriteType getRewriteType() {
		return EnumSQLRewriteType.IN_TO_EXISTS;
	}

	@Override
	protected boolean shouldAddIsNotNullClause() {
		// Turns on the step near the end of processStm that adds `col IS NOT NULL` to the
		// enclosing statement's where clause.
		return true;
	}

	@Override
	protected EnumFragmentType getSearchedCondition(IConditionBody condition) {
		// The argument is ignored; every condition body gets the same fragment type.
		return EnumFragmentType.INSUBQUERYCONDITION;
	}

	@Override
	protected boolean processStm(ISQLFragment inCondition, boolean outerJoin, EnumServerType serverType) throws SQLRewriteException {
		boolean processed = false;
		// The IN fragment's parent is cast to a condition body, so processStm must only be given
		// fragments that sit directly under one.
		IConditionBody mainConditionBody = (IConditionBody) inCondition.getParent();
		ISQLFragment leftExpr = mainConditionBody.getLeftExpression();
		if (leftExpr == null)
			return processed;

		// A left side with two column names, such as `a.x + a.y`, passes the first check and fails
		// the second.
		ISQLFragment[] leftExpressions = leftExpr.getFragments(EnumFragmentType.EXPRESSION);
		if (leftExpressions.length != 1)
			return processed;
		ISQLFragment[] leftColumns = leftExpressions[0].getFragments(EnumFragmentType.COLUMNNAME);
		if (leftColumns.length != 1)
			return processed;
		
		ISelectStatement select = (ISelectStatement) inCondition.getFragment(EnumFragmentType.SELECTSTATEMENT);
		ITableReference[] fromTables = select.getFromClause().getTablesReferences();
		if (fromTables.length != 1)
			return processed;

		ISelectColumn[] selectColumns = select.getSelectClause().getColumns();
		if (selectColumns.length != 1)
			return processed;

		ISQLFragment[] selectExpressions = selectColumns[0].getFragments(EnumFragmentType.EXPRESSION);
		if (selectExpressions.length != 1)
			return processed;

		ISQLFragment[] selectColumnNames = selectExpressions[0].getFragments(EnumFragmentType.COLUMNNAME);
		if (selectColumnNames.length != 1)
			return processed;
		
		// On DB2, a subquery whose selected column reads as NULL is not rewritten, since that path
		// later selects the number 1.
		if (serverType.equals(EnumServerType.DB2) && selectColumnNames[0].getSQL().trim().equalsIgnoreCase("NULL"))
			return processed;
		
		IWhereClause whereClause = select.getWhereClause();
		// NOT IN and NOT EXISTS differ when the subquery yields NULLs, so NOT IN is only rewritten
		// when the subquery already filters them out. That IS NOT NULL body is later replaced on
		// the EXISTS path or removed on the outer join path.
		boolean hasNot = hasNot(inCondition, "IN");
		IConditionBody isNotNullCondBody = null;
		if (hasNot) {
			if (whereClause == null)
				return processed;
			isNotNullCondBody = getIsNotNullFragment(whereClause.getConditions(), (IColumnName) selectColumnNames[0]);
			if (isNotNullCondBody == null)
				return processed;
		}

		// No early return follows this point, so a false result always means the tree was not
		// changed.
		if (outerJoin)
			addAliasToTables(getSelect(mainConditionBody), outerJoin);
		addAliasToTables(select, outerJoin);
		// Qualifying the outer column keeps it bound to its outer table once the comparison is
		// placed inside the subquery's scope.
		qualifyColumn((IColumnName) leftColumns[0]);
		// The condition built here compares the outer expression with the subquery's selected
		// expression, and is reused by both the outer join and the EXISTS paths.
		IConditionBody condBody = getFragmentCreator().createConditionBodyBasedOnExpressions(leftExpressions[0], selectExpressions[0], 51);
		if (outerJoin) {
			if (hasNot) {
				ISQLFragment expr = CloneUtil.cloneFragment(leftColumns[0]);
				IConditionBody isNotNullFragment = getFragmentCreator().createIsNotNullFragment(expr);
				// The duplicate check compares the generated SQL text with the text of the
				// enclosing condition.
				if (!mainConditionBody.getParent().getSQL().contains(isNotNullFragment.getSQL()))
					FragmentModifier.addConditionBodyToCondition(isNotNullFragment, (ICondition) mainConditionBody.getParent(), "AND");
			}
			FragmentModifier.removeConditionBodyFromCondition(isNotNullCondBody, (ICondition) isNotNullCondBody.getParent());

			ISQLFragment isNotNullLeftExpr = isNotNullCondBody.getFragments(EnumFragmentType.LEFTEXPRESSION)[0];
			// The outer join result is returned directly, so none of the EXISTS steps below run on
			// this path.
			return createOuterJoin(mainConditionBody, condBody, isNotNullLeftExpr.getFragment(EnumFragmentType.EXPRESSION), select.getFromClause().getTablesReferences()[0], serverType);
		}
		
		// DB2 selects the number 1, other servers select NULL
		ISQLFragment newExpression;
		if (serverType.equals(EnumServerType.DB2))
			newExpression = getFragmentCreator().createExpressionBasedOnNumber(1);
		else
			newExpression = getFragmentCreator().createExpressionBasedOnKeyword("NULL");

		List<ISQLFragment> expressions = new ArrayList<ISQLFragment>();
		expressions.add(newExpression);
		// EXISTS only tests whether a row exists, so the original select list is replaced by a
		// single constant.
		FragmentModifier.replaceFirst(select, select.getSelectClause(), getFragmentCreator().createSelectClause(expressions));
		if (hasNot) {
			// For NOT IN, the comparison takes the place of the subquery's IS NOT NULL test.
			FragmentModifier.replaceFirst(isNotNullCondBody.getParent(), isNotNullCondBody, condBody);
		} else {
			if (whereClause == null) {
				getFragmentCreator().createWhereClause(select, getFragmentCreator().createCondition(condBody));
			} else {
				ICondition whereConditions = whereClause.getConditions()[0];
				// Several bodies are wrapped as one nested body before AND is appended, so `a OR
				// b` becomes `(a OR b) AND cond` and not `a OR b AND cond`.
				if (whereConditions.getConditionBodies().length > 1) { // clone the where conditions
					ICondition cloneCond = (ICondition) CloneUtil.cloneFragment(whereConditions);
					IConditionBody body = getFragmentCreator().createConditionBodyBasedOnCondition(cloneCond);
					FragmentModifier.replaceFirst(whereClause, whereConditions, getFragmentCreator().createCondition(body));
				}
				FragmentModifier.addConditionBodyToCondition(condBody, whereClause.getConditions()[0], "AND");
			}
		}
		// The IN body is swapped for an EXISTS body, or a NOT EXISTS body when hasNot is set,
		// built over the modified select.
		FragmentModifier.replaceFirst(mainConditionBody.getParent(), mainConditionBody, getFragmentCreator().createExistsCondBody(select, hasNot));

		// Add an IS NOT NULL condition to the parent query's where clause, if necessary
		ISQLFragment notNullCol =  CloneUtil.cloneFragment(leftExpressions[0].getFragments(EnumFragmentType.COLUMNNAME)[0]);
		
		if (this.shouldAddIsNotNullClause() && notNullCol != null) {
			// On Oracle the IS NOT NULL clause is only added for NOT IN; other servers add it in
			// both cases.
			if (!EnumServerType.ORACLE.equals(serverType) || hasNot) {
				// After the swap the subquery sits inside the EXISTS body, so searching upward
				// from its parent finds the enclosing SELECT, DELETE or UPDATE.
				IDMLStatement parentQuery = (IDMLStatement) FragmentUtils.getAncestorFragment(select.getParent(), IDMLStatement.class, true);
				if (parentQuery != null) {
					IWhereClause parentWhereClause = null;
					if (parentQuery instanceof ISelectStatement) {
						parentWhereClause = ((ISelectStatement) parentQuery).getWhereClause();
					} else if (parentQuery instanceof IDeleteStatement) {
						parentWhereClause = ((IDeleteStatement) parentQuery).getWhereClause();
					} else if (parentQuery instanceof IUpdateStatement) {
						parentWhereClause = ((IUpdateStatement) parentQuery).getWhereClause();
					}
					// Only a statement that already has a where clause gets the extra clause; none
					// is created here.
					if (parentWhereClause != null) {
						IConditionBody isNotNullFrag = getFragmentCreator().createIsNotNullFragment(notNullCol);
						if (!parentWhereClause.getSQL().contains(isNotNullFrag.getSQL())) {
							// The clause is ANDed onto the last condition of the parent where
							// clause, unless the same text is already present.
							FragmentModifier.addConditionBodyToCondition(isNotNullFrag, parentWhereClause.getConditions()[parentWhereClause.getConditions().length-1], "AND");
						}
					}
				}
			}
		}
		processed = true;
		return processed;
	}

	
	/**
	 * Adds a table qualifier to an unqualified column by asking the analyzer which table owns it.
	 * It uses that table's alias if it has one; otherwise it uses catalog, schema and name from
	 * the matching FROM reference. A column that is already qualified, or that the analyzer cannot
	 * resolve, is returned unchanged.
	 */
	private IColumnName qualifyColumn(IColumnName column) throws SQLRewriteException {
		IColumnName qualifiedCol = null;
		ISelectStatement statement = getSelect(column);
		SQLStatementAnalyzer analyzer = getSQLAnalyzer(statement, statement);
		if (column.getTable() == null) {
			String catalog = getInfoProvider().getCurrentCatalog(column.getSQLStart());
			ETDatabaseElement table = analyzer.getColumnParent(column, catalog);
			if (table == null) {
				qualifiedCol = column;
			} else {
				String alias = table.getAlias();
				String catalogName = null;
				String schema = null;
				String tableName = null;
				if (alias == null) {
					List<ITableReference> fromTables = new ArrayList<ITableReference>();
					for (ITableReference frag : statement.getFromClause().getTablesReferences()) {
						// Nested references are collected as well, so a table inside a join in the
						// FROM clause can still be matched.
						fromTables.addAll(OptimizerUtils.collectAllTableReferences(frag));
					}
					ITableReference parentTable = getTableParent(fromTables, table);
					if (parentTable != null) {
						tableName = parentTable.getTableName().getValue();
						schema = parentTable.getSchema() != null ? parentTable.getSchema().getValue() : null;
						catalogName = parentTable.getCatalog() != null ? parentTable.getCatalog().getValue() : null;
					}
				} else {
					tableName = alias;
				}
				qualifiedCol = getFragmentCreator().createColumnName(catalogName, schema, tableName, column.getName().getValue());
				// The new column name replaces the old fragment in its parent, so the change lands
				// in the shared tree.
				FragmentModifier.replaceFirst(column.getParent(), column, qualifiedCol);
			}
		} else {
			qualifiedCol = column;
		}
		return qualifiedCol;
	}

	/**
	 * Searches nested condition bodies depth first; on a nested match the inner IS NOT NULL body
	 * itself is returned, not the enclosing body.
	 */
	private IConditionBody getIsNotNullFragment(ICondition[] conds, IColumnName selectColumnName) throws SQLRewriteException {
		IConditionBody nullCondition = null;
		for (ICondition cond : conds) {
			for (IConditionBody cb : cond.getConditionBodies()) {
				if (cb.hasConditions()) {
					nullCondition = getIsNotNullFragment(cb.getConditions(), selectColumnName);
					if (nullCondition != null)
						return nullCondition;
				}
				// The test only checks that the tokens IS, NOT and NULL occur in the body, not
				// their order, and that it has a left expression.
				if (cb.getTokenByTokenClassAndValue(EnumTokenClass.KEYWORD, "NULL") != null &&
						cb.getTokenByTokenClassAndValue(EnumTokenClass.KEYWORD, "NOT") != null &&
						cb.getTokenByTokenClassAndValue(EnumTokenClass.KEYWORD, "IS") != null &&
						cb.getLeftExpression() != null) {
					ISQLFragment expr = cb.getLeftExpression().getFragment(EnumFragmentType.EXPRESSION);
					if (expr != null) {
						IColumnName column = (IColumnName) expr.getFragment(EnumFragmentType.COLUMNNAME);
						if (column != null && areEqual(column, selectColumnName)) {
							return cb;
						}
					}
				}
			}
		}
		// Reached only when no body at any depth matched, so the result is null.
		return nullCondition;
	}

	/**
	 * Names match case-insensitively. Table, schema and catalog are compared only when both
	 * columns have them, so `t.c` equals `c` but not `u.c`. A null on either side gives false.
	 */
	private boolean areEqual(IColumnName column1, IColumnName column2) {
		boolean eq = false;
		if (column1 != null && column2 != null) {
			eq = true;
			if (!column1.getName().getValue().equalsIgnoreCase(column2.getName().getValue())) {
				eq = false;
			} else if (column1.getTable() != null && column2.getTable() != null && !column1.getTable().getValue().equalsIgnoreCase(column2.getTable().getValue())) {
				eq = false;
			} else if (column1.getSchema() != null && column2.getSchema() != null && !column1.getSchema().getValue().equalsIgnoreCase(column2.getSchema().getValue())) {
				eq = false;
			} else if (column1.getCatalog() != null && column2.getCatalog() != null && !column1.getCatalog().getValue().equalsIgnoreCase(column2.getCatalog().getValue())) {
				eq = false;
			}
		}
		return eq;
	}

}
