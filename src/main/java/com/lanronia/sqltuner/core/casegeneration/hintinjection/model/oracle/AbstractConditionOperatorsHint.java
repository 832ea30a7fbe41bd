/*
 * Decides whether an Oracle hint tied to condition operators applies to the original statement,
 * and gives subclasses helpers for inspecting subquery conditions. isValid first defers to the
 * inherited checks. It then walks the WHERE clause of the statement from the object provider,
 * looking for an OR operator or an IN-list operator anywhere in the condition tree. Each of the
 * two searches fetches the WHERE clause on its own and recurses through condition bodies. The
 * protected helpers look one level up from a fragment to see whether it sits inside an EXISTS or
 * IN subquery condition, and whether that condition starts with NOT.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.HintInjectionUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.ICondition;
import com.idera.sql.model.commands.ifaces.IConditionBody;
import com.idera.sql.model.commands.ifaces.dml.IWhereClause;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumSQLTypes;
import com.idera.sql.model.infrastructure.EnumTokenClass;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;
import com.idera.sql.utils.FragmentUtils;

/**
 *
 * Provides basic functionality for hints that relate to condition operators ["OR", "IN"].
 *
 *
 */
public abstract class AbstractConditionOperatorsHint extends AbstractOracleHint {

    /**
     * Compared case-insensitively with each operator token's string form, so "or" and "Or" also
     * match.
     */
    private static final String OR = "OR";
    private static final String NOT = "NOT";

    public AbstractConditionOperatorsHint(ObjectProvider objectProvider) {
        super(objectProvider);

    }

    @Override
    public boolean isValid() {
        // The operator search runs only when the inherited checks pass, so a statement rejected
        // upstream is never searched for operators.
        boolean valid = super.isValid();
        if (valid) {
            ISQLFragment statementFragment = objectProvider.getOriginalStatement();
            // The OR search runs first, and because || short-circuits, the IN search is skipped
            // when an OR is found.
            valid = containsOrOperator(statementFragment) || containsInOperator(statementFragment);
        }
        return valid;
    }

    private boolean containsOrOperator(ISQLFragment initialFragment) {
        IWhereClause whereClause = HintInjectionUtil.getWhereClause(initialFragment);
        // A statement with no WHERE clause has no conditions to search and yields false.
        if (whereClause != null) {

            for (ICondition condition : whereClause.getConditions()) {
                if (containsOrOperatorRecursive(condition)) {
                    return true;
                }
            }

            return false;

        }else{
            return false;
        }
    }

    private boolean containsOrOperatorRecursive(ICondition condition) {

        // A condition that has operators is judged on its operator tokens alone, and its bodies
        // are searched only when it has no operators, because of the else-if below. For example, a
        // condition with an AND operator and an OR nested in one of its bodies yields false here.
        if (condition.hasOperator()) {

            for (ITokenDescriptor operator : condition.getOperators()) {
                if (OR.equalsIgnoreCase(operator.toString())) {
                    return true;
                }
            }

        } else if (condition.hasConditionBody()) {

            // Each body that has nested conditions is searched depth-first, and the search returns
            // at the first OR found.
            for (IConditionBody conditionBody : condition.getConditionBodies()) {
                if (conditionBody.hasConditions()) {

                    for (ICondition nestedCondition : conditionBody.getConditions()) {
                        if (containsOrOperatorRecursive(nestedCondition)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private boolean containsInOperator(ISQLFragment initialFragment) {
        IWhereClause whereClause = HintInjectionUtil.getWhereClause(initialFragment);
        if (whereClause != null) {

            for (ICondition condition : whereClause.getConditions()) {

                if (containsInOperatorRecursive(condition)) {
                    return true;
                }
            }
            return false;
        }else{
            return false;
        }
    }

    private boolean containsInOperatorRecursive(ICondition condition){

        // Unlike the OR search, operator tokens are not checked. Each body is tested for an
        // IN-list token and then its nested conditions are searched before moving on to the next
        // body.
        if(condition.hasConditionBody()) {

            for (IConditionBody conditionBody : condition.getConditionBodies()) {

                 // A non-null token of type IN_LIST_OPERATOR marks an IN list in this body.
                 if (conditionBody.getTokenByTypeValue(EnumSQLTypes.IN_LIST_OPERATOR) != null) {
                     return true;
                 }

                 if (conditionBody.hasConditions()) {
                     for (ICondition nestedCondition : conditionBody.getConditions()) {
                         if (containsInOperatorRecursive(nestedCondition)) {
                             return true;
                         }
                     }
                 }
            }
            return false;
        }else{
            return false;
        }

    }

    /**
     * Returns the parent fragment when it is an EXISTS condition, otherwise null. Only the direct
     * parent is checked, so a statement nested deeper inside such a condition is not found.
     */
    protected ISQLFragment getExistsSubqueryCondition(ISQLFragment statement) {
        ISQLFragment condition = null;

        // check that the statement parent is condition in "EXISTS" or "NOT EXISTS" clause
        ISQLFragment parent = statement.getParent();
        if(parent != null && EnumFragmentType.EXISTSCONDITION.equals(parent.getType())){
            condition = parent;
        }

        return condition;
    }

    protected ISQLFragment getInSubqueryCondition(ISQLFragment statement) {
         ISQLFragment condition = null;

        // check that the statement parent is condition in "IN" or "NOT IN" clause
        ISQLFragment parent = statement.getParent();
        if(parent != null && EnumFragmentType.INSUBQUERYCONDITION.equals(parent.getType())){
            condition = parent;
        }

        return condition;
    }

    /**
     * Null input gives false. Otherwise the result depends only on whether the first keyword token
     * of the condition reads NOT, ignoring case.
     */
    protected boolean isNotCondition(ISQLFragment condition){
        boolean isNotCond = false;

        if(condition != null){
            // check if first token is NOT
            ITokenDescriptor firstToken = FragmentUtils.getFirstTokenByClass(condition, EnumTokenClass.KEYWORD, null);
            isNotCond = NOT.equalsIgnoreCase(firstToken.getValue());
        }

        return isNotCond;
    }

}
