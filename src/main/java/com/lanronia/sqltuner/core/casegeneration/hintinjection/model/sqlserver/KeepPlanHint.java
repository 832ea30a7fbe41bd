/*
 * Query-level hint whose only candidate text is KEEP PLAN. Validity comes unchanged from
 * QueryHint.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.LinkedList;
import java.util.List;

public class KeepPlanHint extends QueryHint{
	
	/**
	 * Shared one-element list that getValues returns for every instance.
	 */
	private static final List<String> VALUES = new LinkedList<String>();
	static{
		VALUES.add("KEEP PLAN");
	}
	
	public KeepPlanHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.KEEP_PLAN;
		name = type.toString();
	}

	@Override
	public List<String> getValues() {
		return VALUES;
	}
	
}
