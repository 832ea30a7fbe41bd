/*
 * Offers MERGE JOIN as the only value of a query hint. isValid starts from the base QueryHint
 * result. For a SELECT, it also needs the select clause to hold no nested SELECT.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.infrastructure.EnumFragmentType;

import java.util.LinkedList;
import java.util.List;

public class MergeJoinQueryHint extends QueryHint {

    /**
     * Filled once when the class loads and returned as is by getValues, so every instance hands
     * out this same list.
     */
    private static final List<String> VALUES = new LinkedList<String>();
    static {
        VALUES.add("MERGE JOIN");
    }

    public MergeJoinQueryHint(ObjectProvider objectProvider) {
        super(objectProvider);
        // type is set before name because name is taken from its string form.
        type = EnumHintType.MERGE_JOIN_QUERY;
        name = type.toString();
    }

    @Override
    public List<String> getValues() {
        return VALUES;
    }

    @Override
    public boolean isValid() {
        boolean result = super.isValid();
        if (result) {
            if (objectProvider.getOriginalStatement().getType() == EnumFragmentType.SELECTSTATEMENT) {
                ISelectStatement select = (ISelectStatement) objectProvider.getOriginalStatement();
                // A scalar subquery in a column, or any other SELECTSTATEMENT fragment in the
                // select clause, makes the hint invalid. A statement of another type keeps the
                // base result.
                result = select.getSelectClause().getFragments(EnumFragmentType.SELECTSTATEMENT).length == 0;
            }
        }
        return result;
    }
}
