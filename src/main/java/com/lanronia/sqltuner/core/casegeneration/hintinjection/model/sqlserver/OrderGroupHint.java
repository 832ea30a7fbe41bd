/*
 * Offers ORDER GROUP as the only value of a query hint. For statements that are not a SELECT,
 * isValid keeps the base QueryHint result. A SELECT qualifies only when it groups or removes
 * duplicate rows.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.infrastructure.EnumFragmentType;

import java.util.LinkedList;
import java.util.List;

public class OrderGroupHint extends QueryHint {

    /**
     * Built once at class load and shared by all instances through getValues.
     */
    private static final List<String> VALUES = new LinkedList<String>();
    static {
        VALUES.add("ORDER GROUP");
    }

    public OrderGroupHint(ObjectProvider objectProvider) {
        super(objectProvider);
        type = EnumHintType.ORDER_GROUP;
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
                 // A SELECT needs a GROUP BY clause, a COMPUTE clause or DISTINCT in its preamble;
                 // a missing preamble counts as no DISTINCT. If any of these is present, the
                 // method returns true at once, skipping the final return.
                 if (select.getGroupByClause() == null && select.getComputeClause() == null && 
                         (select.getPreamble() == null || !select.getPreamble().isDistinctPresent())) {
                     return false;
                 }
                 return true;
            }
        }
        return result;
    }
}
