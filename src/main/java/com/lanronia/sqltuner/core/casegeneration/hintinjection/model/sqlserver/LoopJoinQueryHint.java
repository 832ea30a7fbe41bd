/*
 * Query-level hint whose only candidate text is LOOP JOIN. It inherits validity from QueryHint
 * without adding any statement checks.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.LinkedList;
import java.util.List;

public class LoopJoinQueryHint extends QueryHint {

	/**
	 * Shared one-element list returned directly by getValues.
	 */
	private static final List<String> VALUES = new LinkedList<String>();
	static{
		VALUES.add("LOOP JOIN");
	}
	
	public LoopJoinQueryHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.LOOP_JOIN_QUERY;
		name = type.toString();
	}
	
	@Override
	public List<String> getValues() {
		return VALUES;
	}
}
