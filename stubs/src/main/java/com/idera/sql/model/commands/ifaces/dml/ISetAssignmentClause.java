/* Stand-in for the maker's com.idera.sql parser plug-in (not available): ISetAssignmentClause, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.commands.ifaces.dml;

import com.idera.sql.model.ifaces.ISQLFragment;

public interface ISetAssignmentClause extends ISQLFragment {
    /** Kind of the assigned value. */
    enum EnumSetValueType { EXPRESSION, SUBQUERY }

    EnumSetValueType getSetValueType();
    IColumnName[] getSetColumns();
    ISQLFragment getValueExpression();
}
