/*
 * A fact-hint variant whose type comes from the caller, so one class serves any EnumHintType
 * passed in. The name mirrors that type.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class NoFactHint extends AbstractFactHint {

	public NoFactHint(ObjectProvider objectProvider, EnumHintType type) {
		super(objectProvider);
		this.type = type;
		this.name = type.toString();
	}

}
