/* Stand-in for the maker's com.idera.sql parser plug-in (not available): EnumTokenClass, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.infrastructure;

public enum EnumTokenClass {
    KEYWORD, IDENTIFIER, STRING, NUMBER, VARIABLE, TOKEN, WHITESPACE,
    SINGLE_LINE_COMMENT, MULTI_LINE_COMMENT, BATCH_SEPARATOR, UNKNOWN
}
