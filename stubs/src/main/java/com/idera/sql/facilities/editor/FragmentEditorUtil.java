/* Stand-in for the maker's com.idera.sql parser plug-in (not available): FragmentEditorUtil, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.facilities.editor;

import java.util.List;

import com.idera.sql.impl.Trees;
import com.idera.sql.model.commands.ifaces.IJoinClause;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.ifaces.ISQLFragment;

public class FragmentEditorUtil {
    /** The named tables of the statement's own query block (FROM list with joins flattened, DML targets), not of subqueries. */
    public static List<ITableReference> retrieveTableReferences(ISQLFragment statement) { return Trees.tableReferences(statement); }

    /** Every ANSI join clause of the statement, nested ones included, not those of subqueries. */
    public static List<IJoinClause> getJoinClauses(ISQLFragment statement) { return Trees.joinClauses(statement); }
}
