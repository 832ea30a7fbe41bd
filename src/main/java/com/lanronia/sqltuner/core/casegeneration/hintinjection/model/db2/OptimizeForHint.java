/*
 * DB2 OPTIMIZE FOR hint placed on the original statement with a fixed set of four row counts.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.db2;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.AbstractHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;

import java.util.LinkedList;
import java.util.List;

/**
 * DB2 OPTIMIZE FOR hint; only valid on statements that are not nested
 * inside another statement.
 */
public class OptimizeForHint
		extends
		AbstractHint {

	public OptimizeForHint(
			ObjectProvider objectProvider) {

		super(objectProvider);

		type = EnumHintType.OPTIMIZE_FOR;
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
		// Fixed list independent of the statement, unlike FetchFirstHint, whose larger counts
		// depend on the enclosing statement.
		List<String> result = new LinkedList<>();
		result.add("1");
		result.add("100");
		result.add("1000");
		result.add("10000");
		return result;
	}

	@Override
	public boolean isValid() {
		ISQLFragment select = objectProvider.getOriginalStatement();
		// A statement with no parent, or whose parent is an SQL command fragment, counts as top
		// level. Any other parent, such as an enclosing statement, makes the hint invalid; the
		// inherited table check is never run.
		if (select.getParent() != null
				&& select.getParent().getType() != EnumFragmentType.SQLCOMMAND) {
			return false;
		}
		return true;
	}

}
