/*
 * Sets the NO_GATHER_OPTIMIZER_STATISTICS type and name on the shared gather-statistics base,
 * which supplies all validity and value behavior for this hint.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class NoGatherOptimizerStatisticsHint extends AbstractGatherOptimizerStatisticsHint {

	public NoGatherOptimizerStatisticsHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.NO_GATHER_OPTIMIZER_STATISTICS;
		this.name = type.toString();
	}

}
