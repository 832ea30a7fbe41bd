package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * <h5>Original query</h5>
 * <code>
 * SELECT /*BIGEMP_PK1* / * 
 * FROM BIGEMP DE1, BIGDEPT DE2
 * WHERE EXISTS (
 * 			SELECT 'EXISTS_X' 
 * 			FROM BIGSTG.EMP_INFO DE0 
 * 			WHERE DE0.EMPNO = DE1.EMPNO ) 
 * AND DE1.EMPNO <= 107101 
 * AND DE2.DEPTNO = DE1.DEPTNO 
 * </code>
 * <br><br>
 * <h5>Transformed query</h5>
 * <code>
 * SELECT * 
 * FROM BIGEMP DE1, BIGDEPT DE2
 * WHERE EXISTS (
 * 			SELECT /*+ PUSH_PRED(BIGSTG.EMP_INFO DE0) * / 'EXISTS_X' 
 * 			FROM BIGSTG.EMP_INFO DE0 
 * 			WHERE DE0.EMPNO = DE1.EMPNO ) 
 * AND DE1.EMPNO <= 107101 
 * AND DE2.DEPTNO = DE1.DEPTNO 
 * </code>
 * <br>
 *
 */
public class PushPredHint extends AbstractPushPredHint
{
	/**
	 * Only sets the hint type and name; the behaviour comes from the parent class.
	 */
	public PushPredHint(ObjectProvider objectProvider)
	{
		super(objectProvider);
		type = EnumHintType.PUSH_PRED;
		name = type.toString();
	}
}
