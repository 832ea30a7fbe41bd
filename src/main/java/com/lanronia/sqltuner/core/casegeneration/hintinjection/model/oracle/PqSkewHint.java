package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * <h4>Hint</h4>
 * The hint syntax is like the follow code: 
 * <code>pq_skew( &lt;table_name&gt; &lt;column_name&gt;)</code>
 * <br>
 * <h4>Transformation Example</h4>
 * <h5>Original query</h5>
 * <pre>
 * SELECT DE1.DEPTNO, MIN(DE1.SAL), MAX(DE1.SAL), AVG(DE1.SAL)
 * FROM BIGEMP DE1 GROUP BY DE1.DEPTNO
 * </pre>
 * <h5>Transformed query</h5>
 * <pre>
 * SELECT /*PQ_SKEW* / DE1.DEPTNO, MIN(DE1.SAL), MAX(DE1.SAL), AVG(DE1.SAL)
 * FROM BIGEMP DE1 GROUP BY DE1.DEPTNO
 * </pre>
 * 
 */
public class PqSkewHint extends AbstractPqSkewHint
{
	
	/**
	 * Only sets the hint type and name; the behaviour comes from the parent class.
	 */
	public PqSkewHint(ObjectProvider provider)
	{
		super(provider);
		type = EnumHintType.PQ_SKEW;
		name = type.toString();
	}
}
