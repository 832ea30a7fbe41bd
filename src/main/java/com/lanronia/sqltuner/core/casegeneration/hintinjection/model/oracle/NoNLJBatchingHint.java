/*
 * Sets the NO_NLJ_BATCHING type and name on the generic hint base and inherits all validity and
 * value logic unchanged.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class NoNLJBatchingHint extends AbstractOracleHint {

	public NoNLJBatchingHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.NO_NLJ_BATCHING;
		this.name = type.toString();
	}

}
