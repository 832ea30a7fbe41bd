/*
 * Sets the type to INDEX_FFS and takes the hint name from that enum value's string form, relying
 * on AbstractOracleIndexHint for validity checks and for producing the hint values.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * Injects IndexFFS hint into SQL Statement
 * 
 * 
 */
public class IndexFfsHint extends AbstractOracleIndexHint {

	public IndexFfsHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.INDEX_FFS;
		this.name = type.toString();
	}
}
