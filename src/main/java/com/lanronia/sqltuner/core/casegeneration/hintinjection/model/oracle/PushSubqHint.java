package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * <h5>Original query</h5>
 * <code>
 * SELECT /*BIGEMP_PK1* / * 
 * FROM BIGEMP DE1, BIGDEPT DE2
 * WHERE EXISTS (
 * 			SELECT 'EXISTS_X' FROM BIGSTG.EMP_INFO DE0 
 * 			WHERE DE0.EMPNO = DE1.EMPNO 
 * 			CONSTRAINT (EXISTS = 1) ) 
 * AND DE1.EMPNO <= 107101 
 * AND DE2.DEPTNO = DE1.DEPTNO
 * </code>
 * <br><br>
 * <h5>Transformed query</h5>
 * <code>
 * SELECT /*BIGEMP_PK1* / * 
 * FROM BIGEMP DE1, BIGDEPT DE2
 * WHERE EXISTS (
 * 		SELECT /*+ PUSH_SUBQ* / 'EXISTS_X' 
 * 		FROM BIGSTG.EMP_INFO DE0 
 * 		WHERE DE0.EMPNO = DE1.EMPNO 
 * 		CONSTRAINT (EXISTS = 1) ) 
 * AND DE1.EMPNO <= 107101 
 * AND DE2.DEPTNO = DE1.DEPTNO
 * </code>
 * 
 */
public class PushSubqHint extends AbstractPushSubqHint
{
	public PushSubqHint(ObjectProvider objectProvider)
	{
		super(objectProvider);
		// The subquery hint is set to NO_MERGE, separate from this class's own PUSH_SUBQ type.
		subqueryHint = EnumHintType.NO_MERGE;
		type = EnumHintType.PUSH_SUBQ;
		name = type.toString();
	}
}
