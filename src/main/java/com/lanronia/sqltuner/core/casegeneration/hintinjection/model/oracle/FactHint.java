/*
 * Sets the hint type to FACT and derives the hint name from that enum value's string form; all
 * other behavior is inherited unchanged from AbstractFactHint.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * 
 * Inject FACT Hint
 * 
 * 
 */
public class FactHint extends AbstractFactHint {

	public FactHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.FACT;
		this.name = type.toString();
	}
}
