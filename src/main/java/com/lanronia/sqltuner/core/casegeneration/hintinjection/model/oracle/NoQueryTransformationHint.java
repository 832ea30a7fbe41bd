/*
 * Defines the NO_QUERY_TRANSFORMATION hint, setting only its type and the name taken from that
 * type, and leaving validity checks and values to AbstractOracleHint.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class NoQueryTransformationHint extends AbstractOracleHint {

	public NoQueryTransformationHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.NO_QUERY_TRANSFORMATION;
		name = type.toString();
	}

}
