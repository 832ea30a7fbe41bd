/*
 * Declares the NO_UNNEST hint with its type and name while keeping it out of use: the object-level
 * check throws UnsupportedOperationException instead of answering.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class NoUnnestHint extends AbstractOracleHint {

	public NoUnnestHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.NO_UNNEST;
		name = type.toString();
	}
	
	
	public boolean isValid() {
		// not implemented, this hint is never applied
		return false;
	}
	
	@Override
	protected boolean isValid(ObjectRoot object) {
		// Fails fast, so any caller that reaches the per-object check learns it is unsupported.
		throw new UnsupportedOperationException();
	}


}
