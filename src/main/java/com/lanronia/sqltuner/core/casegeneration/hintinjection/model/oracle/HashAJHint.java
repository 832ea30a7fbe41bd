/*
 * Defines a HASH_AJ hint that is valid only when the original statement has no chained subqueries
 * and isNotCondition accepts the statement's IN-subquery condition.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.sqltuner.core.utils.TunerUtils;
import com.idera.sql.model.ifaces.ISQLFragment;

public class HashAJHint extends AbstractConditionOperatorsHint {

	public HashAJHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.HASH_AJ;
		this.name = type.toString();
	}

	@Override
	public boolean isValid() {
		ISQLFragment originalStm = objectProvider.getOriginalStatement();
		boolean valid = !TunerUtils.hasChainedSubqueries(originalStm);

		// The IN-subquery lookup runs only after the chained-subquery test passes, so it is never
		// reached for statements with chained subqueries.
		if (valid) {
			valid = isNotCondition(getInSubqueryCondition(originalStm));
		}

		return valid;
	}
}
