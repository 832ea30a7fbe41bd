/*
 * Defines the PX_JOIN_FILTER hint on AbstractPXJoinFilterHint, setting only its type and the name
 * taken from that type.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class PXJoinFilterHint extends AbstractPXJoinFilterHint {

	public PXJoinFilterHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.PX_JOIN_FILTER;
		name = type.toString();
	}

}
