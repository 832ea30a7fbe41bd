/*
 * Builds GROUP hints for a select with a group by clause, which isValid requires. It offers a
 * group_sorted variant over sorted input and a group_hashing variant over the raw input. The input
 * is a single table scan when getTablesForNlJoin yields one table, otherwise the nl_join built by
 * getScanTablesString. An empty list results when the statement contains any nested select, when a
 * select has a having or order by clause, or when the from clause includes a view.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.HintInjectionUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("restriction")
public class GroupHint extends AbstractSybaseHint {

	public GroupHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.GROUP;
		name = "GROUP"; //$NON-NLS-1$
	}

	/**
	 * Doubled quotes are MessageFormat escapes, so the two group patterns give quoted hints; the
	 * sort and nl_join patterns stay unquoted because they are nested inside them.
	 */
	final private static String GHASHINGPATTERN = "''(group_hashing\n{0} )''"; //$NON-NLS-1$
	final private static String GSORTEDPATTERN = "''(group_sorted\n{0} )''"; //$NON-NLS-1$
	final private static String SORTPATTERN = "(sort\n{0} )"; //$NON-NLS-1$
	final private static String NLJOINPATTERN = "(nl_join\n{0} )"; //$NON-NLS-1$

	/**
	 * This hint is not applicable for
	   1. Statements with subqueries.
	   2. Select statements with an order by or having clause.
	   3. Statements referring to views.
	*/
	@Override
	public List<String> getValues() {
		
		ISQLFragment statement = objectProvider.getOriginalStatement();
		
			//If Order By or Having clause present - Filter out
			
		ISQLFragment[] subSelect = statement.getFragments(EnumFragmentType.SELECTSTATEMENT);
			// Only statements with no nested select reach hint building; any subselect falls
			// through to the empty list at the end.
			if (subSelect != null && subSelect.length <= 0) {
				if (statement.getType() == EnumFragmentType.SELECTSTATEMENT) {
					ISelectStatement selStatement = (ISelectStatement) statement;
					if (selStatement.getHavingClause() != null	|| selStatement.getOrderByClause() != null)
						return Collections.emptyList();
				}
			//If any views - Filter out
	
			List<ITableReference> tablesAndViews = HintInjectionUtil
					.retrieveTableReferencesFromFromClause(objectProvider
							.getOriginalStatement());
			// Removing views changes the count only when at least one view is present, and that
			// cancels hints for the whole statement.
			if (getTableReferenceNoViews(tablesAndViews).size() != tablesAndViews
					.size())
				return Collections.emptyList();
			List<String> values = new LinkedList<String>();
			List<ITableReference> tableReferenceList = getTablesForNlJoin(objectProvider
					.getOriginalStatement());
			StringBuilder sb = new StringBuilder();
			if (tableReferenceList.size() == 1) {
				ITableReference tr = tableReferenceList.iterator().next();
				String tableRef = this.getFullTableName(tr);
				// An aliased table is wrapped as (table ( alias name ) ) so the scan names both.
				if(tr.getAlias() != null) {
					String alias = MODEL_UTIL.delimitIfNecessary(tr.getAlias()
							.getValue());
					tableRef = MessageFormat.format("(table ( {0} {1} ) )",
							new Object[] { alias, tableRef });
				}
				sb.append(MessageFormat.format("(scan {0} )\n", tableRef));
				String sortHint = MessageFormat.format(SORTPATTERN, sb
						.toString());
				// For table t, sb holds (scan t ); group_sorted gets (sort (scan t ) ) while
				// group_hashing wraps the bare scan.
				values.add(MessageFormat.format(GSORTEDPATTERN, sortHint));
				values.add(MessageFormat.format(GHASHINGPATTERN, sb));
				return values;
			}
			String scanTableString = null;
			if(tableReferenceList.size() >= 2) {
				scanTableString = getScanTablesString(tableReferenceList);
			}
			// Same shape as the single-table case, with the nl_join in place of the scan: the
			// sorted variant gets a sort over the join and the hashing variant gets the join
			// directly.
			String tableNLJoin = MessageFormat.format(NLJOINPATTERN, scanTableString);
			String sortNLHint = MessageFormat.format(SORTPATTERN, tableNLJoin);
			values.add(MessageFormat.format(GSORTEDPATTERN, sortNLHint));
			values.add(MessageFormat.format(GHASHINGPATTERN, tableNLJoin));
			return values;
		}

		return Collections.emptyList();
	}

	@Override
	public boolean isValid() {
		// Only a select with a group by clause goes on to the inherited checks; every other
		// statement is invalid.
		ISQLFragment statement = objectProvider.getOriginalStatement();
		if(statement.getType() == EnumFragmentType.SELECTSTATEMENT
				&& ((ISelectStatement) statement).getGroupByClause() != null) {
			return super.isValid();
		}
		return false;
	}
	
}
