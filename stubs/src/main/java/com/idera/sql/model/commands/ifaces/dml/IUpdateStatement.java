/* Stand-in for the maker's com.idera.sql parser plug-in (not available): IUpdateStatement, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.commands.ifaces.dml;

import com.idera.sql.model.commands.ifaces.ITableReference;

public interface IUpdateStatement extends IDMLStatement {
    ITableReference getTableReference();
    IFromClause getFromClause();
    IWhereClause getWhereClause();
}
