package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * The UNNEST and NO_UNNEST hints let you enable or disable the unnesting of subqueries at the query block level.
 *
 */
public class UnnestHint extends AbstractOracleHint {

    public UnnestHint(ObjectProvider objectProvider) {
        super(objectProvider);
        this.type = EnumHintType.UNNEST;
        this.name = type.toString();
    }

    @Override
    public boolean isValid() {
        // Rejected for top-level DML statements even when the base check passes; only other
        // statements are offered the hint.
        if (super.isValid() && !OptimizerUtils.isTopLevelDMLStatement(objectProvider.getOriginalStatement())) {
            return true;
        }
        return false;
    }
}
