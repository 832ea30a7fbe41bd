/* Stand-in for the maker's com.idera.sql parser plug-in (not available): IInsertStatement, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.commands.ifaces.dml;

public interface IInsertStatement extends IDMLStatement {
    IInsertIntoClause[] getInsertIntoClause();
    ISelectStatement getSelectStatement();
}
