/*
 * Configures the shared union hint logic for H_UNION_DISTINCT. It accepts only the UNION operator
 * name, compared without regard to case, and supplies a quoted h_union_distinct pattern, while the
 * join pattern comes unchanged from the parent class.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class HashUnionDistinctSybaseHint extends AbstractUnionSybaseHint {
	private static final String UNION = "UNION"; //$NON-NLS-1$
	private static final String UNION_PATTERN = "''( h_union_distinct {0} )''"; //$NON-NLS-1$

	public HashUnionDistinctSybaseHint(ObjectProvider objectProvider) {
		super(objectProvider);
		
		type = EnumHintType.H_UNION_DISTINCT;
		name = "H_UNION_DISTINCT"; //$NON-NLS-1$
	}

	@Override
	public boolean isUnionOperatorValid(String operatorName) {
		// equalsIgnoreCase returns false for null, so a missing operator name is rejected.
		return UNION.equalsIgnoreCase(operatorName);
	}

	@Override
	public String getJoinPattern() {
		return super.getJoinPattern();
	}

	@Override
	public String getUnionPattern() {
		return UNION_PATTERN;
	}

}
