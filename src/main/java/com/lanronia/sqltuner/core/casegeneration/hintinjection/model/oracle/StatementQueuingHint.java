package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * Enables parallel statement queuing by statement.
 * The STATEMENT_QUEUING hint automatically queue the SQL statement if necessary when the degree of parallelism is insufficient.
 */
public class StatementQueuingHint extends AbstractOracleHint {
    public StatementQueuingHint(ObjectProvider objectProvider) {
        super(objectProvider);
        // No extra condition is added, so availability rests entirely on the base class; the hint
        // name comes from the enum constant.
        this.type = EnumHintType.STATEMENT_QUEUING;
        this.name = type.toString();
    }


}
