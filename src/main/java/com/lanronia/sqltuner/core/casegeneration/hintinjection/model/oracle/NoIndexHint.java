/*
 * Binds the NO_INDEX type and name to the index-hint base class, which supplies all of its
 * validity and value logic.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class NoIndexHint extends AbstractOracleIndexHint {

	public NoIndexHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.NO_INDEX;
		this.name = type.toString();
	}
}
