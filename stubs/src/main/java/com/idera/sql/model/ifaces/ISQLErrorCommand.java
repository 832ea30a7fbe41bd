/* Stand-in for the maker's com.idera.sql parser plug-in (not available): ISQLErrorCommand, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.ifaces;

public interface ISQLErrorCommand extends IStatementContainer {
}
