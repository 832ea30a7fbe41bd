/*
 * Defines a MERGE_AJ hint on the condition-operator hint base. It is offered only when the
 * original statement has no chained subqueries and isNotCondition accepts the IN-subquery
 * condition returned by getInSubqueryCondition.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.sqltuner.core.utils.TunerUtils;
import com.idera.sql.model.ifaces.ISQLFragment;

public class MergeAJHint extends AbstractConditionOperatorsHint {

	public MergeAJHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.MERGE_AJ;
		this.name = type.toString();
	}

	@Override
	public boolean isValid() {
		ISQLFragment originalStm = objectProvider.getOriginalStatement();

		boolean valid = !TunerUtils.hasChainedSubqueries(originalStm);

		if (valid) {
			// Both tests must pass. Any other case falls through to the final false.
			if (isNotCondition(this.getInSubqueryCondition(originalStm))) {
				return true;
			}
		}

		return false;
	}

}
