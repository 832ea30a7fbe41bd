/*
 * Offers NO_USE_HASH_AGGREGATION as a single argument-free value, valid only when the base checks
 * pass, the original statement has both GROUP BY and ORDER BY clauses, and the datasource passes
 * HintUtil.isGraterThan10g2.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.Collections;
import java.util.List;

public class NoUseHashAggregationHint extends AbstractOracleHint {
	private IConnectionPoolProvider poolProvider;
	
	public NoUseHashAggregationHint(ObjectProvider objectProvider, IConnectionPoolProvider poolProvider) {
		super(objectProvider);
		type = EnumHintType.NO_USE_HASH_AGGREGATION;
		name = type.toString();
		this.poolProvider = poolProvider;
	}
	
	public boolean isValid() {
		// && short-circuits, so poolProvider.getDatasource() is only called once the statement
		// checks have passed; a null from either HintUtil clause lookup makes the hint invalid.
		if (super.isValid() && HintUtil.getGroupByClauses(objectProvider.getOriginalStatement()) != null && HintUtil.getOrderByClauses(objectProvider.getOriginalStatement()) != null && HintUtil.isGraterThan10g2(poolProvider.getDatasource())) {
			return true;
		}
		return false;
	}

	@Override
	public List<String> getValues() {
		return Collections.singletonList(getHintName());
	}
	
}
