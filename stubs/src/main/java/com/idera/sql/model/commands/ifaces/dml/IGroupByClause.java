/* Stand-in for the maker's com.idera.sql parser plug-in (not available): IGroupByClause, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.commands.ifaces.dml;

import com.idera.sql.model.ifaces.ISQLFragment;

public interface IGroupByClause extends ISQLFragment {
    IGroupByColumn[] getColumns();
}
