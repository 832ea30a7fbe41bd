/*
 * A table hint whose canApplyHint returns false for every table reference, whatever statement the
 * reference sits in.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.ITableReference;

public class NoexpandTableHint extends TableHint {

    public NoexpandTableHint(ObjectProvider objectProvider) {
        super(objectProvider);
    }

    @Override
    protected boolean canApplyHint(ITableReference tableRefernece) {
        return false;
    }
}
