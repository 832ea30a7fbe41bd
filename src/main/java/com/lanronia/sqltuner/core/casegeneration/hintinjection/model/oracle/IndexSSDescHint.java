/*
 * Sets the type to INDEX_SS_DESC and takes the hint name from that enum value's string form,
 * relying on AbstractOracleIndexHint for validity checks and for producing the hint values.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * 
 * Injects IndexSSDesc Hint
 * 
 */
public class IndexSSDescHint extends AbstractOracleIndexHint {

	public IndexSSDescHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.INDEX_SS_DESC;
		this.name = type.toString();
	}
}
