/* Stand-in for the maker's com.idera.sql parser plug-in (not available): FragmentUtils, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.utils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumTokenClass;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

public class FragmentUtils {
    /** The fragments that are instances of type, as an array of that type. */
    @SuppressWarnings("unchecked")
    public static <T> T[] getTypeFragment(Class<T> type, ISQLFragment[] fragments) {
        List<T> l = new ArrayList<>();
        if (fragments != null) for (ISQLFragment f : fragments) if (type.isInstance(f)) l.add((T) f);
        return l.toArray((T[]) Array.newInstance(type, l.size()));
    }

    /** Nearest ancestor that is an instance of type; with includeSelf the fragment itself is tested first. */
    public static ISQLFragment getAncestorFragment(ISQLFragment fragment, Class<?> type, boolean includeSelf) {
        for (ISQLFragment f = fragment == null ? null : includeSelf ? fragment : fragment.getParent(); f != null; f = f.getParent())
            if (type.isInstance(f)) return f;
        return null;
    }

    /** First token of the class in the subtree, in text order; a non-null value must also match (ignoring case). */
    public static ITokenDescriptor getFirstTokenByClass(ISQLFragment fragment, EnumTokenClass tokenClass, String value) {
        for (ITokenDescriptor t : fragment.getTokens())
            if (t.getTokenClass() == tokenClass && (value == null || value.equalsIgnoreCase(t.getValue()))) return t;
        return null;
    }
}
