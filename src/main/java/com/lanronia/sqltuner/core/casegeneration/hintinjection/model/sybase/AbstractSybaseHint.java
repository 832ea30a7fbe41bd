/*
 * Shared base for Sybase optimizer-plan hints. isValid screens the original statement by its type,
 * its enclosing statements and the parser version. getApplicablePlaces offers the statement itself
 * as the only place, except for an INSERT, which gets none. The helpers build plan text such as
 * table references, t_scan and i_scan terms, and scan lists. getTablesForNlJoin additionally drops
 * views found in the object cache and reorders right-joined tables. Names are delimited through
 * MODEL_UTIL, which is fixed to Sybase 15.0 rules.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerVersion;
import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.HintInjectionUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.AbstractHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.talon.core.sqlassist.util.ETModelUtil;
import com.idera.sql.facilities.editor.FragmentEditorUtil;
import com.idera.sql.model.commands.ifaces.IJoinClause;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;

import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;

public abstract class AbstractSybaseHint extends AbstractHint {

	/**
	 * Matched as a substring of each join type's upper-cased text in tablesAreRightJoined.
	 */
	protected static final String RIGHT = "RIGHT"; //$NON-NLS-1$
	/**
	 * MessageFormat patterns: TABLEPATTERN pairs an alias with a table name, and SCANPATTERN emits
	 * one newline-terminated scan term.
	 */
	protected static final String TABLEPATTERN = "(table ( {0} {1} ) )"; //$NON-NLS-1$
	protected static final String SCANPATTERN = "(scan {0} )\n"; //$NON-NLS-1$

	/**
	 * Delimiter handling uses Sybase 15.0 rules for every parser version, including versions
	 * before 15.
	 */
	protected static final ETModelUtil MODEL_UTIL = ETModelUtil.getInstance(EnumServerType.SYBASE, ServerVersion.V15_0);

	private static final String DOT = "."; //$NON-NLS-1$

	public AbstractSybaseHint(ObjectProvider objectProvider) {
		super(objectProvider);
	}

	@Override
	public boolean isValid() {
		// Only the SYBASE_15 and SYBASE_16 parser versions count as 15 or higher; any other
		// version falls under the older alias rules below.
		boolean isSybase15orHigher = getParserVersion() == EnumParserVersion.SYBASE_15
				|| getParserVersion() == EnumParserVersion.SYBASE_16;

		if (objectProvider.getOriginalStatement().getType() == EnumFragmentType.INSERTSTATEMENT) {
			ISQLFragment[] selectFrags = objectProvider.getOriginalStatement()
					.getFragments(EnumFragmentType.SELECTSTATEMENT);
			// An INSERT with no nested select fragment is never valid.
			if (selectFrags == null || selectFrags.length == 0) {
				return false;
			}
			// Before Sybase 15, an aliased table in any nested select of the INSERT makes the hint
			// invalid.
			if (!isSybase15orHigher && selectFrags.length > 0) {
				for (ISQLFragment selectStatement : selectFrags) {
					List<ITableReference> tableReferenceList = FragmentEditorUtil
							.retrieveTableReferences(selectStatement);
					if (!tableReferenceList.isEmpty()) {
						for (ITableReference table : tableReferenceList) {
							if (table.getAlias() != null) {
								return false;
							}
						}
					}

				}
			}
		}

		// The loop climbs through every ancestor, not just the direct parent. A statement nested
		// anywhere inside a select, delete or update is therefore rejected.
		ISQLFragment parent = objectProvider.getOriginalStatement();

		// Checking if any of the parents is one of the invalid DML types
		while (parent.getParent() != null) {
			parent = parent.getParent();
			if (parent.getType() == EnumFragmentType.SELECTSTATEMENT
					|| parent.getType() == EnumFragmentType.DELETESTATEMENT
					|| parent.getType() == EnumFragmentType.UPDATESTATEMENT) {
				return false;
			}
			// Check for InsertSql 12.5 rule about selectStatements with alias
			// inside
			// if version is 15 or higher then skip this check.
			if (parent.getType() == EnumFragmentType.INSERTSTATEMENT && !isSybase15orHigher) {
				// Looks at the original statement's own tables, not the INSERT's. Any alias
				// rejects the hint, and the check reruns for each enclosing INSERT.
				List<ITableReference> tableReferenceList = FragmentEditorUtil
						.retrieveTableReferences(objectProvider.getOriginalStatement());
				if (!tableReferenceList.isEmpty()) {
					for (ITableReference table : tableReferenceList) {
						if (table.getAlias() != null) {
							return false;
						}
					}
				}
			}
		}

		return true;
	}

	@Override
	public List<ISQLFragment> getApplicablePlaces() {
		List<ISQLFragment> fragments = new LinkedList<ISQLFragment>();

		ISQLFragment statement = objectProvider.getOriginalStatement();

		// An INSERT gets an empty list even when isValid accepted it.
		if (statement.getType() == EnumFragmentType.INSERTSTATEMENT) {
			return fragments;
		}

		fragments.add(statement);

		return fragments;
	}

	/**
	 * A table counts as a view when a cached object of type VIEW has the same name, compared
	 * case-insensitively. A cache failure is logged and the table is then treated as not a view.
	 */
	protected boolean isView(ITableReference table) {
		try {
			for (ObjectRoot tableOrView : getTablesAndViews()) {
				if (EnumObjectType.VIEW == tableOrView.getObjectIdentifier().getType_()
						&& tableOrView.getName().equalsIgnoreCase(table.getTableName().getValue())) {
					return true;
				}
			}
		} catch (DatabaseObjectCacheException e) {
			log.error(e.getMessage());
		}
		return false;
	}

	/**
	 * Returns the full name, or "( table ( alias name ) )" for an aliased table. For example,
	 * alias a on dbo.t gives "( table ( a dbo.t ) )". The alias is delimited only when MODEL_UTIL
	 * finds it necessary.
	 */
	protected static String getTableReference(ITableReference table) {
		String tableRef = getFullTableName(table);
		if (table.getAlias() != null) {
			String alias = MODEL_UTIL.delimitIfNecessary(table.getAlias().getValue());
			tableRef = MessageFormat.format("( table ( {0} {1} ) )", alias, tableRef); //$NON-NLS-1$
		}

		return tableRef;
	}

	/**
	 * Each part's own delimiters are stripped. If any part had them, the joined result is wrapped
	 * once as a whole. For example, a delimited table name under schema dbo becomes left
	 * delimiter, "dbo.name", right delimiter. A null table or table name yields an empty string.
	 */
	public static String getFullTableName(ITableReference table) {
		// formats db, schema and table name with . between with proper
		// delimiters
		if (table != null && table.getTableName() != null) {
			boolean delimiters = false;
			StringBuilder tableRef = new StringBuilder();

			if (table.getCatalog() != null) {
				if (MODEL_UTIL.hasDelimiters(table.getCatalog(), table.getCatalog().getValue())) {
					tableRef.append(MODEL_UTIL.stripDelimiters(table.getCatalog(), table.getCatalog().getValue()));
					delimiters = true;
				} else {
					tableRef.append(table.getCatalog().getValue());
				}
				tableRef.append(DOT);
			}
			if (table.getSchema() != null) {
				if (MODEL_UTIL.hasDelimiters(table.getSchema(), table.getSchema().getValue())) {
					tableRef.append(MODEL_UTIL.stripDelimiters(table.getSchema(), table.getSchema().getValue()));
					delimiters = true;
				} else {
					tableRef.append(table.getSchema().getValue());
				}
				tableRef.append(DOT);
			} else if (table.getCatalog() != null) {
				tableRef.append(
						DOT); /* two dots are needed for a catalog without schema, as in cat..table */
			}

			if (MODEL_UTIL.hasDelimiters(table.getTableName(), table.getTableName().getValue())) {
				tableRef.append(MODEL_UTIL.stripDelimiters(table.getTableName(), table.getTableName().getValue()));
				delimiters = true;
			} else {
				tableRef.append(table.getTableName().getValue());
			}

			if (delimiters) {
				return new StringBuilder().append(MODEL_UTIL.getLeftDelimiter()).append(tableRef.append(MODEL_UTIL.getRightDelimiter())).toString();
			} else {
				return tableRef.toString();
			}

		}
		return "";
	}

	/**
	 * Builds a subquery-scoped table term. For example, alias a on Sybase 15 at level 2 gives "(
	 * table  a  ( in ( subq 2 ) ) )". Before version 15 the full name is used even for aliased
	 * tables. The level must be at least 1, and an empty name is refused; both throw
	 * IllegalArgumentException.
	 */
	protected String getTableReference(ITableReference table, int subqueryLevel) {
		if (subqueryLevel <= 0) {
			throw new IllegalArgumentException("Invalid level: " + subqueryLevel); //$NON-NLS-1$
		}

		boolean isSybase15orHigher = getParserVersion() == EnumParserVersion.SYBASE_15
				|| getParserVersion() == EnumParserVersion.SYBASE_16;
		String tableRef = "";

		if (table.getAlias() != null) {
			if (!isSybase15orHigher) {
				tableRef = getFullTableName(table); // Sybase before 15 uses
													// the full
													// qualification
			} else {
				tableRef = table.getAlias().getValue(); // Sybase 15
			}
		} else {
			tableRef = getFullTableName(table);
		}

		if (tableRef.length() <= 0) {
			throw new IllegalArgumentException("Missing table name or alias"); //$NON-NLS-1$
		}

		return MessageFormat.format("( table  {0}  ( in ( subq {1} ) ) )", tableRef, subqueryLevel); //$NON-NLS-1$
	}

	protected static String getTableScan(String tableReference) {
		return MessageFormat.format("( t_scan {0} )", tableReference); //$NON-NLS-1$
	}

	/**
	 * The index name comes before the table reference. For example, index ix on dbo.t gives "(
	 * i_scan ix dbo.t )".
	 */
	protected static String getIndexScan(String tableReference, String indexName) {
		return MessageFormat.format("( i_scan {0} {1} )", indexName, tableReference); //$NON-NLS-1$
	}

	/**
	 * Returns a new list in the original order with every view removed. Each table triggers one
	 * pass over getTablesAndViews().
	 */
	protected List<ITableReference> getTableReferenceNoViews(List<ITableReference> tableReferenceList) {
		// Make sure tables are not views
		List<ITableReference> tabRefList = new LinkedList<ITableReference>();
		for (ITableReference tr : tableReferenceList) {
			if (!isView(tr)) {
				tabRefList.add(tr);
			}
		}
		return tabRefList;
	}

	/**
	 * Decides whether two neighbouring tables are linked by a right join. Each table is walked up
	 * to its nearest join clause, stopping at the FROM clause; if either has none, the result is
	 * false. Within one shared join clause, any join type containing RIGHT counts. Otherwise
	 * joinCls1 must be nested under an outer join clause that also contains joinCls2, and only the
	 * first join type of joinCls2 is examined.
	 */
	private boolean tablesAreRightJoined(ITableReference tabRef1, ITableReference tabRef2) {
		ISQLFragment parent1;
		for (parent1 = tabRef1.getParent(); parent1 != null
				&& parent1.getType() != EnumFragmentType.FROMCLAUSE; parent1 = parent1.getParent()) {
			if (parent1.getType() == EnumFragmentType.JOINCLAUSE) {
				break;
			}
		}

		// Join Clause
		if (parent1 != null && parent1.getType() == EnumFragmentType.JOINCLAUSE) {

			IJoinClause joinCls1 = (IJoinClause) parent1;

			ISQLFragment parent2;
			for (parent2 = tabRef2.getParent(); parent2 != null
					&& parent2.getType() != EnumFragmentType.FROMCLAUSE; parent2 = parent2.getParent()) {
				if (parent2.getType() == EnumFragmentType.JOINCLAUSE) {
					break;
				}
			}

			if (parent2 == null || parent2.getType() != EnumFragmentType.JOINCLAUSE) {
				return false;
			}

			IJoinClause joinCls2 = (IJoinClause) parent2;

			// Same Join Clause?
			if (joinCls1 == joinCls2) {
				for (ISQLFragment jt : joinCls1.getJoinTypes()) {
					// This is a substring test on upper-cased text, so "right outer join" also
					// matches.
					if (jt.toString().toUpperCase().contains(RIGHT)) {
						return true;
					}
				}

			} else {
				// Join clause is nested in another join clause

				// Find top-level join clause in chain
				ISQLFragment topJoinCls = joinCls1;
				// Keeps the outermost join clause reached before the FROM clause, not the nearest
				// one.
				for (ISQLFragment ancestor1 = joinCls1.getParent(); ancestor1 != null
						&& ancestor1.getType() != EnumFragmentType.FROMCLAUSE; ancestor1 = ancestor1.getParent()) {
					if (ancestor1.getType() == EnumFragmentType.JOINCLAUSE) {
						topJoinCls = ancestor1;
					}
				}

				// Only valid if it's not the first nested join class
				if (topJoinCls != joinCls1) {
					// Find ancestor of joinCls2 that is a direct descendent of
					// topJoinCls (could be itself)
					ISQLFragment ancestor2;
					// Empty-bodied loop that climbs from joinCls2 until it reaches topJoinCls, the
					// FROM clause or the root. ancestor2 equals topJoinCls only when joinCls2 lies
					// inside it.
					for (ancestor2 = joinCls2; ancestor2 != null && ancestor2
							.getType() != EnumFragmentType.FROMCLAUSE
							&& ancestor2 != topJoinCls; ancestor2 = ancestor2.getParent())
						;

					// Only valid if it is in the list on the right hand side
					if (ancestor2 == topJoinCls) {
						for (ISQLFragment jt : joinCls2.getJoinTypes()) {
							if (jt.toString().toUpperCase().contains(RIGHT)) {
								return true;
							}
							// only the first join type is checked
							break;
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * Returns the FROM-clause tables without views, reordered so that each run of right-joined
	 * neighbours is reversed. With fewer than two tables, the filtered list is returned as is.
	 */
	protected List<ITableReference> getTablesForNlJoin(ISQLFragment statement) {

		List<ITableReference> tableReferenceList = getTableReferenceNoViews(
				HintInjectionUtil.retrieveTableReferencesFromFromClause(statement));

		// No need for anything fancy if there are less than 2 tables
		if (tableReferenceList.size() < 2) {
			return tableReferenceList;
		}
		// flags[i] marks that tables i and i + 1 are right joined, giving one flag per adjacent
		// pair.
		boolean[] flags = new boolean[tableReferenceList.size() - 1];

		for (int cnt = 1; cnt < tableReferenceList.size(); ++cnt) {
			ITableReference tabRef1 = tableReferenceList.get(cnt - 1);

			ITableReference tabRef2 = tableReferenceList.get(cnt);
			if (tablesAreRightJoined(tabRef1, tabRef2)) {
				flags[cnt - 1] = true;
			}
		}

		// Reorder tables
		for (int i = 0; i < flags.length; ++i) {
			// For a run of set flags from i to j - 1, tables i through j are moved one by one to
			// position i, which reverses them. For example, [A, B, C] with flags [true, true]
			// gives j = 2, then [B, A, C], then [C, B, A]. Setting i to j - 1 lets the loop's
			// increment resume at j, whose flag is false or past the end.
			if (flags[i]) {
				int j = i;
				for (; j < flags.length && flags[j]; ++j)
					;

				for (int k = i + 1; k <= j; ++k) {
					tableReferenceList.add(i, tableReferenceList.remove(k));
				}

				i = j - 1;
			}
		}

		return tableReferenceList;
	}

	/**
	 * Emits one newline-terminated scan term per table, in list order. For example, alias a on t
	 * gives "(scan (table ( a t ) ) )" followed by a newline. An empty list gives an empty string.
	 */
	protected String getScanTablesString(List<ITableReference> tableReferenceList) {
		StringBuilder sb = new StringBuilder();
		for (ITableReference tr : tableReferenceList) {
			String tableRef = getFullTableName(tr);
			if (tr.getAlias() != null) {
				String alias = MODEL_UTIL.delimitIfNecessary(tr.getAlias().getValue());
				tableRef = MessageFormat.format("(table ( {0} {1} ) )", alias, tableRef); //$NON-NLS-1$
			}
			sb.append(MessageFormat.format(SCANPATTERN, tableRef));
		}
		return sb.toString();
	}
}
