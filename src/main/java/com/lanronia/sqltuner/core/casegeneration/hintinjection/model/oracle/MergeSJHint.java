/*
 * Defines a MERGE_SJ hint on the condition-operator base. It is offered when the statement has no
 * chained subqueries and isNotCondition rejects the EXISTS-subquery condition.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.sqltuner.core.utils.TunerUtils;
import com.idera.sql.model.ifaces.ISQLFragment;

public class MergeSJHint extends AbstractConditionOperatorsHint {

	public MergeSJHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.MERGE_SJ;
		this.name = type.toString();
	}

	@Override
	public boolean isValid() {
		ISQLFragment originalStm = objectProvider.getOriginalStatement();

		boolean valid = !TunerUtils.hasChainedSubqueries(originalStm);

		if (valid) {
			// The test is inverted here, so an EXISTS condition that isNotCondition rejects is the
			// one that qualifies.
			if (!isNotCondition(this.getExistsSubqueryCondition(originalStm))) {
				return true;
			}
		}

		return false;
	}

}
