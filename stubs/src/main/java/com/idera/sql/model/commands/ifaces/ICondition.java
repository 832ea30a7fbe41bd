/* Stand-in for the maker's com.idera.sql parser plug-in (not available): ICondition, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.commands.ifaces;

import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

public interface ICondition extends ISQLFragment {
    IConditionBody[] getConditionBodies();
    boolean hasConditionBody();
    ITokenDescriptor[] getOperators();
    boolean hasOperator();
}
