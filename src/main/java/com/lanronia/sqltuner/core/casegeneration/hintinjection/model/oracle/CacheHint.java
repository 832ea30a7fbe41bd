/*
 * Oracle CACHE hint whose single value is the table text from the inherited getTableValue, with
 * validation inherited unchanged.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.Collections;
import java.util.List;

/**
 * Oracle hint Cache implementation.<br>
 */
public class CacheHint extends AbstractOracleHint {

	public CacheHint(ObjectProvider op) {
		super(op);
		this.type = EnumHintType.CACHE;
		this.name = type.toString();
	}
	
	@Override
	public List<String> getValues() {
		// All of the table text is returned as one list element.
		return Collections.singletonList(getTableValue());
	}
}
