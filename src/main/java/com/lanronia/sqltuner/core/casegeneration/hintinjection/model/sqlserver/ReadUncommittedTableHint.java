/*
 * A lock hint for READUNCOMMITTED that is refused for a MERGE statement. Every other statement
 * type defers to AbstractLockTableHint.isValid.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.infrastructure.EnumFragmentType;

public class ReadUncommittedTableHint extends AbstractLockTableHint {

    public ReadUncommittedTableHint(ObjectProvider objectProvider) {
        super(objectProvider);
        type = EnumHintType.READUNCOMMITTED;
        // type is set first because name is copied from its string form.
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
