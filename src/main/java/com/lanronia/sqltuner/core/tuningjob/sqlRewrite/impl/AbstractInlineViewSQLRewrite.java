/*
 * Splits a starred single-table select such as `select e.* from emp e, dept d where ...` into the
 * original statement and a new select that carries the other table. `process` first checks the
 * statement's shape and resolves the starred table through the analyzer. It then sorts the WHERE
 * conditions into joins between two tables (`mixCondition`) and filters on one column of a table
 * other than the starred one (`oneCondition`), keeping only tables found in both. It moves that
 * table reference and its filters into a trimmed clone, and hands the clone and the edited
 * original to the subclass `rewriteSQL`. The analyzer and both maps are per-call state, rebuilt on
 * each `process` call.
 */
package com.lanronia.sqltuner.core.tuningjob.sqlRewrite.impl;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.GenericFactory;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.sqleditor.core.transformations.ITransformationInfoProvider;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.SQLRewriteException;
import com.lanronia.talon.core.sqlassist.analyzers.framework.DMLAnalyzerUtil;
import com.lanronia.talon.core.sqlassist.analyzers.framework.SQLStatementAnalyzer;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.idera.sql.facilities.clone.CloneUtil;
import com.idera.sql.facilities.editor.FragmentModifier;
import com.idera.sql.model.commands.ifaces.ICondition;
import com.idera.sql.model.commands.ifaces.IConditionBody;
import com.idera.sql.model.commands.ifaces.IRightExpression;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.commands.ifaces.dml.ISelectColumn;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.commands.ifaces.dml.IWhereClause;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumSQLTypes;
import com.idera.sql.model.infrastructure.EnumTokenClass;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;
import com.idera.sql.utils.TokenUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base sql rewrite implementation that moves a table reference and its
 * conditions out of a select statement into a new select statement.
 * 
 */
public abstract class AbstractInlineViewSQLRewrite extends BaseSQLRewrite {
	/**
	 * Join conditions that compare columns of two different resolved tables, keyed by the column
	 * whose table is not the starred one (e.g. `d.id = e.dept_id` gives `d.id -> d`); replaced
	 * with a new map on each `process` call that gets past the shape checks.
	 */
	private Map<IColumnName, ETDatabaseElement> mixCondition;
	/**
	 * Conditions with a single column whose table is not the starred one (e.g. `d.loc = 'X'` gives
	 * `d.loc -> d`); the second half of the pairing done by `processFoundConditions`.
	 */
	private Map<IColumnName, ETDatabaseElement> oneCondition;

	/**
	 * Set by `process` before the WHERE analysis starts, because `analyzeConditionBody` calls it
	 * to find the table that owns each column.
	 */
	protected SQLStatementAnalyzer analyzer;

	/**
	 * Constructor.
	 * 
	 * @param infoProvider
	 *            - info provider
	 */
	public AbstractInlineViewSQLRewrite(ITransformationInfoProvider infoProvider) {
		super(infoProvider);
	}

	/**
	 * Abstract method to process changes in specified type.
	 * @param newSelect select statement for processing.
	 * @return true if select statement was changed otherwise false.
	 */
	protected abstract boolean changeSelectClause(ISelectStatement newSelect);

	/**
	 * Abstract method to rewrite sql in specified type
	 * @param newSelect select statement for processing.
	 * @param selectInsideFrom original select statement from which the table reference was removed.
	 */
	protected abstract void rewriteSQL(ISelectStatement newSelect, ISelectStatement selectInsideFrom);

	@Override
	protected boolean process(ISQLFragment statement, EnumServerType serverType) throws SQLRewriteException {
		// `BaseSQLRewrite.rewrite` passes in only clones of `ISelectStatement` fragments, so the
		// cast holds on that path.
		ISelectStatement select = (ISelectStatement) statement;

		// select clause not exists
		if (select.getSelectClause() == null) {
			return false;
		}

		ISelectColumn[] selectColumns = select.getSelectClause().getColumns();
		// more than one element in select list
		if (selectColumns.length != 1) {
			return false;
		}

		// some expression in select list
		if (selectColumns[0].getExpression() != null) {
			return false;
		}

		ITableReference[] mainTables = select.getFromClause().getTablesReferences();

		// At most two references are allowed: the starred table, which stays, and the one that may
		// be moved out.
		if (mainTables.length > 2) {
			return false;
		}

		// select tab.* from (subselect)
		String table = selectColumns[0].getTokenByTypeValue(EnumSQLTypes.TABLE);

		// no star
		if (selectColumns[0].getTokenByTypeValue(EnumSQLTypes.STAR) == null || table == null) {
			return false;
		}

		// no where clause
		IWhereClause whereClause = select.getWhereClause();
		if (whereClause == null) {
			return false;
		}

		analyzer = getSQLAnalyzer(statement, statement);

		// Builds an identifier from the star's qualifier and optional schema, so the analyzer can
		// match it against the FROM clause in the catalog that is current at the statement's
		// start.
		ObjectIdentifier tableInfo = GenericFactory.eINSTANCE.createObjectIdentifier();
		tableInfo.setType_(EnumObjectType.TABLE);
		tableInfo.setName(table);
		String schema = selectColumns[0].getTokenByTypeValue(EnumSQLTypes.SCHEMA);
		tableInfo.setSchema(schema);
		String catalog = getInfoProvider().getCurrentCatalog(statement.getSQLStart());
		List<ETDatabaseElement> tables = analyzer.getTablesUsingFromClause(tableInfo, catalog);

		// no tables are going to be moved
		if (tables.size() != 1) {
			return false;
		}

		mixCondition = new HashMap<IColumnName, ETDatabaseElement>();
		oneCondition = new HashMap<IColumnName, ETDatabaseElement>();

		ETDatabaseElement resTable;
		// When the element is resolved, its first resolution is used instead of the element
		// itself, so later comparisons run against the same object that `getColumnParent` returns
		// for the starred table's columns.
		if (tables.get(0).isResolved() && tables.get(0).getResolutions().length > 0) {
			resTable = tables.get(0).getResolutions()[0];
		} else {
			resTable = tables.get(0);
		}
		analyzeWhereClause(whereClause.getConditions(), resTable);
		processFoundConditions();

		// Both maps must be non-empty after filtering: at least one other table has to be joined
		// to the starred table and also have a filter of its own.
		if (mixCondition.size() <= 0 || oneCondition.size() <= 0) {
			return false;
		}

		// The clone becomes the new select; `select` itself is edited in place further down
		// (reference and filters removed).
		ISelectStatement newSelect = (ISelectStatement) CloneUtil.cloneFragment(statement);
		removeComments(newSelect);
		removeSeparator(newSelect);
		if (!changeSelectClause(newSelect)) {
			return false;
		}

		// keep only the select, from and where clauses
        for (ISQLFragment clause : newSelect.getOwnedFragments()) {
            if (clause.getType() != EnumFragmentType.SELECTCLAUSE &&
                    clause.getType() != EnumFragmentType.FROMCLAUSE &&
                    clause.getType() != EnumFragmentType.WHERECLAUSE) {
                FragmentModifier.removeFragmentFromParentFragment(clause, newSelect);
            }
        }

		// Picks the first reference whose alias, or name when there is no alias, differs from the
		// star qualifier, or whose schema differs when both schemas are known; with `from emp e,
		// dept d` and `e.*`, `d` is chosen.
		ITableReference referenceToBeMoved = null;
		for (ITableReference tableReference : mainTables) {

			String schemaTbl = tableReference.getSchema() != null ?
					DMLAnalyzerUtil.stripDelimiters(tableReference.getSchema().getValue()) : null;

			String currentTable = tableReference.getAlias() != null ?
					DMLAnalyzerUtil.stripDelimiters(tableReference.getAlias().getValue()) :
					DMLAnalyzerUtil.stripDelimiters(tableReference.getTableName().getValue());

			if (!currentTable.equalsIgnoreCase(table) ||
					(schema != null && schemaTbl != null && !schema.equalsIgnoreCase(schemaTbl)) ) {
				referenceToBeMoved = tableReference;
				break;
			}
		}

		// The reference leaves the original FROM and becomes the only entry of the new select's
		// FROM clause.
		FragmentModifier.removeTableReference(referenceToBeMoved, select.getFromClause());
		Collection<ITableReference> collection = new ArrayList<ITableReference>();
		collection.add(referenceToBeMoved);
		getFragmentCreator().createFromClause(newSelect, collection);

		List<IConditionBody> conds = new ArrayList<IConditionBody>();
		// Each single-table filter is detached from the original WHERE at its outermost wrapping
		// body (e.g. the whole `((d.loc = 'X'))`), while the inner condition body is the one
		// collected for the new WHERE.
		for (IColumnName column : oneCondition.keySet()) {
			IConditionBody condBdy = (IConditionBody) getParentOfType(column, EnumFragmentType.CONDITIONBODY);
			IConditionBody body = getMainConditionBody(condBdy);

			FragmentModifier.removeConditionBodyFromCondition(body, (ICondition) body.getParent());
			conds.add(condBdy);
		}

		// Remove where fragment before creating new one
		FragmentModifier.removeFragmentFromParentFragment(newSelect.getWhereClause(), newSelect);
		getFragmentCreator().createWhereClause(newSelect, conds.toArray(new IConditionBody[conds.size()]), "AND");

		rewriteSQL(newSelect, select);

		return true;
	}

	/**
	 * Walks the condition tree recursively, sending leaf condition bodies to
	 * `analyzeConditionBody` and nested groups back through this method.
	 */
	private void analyzeWhereClause(ICondition[] conditions, ETDatabaseElement tableToStay) {
		for (ICondition condition : conditions) {
			ITokenDescriptor[] ops = condition.getOperators();
			if (ops != null) {
				for (ITokenDescriptor op : ops) {
					// Any operator other than AND ends this call, so the condition holding it and
					// all later ones at this level are skipped; entries already recorded stay in
					// the maps.
					if (!op.getValue().equalsIgnoreCase("AND")) {
						return;
					}
				}
			}

			IConditionBody[] conditionBodies = condition.getConditionBodies();
			for (IConditionBody condBody : conditionBodies) {
				if (condBody.hasConditions()) {
					analyzeWhereClause(condBody.getConditions(), tableToStay);
				} else {
					analyzeConditionBody(condBody, tableToStay);
				}
			}
		}
	}

	/**
	 * Takes one column from each side of a comparison; a side whose expression has zero or several
	 * columns counts as no column.
	 */
	private void analyzeConditionBody(IConditionBody condBody, ETDatabaseElement tableToStay) {
		ISQLFragment leftExpression = condBody.getLeftExpression();
		IRightExpression rightExpression = condBody.getRightExpression();
		IColumnName leftCol = null;
		if (leftExpression != null) {
			ISQLFragment exprL = leftExpression.getFragment(EnumFragmentType.EXPRESSION);
			ISQLFragment[] columnL = exprL.getFragments(EnumFragmentType.COLUMNNAME);
			leftCol = columnL.length == 1 ? (IColumnName) columnL[0] : null;
		}

		IColumnName rightCol = null;
		if (rightExpression != null) {
			ISQLFragment exprR = rightExpression.getLeftExpression().getFragment(EnumFragmentType.EXPRESSION);
			ISQLFragment[] columnR = exprR.getFragments(EnumFragmentType.COLUMNNAME);
			rightCol = columnR.length == 1 ? (IColumnName) columnR[0] : null;
		}

		ETDatabaseElement leftParent;
		ETDatabaseElement rightParent;
		if (leftCol != null && rightCol != null) {
			ITokenDescriptor operator = condBody.getOperator();
			if (operator != null && operator.getType() != 51) {
				return;
			}

			leftParent = analyzer.getColumnParent(leftCol, null);
			rightParent = analyzer.getColumnParent(rightCol, null);

			// Comparisons with an unresolved side, or between two columns of the same table, are
			// not joins and are ignored.
			if (leftParent == null || rightParent == null || leftParent.equals(rightParent)) {
				return;
			}

			// The left column is recorded whenever its table is not the starred one; only if it is
			// does the right side get checked.
			if (!leftParent.equals(tableToStay)) {
				mixCondition.put(leftCol, leftParent);
			} else if (!rightParent.equals(tableToStay)) {
				mixCondition.put(rightCol, rightParent);
			}
		} else if (rightCol != null) {
			rightParent = analyzer.getColumnParent(rightCol, null);
			if (rightParent == null || rightParent.equals(tableToStay)) {
				return;
			}

			oneCondition.put(rightCol, rightParent);
		} else if (leftCol != null) {
			leftParent = analyzer.getColumnParent(leftCol, null);
			if (leftParent == null || leftParent.equals(tableToStay)) {
				return;
			}

			oneCondition.put(leftCol, leftParent);
		}
	}

	/**
	 * The order matters: join entries without a matching filter table are dropped first, then
	 * filter entries are checked against the already filtered join map. Example: mix `{d.id->d,
	 * x.id->x}`, one `{d.loc->d}` ends as mix `{d.id->d}`, one `{d.loc->d}`.
	 */
	private void processFoundConditions() {
		searchAndRemoveFromMap(mixCondition, oneCondition);
		searchAndRemoveFromMap(oneCondition, mixCondition);
	}

	private void searchAndRemoveFromMap(Map<IColumnName, ETDatabaseElement> map1, Map<IColumnName, ETDatabaseElement> map2) {
		// Removes from `map1` every key whose table is not a value in `map2`; keys are gathered
		// first because removing during iteration over `keySet` would throw
		// `ConcurrentModificationException`.
		List<IColumnName> colsToRemove = new ArrayList<IColumnName>();
		for (IColumnName col : map1.keySet()) {
			ETDatabaseElement table = map1.get(col);
			if (!map2.containsValue(table)) {
				colsToRemove.add(col);
			}
		}
		for (IColumnName cl : colsToRemove) {
			map1.remove(cl);
		}
	}

	private void removeSeparator(ISQLFragment fragment) {
		// Only the first `;` or batch separator token is removed, then the scan stops.
		for (ITokenDescriptor token : fragment.getTokens()) {
			if (";".equalsIgnoreCase(token.getValue()) || EnumTokenClass.BATCH_SEPARATOR == token.getTokenClass()) {
				FragmentModifier.removeTokenFromFragment(token, fragment);
				return;
			}
		}
	}

	private void removeComments(ISelectStatement select) {
		Iterator<ITokenDescriptor> it = select.getTokens().iterator();
		while (it.hasNext()) {
			ITokenDescriptor currentToken = it.next();
			if (currentToken.getTokenClass() == EnumTokenClass.SINGLE_LINE_COMMENT
					|| currentToken.getTokenClass() == EnumTokenClass.MULTI_LINE_COMMENT) {
				// remove current token and its whitespace token
				FragmentModifier.removeTokenFromFragment(currentToken, currentToken.getParentFragment());
				// The token right after a comment is removed too when it is whitespace or another
				// comment.
				if (it.hasNext()) {
					// The token after a comment is taken from the iterator here, so it is never
					// checked as the start of a comment itself; when it is a comment, it is
					// removed but the token following it is not examined.
					ITokenDescriptor ws = it.next();
					if (TokenUtils.isWS(ws)
							|| ws.getTokenClass() == EnumTokenClass.SINGLE_LINE_COMMENT
							|| ws.getTokenClass() == EnumTokenClass.MULTI_LINE_COMMENT) {
						FragmentModifier.removeTokenFromFragment(ws, ws.getParentFragment());
					}
				}
			}
		}
	}

	/**
	 * Returns the nearest proper ancestor of `frag` with the given type, or null when `frag` is
	 * null or no ancestor matches; `frag` itself is never returned.
	 */
	protected ISQLFragment getParentOfType(ISQLFragment frag, EnumFragmentType type) {
		if (frag == null) {
			return null;
		}
		ISQLFragment parent = frag.getParent();
		while (parent != null && parent.getType() != type) {
			parent = parent.getParent();
		}

		return parent;
	}

	/**
	 * Exposes the join map from the last `process` call that built it; it is null before any such
	 * call.
	 */
	public Map<IColumnName, ETDatabaseElement> getMixCondition() {
		return mixCondition;
	}
}
