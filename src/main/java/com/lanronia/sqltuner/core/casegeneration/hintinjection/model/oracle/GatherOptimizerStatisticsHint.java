/*
 * Sets the hint type to GATHER_OPTIMIZER_STATISTICS and uses that enum value's string form as the
 * hint name. Validity checks and value generation are left entirely to
 * AbstractGatherOptimizerStatisticsHint.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * This class allows injection of GATHER_OPTIMIZER_STATISTICS hint.
 * 
 * 
 */
public class GatherOptimizerStatisticsHint extends
		AbstractGatherOptimizerStatisticsHint {

	public GatherOptimizerStatisticsHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.GATHER_OPTIMIZER_STATISTICS;
		this.name = type.toString();
	}

}
