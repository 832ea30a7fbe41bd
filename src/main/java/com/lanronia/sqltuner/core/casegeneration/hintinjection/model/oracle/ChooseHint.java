/*
 * Oracle CHOOSE hint; it only sets type and name from the enum and relies on AbstractOracleHint
 * for validation and values.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * Implementation for hint CHOOSE.<br>
 */
public class ChooseHint extends AbstractOracleHint {

	public ChooseHint(ObjectProvider op) {
		super(op);
		this.type = EnumHintType.CHOOSE;
		this.name = type.toString();
	}
}
