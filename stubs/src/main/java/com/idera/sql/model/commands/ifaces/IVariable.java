/* Stand-in for the maker's com.idera.sql parser plug-in (not available): IVariable, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.commands.ifaces;

import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;
import com.idera.sql.model.ifaces.IDataTypeFragment;

public interface IVariable extends ISQLFragment {
    ITokenDescriptor[] getNames();
    IDataTypeFragment getDataType();
}
