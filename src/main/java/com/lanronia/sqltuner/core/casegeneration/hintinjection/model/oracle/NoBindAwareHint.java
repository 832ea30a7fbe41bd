/*
 * Defines the NO_BIND_AWARE hint, which is valid only when the base check passes and the original
 * statement contains bind variables.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class NoBindAwareHint extends AbstractOracleHint {

	public NoBindAwareHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.NO_BIND_AWARE;
		this.name = type.toString();
	}

	@Override
	public boolean isValid() {
		boolean valid = super.isValid();

		boolean hasBindVariables = OptimizerUtils.hasBindVariables(objectProvider.getOriginalStatement());

		// Both flags must be true, so a statement with no bind variables never gets this hint.
		if (valid && hasBindVariables) {
			return true;
		}
		else {
			return false;
		}

	}

}
