/*
 * Registers the NO_PX_JOIN_FILTER type and name on the shared PX join-filter base, which provides
 * all the validity and value behavior this hint uses.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class NoPXJoinFilterHint extends AbstractPXJoinFilterHint {

	public NoPXJoinFilterHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.NO_PX_JOIN_FILTER;
		this.name = type.toString();
	}
}
