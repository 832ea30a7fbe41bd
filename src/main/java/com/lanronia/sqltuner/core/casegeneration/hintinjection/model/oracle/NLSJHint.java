/*
 * Defines an NL_SJ hint for statements without chained subqueries whose EXISTS-subquery condition
 * is rejected by isNotCondition. This is the reverse of the NL_AJ test.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.sqltuner.core.utils.TunerUtils;
import com.idera.sql.model.ifaces.ISQLFragment;

public class NLSJHint extends AbstractConditionOperatorsHint {

	public NLSJHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.NL_SJ;
		this.name = type.toString();
	}

	@Override
	public boolean isValid() {

		ISQLFragment originalStm = objectProvider.getOriginalStatement();

		boolean valid = !TunerUtils.hasChainedSubqueries(originalStm);

		if (valid) {
			// Note the negation: an EXISTS condition that isNotCondition rejects is what qualifies
			// here.
			if (!isNotCondition(this.getExistsSubqueryCondition(originalStm))) {
				return true;
			}
		}

		return false;
	}
}
