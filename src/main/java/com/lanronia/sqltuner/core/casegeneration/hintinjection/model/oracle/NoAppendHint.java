/*
 * Sets the NOAPPEND type and name on the generic hint base, adding no validity checks or values of
 * its own.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class NoAppendHint extends AbstractOracleHint {

	public NoAppendHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.NOAPPEND;
		this.name = type.toString();
	}
}
