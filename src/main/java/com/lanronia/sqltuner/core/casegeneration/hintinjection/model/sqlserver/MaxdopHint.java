/*
 * Query-level MAXDOP hint offering six candidate degrees of parallelism: the powers of two from 1
 * to 32. Validity comes unchanged from QueryHint.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.LinkedList;
import java.util.List;

public class MaxdopHint extends QueryHint {
	
	/**
	 * The list keeps insertion order, so getValues yields the degrees from 1 up to 32. Adding a
	 * degree means adding one more entry here.
	 */
	private static final List<String> VALUES = new LinkedList<String>();
	static{
		VALUES.add("MAXDOP 1");
		VALUES.add("MAXDOP 2");
		VALUES.add("MAXDOP 4");
		VALUES.add("MAXDOP 8");
		VALUES.add("MAXDOP 16");
		VALUES.add("MAXDOP 32");
	}

	public MaxdopHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.MAXDOP;
		name = type.toString();
	}
	@Override
	public List<String> getValues() {
		return VALUES;
	}

}
