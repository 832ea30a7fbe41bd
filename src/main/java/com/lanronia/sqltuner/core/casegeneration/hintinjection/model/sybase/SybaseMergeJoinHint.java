package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * This class implements the M_JOIN Hint
 * It extends the AbstractSybaseJoinHint class
 * @see AbstractSybaseJoinHint
 * <pre>
 * This hint has following format :
 * ''(m_join\n{0} )''
 * ...OR depending upon the value of Sybase parser version, following format is used
 * ''(m_g_join\n{0} )''
 * ...where {0} represents join of two sorted tables referenced in the join query
 * </pre>
 *
 */
public class SybaseMergeJoinHint extends AbstractSybaseJoinHint {

    
    
    /** The sort pattern. */
    private static final String SORTPATTERN = "(sort {0} )\n"; //$NON-NLS-1$


    /** The Constant HJOINPATTERN. */
    private static final String HJOINPATTERN = "''(m_join\n{0} )''"; //$NON-NLS-1$
    
    /** The Constant HGJOINPATTERN. */
    private static final String HGJOINPATTERN = "''(m_g_join\n{0} )''"; //$NON-NLS-1$

    /** The Constant NL. */
    private static final String NL = "\n"; //$NON-NLS-1$
   
    /**
     * Instantiates a new sybase merge join hint.
     *
     * @param objectProvider the object provider
     */
    public SybaseMergeJoinHint(ObjectProvider objectProvider) {
        super(objectProvider);          
        this.type = EnumHintType.M_JOIN;
        this.name = "M_JOIN";
    }

           
    /* (non-Javadoc)
     * @see com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.AbstractSybaseJoinHint#getComputedHints(int, java.lang.String, java.lang.String)
     */
    @Override
    protected Collection<? extends String> getComputedHints(int pos, String tableRef1, String tableRef2) {
        List<String> values = new LinkedList<String>();
        boolean isSybase15orHigher = getParserVersion() == EnumParserVersion.SYBASE_15 ||
        getParserVersion() == EnumParserVersion.SYBASE_16;
        // Sybase 15 and 16 use the m_join pattern with each input wrapped in a sort; older
        // versions use m_g_join with the plain references.
        String hintPattern = isSybase15orHigher ? HJOINPATTERN : HGJOINPATTERN;
        // Newlines are removed before wrapping so that each input fits in a single "(sort ...)"
        // line; the pattern then adds its own trailing newline.
        String sortTable1 = isSybase15orHigher ? MessageFormat.format(SORTPATTERN, tableRef1.replace(NL, "")):tableRef1;  //$NON-NLS-1$
        String sortTable2 = isSybase15orHigher ? MessageFormat.format(SORTPATTERN, tableRef2.replace(NL, "")):tableRef2;  //$NON-NLS-1$
        // As in the hash join, the flag at pos decides which sorted input comes first in the hint.
        if (flags.get(pos)) {
            values.add(MessageFormat.format(hintPattern, new StringBuilder(String.valueOf(sortTable1)).append(sortTable2).toString()));
        } else {
            values.add(MessageFormat.format(hintPattern, new StringBuilder(String.valueOf(sortTable2)).append(sortTable1).toString()));
        }
        return values;
    }
    
    /* (non-Javadoc)
     * @see com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.AbstractSybaseJoinHint#canComputeHintsForStatement(com.idera.sql.model.ifaces.ISQLFragment)
     */
    @Override
    protected boolean canComputeHintsForStatement(ISQLFragment statement) {
        boolean isSybase15orHigher =  getParserVersion() == EnumParserVersion.SYBASE_15 ||
        getParserVersion() == EnumParserVersion.SYBASE_16;
        // Only versions older than 15 refuse a SELECT with chained queries here; Sybase 15 and 16
        // go straight to the superclass check.
        if (!isSybase15orHigher) {
            if (statement.getType() == EnumFragmentType.SELECTSTATEMENT) {
                ISelectStatement selectStatement = (ISelectStatement) statement;
                if (selectStatement.getChainedQueriesClauses() != null &&
                    selectStatement.getChainedQueriesClauses().length > 0                 ) {
                
                    return false;
                }
            }
        }
        return super.canComputeHintsForStatement(statement);
    }

}
