/* Stand-in for the maker's com.idera.sql parser plug-in (not available): FragmentWalker, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.facilities.editor;

import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.parsingframework.ifaces.IParserObject;

public class FragmentWalker implements IParserObject {
    public ISQLFragment getFragment() { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public IParserObject getNextObject() { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public EnumParserObjectType getObjectType() { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
}
