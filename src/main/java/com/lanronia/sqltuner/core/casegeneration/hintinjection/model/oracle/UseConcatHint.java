package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * This groups column matches to the extent that they are linked by “or“ conditions in the WHERE clause. <br />
 * UseConcat works in the following scenarios<br />
 * 1) Without parentheses on filter, with or operator and no intermediate and operators if any. <br />
 * 2) With parentheses on filter, with or as well as and operators, still it is syntactically correct.<br /> 
 * <code>
src : select last_name from employees a where employee_id = '1' or 2 = employee_id<br />
hint : select --+ use_concat  last_name from employees a where employee_id = '1' or 2 = employee_id<br />
<br />
src : select last_name from employees a where ( employee_id = '1' ) or ( 2 = employee_id) <br />
hint : select --+ use_concat last_name from employees a where ( employee_id = '1' ) or ( 2 = employee_id)
 * </code>
 *
 */
public class UseConcatHint extends AbstractConditionOperatorsHint {

    public UseConcatHint(ObjectProvider objectProvider) {
        super(objectProvider);
        // Which WHERE conditions qualify is decided by the base class for condition operators;
        // this class only sets the hint type and name.
        this.type = EnumHintType.USE_CONCAT;
        this.name = type.toString();
    }


}
