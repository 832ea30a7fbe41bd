/*
 * Offers the SQL Server XLOCK table hint. canApplyHint accepts every table, so only TableHint's
 * DML and chained-subquery checks decide where it applies.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.ITableReference;

public class XlockTableHint extends TableHint {

	public XlockTableHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.XLOCK;
		name = type.toString();
	}

	@Override
	protected boolean canApplyHint(ITableReference tableRefernece) {
		return true;
	}
}
