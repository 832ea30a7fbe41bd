package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.AbstractHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.ifaces.ISQLFragment;

import java.util.LinkedList;
import java.util.List;

/**
 * Base for hints written in the OPTION ( ... ) clause of a SQL Server statement. The only place is
 * the statement itself, and only when it is the outermost DML statement, since subqueries cannot
 * carry an OPTION clause.
 */
public abstract class QueryHint extends AbstractHint {

	/**
	 * Computed once and cached, so later changes to the statement are not seen.
	 */
	protected List<ISQLFragment> statements;

	public QueryHint(ObjectProvider objectProvider) {
		super(objectProvider);
	}

	@Override
	public List<ISQLFragment> getApplicablePlaces() {
		// An empty result is cached as well. When there is no original statement, or it is not
		// top-level, the list stays empty for this instance.
		if (statements == null) {
			statements = new LinkedList<ISQLFragment>();
			ISQLFragment statement = objectProvider.getOriginalStatement();
			// Nested statements never become places, because an OPTION clause is only valid at the
			// outermost statement.
			if (statement != null && OptimizerUtils.isTopLevelDMLStatement(statement)) {
				statements.add(statement);
			}
		}
		return statements;
	}

	/**
	 * Valid whenever the statement can carry an OPTION clause. Unlike table and join hints, a
	 * statement with UNION branches is accepted (the UNION hints need them), and the referenced
	 * objects are not inspected here: subclasses add their own checks on top of this one.
	 */
	@Override
	public boolean isValid() {
		return !getApplicablePlaces().isEmpty();
	}
}
