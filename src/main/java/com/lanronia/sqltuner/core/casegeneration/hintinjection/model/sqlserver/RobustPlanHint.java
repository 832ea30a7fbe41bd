/*
 * Supplies ROBUST PLAN as the single value of a query hint, leaving the validity decision to the
 * inherited QueryHint.isValid.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.LinkedList;
import java.util.List;

public class RobustPlanHint extends QueryHint {

    /**
     * Static, so every instance returns this same one-element list.
     */
    private static final List<String> VALUES = new LinkedList<String>();
    static {
        VALUES.add("ROBUST PLAN");
    }

    public RobustPlanHint(ObjectProvider objectProvider) {
        super(objectProvider);
        type = EnumHintType.ROBUST_PLAN;
        name = type.toString();
    }

    @Override
    public List<String> getValues() {
        return VALUES;
    }
}
