/* Stand-in for the maker's com.idera.sql parser plug-in (not available): FragmentUtils, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.utils;

import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;
import com.idera.sql.model.infrastructure.EnumTokenClass;

public class FragmentUtils {
    public static <T> T[] getTypeFragment(Class<T> type, ISQLFragment[] fragments) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static ISQLFragment getAncestorFragment(ISQLFragment fragment, Class<?> type, boolean includeSelf) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static ITokenDescriptor getFirstTokenByClass(ISQLFragment fragment, EnumTokenClass tokenClass, String value) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
}
