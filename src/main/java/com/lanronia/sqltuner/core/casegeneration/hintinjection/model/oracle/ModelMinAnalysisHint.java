/*
 * Binds the MODEL_MIN_ANALYSIS type and its string name to the generic hint base, and adds no
 * validity or value logic of its own.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class ModelMinAnalysisHint extends AbstractOracleHint {

	public ModelMinAnalysisHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.MODEL_MIN_ANALYSIS;
		this.name = type.toString();
	}
}
