/* Stand-in for the maker's com.idera.sql parser plug-in (not available): IDeleteStatement, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.commands.ifaces.dml;

public interface IDeleteStatement extends IDMLStatement {
    IFromClause getFromClause();
    IFromClause getWhereFromClause();
    IWhereClause getWhereClause();
}
