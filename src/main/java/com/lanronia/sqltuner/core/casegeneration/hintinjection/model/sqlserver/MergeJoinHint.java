/*
 * Join-level hint that attaches MERGE to join types. The qualifying joins and the validity rule
 * are inherited from JoinHint, so every join type except CROSS qualifies.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.LinkedList;
import java.util.List;

public class MergeJoinHint extends JoinHint {
	
	/**
	 * Single candidate value shared by all instances and returned directly by getValues.
	 */
	private static final List<String> VALUES = new LinkedList<String>();
	static{
		VALUES.add("MERGE");
	}

	public MergeJoinHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.MERGE_JOIN;
		name = type.toString();
	}

	@Override
	public List<String> getValues() {
		return VALUES;
	}
	
	
	
}
