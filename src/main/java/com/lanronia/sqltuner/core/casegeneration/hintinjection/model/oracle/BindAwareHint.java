/*
 * Oracle BIND_AWARE hint, valid only when the inherited checks pass and the original statement
 * contains bind variables.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * Implementation for BIND_AWARE hint.<br>
 */
public class BindAwareHint extends AbstractOracleHint {

	public BindAwareHint(ObjectProvider op) {
		super(op);
		this.type = EnumHintType.BIND_AWARE;
		this.name = type.toString();
	}

	@Override
	public boolean isValid() {
		boolean valid = super.isValid();
		// Both checks run unconditionally, so the bind-variable scan happens even when
		// super.isValid has failed.
		boolean hasBindVariables = OptimizerUtils.hasBindVariables(objectProvider.getOriginalStatement());
		if (valid && hasBindVariables) {
			return true;
		}
		return false;
	}
}
