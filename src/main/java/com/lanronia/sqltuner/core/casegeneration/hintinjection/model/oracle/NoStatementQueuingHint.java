/*
 * Defines the NO_STATEMENT_QUEUING hint by setting its type and deriving its name from it, relying
 * on AbstractOracleHint for every other behavior.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class NoStatementQueuingHint extends AbstractOracleHint {

	public NoStatementQueuingHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.NO_STATEMENT_QUEUING;
		name = type.toString();
	}

}
