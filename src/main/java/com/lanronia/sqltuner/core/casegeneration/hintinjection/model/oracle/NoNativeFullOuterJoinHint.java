/*
 * Defines the NO_NATIVE_FULL_OUTER_JOIN hint with the same gate as its positive form. It needs
 * base validity, a non-empty joined-tables map, and a data source that passes
 * HintUtil.isGraterThan10g2.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.Collections;
import java.util.List;

public class NoNativeFullOuterJoinHint extends AbstractOracleHint {

	/**
	 * Needed at validation time to fetch the data source for the HintUtil check.
	 */
	private IConnectionPoolProvider poolProvider;

	public NoNativeFullOuterJoinHint(ObjectProvider objectProvider,
			IConnectionPoolProvider poolProvider) {
		super(objectProvider);
		this.type = EnumHintType.NO_NATIVE_FULL_OUTER_JOIN;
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
		// The hint takes no arguments, so its value is just its name in a single-element list.
		return Collections.singletonList(getHintName());
	}
}
