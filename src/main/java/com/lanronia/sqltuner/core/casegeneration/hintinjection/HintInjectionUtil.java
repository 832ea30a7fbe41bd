package com.lanronia.sqltuner.core.casegeneration.hintinjection;

import com.idera.sql.model.commands.ifaces.IJoinClause;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.IDeleteStatement;
import com.idera.sql.model.commands.ifaces.dml.IFromClause;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.commands.ifaces.dml.IUpdateStatement;
import com.idera.sql.model.commands.ifaces.dml.IWhereClause;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Helpers shared by the hint injectors and the hint classes: locating a fragment of the original
 * statement inside a clone of it, and reading the own WHERE and FROM clauses of a DML statement.
 */
public final class HintInjectionUtil {

	private HintInjectionUtil() {
		// does nothing
	}

	/**
	 * Returns the fragment of the cloned statement that stands where the given fragment stands in
	 * the original statement. The way down is recorded as fragment type plus the position among the
	 * siblings of that type, so hint fragments removed from or added to the clone (OPTION, WITH,
	 * PLAN clauses) do not shift it.
	 * 
	 * @param fragment
	 *            a fragment of the original statement (the statement itself, a table reference, a
	 *            join type...)
	 * @param statement
	 *            a clone of the original full statement, possibly with hints already injected
	 * @return the equivalent fragment of the clone, the clone itself when the fragment is the
	 *         original statement, or null when the fragment is not part of a statement shaped like
	 *         the clone
	 */
	public static ISQLFragment getEquivalentFrag(ISQLFragment fragment, ISQLFragment statement) {
		if (fragment == null || statement == null) {
			return null;
		}
		// A caller may pass the clone itself; it is its own equivalent, and walking its ancestors
		// would go past it.
		if (fragment == statement) {
			return statement;
		}
		// The fragment and its ancestors, from the fragment up to the root of its tree.
		List<ISQLFragment> ancestors = new ArrayList<ISQLFragment>();
		// Index 0 is the fragment and the last index is the root. For a table reference in the
		// FROM of a SELECT, the list is [table ref, FROM clause, SELECT, ...parents of the
		// SELECT].
		for (ISQLFragment current = fragment; current != null; current = current.getParent()) {
			ancestors.add(current);
		}
		// The original statement is the ancestor of the clone's type that shares the clone's
		// parent (a clone either keeps the parent link of its original or has none). When no
		// ancestor does, the outermost ancestor of that type is taken.
		int anchor = -1;
		// The search runs from the fragment upward and stops at the first match. A subquery of the
		// clone's type under another parent is skipped, and the nearest ancestor that shares the
		// clone's parent is used.
		for (int i = 0; i < ancestors.size(); i++) {
			ISQLFragment candidate = ancestors.get(i);
			if (candidate.getType() == statement.getType() && candidate.getParent() == statement.getParent()) {
				anchor = i;
				break;
			}
		}
		if (anchor >= 0) {
			ISQLFragment found = replayPath(ancestors, anchor, statement);
			if (found != null) {
				return found;
			}
		}
		// This is the fallback, tried outermost first. It skips the anchor already tried, because
		// a null from replayPath only means the shapes differ there.
		for (int i = ancestors.size() - 1; i >= 0; i--) {
			if (i != anchor && ancestors.get(i).getType() == statement.getType()) {
				ISQLFragment found = replayPath(ancestors, i, statement);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Walks down from the clone along the steps that lead from ancestors[anchor] to ancestors[0],
	 * each step being "the n-th owned fragment of this type".
	 */
	private static ISQLFragment replayPath(List<ISQLFragment> ancestors, int anchor, ISQLFragment statement) {
		ISQLFragment current = statement;
		for (int i = anchor; i > 0; i--) {
			ISQLFragment originalParent = ancestors.get(i);
			ISQLFragment originalChild = ancestors.get(i - 1);
			// Only siblings of the same type are counted. With children [TABLEREF a, TABLEREF b],
			// b is ordinal 1. It stays ordinal 1 in a clone where a WITH clause was inserted
			// before it, so injected hints cannot shift the path.
			int ordinal = ordinalAmongSameType(originalParent.getOwnedFragments(), originalChild);
			// -1 means the child is reached by getParent() but is not among its parent's owned
			// fragments. No path can be replayed then.
			if (ordinal < 0) {
				return null;
			}
			current = childOfType(current.getOwnedFragments(), originalChild.getType(), ordinal);
			if (current == null) {
				return null;
			}
		}
		return current;
	}

	/**
	 * Matching is by identity, so an equal but distinct fragment is not found.
	 */
	private static int ordinalAmongSameType(ISQLFragment[] children, ISQLFragment child) {
		int ordinal = 0;
		for (ISQLFragment sibling : children) {
			if (sibling == child) {
				return ordinal;
			}
			if (sibling.getType() == child.getType()) {
				ordinal++;
			}
		}
		return -1;
	}

	private static ISQLFragment childOfType(ISQLFragment[] children, EnumFragmentType type, int ordinal) {
		int count = 0;
		for (ISQLFragment child : children) {
			if (child.getType() == type) {
				if (count == ordinal) {
					return child;
				}
				count++;
			}
		}
		return null;
	}

	/**
	 * Returns the WHERE clause that belongs to the statement itself (SELECT, UPDATE or DELETE),
	 * never one of a subquery.
	 * 
	 * @param statement
	 *            DML statement
	 * @return the statement's WHERE clause, or null when it has none or is of another type
	 */
	public static IWhereClause getWhereClause(ISQLFragment statement) {
		if (statement == null) {
			return null;
		}
		switch (statement.getType()) {
		case SELECTSTATEMENT:
			return ((ISelectStatement) statement).getWhereClause();
		case UPDATESTATEMENT:
			return ((IUpdateStatement) statement).getWhereClause();
		case DELETESTATEMENT:
			return ((IDeleteStatement) statement).getWhereClause();
		default:
			return null;
		}
	}

	/**
	 * Returns the FROM clause that belongs to the statement itself: the FROM of a SELECT, the
	 * "UPDATE ... FROM" clause of an UPDATE, the "DELETE [FROM] table" clause of a DELETE.
	 * 
	 * @param statement
	 *            DML statement
	 * @return the statement's FROM clause, or null when it has none or is of another type
	 */
	public static IFromClause getFromClause(ISQLFragment statement) {
		if (statement == null) {
			return null;
		}
		switch (statement.getType()) {
		case SELECTSTATEMENT:
			return ((ISelectStatement) statement).getFromClause();
		case UPDATESTATEMENT:
			return ((IUpdateStatement) statement).getFromClause();
		case DELETESTATEMENT:
			return ((IDeleteStatement) statement).getFromClause();
		default:
			return null;
		}
	}

	/**
	 * Returns the named tables the statement reads from its own FROM clause, joins flattened in
	 * textual order (left table, then each right table), so that joined tables stay neighbours.
	 * For a DELETE with a second FROM ("DELETE t FROM t, u ...") that second FROM is the one read.
	 * Inline views and the tables of subqueries are not included.
	 * 
	 * @param statement
	 *            DML statement
	 * @return the table references; an empty list when there is no FROM clause
	 */
	public static List<ITableReference> retrieveTableReferencesFromFromClause(ISQLFragment statement) {
		List<ITableReference> tables = new LinkedList<ITableReference>();
		IFromClause from = null;
		// For a DELETE, the second FROM names the tables that are read, and it wins. The FROM
		// directly under the DELETE only names the deleted table, so it is the fallback.
		if (statement != null && statement.getType() == EnumFragmentType.DELETESTATEMENT) {
			from = ((IDeleteStatement) statement).getWhereFromClause();
		}
		if (from == null) {
			from = getFromClause(statement);
		}
		if (from == null) {
			return tables;
		}
		ITableReference[] references = from.getTablesReferences();
		if (references != null) {
			for (ITableReference reference : references) {
				collectTableReferences(reference, tables);
			}
		}
		return tables;
	}

	private static void collectTableReferences(ITableReference reference, List<ITableReference> tables) {
		// An inline view is dropped together with everything inside it. Its inner tables are never
		// listed.
		if (reference == null || reference.isNestedTable()) {
			return;
		}
		// Left table first, then each right table, so "a JOIN b JOIN c" gives [a, b, c].
		if (reference.hasJoinClause()) {
			IJoinClause join = reference.getJoinClause();
			collectTableReferences(join.getLeftTableReference(), tables);
			for (ITableReference right : join.getRightTableReferences()) {
				collectTableReferences(right, tables);
			}
		} else if (reference.getTableName() != null) {
			tables.add(reference);
		}
	}
}
