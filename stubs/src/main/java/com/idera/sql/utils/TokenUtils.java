/* Stand-in for the maker's com.idera.sql parser plug-in (not available): TokenUtils, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.utils;

import com.idera.sql.impl.Trees;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

public class TokenUtils {
    /** True for a whitespace (blank or line break) token. */
    public static boolean isWS(ITokenDescriptor token) { return Trees.isWhitespace(token); }
}
