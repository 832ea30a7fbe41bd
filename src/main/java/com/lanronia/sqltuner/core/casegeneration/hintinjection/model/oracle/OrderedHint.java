/*
 * Makes the ORDERED hint valid only when the base checks pass and the object provider's
 * joined-tables map is non-empty; values come from AbstractOracleHint.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class OrderedHint extends AbstractOracleHint {

	public OrderedHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.ORDERED;
		name = type.toString();
	}

	public boolean isValid() {
		if (super.isValid() && !objectProvider.getJoinedTablesMap().isEmpty()) {
			return true;
		}
		return false;
	}

}
