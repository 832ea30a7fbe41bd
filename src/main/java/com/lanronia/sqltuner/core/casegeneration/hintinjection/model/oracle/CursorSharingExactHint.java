/*
 * Oracle CURSOR_SHARING_EXACT hint; the constructor only sets its type and name from the enum, and
 * checks and values are inherited from AbstractOracleHint.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * Implementation for hint CURSOR SHARING EXACT.<br>
 */
public class CursorSharingExactHint extends AbstractOracleHint {

	public CursorSharingExactHint(ObjectProvider op) {
		super(op);
		this.type = EnumHintType.CURSOR_SHARING_EXACT;
		this.name = type.toString();
	}
}
