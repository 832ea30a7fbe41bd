/*
 * Sets the MONITOR type and name on the generic hint base. isValid and getValues are inherited
 * unchanged from AbstractOracleHint.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class MonitorHint extends AbstractOracleHint {

	public MonitorHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.MONITOR;
		this.name = type.toString();
	}
}
