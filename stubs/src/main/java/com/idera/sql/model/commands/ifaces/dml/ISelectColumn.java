/* Stand-in for the maker's com.idera.sql parser plug-in (not available): ISelectColumn, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.commands.ifaces.dml;

import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

public interface ISelectColumn extends ISQLFragment {
    ITokenDescriptor getCatalog();
    ITokenDescriptor getTable();
    ISQLFragment getExpression();
}
