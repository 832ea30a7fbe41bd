/*
 * Describes the union hint whose only candidate text is CONCAT UNION. Validity and placement are
 * inherited unchanged from UnionHint; this class only fixes the hint type, the name derived from
 * it, and the value list.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.LinkedList;
import java.util.List;

public class ConcatUnionHint extends UnionHint {

	/**
	 * Static and shared by every instance. getValues returns this same list, so any caller that
	 * changes it changes it for all instances.
	 */
	private static final List<String> VALUES = new LinkedList<String>();
	static{
		VALUES.add("CONCAT UNION");
	}


	public ConcatUnionHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.CONCAT_UNION;
		name = type.toString();
	}


	@Override
	public List<String> getValues() {
		return VALUES;
	}

}
