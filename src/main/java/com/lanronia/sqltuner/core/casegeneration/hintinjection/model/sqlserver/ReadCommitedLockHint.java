/*
 * A table hint for READCOMMITTEDLOCK. It rejects a table reference when the nearest enclosing
 * SELECT or INSERT, found by walking up the fragment parents, is an INSERT.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;

public class ReadCommitedLockHint extends TableHint {

    public ReadCommitedLockHint(ObjectProvider objectProvider) {
        super(objectProvider);
        type = EnumHintType.READCOMMITTEDLOCK;
        name = type.toString();
    }

    @Override
    protected boolean canApplyHint(ITableReference tableFragment) {
    	boolean result = true;
    	ISQLFragment parent = tableFragment.getParent();
    	// The walk stops at the first SELECT or INSERT ancestor. In INSERT INTO t SELECT ... FROM
    	// s, reference s reaches the SELECT first and is accepted, while target t reaches the
    	// INSERT and is rejected. Reaching the root with neither keeps true.
    	while (parent != null) {
			if (parent.getType() == EnumFragmentType.INSERTSTATEMENT) {
				result = false;
				break;
			} else if (parent.getType() == EnumFragmentType.SELECTSTATEMENT) {
				break;
			} else {
				parent = parent.getParent();
			}
		}
    	return result;
    }

}
