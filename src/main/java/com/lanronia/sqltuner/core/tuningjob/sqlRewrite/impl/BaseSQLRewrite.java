/*
 * Drives a rewrite across a statement's nested selects: `rewrite` groups every select by nesting
 * depth, then calls the subclass `process` on a clone of each, deepest level first. A changed
 * clone is spliced into the tree in place of the original, so outer selects that are cloned later
 * already contain the inner rewrites. The top-level statement is handled last and ends the
 * traversal. The other members are helpers for subclasses: analyzer and fragment creator access
 * through the info provider, NOT detection, condition body unwrapping, table matching and alias
 * collection.
 */
package com.lanronia.sqltuner.core.tuningjob.sqlRewrite.impl;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.sqleditor.core.transformations.ITransformationInfoProvider;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.ISQLRewrite;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.SQLRewriteEngine;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.SQLRewriteException;
import com.lanronia.talon.core.sqlassist.analyzers.framework.DMLAnalyzerUtil;
import com.lanronia.talon.core.sqlassist.analyzers.framework.SQLStatementAnalyzer;
import com.lanronia.talon.core.sqlassist.exceptions.PopulationFailedException;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.idera.sql.facilities.clone.CloneUtil;
import com.idera.sql.facilities.editor.FragmentCreator;
import com.idera.sql.facilities.editor.FragmentModifier;
import com.idera.sql.model.commands.ifaces.ICondition;
import com.idera.sql.model.commands.ifaces.IConditionBody;
import com.idera.sql.model.commands.ifaces.IJoinClause;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.IFromClause;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumTokenClass;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The base implementation for SQL rewrites cases. This class contain common
 * logic for sql rewrites such as traversing select statements and sub-selects
 * by nesting level and processing them.
 * 
 */
public abstract class BaseSQLRewrite implements ISQLRewrite {
	private ITransformationInfoProvider infoProvider;
	/**
	 * Nesting depth to selects at that depth, in discovery order; rebuilt by every `rewrite` call
	 * and read only during that call.
	 */
	private Map<Integer, List<ISelectStatement>> selectsLevel;

	/**
	 * Constructor.
	 * @param infoProvider
	 */
	public BaseSQLRewrite(ITransformationInfoProvider infoProvider) {
		this.infoProvider = infoProvider;
	}

	/**
	 * Common method for sql rewrite processing.
	 * @param statement - parsed fragment.
	 * @return if SQL was changed return 'true'; false - otherwise.
	 */
	protected abstract boolean process(ISQLFragment statement, EnumServerType serverType) throws SQLRewriteException;

	@Override
	public List<ISQLFragment> rewrite(ISQLFragment statement, EnumServerType serverType) throws SQLRewriteException {
		if (serverType == null) {
			// A null server type is treated as ORACLE by calling this method again.
			return rewrite(statement, EnumServerType.ORACLE);
		}
		boolean add = false;
		selectsLevel = new LinkedHashMap<Integer, List<ISelectStatement>>();
		int levelNo = 0;
		// A top-level select takes level 0 and nested selects start at 1; for any other statement
		// type, the first selects found take level 0.
		if (statement.getType() == EnumFragmentType.SELECTSTATEMENT) {
			List<ISelectStatement> sels = new ArrayList<ISelectStatement>();
			sels.add((ISelectStatement) statement);
			selectsLevel.put(levelNo++, sels);
		}
		populateWithSelects(statement, levelNo);
		Object[] keys = selectsLevel.keySet().toArray();
		// Sorts levels in descending order so the deepest selects are processed first, e.g. keys
		// `[0, 1, 2]` become `[2, 1, 0]`.
		Arrays.sort(keys, new Comparator<Object>() {

			@Override
			public int compare(Object o1, Object o2) {
				Integer first = (Integer) o1;
				Integer second = (Integer) o2;
				if (first.intValue() > second.intValue()) {
					return -1;
				} else if (first == second) {
					return 0;
				}
				return 1;
			}

		});
		boolean stop = false;
		for (Object level : keys) {
			if (stop) {
				// if select statement is outside of subquery stop traversing other select statements
				break;
			}
			for (ISelectStatement select : selectsLevel.get(level)) {
				// `process` edits the clone and may change it before returning false, so it works
				// on a copy and the tree is only touched when a rewrite succeeds.
				ISelectStatement cloneSelect = (ISelectStatement) CloneUtil.cloneFragment(select);

				if (select != statement) {
					if (process(cloneSelect, serverType)) {
						FragmentModifier.replaceFirst(select.getParent(), select, cloneSelect);
						add = true;
					}
				} else {
					// For the top-level statement the changed clone becomes the result; traversal
					// stops here whether or not it changed, skipping any other entries in the
					// level being visited.
					if (process(cloneSelect, serverType)) {
						add = true;
						statement = cloneSelect;
					}
					stop = true;
					break;
				}
			}
		}
		// Empty when no select was changed, otherwise it holds only the (possibly replaced)
		// top-level statement.
		List<ISQLFragment> stms = new ArrayList<ISQLFragment>();
		if (add) {
			stms.add(statement);
		}
		return stms;
	}

	/**
	 * Method traverse all select statements.
	 * @param frag - select statement fragment.
	 * @param level - level of select statements.
	 */
	private void populateWithSelects(ISQLFragment frag, Integer level) {
		// Depth-first: a select adds itself at `level` and its contents go one level deeper, while
		// other fragments pass the level through; `select * from (select * from (select ...))`
		// yields levels 0, 1 and 2.
		for (ISQLFragment clause : frag.getOwnedFragments()) {
			if (clause.getType() == EnumFragmentType.SELECTSTATEMENT) {
				List<ISelectStatement> selects;
				if (selectsLevel.containsKey(level)) {
					selects = selectsLevel.get(level);
				} else {
					selects = new ArrayList<ISelectStatement>();
				}
				selects.add((ISelectStatement) clause);
				selectsLevel.put(level, selects);
				populateWithSelects(clause, level + 1);
			} else {
				populateWithSelects(clause, level);
			}
		}
	}

	public ITransformationInfoProvider getInfoProvider() {
		return infoProvider;
	}

	/**
	 * Needs the info provider to be a `SQLRewriteEngine`; an analysis failure is rethrown as
	 * `SQLRewriteException`.
	 */
	public SQLStatementAnalyzer getSQLAnalyzer(ISQLFragment statement, ISQLFragment fragment)
			throws SQLRewriteException {
		SQLStatementAnalyzer analyzer = null;
		try {
			analyzer = ((SQLRewriteEngine) getInfoProvider()).analyze(statement, fragment);
		} catch (PopulationFailedException e) {
			throw new SQLRewriteException(e);
		}
		return analyzer;
	}

	public FragmentCreator getFragmentCreator() {
		return ((SQLRewriteEngine) getInfoProvider()).getFragmentCreator();
	}

	/**
	 * Method returns 'true' if a NOT keyword precedes the specified keyword among the fragment tokens.
	 * @param fragment - fragment to be checked.
	 * @param keyword - keyword string value for find.
	 * @return true if NOT keyword exists before the keyword.
	 */
	protected boolean hasNot(ISQLFragment fragment, String keyword) {
		// Only keyword tokens are checked, in order, and the scan stops at whichever comes first:
		// `keyword` or NOT. With keyword IN, `x NOT IN (...)` gives true and `x IN (select ... NOT
		// ...)` gives false.
		boolean hasNot = false;
		if (keyword == null) {
			return hasNot;
		}
		for (ITokenDescriptor token : fragment.getTokens()) {
			if (token.getTokenClass() != EnumTokenClass.KEYWORD) {
				continue;
			}
			if (keyword.equalsIgnoreCase(token.getValue())) {
				break;
			} else if ("NOT".equalsIgnoreCase(token.getValue())) {
				hasNot = true;
				break;
			}
		}
		return hasNot;
	}

	/**
	 * Climbs from `frag` to the WHERE clause; each condition with a single body that is wrapped by
	 * a parent condition body moves the result out to that parent, so `((a = 1))` yields the
	 * outermost body. `frag` must lie under a WHERE clause, since the loop has no other stop.
	 */
	protected IConditionBody getMainConditionBody(IConditionBody frag) {
		IConditionBody body = frag;
		ISQLFragment main = frag;
		while (main.getType() != EnumFragmentType.WHERECLAUSE) {
			if (main.getType() == EnumFragmentType.CONDITION) {
				ICondition cond = (ICondition) main;
				if (cond.getConditionBodies().length == 1 && cond.getParent().getType() == EnumFragmentType.CONDITIONBODY) {
					body = (IConditionBody) cond.getParent();
				}
			}
			main = main.getParent();
		}

		return body;
	}

	/**
	 * True when any reference's alias, or name when there is no alias, matches the alias or name
	 * of `ref`, ignoring case and delimiters; catalog and schema only rule out a match when both
	 * sides give one. References with neither alias nor name are skipped.
	 */
	public boolean equalTables(ITableReference[] tables, ETDatabaseElement ref) {
		for (ITableReference table : tables) {
			String catalog = ref.getCatalog() != null ? DMLAnalyzerUtil.stripDelimiters(ref.getCatalog()) : null;
			String schema = ref.getSchema() != null ? DMLAnalyzerUtil.stripDelimiters(ref.getSchema()) : null;
			String name = ref.getAlias() != null ? DMLAnalyzerUtil.stripDelimiters(ref.getAlias()) : ref.getName();
			String tableName = null;
			if (table.getAlias() != null) {
				tableName = DMLAnalyzerUtil.stripDelimiters(table.getAlias().getValue());
			} else {
				if (table.getTableName() == null) {
					continue;
				}
				tableName = DMLAnalyzerUtil.stripDelimiters(table.getTableName().getValue());
			}
			if (table.getCatalog() != null && catalog != null
					&& !DMLAnalyzerUtil.stripDelimiters(table.getCatalog().getValue()).equalsIgnoreCase(catalog)) {
				continue;
			}
			if (table.getSchema() != null && schema != null
					&& !DMLAnalyzerUtil.stripDelimiters(table.getSchema().getValue()).equalsIgnoreCase(schema)) {
				continue;
			}
			if (name.equalsIgnoreCase(tableName)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Climbs to the outermost enclosing select, then collects raw alias values from its FROM
	 * clauses; for a reference without its own alias, the aliases of references inside its join
	 * clause are used. The linked set drops duplicates and keeps the order they were found in.
	 */
	public Set<String> populateAliases(ISelectStatement select) {
		Set<String> aliases = new LinkedHashSet<String>();
		ISelectStatement parent = getSelect(select);
		ISelectStatement sel = select;
		while (parent != null) {
			sel = parent;
			parent = getSelect(parent);
		}
		for (ISQLFragment frag : sel.getFragments(EnumFragmentType.FROMCLAUSE)) {
			IFromClause fromClause = (IFromClause) frag;
			for (ITableReference table : fromClause.getTablesReferences()) {
				if (table.getAlias() != null) {
					aliases.add(table.getAlias().getValue());
				} else {
					if (table.hasJoinClause()) {
						IJoinClause joinClause = table.getJoinClause();
						for (ISQLFragment isqlFragment : joinClause.getFragments(EnumFragmentType.TABLEREFERENCE)) {
							ITableReference tableReference = (ITableReference) isqlFragment;
							if (tableReference.getAlias() != null) {
								aliases.add(tableReference.getAlias().getValue());
							}
						}
					}
				}
			}
		}
		return aliases;
	}

	/**
	 * Nearest enclosing select above `fragment` itself, or null when there is none.
	 */
	protected ISelectStatement getSelect(ISQLFragment fragment) {
		ISQLFragment parent = fragment.getParent();
		ISelectStatement select = null;
		while (parent != null) {
			if (parent instanceof ISelectStatement) {
				select = (ISelectStatement) parent;
				break;
			}
			parent = parent.getParent();
		}

		return select;
	}
}
