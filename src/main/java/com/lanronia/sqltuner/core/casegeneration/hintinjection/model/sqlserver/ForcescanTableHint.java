/*
 * Table-level FORCESCAN hint. It may be placed on every table reference the TableHint base finds,
 * because canApplyHint accepts all of them. It is valid only when the base check passes and the
 * datasource from the pool provider passes HintUtil's SQL Server version test.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.ITableReference;

public class ForcescanTableHint extends TableHint {

	/**
	 * Supplies the datasource used by the version check in isValid. It is not used when the hint
	 * is placed.
	 */
	private IConnectionPoolProvider poolProvider;
	
	public ForcescanTableHint(ObjectProvider objectProvider, IConnectionPoolProvider poolProvider) {
		super(objectProvider);
		type = EnumHintType.FORCESCAN;	
		name = type.toString();
		this.poolProvider = poolProvider;
	}

	@Override
	protected boolean canApplyHint(ITableReference tableFragment) {
		return true;
	}
	
	@Override
	public boolean isValid() {		
		// The && short-circuits, so the datasource version is only queried after the base check
		// has passed.
		if(super.isValid() && HintUtil.isGraterThanSQLServer2008g2(poolProvider.getDatasource())){
			return true;
		}
		return false;
	}

	
}
