/*
 * Registers the NO_EXPAND type and name on the condition-operator hint base, which supplies all of
 * its validity and value logic.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class NoExpandHint extends AbstractConditionOperatorsHint {

	public NoExpandHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.NO_EXPAND;
		this.name = type.toString();
	}

}
