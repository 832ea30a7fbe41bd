/*
 * Produces at most one nested-loop join hint naming every table from getTablesForNlJoin. It uses
 * the nl_join pattern for the SYBASE_15 and SYBASE_16 parser versions and nl_g_join for any other.
 * Statements rejected by the shape checks below, and statements with fewer than two such tables,
 * yield no value.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * Class defining the nl_join hint.
 */
public class NestedLoopJoinHint extends AbstractSybaseHint {
    
    /**
     * Each pattern puts a newline after the join keyword. {0} receives the string built by
     * getScanTablesString, and the doubled quotes become single quotes.
     */
    private static final String NLJOINPATTERN = "''(nl_join\n{0} )''";
    private static final String NLGJOINPATTERN = "''(nl_g_join\n{0} )''";
    
    /**
     * @param objectProvider
     *              the object provider
     */
    public NestedLoopJoinHint(ObjectProvider objectProvider) {
        super(objectProvider);
        this.type = EnumHintType.NL_JOIN;
        this.name = "NL_JOIN";
    }
    
    @Override
    public List<String> getValues() {
        ISQLFragment statement = objectProvider.getOriginalStatement();
        boolean isSybase15orHigher = getParserVersion() == EnumParserVersion.SYBASE_15
                  || getParserVersion() == EnumParserVersion.SYBASE_16;
        // Before SYBASE_15, a SELECT carrying chained query clauses gets no hint.
        if (!isSybase15orHigher && 
                 statement.getType() == EnumFragmentType.SELECTSTATEMENT &&
                 ((ISelectStatement) statement).getChainedQueriesClauses() != null &&
                 ((ISelectStatement) statement).getChainedQueriesClauses().length > 0) {
             return Collections.emptyList();
         }
         
         // For any version, a SELECT with GROUP BY together with HAVING or ORDER BY also gets
         // none.
         if (statement.getType() == EnumFragmentType.SELECTSTATEMENT &&
                 ((ISelectStatement) statement).getGroupByClause() != null &&
                 (((ISelectStatement) statement).getHavingClause() != null ||
                         ((ISelectStatement) statement).getOrderByClause() != null)) {
             return Collections.emptyList();
         }

        List<String> values = new LinkedList<String>();
        List<ITableReference> tableReferenceList = getTablesForNlJoin(objectProvider.getOriginalStatement());
        // A join needs two tables, so a single table or none leaves the list empty.
        if (tableReferenceList.size() >= 2) {
            String hint = isSybase15orHigher ? NLJOINPATTERN : NLGJOINPATTERN;
            hint = MessageFormat.format(hint, getScanTablesString(tableReferenceList));
            values.add(hint);
        }
        
        return values;
    }
    
} // NestedLoopJoinHint
