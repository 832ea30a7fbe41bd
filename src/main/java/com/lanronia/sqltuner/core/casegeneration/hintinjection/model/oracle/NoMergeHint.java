/*
 * Defines the NO_MERGE hint on the merge-hint base and builds its values itself. It emits a bare
 * hint for statements that are not top-level DML, plus one aliased hint per nested table alias.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.ArrayList;
import java.util.List;

public class NoMergeHint extends AbstractMergeHint {

	public NoMergeHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.NO_MERGE;
		this.name = type.toString();
	}

	@Override
	public List<String> getValues() {

		List<String> hintValues = new ArrayList<String>();

		// For top-level DML the bare form is skipped. If there are no nested aliases either, the
		// list comes back empty.
		if (!OptimizerUtils.isTopLevelDMLStatement(
				objectProvider.getOriginalStatement())) {
			hintValues.add(getHintName());
		}

		for (String nestedTableAlias : getNestedTablesAliases()) {
			hintValues.add(buildHintValue(nestedTableAlias));
		}

		return hintValues;
	}

}
