/*
 * Defines an INDEX_RS_ASC hint that keeps the inherited index-hint checks and additionally
 * requires HintUtil.isGraterThan10g2 to accept the data source obtained from the injected
 * connection pool provider.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * 
 * Inject IndexRsAsc Hint
 * 
 */
public class IndexRsAscHint extends AbstractOracleIndexHint {

	private IConnectionPoolProvider poolProvider;

	public IndexRsAscHint(ObjectProvider objectProvider,
			IConnectionPoolProvider poolProvider) {
		super(objectProvider);
		this.type = EnumHintType.INDEX_RS_ASC;
		this.name = type.toString();
		this.poolProvider = poolProvider;
	}

	@Override
	public boolean isValid() {
		if (!super.isValid()) {
			return false;
		}
		// This line is reached only after the inherited check passes, so the data source is
		// requested only for hints that are otherwise valid.
		return HintUtil.isGraterThan10g2(poolProvider.getDatasource());
	}
}
