/*
 * Sets NO_INDEX_SS as the type and name of an index hint. Everything else is inherited from
 * AbstractOracleIndexHint.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class NoIndexSsHint extends AbstractOracleIndexHint {

	public NoIndexSsHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.NO_INDEX_SS;
		this.name = type.toString();
	}
}
