/* Stand-in for the maker's com.idera.sql parser plug-in (not available): TokenUtils, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.utils;

import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

public class TokenUtils {
    public static boolean isWS(ITokenDescriptor token) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
}
