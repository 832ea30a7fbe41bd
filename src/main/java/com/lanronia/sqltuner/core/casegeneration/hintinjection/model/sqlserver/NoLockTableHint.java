/*
 * A lock hint that is never valid when the original statement is a MERGE. For any other statement
 * type, the answer comes from AbstractLockTableHint.isValid.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.infrastructure.EnumFragmentType;

public class NoLockTableHint extends AbstractLockTableHint {

    public NoLockTableHint(ObjectProvider objectProvider) {
        super(objectProvider);
        // name comes from type, so type must be assigned first.
        type = EnumHintType.NOLOCK;
        name = type.toString();
    }

    @Override
    public boolean isValid() {
        if (objectProvider.getOriginalStatement().getType() != EnumFragmentType.MERGE) {
            return super.isValid();
        }
        return false;
    }
}
