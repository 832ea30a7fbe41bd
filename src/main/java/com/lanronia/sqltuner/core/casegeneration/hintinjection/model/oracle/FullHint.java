/*
 * Defines a FULL hint on top of the index-hint base class, overriding getValues so that it always
 * yields exactly one value: the string returned by the inherited getTableValue.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.Collections;
import java.util.List;

/**
 * 
 * Inget FULL Hint to SQl Statement
 * 
 * 
 */
public class FullHint extends AbstractOracleIndexHint {

	public FullHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.FULL;
		this.name = type.toString();
	}

	@Override
	public List<String> getValues() {
		return Collections.singletonList(getTableValue());
	}
}
