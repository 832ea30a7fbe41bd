/* Stand-in for the maker's com.idera.sql parser plug-in (not available): IUsingClause, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.commands.ifaces;

import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;

public interface IUsingClause extends ISQLFragment {
    IColumnName[] getColumns();
}
