/* Stand-in for the maker's com.idera.sql parser plug-in (not available): ITokenDescriptor, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.parsingframework.ifaces;

import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumTokenClass;
import com.idera.sql.model.infrastructure.EnumSQLTypes;

public interface ITokenDescriptor extends IParserObject {
    String getValue();
    void setValue(String value);
    ISQLFragment getParentFragment();
    int getStreamPosition();
    EnumTokenClass getTokenClass();
    EnumSQLTypes getTokenType();
    int getType();
}
