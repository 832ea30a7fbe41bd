/*
 * Supplies the m_union_all variant to AbstractMergeUnionHint: the constructor tags the hint type
 * and name, and getUnionPattern returns the pattern below.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * Class defining an m_union_all hint.
 */
public class MergeUnionAllHint extends AbstractMergeUnionHint {
    /**
     * Doubled quotes follow MessageFormat escaping, so formatting turns each one into a single
     * quote around the clause filled in at {0}.
     */
    private static final String UNIONPATTERN = "''( m_union_all {0} )''";
    
    /**
     * @param objectProvider
     *              the object provider
     */
    public MergeUnionAllHint(ObjectProvider objectProvider) {
        super(objectProvider);
        this.type = EnumHintType.M_UNION_ALL;
        this.name = "M_UNION_ALL";
    }
    
    @Override
    public String getUnionPattern() {
        return UNIONPATTERN;
    }

} // MergeUnionAllHint
