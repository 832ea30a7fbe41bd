/* Stand-in for the maker's com.idera.sql parser plug-in (not available): EnumSQLTypes, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.infrastructure;

public enum EnumSQLTypes {
    CATALOG, SCHEMA, TABLE, COLUMN, ALIAS, DBLINK, OBJECT, ROUTINE, STAR, PARAMETERNAME, VARIABLE, BIND_VARIABLE,
    CONDITION_OPERATOR, COMPARISON_OPERATOR, IN_LIST_OPERATOR, OUTER_JOIN_OPERATOR, SET_OPERATOR
}
