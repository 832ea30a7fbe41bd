/*
 * A table hint for ROWLOCK whose canApplyHint returns true for each table reference, without
 * inspecting its parents or the statement type.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.ITableReference;

public class RowlockTableHint extends TableHint {

    public RowlockTableHint(ObjectProvider objectProvider) {
        super(objectProvider);
        type = EnumHintType.ROWLOCK;
        name = type.toString();
    }

    @Override
    protected boolean canApplyHint(ITableReference tableRefernece) {
        return true;

    }

}
