/*
 * Base for Oracle hints that apply only when the original statement contains at least one SELECT
 * statement fragment, on top of the inherited checks.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.infrastructure.EnumFragmentType;

/**
 * Abstract hint that has a special validation procedure.<br>
 */
public abstract class AbstractPushSubqHint extends AbstractOracleHint {

	public AbstractPushSubqHint(ObjectProvider op) {
		super(op);
	}

	@Override
	public boolean isValid() {
		// super.isValid runs first, and the fragment lookup is skipped when it fails.
		if (super.isValid() && objectProvider.getOriginalStatement().getFragments(EnumFragmentType.SELECTSTATEMENT).length > 0) {
			return true;
		}
		return false;
	}

}
