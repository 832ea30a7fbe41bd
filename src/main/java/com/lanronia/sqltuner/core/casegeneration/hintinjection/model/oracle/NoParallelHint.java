/*
 * Defines a table-level no-parallel hint whose type is given by the caller. Its value is the
 * getTableValue form. The per-object validity check puts a statement-shape test in front of the
 * base check.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;

import java.util.Collections;
import java.util.List;

public class NoParallelHint extends AbstractOracleHint {

	public NoParallelHint(ObjectProvider objectProvider, EnumHintType type) {
		super(objectProvider);
		this.type = type;
		this.name = type.toString();
	}

	@Override
	public List<String> getValues() {
		return Collections.singletonList(getTableValue());
	}

	@Override
	protected boolean isValid(ObjectRoot object) {
		ISQLFragment statementFragment = objectProvider.getOriginalStatement();

		// An INSERT statement with no nested SELECT fragment counts as a single-row insert. The
		// hint is then refused for every object, whatever the base check would say.
		boolean isSingleLineInsert = statementFragment.getType() == EnumFragmentType.INSERTSTATEMENT
				&& statementFragment.getFragment(EnumFragmentType.SELECTSTATEMENT) == null;

		if (!(isSingleLineInsert) && super.isValid(object)) {
			return true;
		} else {
			return false;
		}
	}

}
