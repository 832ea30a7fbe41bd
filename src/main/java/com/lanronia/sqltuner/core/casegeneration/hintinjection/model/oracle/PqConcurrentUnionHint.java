package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * <h5>Original query</h5>
 * 
 * <pre>
 * 
 * SELECT DE1.DEPTNO, MIN(DE1.SAL), MAX(DE1.SAL), AVG(DE1.SAL) FROM BIGEMP DE1 GROUP BY DE1.DEPTNO
 * 
 * </pre>
 * 
 * <h5>Transformed query</h5>
 * 
 * <pre>
 * 
 * SELECT /*PQ_Concurrent_union * / DE1.DEPTNO, MIN(DE1.SAL), MAX(DE1.SAL), AVG(DE1.SAL) 
 * FROM BIGEMP DE1 
 * GROUP BY DE1.DEPTNO
 * 
 * </pre>
 * 
 * 
 */
public class PqConcurrentUnionHint extends AbstractPqConcurrentUnionHint
{

	/**
	 * Only sets the hint type and name; everything else comes from the parent class.
	 */
	public PqConcurrentUnionHint(ObjectProvider objectProvider)
	{
		super(objectProvider);
		type = EnumHintType.PQ_CONCURRENT_UNION;
		name = type.toString();
	}

}
