/* Stand-in for the maker's com.lanronia.plan plug-in (not available): PlanGenerator, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.plan.core.facilities.queryplan;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

import com.lanronia.plan.core.model.CaseContext;
import com.lanronia.plan.core.model.PlanMetadata;

/** The server-specific explain-plan generator. */
public interface PlanGenerator {

	/** The keys of the parameter map of a plan request. */
	enum Param {
		/** The schema to explain under. */
		PARSING_USER,
		/** The Oracle cursor (SGA) the case was taken from. */
		SQL_ID,
		/** The child number of that cursor. */
		CHILD_NUMBER
	}

	/**
	 * Explains one case on the connection: runs its setup statements, explains its statement under
	 * the PARSING_USER schema, then runs its cleanup statements.
	 *
	 * @return the plan, never null
	 * @throws SQLException when the case cannot be explained
	 */
	PlanMetadata generatePlan(Connection connection, CaseContext caseContext, Map<Param, String> params) throws SQLException;
}
