/*
 * Sets the NO_PQ_SKEW type and name on the skew-hint base and inherits everything else from
 * AbstractPqSkewHint.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class NoPqSkewHint extends AbstractPqSkewHint {

	public NoPqSkewHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.NO_PQ_SKEW;
		this.name = type.toString();
	}
}
