/* Stand-in for the maker's com.idera.sql parser plug-in (not available): ISelectStatement, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.commands.ifaces.dml;

import com.idera.sql.model.ifaces.ISQLFragment;

public interface ISelectStatement extends IDMLStatement {
    ISelectPreamble getPreamble();
    ISelectClause getSelectClause();
    ISQLFragment getSelectIntoClause();
    IFromClause getFromClause();
    IWhereClause getWhereClause();
    IGroupByClause getGroupByClause();
    ISQLFragment getHavingClause();
    IOrderByClause getOrderByClause();
    ISQLFragment getComputeClause();
    ISQLFragment getForClause();
    IChainedQueriesClause[] getChainedQueriesClauses();
}
