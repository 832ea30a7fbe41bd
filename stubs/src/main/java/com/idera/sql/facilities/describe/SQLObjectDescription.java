/* Stand-in for the maker's com.idera.sql parser plug-in (not available): SQLObjectDescription, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.facilities.describe;

import com.idera.sql.model.ifaces.ISQLFragment;

public class SQLObjectDescription {
    public static String getDisplayText(ISQLFragment fragment) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
}
