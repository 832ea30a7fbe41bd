/*
 * Offers the SQL Server SERIALIZABLE table hint. TableHint gathers the table references of the
 * original DML statement and passes each one to canApplyHint here. This class turns away a table
 * whose nearest enclosing select has a FOR BROWSE clause.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;

public class SerializableHint extends TableHint {

	public SerializableHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.SERIALIZABLE;
		name = type.toString();
	}

	@Override
	protected boolean canApplyHint(ITableReference tableFragment) {

		// Only the nearest enclosing select statement is checked for a FOR BROWSE clause
		ISQLFragment parent = tableFragment.getParent();
		while (parent != null) {
			if (parent.getType() == EnumFragmentType.SELECTSTATEMENT) {
				ISQLFragment forClause = ((ISelectStatement) parent).getForClause();
				// A null FOR clause means the select has no FOR clause at all. The table is
				// excluded only when that clause holds a FOR BROWSE fragment, so any other FOR
				// clause leaves the table accepted.
				if (forClause != null && forClause.getFragment(EnumFragmentType.FORBROWSECLAUSE) != null) {
					return false;
				}
				break;
			}
			parent = parent.getParent();
		}

		// Also reached when no select encloses the table, for example inside an update, so such
		// tables are always accepted.
		return true;
	}
}
