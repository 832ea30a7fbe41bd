/*
 * Union hint whose only candidate text is HASH UNION. Validity and placement are inherited from
 * UnionHint; this class only sets the hint type, its name and the value list.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.LinkedList;
import java.util.List;

public class HashUnionHint extends UnionHint {

	/**
	 * Shared one-element list returned as-is by getValues for every instance.
	 */
	private static final List<String> VALUES = new LinkedList<String>();
	static{
		VALUES.add("HASH UNION");
	}


	public HashUnionHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.HASH_UNION;
		name = type.toString();
	}


	@Override
	public List<String> getValues() {
		return VALUES;
	}

}
