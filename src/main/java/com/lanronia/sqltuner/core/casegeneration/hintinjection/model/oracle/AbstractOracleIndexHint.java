/*
 * Adds Oracle-specific rules to the generic index hint and targets only the original statement as
 * the place to apply the hint.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.AbstractIndexHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.sqltuner.core.utils.TunerUtils;
import com.idera.sql.model.ifaces.ISQLFragment;

import java.util.LinkedList;
import java.util.List;

public class AbstractOracleIndexHint extends AbstractIndexHint {

    public AbstractOracleIndexHint(ObjectProvider objectProvider) {
        super(objectProvider);
    }

    @Override
    public boolean isValid()
    {
        // The ternary groups as (valid && top-level DML) ? ... : valid. For a top-level DML
        // statement that passes the inherited check, the result is true only when it has no
        // chained subqueries. Any other statement keeps the inherited result.
        boolean valid = super.isValid();

        // For a top level DML statement the index hint is not valid when it has chained subqueries
        return valid && OptimizerUtils.isTopLevelDMLStatement(objectProvider.getOriginalStatement()) ? !TunerUtils.hasChainedSubqueries(objectProvider.getOriginalStatement()) : valid;
    }

    @Override
    public List<ISQLFragment> getApplicablePlaces() {
        List<ISQLFragment> fragments = new LinkedList<>();
        fragments.add(objectProvider.getOriginalStatement());
        return fragments;
    }

}
