/* Stand-in for the maker's com.idera.sql parser plug-in (not available): TokenCreator, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.facilities.editor;

import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;
import com.idera.sql.model.infrastructure.EnumSQLTypes;

public class TokenCreator {
    public static ITokenDescriptor createToken(String value, int type) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static ITokenDescriptor createToken(String value, EnumSQLTypes tokenType) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
}
