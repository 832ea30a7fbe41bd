/*
 * Variant of SerializableHint that keeps all of its parent's behaviour. It only changes the hint
 * type to HOLDLOCK and the name derived from that type.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class HoldlockHint extends SerializableHint {

	public HoldlockHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.HOLDLOCK;
		name = type.toString();
	}

}
