/*
 * Configures the NO_PUSH_SUBQ hint on top of AbstractPushSubqHint, setting NO_MERGE as its
 * subquery hint and deriving the display name from the hint type.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class NoPushSubqHint extends AbstractPushSubqHint {

	public NoPushSubqHint(ObjectProvider objectProvider) {
		super(objectProvider);
		subqueryHint = EnumHintType.NO_MERGE;
		type = EnumHintType.NO_PUSH_SUBQ;
		name = type.toString();
	}

}
