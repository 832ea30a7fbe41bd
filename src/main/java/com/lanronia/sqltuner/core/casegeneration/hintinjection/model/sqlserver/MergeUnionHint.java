/*
 * Supplies the fixed MERGE UNION value to the UnionHint base, and tags each instance with its hint
 * type and a name derived from it.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.LinkedList;
import java.util.List;

public class MergeUnionHint extends UnionHint {

    /**
     * Static, so getValues returns this one shared list from every instance.
     */
    private static final List<String> VALUES = new LinkedList<String>();
    static {
        VALUES.add("MERGE UNION");
    }

    public MergeUnionHint(ObjectProvider objectProvider) {
        super(objectProvider);
        type = EnumHintType.MERGE_UNION;
        name = type.toString();
    }

    @Override
    public List<String> getValues() {
        return VALUES;
    }

}
