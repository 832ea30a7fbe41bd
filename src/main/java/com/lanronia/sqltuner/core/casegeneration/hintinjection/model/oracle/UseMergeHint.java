package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * Instructs Oracle to use a sort  merge join between two tables.
 * Optimizer try to resolve to use the sort merge join in cases where it is better to do a NL or hash join.
 * Forcing a explain plain to use sort merge join can result in improvements.
 * Also for cases where the execution time of two queries are very near (< 10%) then that case can be included for testing USE_MERGE
 */

public class UseMergeHint extends AbstractUseHint {
    
    public UseMergeHint(ObjectProvider objectProvider) {
        super(objectProvider);
        // Shares the join-hint behaviour of the base class; only the hint type and name are set
        // here.
        this.type = EnumHintType.USE_MERGE;
        this.name = type.toString();
    }

}
