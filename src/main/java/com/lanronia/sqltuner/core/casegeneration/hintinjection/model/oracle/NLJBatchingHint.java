/*
 * Registers the NLJ_BATCHING type and name on the generic hint base, with no checks beyond those
 * the base class applies.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class NLJBatchingHint extends AbstractOracleHint {

	public NLJBatchingHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.NLJ_BATCHING;
		this.name = type.toString();
	}

}
