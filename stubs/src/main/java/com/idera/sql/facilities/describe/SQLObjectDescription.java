/* Stand-in for the maker's com.idera.sql parser plug-in (not available): SQLObjectDescription, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.facilities.describe;

import com.idera.sql.impl.Trees;
import com.idera.sql.model.ifaces.ISQLFragment;

public class SQLObjectDescription {
    /** One-line label of a statement, e.g. "SELECT ... FROM EMP, DEPT". */
    public static String getDisplayText(ISQLFragment fragment) { return Trees.displayText(fragment); }
}
