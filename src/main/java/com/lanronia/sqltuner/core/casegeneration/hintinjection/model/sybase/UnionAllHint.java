package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/***************************************************************************
 * This class implements the UNION ALL Hint
 * It extends the AbstractUnionSybaseHint class
 * @see AbstractUnionSybaseHint
 * <pre>
 * This hint has following format :
 * ''( union_all {0} )''         
 * ...where {0} represents join of two tables or user defined views referenced in the UNION ALL query
 * </pre>
 **************************************************************************/
public class UnionAllHint extends AbstractUnionSybaseHint {

	/** The Constant UNION_ALL. */
    private static final String UNION_ALL = "UNION ALL"; //$NON-NLS-1$
    
    /** The union pattern. */
    private static final String UNIONPATTERN = "''( union_all {0} )''";  //$NON-NLS-1$
   
    /**
     * Instantiates a new union all hint.
     *
     * @param objectProvider the object provider
     */
    public UnionAllHint(ObjectProvider objectProvider) {
        super(objectProvider);        
        this.type = EnumHintType.UNION_ALL;
        this.name = "UNION ALL";
    }
    
    /* (non-Javadoc)
     * @see com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.AbstractUnionSybaseHint#isUnionOperatorValid(java.lang.String)
     */
    public boolean isUnionOperatorValid(String operatorName) {
        // Only the exact operator UNION ALL, in any letter case, qualifies; a plain UNION does not
        // get this hint.
        if (UNION_ALL.equalsIgnoreCase(operatorName)) {
            return true;
        }        
        return false;
    }
    
    /* (non-Javadoc)
     * @see com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.AbstractUnionSybaseHint#getJoinPattern()
     */
    public String getJoinPattern() {
        // Overriding only to call the superclass keeps the inherited join pattern; unlike
        // UnionHint, this class has no nl_g_join pattern of its own.
        return super.getJoinPattern();
    }
    
    /* (non-Javadoc)
     * @see com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.AbstractUnionSybaseHint#getUnionPattern()
     */
    public String getUnionPattern() {
        // The doubled quotes are MessageFormat escapes, so the result is wrapped in single quotes,
        // for example '( union_all x )'.
        return UNIONPATTERN ;
    } 
   

}
