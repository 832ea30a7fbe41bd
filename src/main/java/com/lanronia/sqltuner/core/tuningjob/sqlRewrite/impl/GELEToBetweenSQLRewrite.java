/*
 * Merges a >= and a <= comparison on the same column within an AND-joined group into one range
 * condition. processConditions walks each WHERE condition and recurses into nested bodies. Through
 * mapConditions it files each >= or <= comparison with a column side into two maps, ge and le,
 * keyed by the first body of its AND group. It then pairs ge and le entries whose whitespace-free
 * text matches ignoring case, replaces one body of each pair with the range and removes the other.
 * Both maps are instance fields, so their entries persist across conditions, recursion levels and
 * calls.
 */
package com.lanronia.sqltuner.core.tuningjob.sqlRewrite.impl;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.sqleditor.core.transformations.ITransformationInfoProvider;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.EnumSQLRewriteType;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.SQLRewriteEngine;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.SQLRewriteException;
import com.lanronia.talon.core.sqlassist.util.SQLAssistUtils;
import com.idera.sql.facilities.clone.CloneUtil;
import com.idera.sql.facilities.editor.FragmentCreator;
import com.idera.sql.facilities.editor.FragmentModifier;
import com.idera.sql.model.commands.ifaces.ICondition;
import com.idera.sql.model.commands.ifaces.IConditionBody;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.commands.ifaces.dml.IWhereClause;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumSQLTypes;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GELEToBetweenSQLRewrite extends BaseSQLRewrite {

	/**
	 * For each group key, maps every column-side expression filed as ge to the body it came from;
	 * insertion order is kept, so pairing follows source order.
	 */
	private Map<IConditionBody, LinkedHashMap<ISQLFragment, IConditionBody>> geExpressionsMap = new HashMap<IConditionBody, LinkedHashMap<ISQLFragment, IConditionBody>> ();
	/**
	 * Same shape as geExpressionsMap, holding the expressions filed as le.
	 */
	private Map<IConditionBody, LinkedHashMap<ISQLFragment, IConditionBody>> leExpressionsMap = new HashMap<IConditionBody, LinkedHashMap<ISQLFragment, IConditionBody>>();

	public GELEToBetweenSQLRewrite(ITransformationInfoProvider infoProvider) {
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
			// A lone body with no operator is searched recursively as a group, and the call is
			// placed first in the OR so it always runs.
			if(!condition.hasOperator() && condition.hasConditionBody()) {
				processed = processConditions(condition.getConditionBodies()[0].getConditions()) || processed;
			}
			ITokenDescriptor[] ops = condition.getOperators();
			if(ops!=null && ops.length>0) {
				IConditionBody[] conditionBodies = condition.getConditionBodies();
				IConditionBody currentCB = null; 
				for (int index=0; index< conditionBodies.length; index++) {
					IConditionBody condBody = conditionBodies[index]; 

					if(condBody.hasConditions()) {
						processed = processConditions(condBody.getConditions()) || processed;
					}
					// currentCB is the key for the current run of AND-joined bodies. For a >= 1
					// AND a <= 9 OR b >= 2 AND b <= 5, bodies 0 and 1 are keyed by body 0 and
					// bodies 2 and 3 by body 2, so a pair never crosses the OR.
					if(index==0)
						currentCB = condBody;
					// After a non-AND operator a new group starts; the body is mapped only if the
					// next operator is AND and the next body is also a >= or <= comparison.
					if(index > 0 && !isAND(ops[index-1])) {
						currentCB = condBody;
						if(index >= ops.length || !isAND(ops[index])
								|| !isGEorLEOperator(conditionBodies[index+1].getOperator()))
							continue;
					}
					mapConditions(currentCB, condBody);
				}			
			}
			
			// After each condition, every group is paired up: each ge expression takes the first
			// le expression whose whitespace-free text matches it ignoring case.
			for (IConditionBody key : geExpressionsMap.keySet()) {
				Map<ISQLFragment, IConditionBody> geExpressions = getMap(geExpressionsMap, key); 
				Map<ISQLFragment, IConditionBody> leExpressions = getMap(leExpressionsMap, key);
				if(leExpressions == null) continue;
				boolean first = true;
				List<IConditionBody> consumed = new ArrayList<IConditionBody>();
				for (ISQLFragment geExp : geExpressions.keySet()) {
					String fragmentText1 = getWSFreeFragmentText(geExp);

					ISQLFragment leExp = null;
					for (ISQLFragment expression : leExpressions.keySet()) {
						String fragmentText2 = getWSFreeFragmentText(expression);
						if(fragmentText1.equalsIgnoreCase(fragmentText2)){
							leExp=expression;
							break;
						}
					}
					if(leExp!=null) {
						SQLRewriteEngine engine = (SQLRewriteEngine)getInfoProvider();
						FragmentCreator creator = engine.getFragmentCreator();
						IConditionBody leCondBody = leExpressions.get(leExp);
						IConditionBody geCondBody = geExpressions.get(geExp);
						ISQLFragment rangeLimitExpression1 = getExpression(geCondBody, geExp);
						ISQLFragment rangeLimitExpression2 = getExpression(leCondBody, leExp);
						// The range is built on a clone of the matched column, with the ge body's
						// other side as lower limit and the le body's other side as upper limit.
						IConditionBody rangeCondition = creator.createConditionBodyWithSimpleRangeCondition(CloneUtil.cloneFragment(leExp),rangeLimitExpression1, rangeLimitExpression2, false);
						IConditionBody condBodyToReplace = leCondBody;
						IConditionBody condBodyToRemove = geCondBody;
						// The first pair in a group that includes the key body puts the range in
						// the key's place and removes the partner; any other pair replaces the le
						// body and removes the ge body.
						if(first && (leCondBody.equals(key) || geCondBody.equals(key))) {
							condBodyToReplace = key;
							condBodyToRemove = key.equals(leCondBody) ? geCondBody : leCondBody; 
							first = false;
						}
						FragmentModifier.replaceFirst(condBodyToReplace.getParent(),condBodyToReplace,rangeCondition);
						FragmentModifier.removeConditionBodyFromCondition(condBodyToRemove, (ICondition) condBodyToRemove.getParent());
						// The used le entry is removed so it can't pair again, along with any le
						// entries that point at the consumed ge body.
						leExpressions.remove(leExp);
						
						// drop the other expressions that belonged to the consumed condition body
						leExpressions.values().removeIf(body -> body.equals(geCondBody));
						processed = true;
						consumed.add(geCondBody);
						consumed.add(leCondBody);
					}
				}
				// Consumed ge entries are removed only after the loop, because removing them while
				// iterating the key set would break that iteration.
				geExpressions.values().removeIf(consumed::contains);
			}
		}
		return processed;
	}


	/**
	 * Files a body under key if its operator is >= or <=. Each column side is filed by the bound
	 * it receives: for type 61 the left side goes to ge and the right side to le, and for the
	 * other type the reverse. For example, 1 >= a files a under le.
	 */
	private void mapConditions(IConditionBody key, IConditionBody conditionBody) {
		Map<ISQLFragment,IConditionBody> geExpressions;
		Map<ISQLFragment,IConditionBody> leExpressions;
		ITokenDescriptor operator = conditionBody.getOperator();
		if(!isGEorLEOperator(operator))
			return;
		geExpressions = getMap(geExpressionsMap, key);
		leExpressions = getMap(leExpressionsMap, key);

		ISQLFragment leftExpression = conditionBody.getFragment(EnumFragmentType.LEFTEXPRESSION);
		ISQLFragment  col[] = leftExpression.getFragments(EnumFragmentType.COLUMNNAME);
		if(col!=null && col.length>0){
			if(operator.getType()==61)
				geExpressions.put(leftExpression, conditionBody);
			else
				leExpressions.put(leftExpression, conditionBody);
		}
		ISQLFragment rightExpression = conditionBody.getFragment(EnumFragmentType.RIGHTEXPRESSION);
		col = rightExpression.getFragments(EnumFragmentType.COLUMNNAME);
		if(col!=null && col.length>0){
			if(operator.getType()==61)
				leExpressions.put(rightExpression, conditionBody);
			else
				geExpressions.put(rightExpression, conditionBody);
		}
	}

	/**
	 * Returns the inner map for key, creating and storing an empty one on first use, so the result
	 * is never null.
	 */
	private LinkedHashMap<ISQLFragment, IConditionBody> getMap(Map<IConditionBody, LinkedHashMap<ISQLFragment, IConditionBody>> map, IConditionBody key) {
		if(!map.containsKey(key))
			map.put(key, new LinkedHashMap<ISQLFragment, IConditionBody>());
		return map.get(key);
	}

	/**
	 * Returns a clone of the side opposite exp: for a left-side column, the first expression of
	 * the right side; for a right-side column, the expression on the left side.
	 */
	private ISQLFragment getExpression(IConditionBody condBody, ISQLFragment exp) {
		ISQLFragment fragment=null;
		if(exp.getType().equals(EnumFragmentType.LEFTEXPRESSION)) {
			fragment = condBody.getFragment(EnumFragmentType.RIGHTEXPRESSION).getFragments(EnumFragmentType.EXPRESSION, 2)[0];
		} else if(exp.getType().equals(EnumFragmentType.RIGHTEXPRESSION)) {
			fragment = condBody.getFragment(EnumFragmentType.LEFTEXPRESSION).getFragment(EnumFragmentType.EXPRESSION);
		}
		return CloneUtil.cloneFragment(fragment);
	}

	/**
	 * Joins the token values with whitespace tokens filtered out, so the same column written with
	 * different spacing yields the same text.
	 */
	private String getWSFreeFragmentText(ISQLFragment fragment) {
		ITokenDescriptor[] tokens = SQLAssistUtils.filterWS(fragment.getTokens().toArray(new ITokenDescriptor[0]));
		
		String fragmentText = "";//$NON-NLS-1$
		for(ITokenDescriptor token : tokens) 
			fragmentText += token.getValue();
		
		return fragmentText;
	}
	
	private boolean isGEorLEOperator(ITokenDescriptor operator) {
		if(operator!=null && (operator.getType() == 62 || operator.getType() == 61))
			return true;
		return false;
	}

	/**
	 * Only a CONDITION_OPERATOR token whose value is AND, in any case, counts.
	 */
	private boolean isAND( ITokenDescriptor token) {
		if(token.getTokenType()==EnumSQLTypes.CONDITION_OPERATOR && token.getValue().equalsIgnoreCase("AND")) //$NON-NLS-1$
			return true;
		return false;
	}

	@Override
	public EnumSQLRewriteType getRewriteType() {
		return EnumSQLRewriteType.GE_LE_TO_BETWEEN;
	}
}
