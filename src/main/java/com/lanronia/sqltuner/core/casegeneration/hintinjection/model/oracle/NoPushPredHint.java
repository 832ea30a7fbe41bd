/*
 * Binds the NO_PUSH_PRED type and name to the push-predicate base, which provides all of its
 * validity and value logic.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class NoPushPredHint extends AbstractPushPredHint {

	public NoPushPredHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.NO_PUSH_PRED;
		this.name = type.toString();
	}
}
