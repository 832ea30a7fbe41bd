package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 STAR_TRANSFORMATION hint makes the optimizer use the best plan in which the transformation has been used.
 */
public class StarTransformationHint extends AbstractOracleHint {

    public StarTransformationHint(ObjectProvider objectProvider) {
       super(objectProvider);
       // The hint has no validity check of its own here, so it is offered whenever the base class
       // accepts it.
       this.type = EnumHintType.STAR_TRANSFORMATION;
       this.name = type.toString();
    }

}
