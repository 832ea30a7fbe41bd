/* Stand-in for the maker's com.idera.sql parser plug-in (not available): FragmentManagerFactory, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.infrastructure;

import com.idera.sql.model.ifaces.IFragmentManager;

public class FragmentManagerFactory {
    public static IFragmentManager createFragmentManager(EnumParserVersion parserVersion) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
}
