package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.dboptimizer.core.util.TableReferenceInfo;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * <code>parallel</code> hint will transform like the following example:
 * 
 * <h5>Original query</h5>
 * 
 * <pre>
 * SELECT COUNT(*)
 * FROM big
 * WHERE d = 3
 * </pre>
 * 
 * <h5>Transformed queries</h5>
 * 
 * <pre>
 * SELECT /*parallel(big 10) NO_EXPAND USE_MERGE(ROW$1) * / COUNT(*)
 * FROM big
 * WHERE d = 3
 * </pre>
 * 
 * <pre>
 * SELECT /*parallel(big 20) NO_EXPAND USE_MERGE(ROW$1) * / COUNT(*)
 * FROM big
 * WHERE d = 3
 * </pre>
 * 
 * <p>
 * If the count agregation is used, it will transform as:
 * <br>
 * <h5>Original query</h5>
 * 
 * <pre>
 * SELECT COUNT(*)
 * FROM bigemp DE0, bigdept DE1
 * WHERE DE0.DEPTNO = DE1.DEPTNO
 * </pre>
 * 
 * <h5>Transformed queries</h5>
 * 
 * <pre>
 * SELECT /*parallel(DE0 10) parallel(DE1 10) NO_EXPAND USE_MERGE(ROW$1) * / COUNT(*)
 * FROM BIGEMP DE0, BIGDEPT DE1 
 * WHERE DE0.DEPTNO = DE1.DEPTNO
 * </pre>
 * 
 * <pre>
 * SELECT /*parallel(DE0 20) parallel(DE1 20) NO_EXPAND USE_MERGE(ROW$1) * / COUNT(*)
 * FROM BIGEMP DE0, BIGDEPT DE1 
 * WHERE DE0.DEPTNO = DE1.DEPTNO
 * </pre>
 * 
 * 
 */
public class ParallelHint extends AbstractOracleHint
{
	private List<String> parameters;
	private IConnectionPoolProvider poolProvider;
	
	/**
	 * Builds one hint text per entry in params, each entry being a numeric multiplier of the CPU
	 * count; params must not be null.
	 */
	public ParallelHint(ObjectProvider objectProvider, List<String> params, IConnectionPoolProvider connProvider)
	{
		super(objectProvider);
		this.poolProvider = connProvider;
		type = EnumHintType.PARALLEL;
		name = type.toString();
		parameters = params;
	}
	
	@Override
	public List<String> getValues()
	{
		// The CPU count is looked up once per call and shared by every multiplier, so one value is
		// produced per parameter in the same order.
		List<String> hintValues = new ArrayList<String>(parameters.size());
		// degree is the CPU count (1 if unknown) multiplied by the input parameter value
		long cpus = HintUtil.calculateCPUCount(poolProvider);
		// A result of -1 means the count is unknown; falling back to 1 makes the degree equal to
		// the raw multiplier.
		if(cpus == -1)
			cpus = 1;
		for(String value : parameters)
		{			
			// Throws NumberFormatException for a non-numeric parameter, which aborts the whole
			// list.
			long multiplier = Long.parseLong(value);
			// For example multiplier 10 with 2 CPUs gives a degree of 20.
			hintValues.add(getTableValue(multiplier * cpus));
		}
		return hintValues;
	}
	
	/**
	 * Emits "name ( alias degree )" once for every alias of every valid table or view, all with
	 * the same degree.
	 */
	private String getTableValue(Long degree)
	{
		Collection<ObjectRoot> objects = null;
		try
		{
			objects = getTablesAndViews();
		}
		catch(DatabaseObjectCacheException e)
		{
			log.error(e.getMessage());
			// A cache failure yields an empty hint text for this degree rather than dropping the
			// entry, so the list size still matches the parameters.
			return "";
		}
		
		StringBuilder hintText = new StringBuilder();
		for(ObjectRoot object : objects)
		{
			if(isValid(object))
			{
				List<TableReferenceInfo> objectInfos = HintUtil.getObjectAliases(object, objectProvider);
				for(TableReferenceInfo objectInfo : objectInfos)
				{
					hintText.append(getHintName());
					hintText.append(space).append(lparen).append(space);
					hintText.append(objectInfo.getAlias());
					hintText.append(space).append(degree);
					hintText.append(space).append(rparen).append(space);
				}
			}
		}
		// The optional comment is appended once after all table entries, not per alias.
		if(hasOptionalTextComment())
			hintText.append(space).append(getOptionalTextComment());
		
		return hintText.toString();
	}

}
