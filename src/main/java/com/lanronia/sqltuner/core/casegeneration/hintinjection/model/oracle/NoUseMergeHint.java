/*
 * Defines the NO_USE_MERGE join hint on AbstractUseHint, setting only its type and the name taken
 * from that type.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class NoUseMergeHint extends AbstractUseHint {

	public NoUseMergeHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.NO_USE_MERGE;
		name = type.toString();
	}

}
