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
 * <h4>Hint</h4>
 * The hint syntax is like the follow code: <br>
 * <br>
 * 
 * <code>parallel_index(table_name index_name degree) </code>
 * <h4>Transformation</h4>
 * <h5>Original query</h5>
 * 
 * <pre>
 * 
 * SELECT COUNT(*)
 * FROM bigemp DE0, bigdept DE1
 * WHERE DE0.DEPTNO = DE1.DEPTNO
 * 
 * </pre>
 * 
 * <h5>Transformed queries</h5>
 * 
 * <pre>
 * 
 * SELECT /*parallel_index(DE0 PK_EMPM1 10) parallel_index(DE0 IDX_FKLJNDKJ 10) 
 *  NO_EXPAND 
 * USE_MERGE(ROW$1) * / COUNT(*)
 * FROM BIGEMP DE0, BIGDEPT DE1 
 * WHERE (DE0.DEPTNO = DE1.DEPTNO)
 * 
 * </pre>
 * 
 * <pre>
 * 
 * SELECT /*parallel_index(DE0 PK_EMPM1 20) parallel_index(DE0 IDX_FKLJNDKJ 20) 
 *  NO_EXPAND 
 * USE_MERGE(ROW$1) * / COUNT(*)
 * FROM BIGEMP DE0, BIGDEPT DE1 
 * WHERE (DE0.DEPTNO = DE1.DEPTNO)
 * 
 * </pre>
 * 
 * 
 */
public class ParallelIndexHint extends AbstractOracleIndexHint
{
	private List<String> parameters;
	private IConnectionPoolProvider poolProvider;
	
	 /**
	  * Same degree rule as ParallelHint: each parameter is a multiplier of the CPU count, which
	  * falls back to 1 when reported as -1.
	  */
	 public ParallelIndexHint(ObjectProvider objectProvider, List<String> params, IConnectionPoolProvider connProvider)
	{
		super(objectProvider);
		this.poolProvider = connProvider;
		type = EnumHintType.PARALLEL_INDEX;
		name = type.toString();
		parameters = params;
	}
	
	@Override
	public List<String> getValues()
	{
		long cpus = HintUtil.calculateCPUCount(poolProvider);
		if(cpus == -1)
			cpus = 1;
		List<String> hintValues = new ArrayList<String>(parameters.size());
		for(String value : parameters)
		{
			// A non-numeric parameter throws NumberFormatException and stops the whole list.
			long multiplier = Long.parseLong(value);
			hintValues.add(getTableWithIndexValue(multiplier * cpus));
		}
		return hintValues;
	}
	
	/**
	 * Emits "name ( alias index... degree )" for every alias of each valid table or view, listing
	 * all of that object's indexes before the degree.
	 */
	private String getTableWithIndexValue(Long degree)
	{
		Collection<ObjectRoot> objects = null;
		try
		{
			objects = getTablesAndViews();
		}
		catch(DatabaseObjectCacheException e)
		{
			log.error(e.getMessage());
			// Returning an empty string keeps one value per parameter even when the object cache
			// fails.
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
					
					// An index lookup failure is only logged; the entry is still written with the
					// alias and degree but no index names.
					try
					{
						for(ObjectRoot indexTypeObject : getIndexes(object.getObjectIdentifier()))
							hintText.append(space).append(indexTypeObject.getName());
					}
					catch(DatabaseObjectCacheException e)
					{
						log.error(e.getMessage());
					}
					
					hintText.append(space).append(degree);
					hintText.append(space).append(rparen).append(space);
				}
			}
		}
		if(hasOptionalTextComment())
			hintText.append(space).append(getOptionalTextComment());
		return hintText.toString();
	}

}
