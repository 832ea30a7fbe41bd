/* Stand-in for the maker's com.idera.sql parser plug-in (not available): IJoinClause, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.commands.ifaces;

import com.idera.sql.model.ifaces.ISQLFragment;

public interface IJoinClause extends ISQLFragment {
    ISQLFragment[] getJoinTypes();
    ITableReference getLeftTableReference();
    ITableReference[] getRightTableReferences();
    IJoinClause[] getChildJoins();
}
