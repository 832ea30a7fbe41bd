/* Stand-in for the maker's com.idera.sql parser plug-in (not available): TokenCreator, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.facilities.editor;

import com.idera.sql.impl.Trees;
import com.idera.sql.model.infrastructure.EnumSQLTypes;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

public class TokenCreator {
    /** Detached token with the lexer code; a null value takes the code's own text (35 "(", 36 ")"). */
    public static ITokenDescriptor createToken(String value, int type) { return Trees.createToken(value, type); }

    /** Detached token with the text and semantic type. */
    public static ITokenDescriptor createToken(String value, EnumSQLTypes tokenType) { return Trees.createToken(value, tokenType); }
}
