/*
 * Rewrites an EXISTS subquery found by the base class. By default it becomes an IN subquery; when
 * createOuterJoin is set, the correlation is instead handed to createOuterJoin. processStm accepts
 * only a subquery with one select column and a WHERE clause. processWhereClause then looks in that
 * WHERE for a correlation between a column resolved to the main statement's FROM tables and one
 * that is not. The analyzer field is assigned inside that search and read by isColumnInMainStm, so
 * the membership helpers depend on processWhereClause having set it first.
 */
package com.lanronia.sqltuner.core.tuningjob.sqlRewrite.impl;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.sqleditor.core.transformations.ITransformationInfoProvider;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.EnumSQLRewriteType;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.SQLRewriteException;
import com.lanronia.talon.core.sqlassist.analyzers.framework.SQLStatementAnalyzer;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.idera.sql.facilities.clone.CloneUtil;
import com.idera.sql.facilities.editor.FragmentModifier;
import com.idera.sql.facilities.editor.TokenCreator;
import com.idera.sql.model.commands.ifaces.ICondition;
import com.idera.sql.model.commands.ifaces.IConditionBody;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.commands.ifaces.dml.ISelectColumn;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.commands.ifaces.dml.IWhereClause;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

import java.util.ArrayList;
import java.util.List;

public class ExistsToInSQLRewrite extends AbstractExitsInSqlRewrite {
	private SQLStatementAnalyzer analyzer;

	public ExistsToInSQLRewrite(ITransformationInfoProvider infoProvider) {
		super(infoProvider);
	}
	
	@Override
	public EnumSQLRewriteType getRewriteType() {
		return EnumSQLRewriteType.EXISTS_TO_IN;
	}
	
	@Override
	protected EnumFragmentType getSearchedCondition(IConditionBody body) {
		return EnumFragmentType.EXISTSCONDITION;
	}

	@Override
	protected boolean shouldAddIsNotNullClause() {
		return false;
	}
	
	@Override
	protected boolean processStm(ISQLFragment existsCondition, boolean createOuterJoin, EnumServerType serverType ) throws SQLRewriteException {
		boolean changed = false;
		ISelectStatement select = (ISelectStatement) existsCondition.getFragment(EnumFragmentType.SELECTSTATEMENT);
		if(select==null) return changed;
		// A subquery whose select list has other than one column, or that has no WHERE clause, is
		// left as it is and false is returned.
		ISelectColumn[] selectColumns = select.getSelectClause().getColumns();
		if(selectColumns.length!=1)
			return changed;
		
		IWhereClause whereClause =select.getWhereClause();
		if(whereClause== null)
			return changed;
		
		ICondition[] conditions = whereClause.getConditions();
		return processWhereClause(conditions, select, existsCondition, createOuterJoin, serverType);
	}

	private boolean processWhereClause(ICondition[] conditions, ISelectStatement select,
			ISQLFragment existsCondition, boolean createOuterJoin, EnumServerType serverType) throws SQLRewriteException {
		// Any operator other than AND, in any case, ends the whole search with false, so a
		// correlation is only moved out of a purely AND-joined WHERE.
		for (ICondition cond : conditions) {
			if(cond.getOperators()!=null) {
				for (ITokenDescriptor op : cond.getOperators()) {
					if(!op.getValue().equalsIgnoreCase("AND")) {//$NON-NLS-1$
						return false;
					}
				}
			}
			for (IConditionBody condBody : cond.getConditionBodies()) {
				// Nested bodies are searched recursively, and the first rewrite ends the search,
				// so each call moves at most one correlation.
				if(condBody.hasConditions()) {
					boolean modified = processWhereClause(condBody.getConditions(), select, existsCondition, createOuterJoin, serverType);
					if(modified) 
						return true;
				} else if(condBody.getOperator()!=null && condBody.getOperator().getType()==51) {
					ISQLFragment leftExpression = condBody.getLeftExpression().getFragment(EnumFragmentType.EXPRESSION);
					IColumnName leftColumn = (IColumnName) leftExpression.getFragment(EnumFragmentType.COLUMNNAME);
					if(leftColumn == null || leftExpression.getFragments(EnumFragmentType.EXPRESSION).length>0)
						continue;					
					
					ISelectStatement mainSelect = getSelect(existsCondition);
					// The analyzer is rebuilt for the main statement on each candidate, and the
					// main FROM tables are listed for the body's catalog. A column with no table
					// qualifier never counts as coming from the main statement.
					analyzer = getSQLAnalyzer(mainSelect, mainSelect);
					String catalog = getInfoProvider().getCurrentCatalog(condBody.getStart());
					List<ETDatabaseElement> fromTables = analyzer.getTablesUsingFromClause(null, catalog);
					boolean isLeftFromMain = leftColumn.getTable() != null && isColumnInMainStm( leftColumn, fromTables, catalog);
					if(condBody.getRightExpression() == null)
						continue;
					ISQLFragment rightLeftExpr = condBody.getRightExpression().getLeftExpression();
					ISQLFragment rightExpression = rightLeftExpr.getFragment(EnumFragmentType.EXPRESSION);
					IColumnName rightColumn = (IColumnName) rightExpression.getFragment(EnumFragmentType.COLUMNNAME);
					if(rightColumn == null  || rightExpression.getFragments(EnumFragmentType.EXPRESSION).length>0)
						continue;
					boolean isRightFromMain = rightColumn.getTable() != null && isColumnInMainStm( rightColumn, fromTables, catalog);

					// Exactly one side must belong to the main statement. If both sides or neither
					// side do, the body is skipped. The main-statement side becomes the outer
					// expression and the other side the inner one.
					if(isLeftFromMain == isRightFromMain)
						continue;
					
					ISQLFragment outExpression;
					ISQLFragment inExpression;
					if(isLeftFromMain) {
						outExpression = leftExpression;
						inExpression = rightExpression;
					} else {
						outExpression = rightExpression;
						inExpression = leftExpression;
					}
					ISQLFragment mainConditionBody = existsCondition.getParent();
					IConditionBody newConditionBody;
					if(!createOuterJoin) {
						List<ISQLFragment> expressions = new ArrayList<ISQLFragment>();
						expressions.add(inExpression);
						// The subquery's select list is replaced by the inner column alone, which
						// is what the IN subquery will return.
						FragmentModifier.replaceFirst(select, select.getSelectClause(), getFragmentCreator().createSelectClause(expressions));
						boolean hasNot = hasNot(existsCondition, "EXISTS");//$NON-NLS-1$
						IConditionBody isNullFragment = null;
						// For NOT EXISTS the correlation body is replaced by an IS NOT NULL test
						// on the inner column, or simply removed if its parent condition's SQL
						// already contains that test; an IS NULL test on the outer column is also
						// prepared unless the enclosing condition already contains it.
						if(hasNot) {
							ISQLFragment repeatExp = CloneUtil.cloneFragment(inExpression);
							IConditionBody isNotNullFragment = getFragmentCreator().createIsNotNullFragment(repeatExp);
							if(!condBody.getParent().getSQL().contains(isNotNullFragment.getSQL()))
								FragmentModifier.replaceFirst(condBody.getParent(), condBody, isNotNullFragment);
							else
								FragmentModifier.removeConditionBodyFromCondition(condBody, (ICondition) condBody.getParent());
							repeatExp = CloneUtil.cloneFragment(outExpression);
							isNullFragment = getFragmentCreator().createIsNullFragment(repeatExp);
							if(mainConditionBody.getParent().getSQL().contains(isNullFragment.getSQL()))
								isNullFragment = null;
						} else {
							// For plain EXISTS, the body returned by getMainConditionBody is
							// removed from its condition.
							IConditionBody body = getMainConditionBody(condBody);
							FragmentModifier.removeConditionBodyFromCondition(body, (ICondition) body.getParent());
						}
						IConditionBody newCondBody = getFragmentCreator().createInSubqueryCondBody(outExpression, select, hasNot);
						// When an IS NULL test was kept, the IN body and the test are joined with
						// OR, wrapped in parentheses and put in place of the EXISTS body;
						// otherwise the IN body replaces it alone.
						if(isNullFragment!=null) {
							ICondition condition = getFragmentCreator().createCondition(newCondBody);
							FragmentModifier.addConditionBodyToCondition(isNullFragment, condition, "OR");//$NON-NLS-1$
							// wrap the combined condition in parentheses
							FragmentModifier.addTokenToFragment(condition, TokenCreator.createToken(null, 35), 0); 
							FragmentModifier.addTokenToFragment(condition, TokenCreator.createToken(null, 36), -1); 
							FragmentModifier.replaceFirst(mainConditionBody.getParent(), mainConditionBody, condition);
						} else
							FragmentModifier.replaceFirst(mainConditionBody.getParent(), mainConditionBody, newCondBody);
						return true;
					} else {
						// The outer-join path runs only when the subquery reads exactly one table.
						// Aliases are added to both statements, an outer-to-inner comparison with
						// the original operator is built, and the correlation leaves the subquery.
						// The result of createOuterJoin is returned; with more tables the search
						// goes on.
						ITableReference[] tables = select.getFromClause().getTablesReferences();
						if(tables.length == 1) {
							addAliasToTables(mainSelect, createOuterJoin);
							addAliasToTables(select, createOuterJoin);
							newConditionBody = getFragmentCreator()
									.createConditionBodyBasedOnExpressions(outExpression, inExpression, condBody.getOperator());
							FragmentModifier.removeConditionBodyFromCondition(condBody, (ICondition) condBody.getParent());
							return createOuterJoin((IConditionBody)mainConditionBody, newConditionBody, inExpression, tables[0], serverType);
						}						
					}
				}
			}
		}
		return false;
	}

	/**
	 * Uses the analyzer to find the element that owns the column and checks it against the main
	 * FROM tables; a null owner gives false.
	 */
	private boolean isColumnInMainStm( IColumnName column, List<ETDatabaseElement> fromTables, String catalog) {
		ETDatabaseElement parent = analyzer.getColumnParent(column, catalog);
		return isParentInList( fromTables, parent);
	}

	/**
	 * A resolved FROM entry matches when any of its resolutions equals the parent, and an
	 * unresolved entry only when it equals the parent itself; the scan stops at the first match.
	 */
	private boolean isParentInList(List<ETDatabaseElement> fromTables, ETDatabaseElement parent) {
		boolean found = false;
		if(parent != null) 
			for (ETDatabaseElement fromTable : fromTables) {
				if(fromTable.isResolved()) {
					for (ETDatabaseElement res : fromTable.getResolutions()) {
						if(res.equals(parent)) {
							found=true;
							break;
						}
					}
				} else if(fromTable.equals(parent)) {
					found=true;
				}
				if(found) break;
			}
		return found;
	}

}
