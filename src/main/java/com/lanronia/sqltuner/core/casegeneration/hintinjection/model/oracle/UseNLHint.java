package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * Instructs Oracle to use a nested loop when joining specified list of tables.
 * Optimizer try to resolve to use the nested loop in cases where it is better to go hash joins. 
 * Forcing a explain plan to use NL can result in improvements.
 * 
 * Also for cases where the execution time of two queries are very near (< 10%) 
 * then that case can be included for testing USE_NL 
 */
public class UseNLHint extends AbstractUseHint {

    public UseNLHint(ObjectProvider objectProvider) {
        super(objectProvider);
        // Same base-class handling as the other join hints; the enum constant supplies the emitted
        // name.
        this.type = EnumHintType.USE_NL;
        this.name = type.toString();
    }

}
