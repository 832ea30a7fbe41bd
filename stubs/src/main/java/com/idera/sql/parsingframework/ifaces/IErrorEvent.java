/* Stand-in for the maker's com.idera.sql parser plug-in (not available): IErrorEvent, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.parsingframework.ifaces;

public interface IErrorEvent {
    String getMessage();
}
