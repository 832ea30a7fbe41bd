/* Stand-in for the maker's com.idera.sql parser plug-in (not available): IOnClause, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.commands.ifaces;

import com.idera.sql.model.ifaces.ISQLFragment;

public interface IOnClause extends ISQLFragment {
    ICondition getCondition();
}
