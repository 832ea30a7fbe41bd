/*
 * Registers the NO_PQ_CONCURRENT_UNION type and name on the concurrent-union base class, which
 * supplies all validity and value logic for this hint.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class NoPqConcurrentUnionHint extends AbstractPqConcurrentUnionHint {

	public NoPqConcurrentUnionHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.NO_PQ_CONCURRENT_UNION;
		this.name = type.toString();
	}
}
