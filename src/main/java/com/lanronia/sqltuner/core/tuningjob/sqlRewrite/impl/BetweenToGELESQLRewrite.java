/*
 * Rewrites each BETWEEN or NOT BETWEEN range in a SELECT's WHERE clause into two comparisons on
 * the same left expression. process checks the statement type and passes the WHERE conditions to
 * processConditions. processConditions walks nested condition bodies recursively and sends each
 * body holding a simple range condition to processRangeSubquery. processRangeSubquery builds the
 * two comparisons with the engine's FragmentCreator and swaps them in for the original body. Every
 * step reports whether anything changed by OR-ing booleans upward.
 */
package com.lanronia.sqltuner.core.tuningjob.sqlRewrite.impl;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.sqleditor.core.transformations.ITransformationInfoProvider;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.EnumSQLRewriteType;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.SQLRewriteEngine;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.SQLRewriteException;
import com.idera.sql.facilities.clone.CloneUtil;
import com.idera.sql.facilities.editor.FragmentCreator;
import com.idera.sql.facilities.editor.FragmentModifier;
import com.idera.sql.model.commands.ifaces.ICondition;
import com.idera.sql.model.commands.ifaces.IConditionBody;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.commands.ifaces.dml.IWhereClause;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;

public class BetweenToGELESQLRewrite extends BaseSQLRewrite {

	public BetweenToGELESQLRewrite(ITransformationInfoProvider infoProvider) {
		super(infoProvider);
	}

	@Override
	protected boolean process(ISQLFragment statement, EnumServerType serverType) throws SQLRewriteException {
		boolean processed = false;
		if(!(statement instanceof ISelectStatement))
			return processed;
		IWhereClause whereClause = ((ISelectStatement)statement).getWhereClause();
		if(whereClause!=null) {
			processed = processConditions(whereClause.getConditions());
		}
		return processed;
	}

	private boolean processConditions(ICondition[] conditions) {
		if(conditions == null || conditions.length == 0) return false;
		boolean processed = false;
		for (ICondition condition : conditions) {
			if(!condition.hasOperator() && condition.hasConditionBody()) {
				// A condition with no operator but a body is treated as a group, and its first
				// body's nested conditions are searched too; putting the recursive call before "||
				// processed" makes it run even after an earlier change, so no range is skipped.
				processed = processConditions(condition.getConditionBodies()[0].getConditions()) || processed;
			}
			for (IConditionBody condBody : condition.getConditionBodies()) {
				if(condBody.hasConditions()) {
					processed = processConditions(condBody.getConditions()) || processed;
				}
				ISQLFragment rangeCondition = condBody.getFragment(EnumFragmentType.SIMPLERANGECONDITION);
				if(rangeCondition !=null) {
					// isNot picks both the comparison operators and the OR/AND that joins them
					// below.
					boolean isNot = hasNot(rangeCondition,"BETWEEN");
					processed = processRangeSubquery(condBody, rangeCondition, isNot) || processed;
				}
			}
		}
		return processed;
	}

	private boolean processRangeSubquery(IConditionBody condBody, ISQLFragment rangeCondition, boolean isNot) {
		boolean processed = false;
		ISQLFragment leftExpr = condBody.getLeftExpression();
		if(leftExpr != null) {
			SQLRewriteEngine engine = (SQLRewriteEngine)getInfoProvider();
			FragmentCreator creator = engine.getFragmentCreator();
			ISQLFragment  leftExpression = leftExpr.getFragment(EnumFragmentType.EXPRESSION);
			// The first two range expressions serve as lower and upper limit, and the left
			// expression is cloned once per comparison so the two new bodies get separate
			// fragments.
			ISQLFragment[] rangeLimitsExpressions = rangeCondition.getFragments(EnumFragmentType.EXPRESSION, 1);
			// operator token types: NOT BETWEEN -> (x < low OR x > high), BETWEEN -> (x >= low AND x <= high)
			IConditionBody condBody1 = creator.createConditionBodyBasedOnExpressions(CloneUtil.cloneFragment(leftExpression), rangeLimitsExpressions[0], isNot ? 60 : 61);
			IConditionBody condBody2 = creator.createConditionBodyBasedOnExpressions(CloneUtil.cloneFragment(leftExpression), rangeLimitsExpressions[1], isNot ? 59 : 62);

			ICondition newCond = creator.createCondition(condBody1);
			FragmentModifier.addConditionBodyToCondition(condBody2, newCond, isNot ? "OR" : "AND");//$NON-NLS-1$ //$NON-NLS-2$
			// The two comparisons become one condition, wrapped as a single body, which takes the
			// range body's place in its parent, so the surrounding operators stay where they were;
			// for example a BETWEEN 1 AND 9 becomes a >= 1 AND a <= 9.
			FragmentModifier.replaceFirst(condBody.getParent(), condBody,creator.createConditionBodyBasedOnCondition(newCond));
			processed = true;
		}
		return processed;
	}

	@Override
	public EnumSQLRewriteType getRewriteType() {
		return EnumSQLRewriteType.BETWEEN_TO_GE_LE;
	}
}
