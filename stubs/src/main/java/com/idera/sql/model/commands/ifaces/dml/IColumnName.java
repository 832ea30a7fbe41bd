/* Stand-in for the maker's com.idera.sql parser plug-in (not available): IColumnName, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.commands.ifaces.dml;

import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

public interface IColumnName extends ISQLFragment {
    ITokenDescriptor getName();
    ITokenDescriptor getTable();
    boolean hasTable();
    boolean hasSchema();
    ITokenDescriptor getCatalog();
    boolean hasCatalog();
}
