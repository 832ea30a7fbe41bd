/* Stand-in for the maker's com.idera.sql parser plug-in (not available): FragmentManagerFactory, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.infrastructure;

import com.idera.sql.impl.FragmentManager;
import com.idera.sql.model.ifaces.IFragmentManager;

public class FragmentManagerFactory {
    /** A new, empty parser for the dialect; null for no dialect. */
    public static IFragmentManager createFragmentManager(EnumParserVersion parserVersion) {
        return parserVersion == null ? null : new FragmentManager(parserVersion);
    }
}
