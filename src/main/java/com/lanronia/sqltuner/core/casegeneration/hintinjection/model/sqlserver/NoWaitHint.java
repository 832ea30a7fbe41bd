/*
 * A table hint for NOWAIT whose canApplyHint accepts every table reference it is given, without
 * looking at the statement or the reference.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.ITableReference;

public class NoWaitHint extends TableHint {

    public NoWaitHint(ObjectProvider objectProvider) {
        super(objectProvider);
        type = EnumHintType.NOWAIT;
        name = type.toString();
    }

    @Override
    protected boolean canApplyHint(ITableReference tableFragment) {
        return true;
    }
}
