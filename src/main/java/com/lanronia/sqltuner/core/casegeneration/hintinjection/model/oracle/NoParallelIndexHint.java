/*
 * An index-hint variant with a caller-chosen type. It rejects every object when the original
 * statement is an INSERT without a SELECT fragment, and otherwise defers to the base per-object
 * check.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;

public class NoParallelIndexHint extends AbstractOracleIndexHint {

	public NoParallelIndexHint(ObjectProvider objectProvider, EnumHintType type) {
		super(objectProvider);
		this.type = type;
		this.name = type.toString();
	}

	@Override
	protected boolean isValid(ObjectRoot object) {
		ISQLFragment statementFragment = objectProvider.getOriginalStatement();

		boolean isSingleLineInsert = statementFragment.getType() == EnumFragmentType.INSERTSTATEMENT
				&& statementFragment.getFragment(EnumFragmentType.SELECTSTATEMENT) == null;

		// The insert-shape test is evaluated first, so super.isValid is never reached for a
		// single-row insert.
		if (!(isSingleLineInsert) && super.isValid(object)) {
			return true;
		} else {
			return false;
		}
	}

}
