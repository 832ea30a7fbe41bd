package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * Instructs Oracle to use a hash join between two tables.
 * Optimizer try to resolve to use the hash join in cases where it is better to do a NL. 
 * Forcing a explain plain to use hash join can result in improvements.
 * Also for cases where the execution time of two queries are very near (< 10%) 
 * then that case can be included for testing USE_HASH
 *
 */
public class UseHashHint extends AbstractUseHint {
    
    public UseHashHint(ObjectProvider objectProvider) {
        super(objectProvider);
        // Table selection and argument building come from the base class for join-method hints;
        // only the type differs from the other join hints.
        this.type = EnumHintType.USE_HASH;
        this.name = type.toString();
    }
}
