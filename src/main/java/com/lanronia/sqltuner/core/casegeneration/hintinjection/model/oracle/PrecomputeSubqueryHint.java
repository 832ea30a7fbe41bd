package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * <h5>Original query</h5>
 * <code>
 * SELECT * 
 * FROM BIGEMP DE1, BIGDEPT DE2, EMP_INFO DE3
 * WHERE DE1.EMPNO <= 10101 
 * AND DE1.DEPTNO = DE2.DEPTNO
 * AND DE2.DEPTNO = DE3.DEPTNO 
 * </code>
 * <br><br>
 * <h5>Transformed query</h5>
 * <code>
 * SELECT * FROM BIGEMP DE1, BIGDEPT DE2, EMP_INFO DE3
 * PRECOMPUTE_SUBQUERY(@SEL$c24f0048   (DE2,DE3) MATERIALIZE)
 * WHERE DE1.EMPNO <= 10101 
 * AND DE1.DEPTNO = DE2.DEPTNO
 * AND DE2.DEPTNO = DE3.DEPTNO 
 * </code>
 * <br><br>
 * <br>
 *
 */
public class PrecomputeSubqueryHint extends AbstractOracleHint
{
	private IConnectionPoolProvider poolProvider;
	
	public PrecomputeSubqueryHint(ObjectProvider objectProvider, IConnectionPoolProvider connProvider)
	{
		super(objectProvider);
		type = EnumHintType.PRECOMPUTE_SUBQUERY;
		name = type.toString();
		poolProvider = connProvider;
	}
	
	/**
	 * Adds two further rejections on top of the parent check: top-level DML statements and
	 * databases not newer than 10gR2.
	 */
	@Override
	public boolean isValid()
	{
		boolean valid = super.isValid();
		if(valid)
		{
			// Not valid for top-level DML statements or for databases not newer than 10gR2.
			if(OptimizerUtils.isTopLevelDMLStatement(objectProvider.getOriginalStatement()))
				return false;
			else if(!HintUtil.isGraterThan10g2(poolProvider.getDatasource()))
				return false;
		}
		return valid;
	}

}
