/*
 * Sets the MERGE type and its string name on the shared merge-hint base. All validity and value
 * building comes from AbstractMergeHint.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class MergeHint extends AbstractMergeHint {

	public MergeHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.MERGE;
		this.name = type.toString();
	}
}
