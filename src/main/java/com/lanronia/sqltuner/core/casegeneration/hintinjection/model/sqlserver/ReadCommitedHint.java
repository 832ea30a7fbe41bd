/*
 * A table hint for READCOMMITTED whose canApplyHint returns true for any table reference, ignoring
 * the surrounding statement entirely.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.ITableReference;

public class ReadCommitedHint extends TableHint {

    public ReadCommitedHint(ObjectProvider objectProvider) {
        super(objectProvider);
        type = EnumHintType.READCOMMITTED;
        name = type.toString();
    }

    @Override
    protected boolean canApplyHint(ITableReference tableFragment) {
        return true;
    }

}
