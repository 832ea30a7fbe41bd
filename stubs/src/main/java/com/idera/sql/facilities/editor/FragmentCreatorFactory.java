/* Stand-in for the maker's com.idera.sql parser plug-in (not available): FragmentCreatorFactory, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.facilities.editor;

import com.idera.sql.model.infrastructure.EnumParserVersion;

public class FragmentCreatorFactory {
    public static FragmentCreator getFragmentCreator(EnumParserVersion parserVersion) { return new FragmentCreator(parserVersion); }
}
