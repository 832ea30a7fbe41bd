package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.Collections;
import java.util.List;

/**
 USE_HASH_AGGREGATION hint causes the optimizer to use hash-based aggregation,
 instead of sorted-based aggregation, for GROUP BY operations that use distinct aggregate functions.
 Rewrite requirements: ORDER BY and GROUP BY clauses should exist
 SQL should run with Oracle RDBMS 10g R2 minimum.
 */
public class UseHashAggregationHint extends AbstractOracleHint {
    private IConnectionPoolProvider poolProvider;

    public UseHashAggregationHint(ObjectProvider objectProvider, IConnectionPoolProvider poolProvider) {
        super(objectProvider);
        this.type = EnumHintType.USE_HASH_AGGREGATION;
        this.name = type.toString();
        this.poolProvider = poolProvider;
    }

    @Override
    public boolean isValid() {
        // All three conditions are required: a GROUP BY clause, an ORDER BY clause, and a
        // datasource version above the threshold checked by the helper. A null clause lookup
        // counts as absent.
        if (super.isValid() && HintUtil.getGroupByClauses(objectProvider.getOriginalStatement()) != null
                && HintUtil.getOrderByClauses(objectProvider.getOriginalStatement()) != null
                && HintUtil.isGraterThan10g2(poolProvider.getDatasource())) {
            return true;
        }
        return false;
    }

    @Override
    public List<String> getValues() {
        // The hint takes no arguments, so its only value is the bare hint name.
        return Collections.singletonList(this.getHintName());
    }

}
