package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.LinkedList;
import java.util.List;

/**
 * Query hint with the single value FORCE ORDER and no checks of its own beyond QueryHint.
 */
public class ForceOrderHint extends QueryHint {

	private static final List<String> VALUES = new LinkedList<String>();
	static{
		VALUES.add("FORCE ORDER");
	}
	
	
	public ForceOrderHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.FORCE_ORDER;
		name = type.toString();
	}


	@Override
	public List<String> getValues() {
		return VALUES;
	}
	
}
