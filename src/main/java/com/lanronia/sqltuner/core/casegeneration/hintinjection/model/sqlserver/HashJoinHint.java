/*
 * Join-level hint that attaches HASH to qualifying join types. Which joins qualify and when the
 * hint is valid come unchanged from JoinHint, so only CROSS joins are skipped.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.LinkedList;
import java.util.List;

public class HashJoinHint extends JoinHint {
	
	/**
	 * A single candidate value shared by all instances and returned directly by getValues.
	 */
	private static final List<String> VALUES = new LinkedList<String>();
	static{
		VALUES.add("HASH");
	}

	public HashJoinHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.HASH_JOIN;
		name = type.toString();
	}

	@Override
	public List<String> getValues() {
		return VALUES;
	}
	
}
