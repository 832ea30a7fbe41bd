/*
 * Defines a HASH_SJ hint that is valid only when the original statement has no chained subqueries
 * and isNotCondition rejects the statement's EXISTS-subquery condition.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.sqltuner.core.utils.TunerUtils;
import com.idera.sql.model.ifaces.ISQLFragment;

public class HashSJHint extends AbstractConditionOperatorsHint {

	public HashSJHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.HASH_SJ;
		this.name = type.toString();
	}

	@Override
	public boolean isValid() {
		ISQLFragment originalStm = objectProvider.getOriginalStatement();
		boolean valid = !TunerUtils.hasChainedSubqueries(originalStm);

		if (valid) {
			// The condition is the reverse of the HASH_AJ check: here a true result from
			// isNotCondition makes the hint invalid.
			valid = !isNotCondition(getExistsSubqueryCondition(originalStm));
		}

		return valid;
	}
}
