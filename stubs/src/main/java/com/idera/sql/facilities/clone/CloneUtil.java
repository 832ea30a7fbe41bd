/* Stand-in for the maker's com.idera.sql parser plug-in (not available): CloneUtil, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.facilities.clone;

import com.idera.sql.model.ifaces.ISQLFragment;

public class CloneUtil {
    public static ISQLFragment cloneFragment(ISQLFragment fragment) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
}
