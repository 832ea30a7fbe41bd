/*
 * Base for rewrites that find one kind of condition in a SELECT's WHERE clause and rewrite it in
 * place. process walks every top-level condition body, and getCond searches each body depth first
 * for the fragment type that a subclass names in getSearchedCondition. Each hit goes to the
 * subclass's processStm, together with a flag telling whether this rewrite is the outer-join kind.
 * Subclasses can then call createOuterJoin to turn a condition into a join plus an IS NULL test,
 * and addAliasToTables to give unaliased tables generated aliases and qualify their columns. Every
 * helper edits the parsed fragment tree directly.
 */
package com.lanronia.sqltuner.core.tuningjob.sqlRewrite.impl;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqleditor.core.transformations.ITransformationInfoProvider;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.EnumSQLRewriteType;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.SQLRewriteException;
import com.lanronia.sqltuner.core.utils.TunerUtils;
import com.lanronia.talon.core.sqlassist.analyzers.framework.DMLAnalyzerUtil;
import com.lanronia.talon.core.sqlassist.analyzers.framework.SQLStatementAnalyzer;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.idera.sql.facilities.clone.CloneUtil;
import com.idera.sql.facilities.editor.FragmentModifier;
import com.idera.sql.model.commands.ifaces.ICondition;
import com.idera.sql.model.commands.ifaces.IConditionBody;
import com.idera.sql.model.commands.ifaces.IJoinClause;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.commands.ifaces.dml.IFromClause;
import com.idera.sql.model.commands.ifaces.dml.ISelectColumn;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.commands.ifaces.dml.IWhereClause;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumSQLTypes;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;
import com.idera.sql.utils.TokenUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractExitsInSqlRewrite extends BaseSQLRewrite {

	/**
	 * Prefix of generated aliases; a number starting at 1 is appended, giving alias1, alias2 and
	 * so on.
	 */
	private static final String ALIAS = "alias";

	public AbstractExitsInSqlRewrite(ITransformationInfoProvider infoProvider) {
		super(infoProvider);
	}

	/**
	 * Rewrites one found fragment; outerJoin is true only for the EXISTS_IN_TO_OUTERJOIN type, and
	 * the result is ORed into the result of process.
	 */
	protected abstract boolean processStm(ISQLFragment searchedCondition, boolean outerJoin, EnumServerType serverType) throws SQLRewriteException;

	/**
	 * Returns the fragment type to pull out of a leaf condition body, or null when that body is
	 * not one this rewrite handles.
	 */
	protected abstract EnumFragmentType getSearchedCondition(IConditionBody condBody);

	protected abstract boolean shouldAddIsNotNullClause();

	/**
	 * The statement must be a select, because it is cast without a check; with no WHERE clause
	 * nothing is searched and false is returned.
	 */
	protected boolean process(ISQLFragment statement, EnumServerType serverType) throws SQLRewriteException {
		ISelectStatement mainSelect = (ISelectStatement) statement;
		boolean processed = false;
		IWhereClause whereClause = mainSelect.getWhereClause();
		if (whereClause == null) {
			return processed;
		}
		for (ICondition condition : whereClause.getConditions()) {
			for (IConditionBody condBody : condition.getConditionBodies()) {
				ISQLFragment searchedCondition = getCond(condBody);
				if (searchedCondition != null) {
					// Each found condition is processed; the result is true when any of them
					// succeeded.
					processed |= processStm(searchedCondition, getRewriteType() == EnumSQLRewriteType.EXISTS_IN_TO_OUTERJOIN, serverType);
				}
			}
		}
		return processed;
	}

	/**
	 * Depth-first search of one condition body: nested groups are entered in order and the first
	 * match wins, so a body holding two matching conditions passes only the first to process. A
	 * leaf body is matched by asking the subclass for its fragment type.
	 */
	private ISQLFragment getCond(IConditionBody condBody) {
		ISQLFragment foundCond = null;
		if (condBody.hasConditions()) {
			for (ICondition cond : condBody.getConditions()) {
				for (IConditionBody body : cond.getConditionBodies()) {
					foundCond = getCond(body);
					if (foundCond != null) {
						return foundCond;
					}
				}
			}
		} else {
			EnumFragmentType condType = getSearchedCondition(condBody);
			if (condType != null) {
				foundCond = condBody.getFragment(condType);
			}
		}
		return foundCond;
	}

	/**
	 * Puts the join condition assignCondition in place of conditionToBeChanged, adds an IS NULL
	 * test built from fragmentToBeNull, and joins tableReference into the main select. The three
	 * checks that return false run before any edit, so a false result leaves the tree as it was.
	 */
	protected boolean createOuterJoin(IConditionBody conditionToBeChanged, IConditionBody assignCondition, ISQLFragment fragmentToBeNull, ITableReference tableReference, EnumServerType serverType) throws SQLRewriteException {
		ISelectStatement mainSelect = getSelect(conditionToBeChanged);

		// Only a WHERE whose top-level conditions are joined by AND is handled; a single OR at
		// this level makes the rewrite give up.
		for (ICondition cond : mainSelect.getWhereClause().getConditions()) {
			if (cond.getOperators() != null) {
				for (ITokenDescriptor op : cond.getOperators()) {
					if (!op.getValue().equalsIgnoreCase("AND")) {
						return false;
					}
				}
			}
		}
		// A table that already has a join clause, or whose own select has a non-empty WHERE, is
		// not joined in.
		if (tableReference.hasJoinClause()) {
			return false;
		}
		ISelectStatement innerSelect = getSelect(tableReference);
		if (innerSelect != null && innerSelect.getWhereClause() != null && innerSelect.getWhereClause().getConditionBodies().length != 0) {
			return false;
		}
		ISelectColumn[] columns = mainSelect.getSelectClause().getColumns();
		// The fragment goes through CloneUtil before any edit, and the IS NULL test below is built
		// from that result rather than from fragmentToBeNull itself.
		ISQLFragment fragment = CloneUtil.cloneFragment(fragmentToBeNull);

		// For Oracle, the column on the left of the assign condition's right expression gets the
		// outer-join operator. SQL Server, Sybase and DB2 get a left outer join added at the end
		// instead, and other server types get neither.
		if (serverType.equals(EnumServerType.ORACLE)) {
			ISQLFragment rightLeftExpr = assignCondition.getRightExpression().getLeftExpression();
			ISQLFragment expression = rightLeftExpr.getFragment(EnumFragmentType.EXPRESSION);
			IColumnName columnName = (IColumnName) expression.getFragment(EnumFragmentType.COLUMNNAME);
			FragmentModifier.addOuterJoinOperatorToColumn(columnName);

		}
		ICondition condition = (ICondition) conditionToBeChanged.getParent();

		// Put the join condition in place of the searched condition
		FragmentModifier.replaceFirst(condition, conditionToBeChanged, assignCondition);

		// The IS NULL test is ANDed to the condition unless its SQL text already occurs in the
		// condition's SQL; this is a plain substring check.
		IConditionBody isNullFragment = getFragmentCreator().createIsNullFragment(fragment);
		if (!condition.getSQL().contains(isNullFragment.getSQL())) {
			FragmentModifier.addConditionBodyToCondition(isNullFragment, condition, "AND");
		}
		IFromClause fromClause = mainSelect.getFromClause();
		// A lone bare * (whitespace ignored) would also return the joined table's columns after
		// the join. So it is qualified with the first FROM table, and each further FROM table gets
		// its own qualifier.*, e.g. SELECT * FROM a, b becomes a.* plus b.*. This runs before
		// tableReference is added to FROM, so the new table is left out of the list.
		if (columns.length == 1) {
			ISelectColumn selectCol = columns[0];
			List<ITokenDescriptor> toks = getTokensNoWS(selectCol.getTokens());
			if (toks.size() == 1 && toks.get(0).getTokenType() == EnumSQLTypes.STAR) {
				ITableReference[] refs = fromClause.getTablesReferences();
				FragmentModifier.qualifyColumn(selectCol, refs[0]);
				if (refs.length > 1) {
					for (int i = 1; i < refs.length; i++) {
						ITableReference ref = refs[i];
						String schema = ref.getSchema() != null ? ref.getSchema().getValue() : null;
						String tableName = ref.getAlias() != null ? ref.getAlias().getValue() : ref.getTableName().getValue();
						getFragmentCreator().createSelectColumn(null, schema, tableName, "*", mainSelect.getSelectClause());
					}
				}
			}
		}
		// The table counts as present if a join clause already holds a reference with the same
		// table name text and the same alias (both absent, or equal as text), or if a plain FROM
		// reference equals it. Only otherwise is it added to FROM.
		boolean tableRefPresent = false;
		for (ITableReference iTableReference : fromClause.getTablesReferences()) {
			if (iTableReference.hasJoinClause()) {
				IJoinClause joinClause = iTableReference.getJoinClause();
				for (ISQLFragment isqlFragment : joinClause.getFragments(EnumFragmentType.TABLEREFERENCE)) {
					ITableReference iTableReference2 = (ITableReference) isqlFragment;
					if (iTableReference2.hasTableName() && iTableReference2.getTableName().toString().equals(tableReference.getTableName().toString()))
						if ((iTableReference2.getAlias() == null && tableReference.getAlias() == null) ||
								(iTableReference2.getAlias() != null && tableReference.getAlias() != null && iTableReference2.getAlias().toString().equals(tableReference.getAlias().toString()))) {
							tableRefPresent = true;
							break;
						}
				}
			} else if (iTableReference.equals(tableReference)) {
				tableRefPresent = true;
				break;
			}
		}
		if (!tableRefPresent) {
			FragmentModifier.addTableReferenceToFromClause(fromClause, tableReference);
		}
		if (serverType.equals(EnumServerType.SQLSERVER) || serverType.equals(EnumServerType.SYBASE) || serverType.equals(EnumServerType.DB2)) {
			getFragmentCreator().addLeftOuterJoin(mainSelect, assignCondition);
		}
		return true;
	}


	/**
	 * Drops whitespace tokens, so a * written with spaces around it still counts as the single
	 * token.
	 */
	private List<ITokenDescriptor> getTokensNoWS(List<ITokenDescriptor> tokens) {
		List<ITokenDescriptor> toks = new ArrayList<ITokenDescriptor>();
		for (ITokenDescriptor tok : tokens) {
			if (!TokenUtils.isWS(tok)) {
				toks.add(tok);
			}
		}
		return toks;
	}

	/**
	 * Gives each main-FROM table that owns at least one resolved column a generated alias, unless
	 * it already has one, and then qualifies those columns with the table's alias. Tables with no
	 * resolved column are left unaliased.
	 */
	protected void addAliasToTables(ISelectStatement select, boolean outerJoin) throws SQLRewriteException {
		Map<ITableReference, List<IColumnName>> tableColumns = new LinkedHashMap<ITableReference, List<IColumnName>>();

		List<ITableReference> tableRefs = new ArrayList<ITableReference>();
		// Nested references are gathered as well through OptimizerUtils, so tables inside joins
		// can also be matched.
		for (ITableReference frag : select.getFromClause().getTablesReferences()) {
			tableRefs.addAll(OptimizerUtils.collectAllTableReferences(frag));
		}

		SQLStatementAnalyzer analyzer = getSQLAnalyzer(select, select);

		// Every column name in the statement is examined, subqueries included.
		ISQLFragment[] columns = select.getFragments(EnumFragmentType.COLUMNNAME);

		String catalog = getInfoProvider().getCurrentCatalog(select.getSQLStart());

		List<ISelectStatement> parentSelects = new ArrayList<ISelectStatement>();
		parentSelects.add(select);

		// Collects the columns and their respective table references. The
		// 'table reference to columns' pair will be used
		// to add alias to the columns and to the tables.

		for (ISQLFragment frag : columns) {
			IColumnName column = (IColumnName) frag;
			ISelectStatement parentSelect = getSelect(frag);
			ETDatabaseElement parentTable = null;
			boolean isMain = true;
			// A column in a nested select is first resolved by that select's own analyzer; if that
			// gives nothing, the main analyzer is tried.
			if (parentSelect != select) {
				SQLStatementAnalyzer parentAnalyzer = getSQLAnalyzer(parentSelect, parentSelect);
				if (parentAnalyzer != null) {
					parentTable = parentAnalyzer.getColumnParent(column, catalog);
				}
				isMain = false;
			}
			if (parentTable == null) {
				parentTable = analyzer.getColumnParent(column, catalog);
			}
			if (parentTable != null) {
				ITableReference parentRef = null;

				// Main-select columns are always matched to a FROM table; a nested column is
				// matched only when equalTables finds no match between the nested select's FROM
				// and the resolved table.
				if (isMain || (parentSelect != null && !equalTables(parentSelect.getFromClause().getTablesReferences(), parentTable))) {
					parentRef = getTableParent(tableRefs, parentTable);
				}
				if (parentRef != null) {
					List<IColumnName> columnChildren = null;

					// The LinkedHashMap keeps tables in the order of their first column, which
					// fixes the order in which alias numbers are handed out.
					if (tableColumns.containsKey(parentRef)) {
						columnChildren = tableColumns.get(parentRef);
					} else {
						columnChildren = new ArrayList<IColumnName>();
					}
					columnChildren.add(column);
					tableColumns.put(parentRef, columnChildren);
				}
			}
		}
		// aliasNo is shared across tables and skips any name already in aliases. For example, if
		// the statement already uses alias1, the first unaliased table gets alias2 and the next
		// one gets alias3.
		int aliasNo = 1;
		ISelectColumn[] selectCols = select.getSelectClause().getColumns();
		populateAliases(select);
		Set<String> aliases = populateAliases(select);

		for (ITableReference ref : tableColumns.keySet()) {
			List<IColumnName> children = tableColumns.get(ref);
			String alias = null;

			// A table that already has an alias uses up no alias number.
			if (ref.getAlias() != null) {
				// There is alias already for the table, do not add a new one
				FragmentModifier.addAliasToColumns(children, ref.getAlias().getValue());
				continue;
			} else {
				alias = ALIAS + (aliasNo++);
				while (aliases.contains(alias)) {
					alias = ALIAS + (aliasNo++);
				}
				aliases.add(alias);
			}
			// In the outer-join case, a star column qualified with this table, e.g. t.*, gets the
			// new alias so that it follows the rename. Names are compared without delimiters: the
			// table name ignoring case, schema and catalog exactly, and a reference without a
			// schema or catalog matches any. An unqualified * has no table name and never matches.
			if (outerJoin) {
				for (ISelectColumn selCol : selectCols) {
					String star = selCol.getTokenByTypeValue(EnumSQLTypes.STAR);
					if (star != null) {
						String tableName = selCol.getTable() != null ? DMLAnalyzerUtil.stripDelimiters(selCol.getTable().getValue()) : null;
						String schemaName = selCol.getSchema() != null ? DMLAnalyzerUtil.stripDelimiters(selCol.getSchema().getValue()) : null;
						String catalogName = selCol.getCatalog() != null ? DMLAnalyzerUtil.stripDelimiters(selCol.getCatalog().getValue()) : null;
						if ((ref.getCatalog() == null || DMLAnalyzerUtil.stripDelimiters(ref.getCatalog().getValue()).equals(catalogName)) && (ref.getSchema() == null || DMLAnalyzerUtil.stripDelimiters(ref.getSchema().getValue()).equals(schemaName)) && DMLAnalyzerUtil.stripDelimiters(ref.getTableName().getValue()).equalsIgnoreCase(tableName)) {
							FragmentModifier.addAliasToStarColumn(selCol, alias);
						}
					}
				}
			}
			FragmentModifier.addAliasToTable(ref, alias);
			FragmentModifier.addAliasToColumns(children, alias);
		}
	}

	/**
	 * Returns the first reference that TunerUtils.equalsTable matches to the resolved table, or
	 * null, so two references to the same table resolve to the earlier one.
	 */
	protected ITableReference getTableParent(List<ITableReference> fromTables, ETDatabaseElement table) {
		for (ITableReference tableRef : fromTables) {
			if (TunerUtils.equalsTable(tableRef, table)) {
				return tableRef;
			}
		}
		return null;
	}
}
