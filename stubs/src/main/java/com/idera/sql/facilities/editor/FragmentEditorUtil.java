/* Stand-in for the maker's com.idera.sql parser plug-in (not available): FragmentEditorUtil, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.facilities.editor;

import java.util.List;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.commands.ifaces.IJoinClause;
import com.idera.sql.model.commands.ifaces.ITableReference;

public class FragmentEditorUtil {
    public static List<ITableReference> retrieveTableReferences(ISQLFragment statement) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static List<IJoinClause> getJoinClauses(ISQLFragment statement) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
}
