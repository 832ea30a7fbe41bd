/*
 * Supplies the m_union_distinct variant to AbstractMergeUnionHint: the constructor sets its hint
 * type and name, and getUnionPattern hands back the pattern below.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * Class defining an m_union_distinct hint.
 */
public class MergeUnionDistinctHint extends AbstractMergeUnionHint {
    /**
     * Uses the same quoted form as the m_union_all pattern, with {0} as the only placeholder and
     * each doubled quote standing for one literal quote.
     */
    private static final String UNIONPATTERN = "''( m_union_distinct {0} )''";
    
    /**
     * @param objectProvider
     *              the object provider
     */
    public MergeUnionDistinctHint(ObjectProvider objectProvider) {
        super(objectProvider);
        this.type = EnumHintType.M_UNION_DISTINCT;
        this.name = "M_UNION_DISTINCT";
    }
    
    @Override
    public String getUnionPattern() {
        return UNIONPATTERN;
    }

} // MergeUnionDistinctHint
