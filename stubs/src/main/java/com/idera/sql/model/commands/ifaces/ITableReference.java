/* Stand-in for the maker's com.idera.sql parser plug-in (not available): ITableReference, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.commands.ifaces;

import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

public interface ITableReference extends ISQLFragment {
    ITokenDescriptor getCatalog();
    ITokenDescriptor getTableName();
    boolean hasTableName();
    ITokenDescriptor getAlias();
    ITokenDescriptor getDbLink();
    boolean isNestedTable();
    boolean hasJoinClause();
    IJoinClause getJoinClause();
}
