/* Stand-in for the maker's com.idera.sql parser plug-in (not available): EnumParserVersion, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.infrastructure;

public enum EnumParserVersion {
    ORACLE_816, ORACLE_92, ORACLE_10, ORACLE_11, ORACLE_12,
    SQLSERVER_2005, SQLSERVER_2008, SQLSERVER_2012,
    SYBASE_12, SYBASE_125, SYBASE_15, SYBASE_16,
    DB2,
    /** PostgreSQL statements, read with the ANSI rules the DB2 dialect also uses. */
    POSTGRESQL;

    public boolean isOracle() { return name().startsWith("ORACLE"); }
    public boolean isSqlServer() { return name().startsWith("SQLSERVER"); }
    public boolean isSybase() { return name().startsWith("SYBASE"); }
    public boolean isDB2() { return this == DB2; }
}
