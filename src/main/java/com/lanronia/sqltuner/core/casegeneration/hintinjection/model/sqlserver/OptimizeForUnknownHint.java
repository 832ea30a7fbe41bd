/*
 * Builds an OPTIMIZE FOR hint that marks each variable expression of the original statement as
 * UNKNOWN. isValid accepts it only when OptimizerUtils finds bind variables and, for a SELECT, the
 * select clause holds no nested SELECT.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;

import java.text.MessageFormat;
import java.util.LinkedList;
import java.util.List;

public class OptimizeForUnknownHint extends QueryHint {

    /**
     * Per-instance list that getValues appends the built hint text to before returning it.
     */
    private List<String> values = new LinkedList<String>();
    
    /**
     * MessageFormat patterns: the first wraps the joined variable list, and the second tags a
     * single variable.
     */
    private static final String OPTIMIZE_FOR = "OPTIMIZE FOR ( {0} )";
    private static final String UNKNOWN = "{0} UNKNOWN";

    public OptimizeForUnknownHint(ObjectProvider objectProvider) {
        super(objectProvider);

        type = EnumHintType.OPTIMIZE_FOR_UNKNOWN;
        name = type.toString();
    }

    @Override
    public List<String> getValues() {
        ISQLFragment statement = objectProvider.getOriginalStatement();
        ISQLFragment[] vars = statement.getFragments(EnumFragmentType.VARIABLEEXPRESSION);
        String varList = "";
        // Entries are joined with commas in fragment order. For variables @a and @b this gives "@a
        // UNKNOWN, @b UNKNOWN", so the final value is "OPTIMIZE FOR ( @a UNKNOWN, @b UNKNOWN )".
        for (ISQLFragment fragment : vars) {
            if (!varList.isEmpty()) {
                varList = varList.concat(", ");
            }
            varList = varList.concat(MessageFormat.format(UNKNOWN, fragment.toString()));
        }

        values.add(MessageFormat.format(OPTIMIZE_FOR, varList));
        return values;
    }
    
    @Override
    public boolean isValid() {
        boolean result = super.isValid();
        if (result) {
            if (objectProvider.getOriginalStatement().getType() == EnumFragmentType.SELECTSTATEMENT) {
                ISelectStatement select = (ISelectStatement) objectProvider.getOriginalStatement();
                result = select.getSelectClause().getFragments(EnumFragmentType.SELECTSTATEMENT).length == 0;
            }
        }
        // Even a statement that passes the base and nested-select checks is rejected unless bind
        // variables are present.
        if (result && OptimizerUtils.hasBindVariables(objectProvider.getOriginalStatement())) {
            return true;
        }
        return false;
    }
    
}
