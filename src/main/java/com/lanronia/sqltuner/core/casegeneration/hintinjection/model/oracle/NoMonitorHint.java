/*
 * Registers the NO_MONITOR type and name on the generic hint base, adding no checks or values of
 * its own.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class NoMonitorHint extends AbstractOracleHint {

	public NoMonitorHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.NO_MONITOR;
		this.name = type.toString();
	}

}
