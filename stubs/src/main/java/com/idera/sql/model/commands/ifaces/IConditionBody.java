/* Stand-in for the maker's com.idera.sql parser plug-in (not available): IConditionBody, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.commands.ifaces;

import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

public interface IConditionBody extends ISQLFragment {
    boolean hasConditions();
    ICondition[] getConditions();
    ISQLFragment[] getExpressions();
    boolean hasExpressions();
    ISQLFragment getLeftExpression();
    boolean hasLeftExpression();
    IRightExpression getRightExpression();
    boolean hasRightExpression();
    ITokenDescriptor getOperator();
}
