package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/***************************************************************************
 * This class implements the UNION Hint
 * It extends the AbstractUnionSybaseHint class
 * @see AbstractUnionSybaseHint
 * <pre>
 * This hint has following format :
 * ''( union {0} )''         
 * ...where {0} represents join of two tables or user defined views referenced in the UNION query
 * </pre>
 **************************************************************************/

public class UnionHint extends AbstractUnionSybaseHint {
   
    /** The Constant UNION. */
    private static final String UNION = "UNION"; //$NON-NLS-1$
    
    /** The Constant UNION_ALL. */
    private static final String UNION_ALL = "UNION ALL"; //$NON-NLS-1$
    
    /** The union pattern. */
    private static final String UNION_PATTERN = "''( union {0} )''";  //$NON-NLS-1$
    
    /** The join pattern. */
    private static final String JOIN_PATTERN = "( nl_g_join {0} )"; //$NON-NLS-1$
   
    /**
     * Instantiates a new union hint.
     *
     * @param objectProvider the object provider
     */
    public UnionHint(ObjectProvider objectProvider) {
        super(objectProvider);        
        this.type = EnumHintType.UNION;
        this.name = "UNION";
    }
    
    /* (non-Javadoc)
     * @see com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.AbstractUnionSybaseHint#isUnionOperatorValid(java.lang.String)
     */
    public boolean isUnionOperatorValid(String operatorName) {
        // Both UNION ALL and plain UNION are accepted, in any letter case, so a UNION ALL query
        // can get both this hint and the UNION ALL hint.
        if (UNION_ALL.equalsIgnoreCase(operatorName)) {
            return true;
        }
        if (UNION.equalsIgnoreCase(operatorName)) {
            return true;
        }
        return false;
    }
    
    /* (non-Javadoc)
     * @see com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.AbstractUnionSybaseHint#getJoinPattern()
     */
    public String getJoinPattern() {
        // The inputs of this hint are joined with nl_g_join, replacing the superclass join
        // pattern.
        return JOIN_PATTERN;
    }
    
    /* (non-Javadoc)
     * @see com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.AbstractUnionSybaseHint#getUnionPattern()
     */
    public String getUnionPattern() {
        // The doubled quotes are MessageFormat escapes, so the formatted hint is wrapped in single
        // quotes, for example '( union x )'.
        return UNION_PATTERN ;
    } 

}
