/*
 * OpenRowsetBulkHint variant that inherits all behaviour from its parent. It only sets the hint
 * type to KEEPDEFAULTS and derives its name from that type.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class KeepDefaultsHint extends OpenRowsetBulkHint {


	public KeepDefaultsHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.KEEPDEFAULTS;
		name = type.toString();
	}

}
