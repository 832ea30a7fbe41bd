/*
 * Sets the type to INDEX and takes the hint name from that enum value's string form; validity and
 * value generation come from AbstractOracleIndexHint.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class IndexHint extends AbstractOracleIndexHint {

	public IndexHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.INDEX;
		this.name = type.toString();
	}
}
