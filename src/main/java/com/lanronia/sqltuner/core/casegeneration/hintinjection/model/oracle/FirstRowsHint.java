/*
 * Builds the text of a FIRST_ROWS hint and decides whether the hint may be applied to the original
 * statement. getValues returns one hint string per supplied parameter. It falls back to the
 * inherited values when no parameters were given or the analyzer reports server major version 8.
 * isValid starts from the inherited check and then rejects SELECT statements that have DISTINCT, a
 * GROUP BY clause, a FOR keyword ahead of an UPDATE keyword, or any built-in function carrying one
 * of the listed aggregate keywords.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumTokenClass;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

import java.util.ArrayList;
import java.util.List;

public class FirstRowsHint extends AbstractOracleHint {

	/**
	 * Parameter strings supplied at construction; each entry produces one hint value, and an empty
	 * entry produces the bare hint name without parentheses.
	 */
	private List<String> parameters;

	public FirstRowsHint(ObjectProvider objectProvider, List<String> params) {
		super(objectProvider);
		this.type = EnumHintType.FIRST_ROWS;
		this.name = type.toString();
		this.parameters = params;
	}

	@Override
	public List<String> getValues() {
		// With no parameters, or when the server major version is 8, the parameters are ignored
		// and the inherited values are returned instead.
		if (parameters.size() == 0
				|| objectProvider.getFragmentAnalyzer().getServerVersion()
						.getMajor() == 8) {
			return super.getValues();
		}

		List<String> hintValues = new ArrayList<String>();

		StringBuilder sb = new StringBuilder();

		// Prefix and postfix are built once and reused for every parameter; for example, a
		// parameter "10" yields hint name, space, lparen, space, "10", space, rparen, space.
		sb.append(getHintName()).append(space).append(lparen).append(space);
		String prefix = sb.toString();

		sb = new StringBuilder();
		sb.append(space).append(rparen).append(space);
		String postfix = sb.toString();

		for (String param : parameters) {
			// An empty parameter string skips the parentheses entirely, so the parameter list
			// ("10", "") yields two values: the parenthesized form and the plain hint name.
			if (param.length() == 0) {
				hintValues.add(getHintName());
			} else {
				sb = new StringBuilder();
				sb.append(prefix).append(param).append(postfix);
				hintValues.add(sb.toString());
			}
		}
		return hintValues;
	}

	@Override
	public boolean isValid() {
		if (!super.isValid()) {
			return false;
		}
		// The cast assumes the original statement is a SELECT; any other statement type would
		// throw ClassCastException at this point.
		ISelectStatement statement = (ISelectStatement) objectProvider
				.getOriginalStatement();
		if (statement.getPreamble() != null
				&& statement.getPreamble().getDistinctToken() != null) {
			return false;
		}
		if (statement.getGroupByClause() != null) {
			return false;
		}

		// The hint is rejected only when FOR appears earlier in the token stream than UPDATE;
		// either keyword on its own, or UPDATE before FOR, does not reject it.
		ITokenDescriptor forToken = statement.getTokenByTokenClassAndValue(
				EnumTokenClass.KEYWORD, "FOR");
		ITokenDescriptor updateToken = statement.getTokenByTokenClassAndValue(
				EnumTokenClass.KEYWORD, "UPDATE");

		if (forToken != null
				&& updateToken != null
				&& forToken.getStreamPosition() < updateToken
						.getStreamPosition()) {
			return false;
		}

		ISQLFragment[] buildInFunctionFragments = statement
				.getFragments(EnumFragmentType.BUILTINFUNCTION);
		// Each built-in function fragment is searched for each of these names as a keyword token,
		// and a single match anywhere is enough to make the hint invalid.
		String[] aggregateFunctions = { "avg", "corr", "count", "covar_pop",
				"covar_samp", "cume_dist", "dense_rank", "first", "group_id",
				"grouping", "grouping_id", "last", "max", "min",
				"percentile_cont", "percentile_disc", "percent_rank", "rank",
				"stddev", "stddev_pop", "stddev_samp", "sum", "var_pop",
				"var_samp", "variance", "collect", "median",
				"stats_binomial_test", "stats_crosstab", "stats_f_test",
				"stats_ks_test", "stats_mode", "stats_mw_test",
				"stats_one_way_anova", "stats_t_test", "stats_wsr_test" };
		for (ISQLFragment function : buildInFunctionFragments) {
			for (String aggregateFunctionName : aggregateFunctions) {
				if (function.getTokenByTokenClassAndValue(
						EnumTokenClass.KEYWORD, aggregateFunctionName) != null) {
					return false;
				}
			}
		}
		return true;
	}
}
