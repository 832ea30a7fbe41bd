/*
 * Declares the USE_INVISIBLE_INDEXES hint by setting its type and name in the constructor;
 * validity checks and hint values are inherited unchanged from AbstractOracleHint.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 USE_INVISIBLE_INDEXES
 Use of invisible indexes
 */
public class UseInvisibleIndexesHint extends AbstractOracleHint {
    public UseInvisibleIndexesHint(ObjectProvider objectProvider) {
        super(objectProvider);
        this.type = EnumHintType.USE_INVISIBLE_INDEXES;
        this.name = type.toString();
    }

}
