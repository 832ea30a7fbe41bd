/*
 * Supplies RECOMPILE as the only value of a query hint. isValid is not overridden, so validity
 * rests on the QueryHint base.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.LinkedList;
import java.util.List;

public class RecompileQueryHint extends QueryHint {

    /**
     * One static list, filled at class load and returned unchanged by every instance.
     */
    private static final List<String> VALUES = new LinkedList<String>();
    static {
        VALUES.add("RECOMPILE");
    }

    public RecompileQueryHint(ObjectProvider objectProvider) {
        super(objectProvider);
        type = EnumHintType.RECOMPILE_QUERY;
        name = type.toString();
    }

    @Override
    public List<String> getValues() {
        return VALUES;
    }
}
