/*
 * Defines an NL_AJ hint whose use depends on subquery shape. The statement must have no chained
 * subqueries, and isNotCondition must accept its IN-subquery condition.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.sqltuner.core.utils.TunerUtils;
import com.idera.sql.model.ifaces.ISQLFragment;

public class NLAJHint extends AbstractConditionOperatorsHint {

	public NLAJHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.NL_AJ;
		this.name = type.toString();
	}

	@Override
	public boolean isValid() {
		ISQLFragment originalStm = objectProvider.getOriginalStatement();

		// Chained subqueries rule the hint out before the IN-subquery condition is looked up.
		boolean valid = !TunerUtils.hasChainedSubqueries(originalStm);

		if (valid) {
			if (isNotCondition(this.getInSubqueryCondition(originalStm))) {
				return true;
			}
		}

		return false;
	}

}
