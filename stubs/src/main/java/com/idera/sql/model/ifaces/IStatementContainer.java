/* Stand-in for the maker's com.idera.sql parser plug-in (not available): IStatementContainer, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.ifaces;

import com.idera.sql.model.infrastructure.EnumParserVersion;

public interface IStatementContainer {
    ISQLFragment getStatement();
    EnumParserVersion getParserVersion();
}
