/*
 * Makes ORDERED_PREDICATES valid only when the base checks pass and HintInjectionUtil finds a
 * WHERE clause in the original statement, returning false when that lookup yields null; values and
 * naming come from AbstractOracleHint.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.HintInjectionUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class OrderedPredicatesHint extends AbstractOracleHint {

	public OrderedPredicatesHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.ORDERED_PREDICATES;
		name = type.toString();
	}

	public boolean isValid() {
		if (super.isValid() && HintInjectionUtil.getWhereClause(objectProvider.getOriginalStatement()) != null) {
			return true;
		}
		return false;
	}

}
