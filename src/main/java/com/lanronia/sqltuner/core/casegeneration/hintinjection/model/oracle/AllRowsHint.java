/*
 * Oracle ALL_ROWS hint; it only sets its type and name from the enum and inherits validation and
 * values from AbstractOracleHint.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * Oracle implementation for Hint All Rows.<br>
 */
public class AllRowsHint extends AbstractOracleHint {

	public AllRowsHint(ObjectProvider op) {
		super(op);
		this.type = EnumHintType.ALL_ROWS;
		this.name = type.toString();
	}
}
