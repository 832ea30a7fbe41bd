package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase;

import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.HintInjectionUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.talon.core.sqlassist.analyzers.framework.DMLAnalyzerUtil;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.idera.sql.model.commands.ifaces.IConditionBody;
import com.idera.sql.model.commands.ifaces.IJoinClause;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.commands.ifaces.dml.IDeleteStatement;
import com.idera.sql.model.commands.ifaces.dml.IFromClause;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.commands.ifaces.dml.IWhereClause;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Common functionality for all Sybase join hints
 *
 */
public abstract class AbstractSybaseJoinHint extends AbstractSybaseHint {

	private static final String LEFT = "LEFT";
	private static final String EQUAL = "=";

	 /*
	  * Keep track of whether left to right hint should be used
	  */
	protected List<Boolean> flags = new ArrayList<Boolean>();

	/**
	 * constructor
	 * 
	 * @param  objectProvider
	 *          object provider that has access to the original statement
	 */
	public AbstractSybaseJoinHint(ObjectProvider objectProvider) {
		super(objectProvider);
	}

	@Override
	public List<String> getValues() {
		ISQLFragment statement = objectProvider.getOriginalStatement();
		if (!canComputeHintsForStatement(statement)) {
			return Collections.emptyList();
		}
		List<String> values = new LinkedList<String>();
		List<ITableReference> tableReferenceList = 
				HintInjectionUtil.retrieveTableReferencesFromFromClause(statement);
		// Views are removed first, so a pair is only formed between base tables.
		tableReferenceList = getTableReferenceNoViews(tableReferenceList);
		if (tableReferenceList.size()>= 2) {
			// This fills flags as a side effect. A pair list with no entries means no hints, even
			// when there are several tables.
			List<List<ITableReference>> pairsList = getTableReferencePairList(tableReferenceList);
			if (pairsList.size() > 0) {
				// Subclasses get this index to read the matching entry in flags. It starts at -1
				// so that the first pre-increment gives 0.
				int i = -1;
				for (List<ITableReference> pair: pairsList) {
					++i;
					String tabRef1 = null;
					String tabRef2 = null;

					ITableReference tr1 = pair.get(0);
					ITableReference tr2 = pair.get(1);

					String tableRef = getFullTableName(tr1);
					if (tr1.getAlias() != null ) {
						String alias = MODEL_UTIL.delimitIfNecessary(tr1.getAlias().getValue()); 
						// An aliased table is written as a nested table operator with the alias
						// first. For example, alias e on dbo.emp gives "(table ( e dbo.emp ) )".
						tableRef = MessageFormat.format("(table ( {0} {1} ) )", alias, tableRef);
					}
					tabRef1 = MessageFormat.format("(scan {0} )\n", tableRef);

					tableRef = getFullTableName(tr2);
					if (tr2.getAlias() != null ) {
						String alias = MODEL_UTIL.delimitIfNecessary(tr2.getAlias().getValue()); 
						tableRef = MessageFormat.format("(table ( {0} {1} ) )", alias, tableRef);
					}				tabRef2 = MessageFormat.format("(scan {0} )\n", tableRef);

					values.addAll(getComputedHints(i, tabRef1, tabRef2));
				}
			} else {
				return values;
			}				
		} else {
			return values;
		}
		return values;
	}

	/**
	 * Compute hint string for provided tables
	 * @param index
	 *        index of the current table pair 
	 * @param leftTableScan
	 *        scan operator for the left table of the pair
	 * @param rightTableScan 
	 *        scan operator for the right table of the pair
	 * @return collection of hint strings
	 */
	protected abstract Collection<? extends String> getComputedHints(int index,
			String leftTableScan, String rightTableScan);

	/**
	 * Indicates if hints can be computed for specified statement
	 * Hints cannot be computed if a Select statement includes a group by and either a having or order by clause
	 * @param statement
	 *        statement to test
	 * @return boolean value
	 */
	protected boolean canComputeHintsForStatement(ISQLFragment statement) {
		// Only SELECT statements are restricted. DELETE, UPDATE and other statements always pass
		// this check.
		if (statement.getType() == EnumFragmentType.SELECTSTATEMENT) {
			ISelectStatement selStatement = (ISelectStatement)statement;
			if (   (selStatement.getGroupByClause() != null) 
					&& 
					(   (selStatement.getHavingClause() != null) 
							|| 
							(selStatement.getOrderByClause() != null)) ) {
				return false;
			}
		}
		return true;
	}

	/**
	 * retrieves a list of pairs of table references from the original statement
	 * @param tableReferenceList
	 * 		list of all table references found in the query
	 * @return list of lists(pairs) of table references
	 */
	protected List<List<ITableReference>> getTableReferencePairList(List<ITableReference> tableReferenceList) {
		List<List<ITableReference>> finalList = new LinkedList<List<ITableReference>>();
		ISQLFragment statement = objectProvider.getOriginalStatement();
		IFromClause frCls;
		// A DELETE takes its tables from the FROM that follows its WHERE, not from the usual FROM
		// clause.
		if (statement.getType() == EnumFragmentType.DELETESTATEMENT) {
			frCls = ((IDeleteStatement)statement).getWhereFromClause();
		}
		else {
			frCls = HintInjectionUtil.getFromClause(statement);
		}

		// JOIN ... ON conditions are collected first and WHERE conditions after them. This order
		// fixes the indexes used by getValues and the order of flags.
		for (ITableReference tabRef: frCls.getTablesReferences()) {

			if (tabRef.hasJoinClause()) {
				IJoinClause joinCls = tabRef.getJoinClause();
				finalList.addAll(getPairsListFromFragment(joinCls, tableReferenceList, false));
			}
		}

		IWhereClause whereClause = HintInjectionUtil.getWhereClause(statement);
		if (whereClause == null) {
			return finalList;
		}
		// If any OR token appears in the WHERE clause, all WHERE pairs are dropped and only the
		// join-clause pairs are kept. The match ignores case.
		for (ITokenDescriptor token: whereClause.getTokens()) {
			if (token.getValue().equalsIgnoreCase("OR")) {
				return finalList;
			}
		}

		finalList.addAll(getPairsListFromFragment(whereClause, tableReferenceList, true));
		return finalList;
	}

	/**
	 * Checks if table reference is a right table reference of an Outer join 
	 * @param tableRef
	 *        table reference to check
	 * @param joinClause
	 *        containing join clause
	 * @return true if this is the right table reference of a LEFT or RIGHT join
	 */
	private boolean isTableRefRightTableInLRJoin(ITableReference tableRef, IJoinClause joinClause) {
		for (ISQLFragment frag: joinClause.getJoinTypes()) {
			// Matching is a substring test on the join type text, so any join type whose text
			// contains LEFT or RIGHT counts.
			if ((frag.toString().toUpperCase().contains("LEFT")) || (frag.toString().toUpperCase().contains("RIGHT"))){
				if (tableRef.getParent().getType() == EnumFragmentType.RIGHTTABLEREFERENCE) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Looks for valid join pairs in a fragment
	 * @param sqlFrag
	 * @param tableReferenceList
	 * @param isWhereClause
	 * @return
	 */
	private List<List<ITableReference>> 
	getPairsListFromFragment(ISQLFragment sqlFrag, List<ITableReference> tableReferenceList, boolean isWhereClause) {
		List<List<ITableReference>> finalList = new LinkedList<List<ITableReference>>();
		if (sqlFrag == null) {
			return finalList;
		}
		List<ITableReference> pair = null;
		// Each equality between columns of two different FROM tables becomes one pair, and each
		// pair adds exactly one entry to flags. Conditions inside a subselect within a WHERE
		// clause, non-equality operators, and expressions that contain a SELECT are skipped.
		for (ISQLFragment frag: sqlFrag.getFragments(EnumFragmentType.CONDITIONBODY)) {
			IConditionBody cb = (IConditionBody)frag;
			if (isConditionBodyFromSubselect(cb)) {
				continue;
			}
			if (!cb.hasLeftExpression() || !cb.hasRightExpression()) {
				continue;
			}
			if (!cb.getOperator().getValue().equals(EQUAL)) {
				continue;
			}
			ISQLFragment leftExp = cb.getLeftExpression();
			ISQLFragment rightExp = cb.getRightExpression();
			if ((leftExp.getFragments(EnumFragmentType.SELECTSTATEMENT)).length > 0) {
				continue;
			}
			if ((rightExp.getFragments(EnumFragmentType.SELECTSTATEMENT)).length > 0) {
				continue;
			}
			ISQLFragment[] leftColumns = leftExp.getFragments(EnumFragmentType.COLUMNNAME);
			ISQLFragment[] rightColumns = rightExp.getFragments(EnumFragmentType.COLUMNNAME);
			// At least one column is needed on each side. Constants and parameters alone cannot
			// name a table.
			if ((leftColumns.length <= 0) || (rightColumns.length <= 0)) {
				continue;
			}	
			ITableReference tr1 = getTableReferenceForColumns(tableReferenceList, leftColumns);
			if (tr1 == null) {
				continue;
			}

			// make sure that the left table is not the right table in a
			// left join
			if (isWhereClause == false) {
				// Only join clauses reach this cast, because WHERE fragments are passed with
				// isWhereClause true. The outer side of a LEFT or RIGHT join cannot lead the pair.
				if (isTableRefRightTableInLRJoin(tr1, (IJoinClause) sqlFrag)) {
					continue;
				}
			}
			ITableReference tr2 = getTableReferenceForColumns(tableReferenceList, rightColumns);
			if (tr2 == null) {
				continue;
			}
			pair = new LinkedList<ITableReference>();
			pair.add(tr1);
			pair.add(tr2);
			finalList.add(pair);

			// for left to right hint
			// determine the join type of parent join clause. If right type, set flags to false
			ISQLFragment cbParent = cb.getParent();
			// The search walks up to the nearest enclosing join clause. For WHERE conditions none
			// is usually found, so the flag defaults to TRUE.
			while (cbParent != null) {
				if (cbParent.getType() == EnumFragmentType.JOINCLAUSE) {
					break;
				}
				cbParent = cbParent.getParent();
			}
			boolean flagAdded = false;
			if (cbParent != null) {
				IJoinClause joinCls = (IJoinClause) cbParent;
				for (ISQLFragment joinType : joinCls.getJoinTypes())	{
					if (joinType.toString().toUpperCase().contains("RIGHT")) {
						// RIGHT joins cannot support left to right hint
						flags.add(Boolean.FALSE);
						flagAdded = true;
						break;
					}
				}
			}
			if (!flagAdded) {
				flags.add(Boolean.TRUE);
			}
		}
		return finalList;
	}

	/**
	 * Checks to see if condition body is from subselect of a where clause
	 * @param condBod
	 * @return
	 */
	private boolean isConditionBodyFromSubselect(IConditionBody condBod) {
		ISQLFragment frag = condBod.getParent();
		while (frag != null) {
			if (frag.getType() == EnumFragmentType.SELECTSTATEMENT) {
				break;
			}
			frag = frag.getParent();
		}
		// no subselect found
		if (frag == null) {
			return false;
		}
		// make sure that the subselect statement is inside a where clause
		while (frag != null) {
			if (frag.getType() == EnumFragmentType.WHERECLAUSE) {
				return true;
			}
			frag = frag.getParent();
		}
		return false;
	}

	/**
	 * get the table reference corresponding to column references
	 * @param tableReferenceList
	 * 			list of table references found in FROM clause
	 * @param columns
	 * 			array of column references to match
	 * @return ITableReference corresponding to column reference
	 */
	private ITableReference getTableReferenceForColumns(List<ITableReference> tableReferenceList, ISQLFragment[] columns) {
		ETDatabaseElement parentTable = null;
		String alias = null;
		boolean isSchemaSpecified = true;
		for (ISQLFragment frag: columns) {
			IColumnName colName = (IColumnName) frag;
			ETDatabaseElement table = objectProvider.getFragmentAnalyzer().getColumnParent(colName, null);
			// A column whose parent is unknown or is not a base table gives no pair.
			if ((table == null) || (table.getType() != EnumObjectType.TABLE)) {
				return null;		//column is in a view probably 
			}
			if (parentTable == null) {
				parentTable = table;
				// The schema and qualifier are read only from the first column. They decide how
				// strictly the table must match.
				isSchemaSpecified = (colName.getSchema() != null);
				if (colName.getTable() != null) {
					alias = colName.getTable().getValue();
				}
			}
			else {
				// if set of columns are from different tables return null
				if (! parentTable.equals(table)) {
					return null;
				}
			}
		}
		return getTableRefFromTable(tableReferenceList, parentTable, alias, isSchemaSpecified);
	}

	/**
	 * Get original table reference matching the metadata information
	 * @param tableReferenceList
	 * 			list of all table references in from clause
	 * @param table
	 * 			metadata information for the table
	 * @param desiredAlias
	 * @param isSchemaSpecified
	 * @return
	 */
	private ITableReference getTableRefFromTable(List<ITableReference> tableReferenceList, 
			ETDatabaseElement table, String desiredAlias, boolean isSchemaSpecified) {
		List<ITableReference> matches = new LinkedList<ITableReference>();
		if ((table == null) || (tableReferenceList == null)) {
			return null;
		}
		for (ITableReference tr: tableReferenceList) {
			String nameRef = null, name = null;
			String schemaRef = null, schema = null;
			String catalogRef = null, catalog = null;

			if (tr.getTableName() != null) {
				nameRef = DMLAnalyzerUtil.stripDelimiters(tr.getTableName().getValue());
			}
			if (table.getName() != null) {
				name = DMLAnalyzerUtil.stripDelimiters(table.getName());
			}
			// The reference schema is compared only when the column itself named a schema.
			// Otherwise any schema matches.
			if ((isSchemaSpecified) && (tr.getSchema() != null)) {
				schemaRef = DMLAnalyzerUtil.stripDelimiters(tr.getSchema().getValue());
			}
			if ((table.getSchema() != null)) {
				schema = DMLAnalyzerUtil.stripDelimiters(table.getSchema());
			}
			if (tr.getCatalog() != null) {
				catalogRef = DMLAnalyzerUtil.stripDelimiters(tr.getCatalog().getValue());
			}
			if ( table.getCatalog() != null) {
				catalog = DMLAnalyzerUtil.stripDelimiters(table.getCatalog());
			}
			if (nameRef != null) {
				if (nameRef.equalsIgnoreCase(name)) {
					if (   ( (isSchemaSpecified == false) ||  (schemaRef != null && schemaRef.equalsIgnoreCase(schema)) )
							&&   (catalogRef == null || catalogRef.equalsIgnoreCase(catalog))  )
					{
						matches.add(tr);
					}
				}
			}
		}
		if (matches.size() > 0) {
			// When a table appears more than once, a match on alias wins first. After that comes
			// an unaliased reference whose name equals the qualifier, and otherwise the first
			// match. The alias comparison is case-sensitive and the name comparison is not.
			if (matches.size() > 1) {
				for (ITableReference tr: matches) {
					if (tr.getAlias() != null) {
						if (tr.getAlias().getValue().equals(desiredAlias)) {
							return tr;
						}
					}
				}
				for (ITableReference tr: matches) {
					if ((tr.getAlias() == null) && (tr.getTableName().getValue().equalsIgnoreCase(desiredAlias))) {
						return tr;
					}
				}
				return matches.get(0);
			}
			return matches.get(0);
		}
		return null;
	}
}
