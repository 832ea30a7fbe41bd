/* Stand-in for the maker's com.idera.sql parser plug-in (not available): token implementation, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.impl;

import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumSQLTypes;
import com.idera.sql.model.infrastructure.EnumTokenClass;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

/** One token of the parsed text; every character of the input belongs to exactly one token. */
public final class Tok implements ITokenDescriptor {
    String value;
    EnumTokenClass cls;
    EnumSQLTypes sqlType;
    int code;
    /** Character offset in the parsed text, -1 for a token created by an edit. */
    int pos;
    /** Line and column (1-based) in the parsed text, for error messages. */
    int line, col;
    Frag parent;

    public Tok(String value, EnumTokenClass cls, int code, int pos) {
        this.value = value;
        this.cls = cls;
        this.code = code;
        this.pos = pos;
    }

    Tok copy() {
        Tok t = new Tok(value, cls, code, pos);
        t.sqlType = sqlType;
        t.line = line;
        t.col = col;
        return t;
    }

    boolean is(String text) { return value.equalsIgnoreCase(text); }

    boolean isTrivia() {
        return cls == EnumTokenClass.WHITESPACE || cls == EnumTokenClass.SINGLE_LINE_COMMENT || cls == EnumTokenClass.MULTI_LINE_COMMENT;
    }

    @Override public String getValue() { return value; }
    @Override public void setValue(String value) { this.value = value; }
    @Override public ISQLFragment getParentFragment() { return parent; }
    @Override public int getStreamPosition() { return pos; }
    @Override public EnumTokenClass getTokenClass() { return cls; }
    @Override public EnumSQLTypes getTokenType() { return sqlType; }
    @Override public int getType() { return code; }
    @Override public EnumParserObjectType getObjectType() { return EnumParserObjectType.TOKEN; }
    @Override public String toString() { return value; }
}
