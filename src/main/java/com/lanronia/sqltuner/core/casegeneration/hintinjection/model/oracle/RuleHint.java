package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * <h5>Original query</h5>
 * 
 * <pre>
 * 
 * SELECT * from BIGSTG.EMP_EDLEVEL DE1, BIGSTG.EMP_INFO DE2 
 * WHERE DE1.EMP_NESTED.EDLEVEL = DE2.EDUCLEVEL 
 * 
 * </pre>
 * 
 * <h5>Transformed queries</h5>
 * 
 * <pre>
 * 
 * SELECT /*+ RULE * /  *
 * 		FROM BIGSTG.EMP_EDLEVEL DE1, BIGSTG.EMP_INFO DE2 
 * 		WHERE DE1.EMP_NESTED.EDLEVEL = DE2.EDUCLEVEL 
 * </pre>
 * 
 * 
 */
public class RuleHint extends AbstractOracleHint
{

	/**
	 * Only sets the hint type and name; validity and values come from the parent class.
	 */
	public RuleHint(ObjectProvider objectProvider)
	{
		super(objectProvider);
		type = EnumHintType.RULE;
		name = type.toString();
	}

}
