/*
 * Query-level hint whose only candidate text is KEEPFIXED PLAN. Validity comes unchanged from
 * QueryHint.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.LinkedList;
import java.util.List;

public class KeepFixedPlanHint extends QueryHint {


	/**
	 * Shared one-element list returned directly by getValues.
	 */
	private static final List<String> VALUES = new LinkedList<String>();
	static{
		VALUES.add("KEEPFIXED PLAN");
	}

	public KeepFixedPlanHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.KEEPFIXED_PLAN;
		name = type.toString();
	}

	@Override
	public List<String> getValues() {
		return VALUES;
	}

}
