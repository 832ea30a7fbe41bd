/*
 * Oracle APPEND hint; the constructor only sets type and name from the enum, and all checks and
 * values come from AbstractOracleHint.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * Implementation for Oracle hint APPEND<br>
 */
public class AppendHint extends AbstractOracleHint {

	public AppendHint(ObjectProvider op) {
		super(op);
		this.type = EnumHintType.APPEND;
		this.name = type.toString();
	}

}
