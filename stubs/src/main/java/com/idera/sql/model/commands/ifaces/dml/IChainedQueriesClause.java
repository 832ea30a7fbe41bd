/* Stand-in for the maker's com.idera.sql parser plug-in (not available): IChainedQueriesClause, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.commands.ifaces.dml;

import com.idera.sql.model.ifaces.ISQLFragment;

public interface IChainedQueriesClause extends ISQLFragment {
    String getOperatorName();
    ISelectStatement getSelectStatement();
}
