/*
 * Registers the NO_INDEX_FFS type and name on the index-hint base. Any index-specific checks or
 * values come from AbstractOracleIndexHint.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class NoIndexFfsHint extends AbstractOracleIndexHint {

	public NoIndexFfsHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.NO_INDEX_FFS;
		this.name = type.toString();
	}
}
