/*
 * Produces quoted T_SCAN hints, one per distinct non-view table reference, for the statement and,
 * where the parser version allows, for tables inside its nested selects. Parser versions 15 and 16
 * are treated differently from older ones. Older versions return nothing when the from clause
 * holds a subselect or the select has chained queries. They also skip the per-subquery pass for
 * selects with subselects in the select list and for statements whose nearest enclosing statement
 * is an insert. The flag addHintsForSubQuery collects these decisions. While it stays true, a
 * second pass covers every nested select not under a having clause. Results pass through a
 * TreeSet, so they come back sorted and without duplicates.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase;

import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dboptimizer.core.util.CacheUtil;
import com.lanronia.dboptimizer.core.util.TableReferenceInfo;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProviderFactory;
import com.idera.sql.facilities.editor.FragmentEditorUtil;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.IDeleteStatement;
import com.idera.sql.model.commands.ifaces.dml.IFromClause;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.commands.ifaces.dml.IUpdateStatement;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class FullTableScanHint extends AbstractSybaseHint
{

	public FullTableScanHint(ObjectProvider objectProvider)
	{
		super(objectProvider);
		type = EnumHintType.T_SCAN;
		name = "T_SCAN"; //$NON-NLS-1$
	}

	/**
	 * Single quote wrapped around every generated scan string.
	 */
	private static final String	SQ												= "'";																				//$NON-NLS-1$
	
	@Override
	public List<String> getValues()
	{
		// Computed once; gates every version-specific branch below.
		boolean isSybase15orHigher = getParserVersion() == EnumParserVersion.SYBASE_15 || getParserVersion() == EnumParserVersion.SYBASE_16;

		ISQLFragment statement = objectProvider.getOriginalStatement();

		// all tables and aliases used within the statement
		List<ITableReference> tableReferenceList = FragmentEditorUtil.retrieveTableReferences(statement);
		boolean addHintsForSubQuery = true;

		// the hints are being created on tables specified within the subqueries, so check for
		// whether subqueries exist in the from clause
		IFromClause fromClause = getFromClause(statement);
		// Stays null unless the from clause contains a subselect on version 15 or later; it then
		// holds the tables found recursively in the from clause.
		Set<ITableReference> fromClauseTables = null;
		if (fromClause != null)
		{
			ISQLFragment[] subSelectStatements = fromClause.getFragments(EnumFragmentType.SELECTSTATEMENT);
			if (subSelectStatements.length != 0)
			{
				if (!isSybase15orHigher)
					return Collections.emptyList();
				// Tables of from-clause subselects are covered through fromClauseTables instead of
				// the per-subquery pass.
				addHintsForSubQuery = false;
				fromClauseTables = getRecursiveTables(fromClause);
			}
		}

		if (addHintsForSubQuery && statement.getType() == EnumFragmentType.SELECTSTATEMENT)
		{
			// Chained queries end processing on older versions, but on newer ones they only
			// suppress the per-subquery pass.
			if (((ISelectStatement) statement).getChainedQueriesClauses() != null && ((ISelectStatement) statement).getChainedQueriesClauses().length > 0){
				if (!isSybase15orHigher)
					return Collections.emptyList();
				addHintsForSubQuery = false;
			}
			if(!isSybase15orHigher && ((ISelectStatement) statement).getSelectClause() != null) {
				if(((ISelectStatement) statement).getSelectClause().getFragments(EnumFragmentType.SELECTSTATEMENT).length > 0)
					addHintsForSubQuery = false;
			}
		}

		// below version 15, a statement inside an insert statement does not
		// recurse over subqueries
		if (addHintsForSubQuery && getParentStatementType(statement) != null && getParentStatementType(statement) == EnumFragmentType.INSERTSTATEMENT && !isSybase15orHigher) {
			addHintsForSubQuery = false;
		}

		Set<String> values = new TreeSet<String>();
		// On older versions, a nested select with group by or having suppresses every hint from
		// this pass, though the per-subquery pass may still run.
		if (!hasSubSelectFragmentHavingOrGroupBy(statement)){
			for (ITableReference table : tableReferenceList){
				if (!this.isView(table)){
					String tableRef = this.getTableReference(table);
					values.add(new StringBuilder(SQ).append(this.getTableScan(tableRef)).append(SQ).toString());
				}
			}
			if (fromClauseTables != null)
			{
				for (ITableReference table : fromClauseTables)
				{
					if (!this.isView(table))
					{
						String tableRef = this.getTableReference(table);
						values.add(new StringBuilder(SQ).append(this.getTableScan(tableRef)).append(SQ).toString());
					}
				}
			}
		}

		// the hints are being created on tables specified within the subqueries, check recursively
		if (!addHintsForSubQuery)
			return new LinkedList<String>(values);
		// Counts only processed nested selects, so one skipped for sitting under a having clause
		// takes no level; the second processed subquery gets level 2.
		int subqueryLevel = 0;
		for (ISQLFragment fragment : statement.getFragments(EnumFragmentType.SELECTSTATEMENT))
		{
			if (!statementHasParentHavingClause(fragment)){
				subqueryLevel++;
				Map<ObjectIdentifier, List<TableReferenceInfo>> aliasedObjectIdentifiers = CacheUtil.cacheReferredIdentifiers(fragment, objectProvider
						.getDatasourceID(), objectProvider.getCatalog(), objectProvider.getSchema());
				// Create a new object provider.
				objectProvider = ObjectProviderFactory.createObjectProvider(objectProvider.getDatasourceID(), aliasedObjectIdentifiers, fragment,
						objectProvider.getCatalog(), objectProvider.getSchema());
				
				// References come from the nested select itself, and each is passed to
				// getTableReference together with the current level.
				List<ITableReference> tables = FragmentEditorUtil.retrieveTableReferences(fragment);
				
				for (ITableReference table : tables){
					if (!this.isView(table)){
						String tableRef = this.getTableReference(table, subqueryLevel);
						values.add(new StringBuilder(SQ).append(this.getTableScan(tableRef)).append(SQ).toString());
					}
				}
			}
		}
		return new LinkedList<String>(values);
	}

	/**
	 * True if any ancestor at any depth is a having clause.
	 */
	private boolean statementHasParentHavingClause(ISQLFragment fragment){
		ISQLFragment currentStatement = fragment;
		while (currentStatement.getParent() != null){
			currentStatement = currentStatement.getParent();
			if (currentStatement.getType() == EnumFragmentType.HAVINGCLAUSE)
				return true;
		}
		return false;
	}
	
	/**
	 * Returns the type of the nearest enclosing select, insert, delete or update, or null at top
	 * level; getValues acts only when that nearest statement is an insert.
	 */
	private EnumFragmentType getParentStatementType(ISQLFragment statement){
		ISQLFragment currentStatement = statement;
		while (currentStatement.getParent() != null) {
			currentStatement = currentStatement.getParent();
			if (currentStatement.getType() == EnumFragmentType.SELECTSTATEMENT 
					|| currentStatement.getType() == EnumFragmentType.INSERTSTATEMENT 
					|| currentStatement.getType() == EnumFragmentType.DELETESTATEMENT 
					|| currentStatement.getType() == EnumFragmentType.UPDATESTATEMENT) {
				return currentStatement.getType();
			}
		}
		return null;
	}
	
	/**
	 * Returns null for any other statement type, which skips the from-clause subselect checks in
	 * getValues.
	 */
	private IFromClause getFromClause(ISQLFragment statement) {
        if (statement.getType() == EnumFragmentType.SELECTSTATEMENT) {
            return ((ISelectStatement) statement).getFromClause();
        }
        if (statement.getType() == EnumFragmentType.UPDATESTATEMENT) {
            return ((IUpdateStatement) statement).getFromClause();
        }
        if (statement.getType() == EnumFragmentType.DELETESTATEMENT) {
            return ((IDeleteStatement) statement).getFromClause();
        }
        return null;
	}
	
	/**
	 * Always false on version 15 or later; on older versions true when any nested select returned
	 * by getFragments has a having or group by clause.
	 */
	private boolean hasSubSelectFragmentHavingOrGroupBy(ISQLFragment fragment){
		boolean isSybase15orHigher = getParserVersion() == EnumParserVersion.SYBASE_15 || getParserVersion() == EnumParserVersion.SYBASE_16;
		// invalid to have T_SCAN here if the version of database is < 15 and
		// subqueries use the having or group by
		if (isSybase15orHigher)
			return false;
		for (ISQLFragment select : fragment.getFragments(EnumFragmentType.SELECTSTATEMENT)){
			ISelectStatement subSelectStm = (ISelectStatement)select;
			if (subSelectStm.getHavingClause() != null || subSelectStm.getGroupByClause() != null)
				return true;
		}
		
		return false;
	}
	
}
