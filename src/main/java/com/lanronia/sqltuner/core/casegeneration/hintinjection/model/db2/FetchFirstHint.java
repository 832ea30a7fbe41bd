/*
 * DB2 FETCH FIRST hint placed only at the original statement and always valid. Its row-count
 * values depend on the outermost DML statement that encloses the original statement.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.db2;

import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.AbstractHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;

import java.util.LinkedList;
import java.util.List;

public class FetchFirstHint
		extends
		AbstractHint {

	public FetchFirstHint(
			ObjectProvider objectProvider) {
		super(objectProvider);

		type = EnumHintType.FETCH_FIRST;
		name = type.toString();
	}

	@Override
	public List<ISQLFragment> getApplicablePlaces() {
		List<ISQLFragment> fragments = new LinkedList<>();
		fragments.add(objectProvider.getOriginalStatement());
		return fragments;
	}

	@Override
	public List<String> getValues() {
		List<String> result = new LinkedList<>();
		ISQLFragment dmlParent = objectProvider.getOriginalStatement();
		ISQLFragment fragment = dmlParent;
		// find the outermost DML statement containing the original statement
		while (fragment.getParent() != null) {
			fragment = fragment.getParent();
			if (OptimizerUtils.isDMLStatement(fragment)) {
				dmlParent = fragment;
			}
		}
		// "1" is always offered. The larger counts are added only when the outermost statement is
		// a select, so a select nested in another kind of DML statement gets just "1".
		result.add("1");
		if (dmlParent.getType() == EnumFragmentType.SELECTSTATEMENT) {
			result.add("100");
			result.add("1000");
			result.add("10000");
		}
		return result;
	}

	@Override
	public boolean isValid() {
		// Skips the inherited table and view check, so this hint never touches the metadata cache.
		return true;
	}

}
