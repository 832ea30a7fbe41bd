/*
 * OpenRowsetBulkHint variant that inherits every check and value from its parent. It only sets the
 * hint type to IGNORE_CONSTRAINTS and takes its name from that type.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class IgnoreConstraintsHint extends OpenRowsetBulkHint {


	public IgnoreConstraintsHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.IGNORE_CONSTRAINTS;
		name = type.toString();
	}
}
