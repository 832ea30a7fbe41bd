/*
 * Defines the NATIVE_FULL_OUTER_JOIN hint, which also needs database access. Besides the base
 * validity check, the joined-tables map must be non-empty and the pool's data source must pass
 * HintUtil.isGraterThan10g2. Its single value is the bare hint name, with no table arguments.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.Collections;
import java.util.List;

public class NativeFullOuterJoinHint extends AbstractOracleHint {

	/**
	 * Kept so that each call to isValid can fetch the data source for the HintUtil check.
	 */
	private IConnectionPoolProvider poolProvider;

	public NativeFullOuterJoinHint(ObjectProvider objectProvider,
			IConnectionPoolProvider poolProvider) {
		super(objectProvider);
		this.type = EnumHintType.NATIVE_FULL_OUTER_JOIN;
		this.name = type.toString();
		this.poolProvider = poolProvider;
	}

	@Override
	public boolean isValid() {
		if (super.isValid() && !objectProvider.getJoinedTablesMap().isEmpty()
				&& HintUtil.isGraterThan10g2(poolProvider.getDatasource()))
			return true;
		else
			return false;
	}

	@Override
	public List<String> getValues() {
		return Collections.singletonList(getHintName());
	}
}
