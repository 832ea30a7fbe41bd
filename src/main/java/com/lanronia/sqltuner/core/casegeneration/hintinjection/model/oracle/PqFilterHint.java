/*
 * Builds PQ_FILTER hint texts for Oracle statements. isValid accepts the hint only when some
 * condition in a SELECT of the original statement qualifies a column with the name or alias of an
 * object the provider resolved. getValues turns each configured parameter into one hint text. The
 * two methods share only the inherited provider state and the parameter list given at
 * construction.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dboptimizer.core.util.TableReferenceInfo;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.IConditionBody;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * <h5>Original query</h5>
 * 
 * <pre>
 * 
 * SELECT * 
 * FROM bigemp DE1, bigdept DE2, emp_info DE3
 * WHERE (DE1.EMPNO <= 10001)
 * AND DE1.DEPTNO = DE2.DEPTNO 
 * 
 * </pre>
 * 
 * <h5>Transformed queries</h5>
 * 
 * <pre>
 * 
 * SELECT /*+ pq_filter( * / * 
 * FROM bigemp DE1, bigdept DE2, emp_info DE3
 * WHERE DE1.EMPNO <= 10001
 * AND DE1.DEPTNO = DE2.DEPTNO 
 * 
 * </pre>
 * 
 * <pre>
 * 
 * SELECT /*+ pq_filter( emp_info) * / * 
 * FROM bigemp DE1, bigdept DE2, emp_info DE3
 * WHERE DE1.EMPNO <= 10001
 * AND DE1.DEPTNO = DE2.DEPTNO 
 * 
 * </pre>
 * 
 * <pre>
 * 
 * SELECT /*+ pq_filter( emp_info) * / * 
 * FROM bigemp DE3, bigdept DE2, emp_info DE1
 * WHERE DE3.EMPNO <= 10001
 * AND DE3.DEPTNO = DE2.DEPTNO 
 * 
 * </pre>
 * 
 * 
 */
public class PqFilterHint extends AbstractOracleHint
{
	/**
	 * Each entry yields one hint variant; an empty string stands for the bare hint with no
	 * argument.
	 */
	private List<String> parameters;
	
	 public PqFilterHint(ObjectProvider objectProvider, List<String> params)
	{
		super(objectProvider);
		type = EnumHintType.PQ_FILTER;
		name = type.toString();
		parameters = params;
	}
	
	@Override
	public boolean isValid()
	{
		// Any failure in the inherited checks ends at the final false, so the alias search is
		// never reached.
		boolean valid = super.isValid();
		if(valid)
		{
			// Holds both object names and their aliases, so a qualifier matching either one
			// counts. For example, BIGEMP and DE1 both match for "bigemp DE1".
			List<String> rootObjectsAliases = new ArrayList<String>();
			
			Map<ObjectIdentifier, List<TableReferenceInfo>> referredObjects = objectProvider.getAliasedObjectIdentifiers();
			for(Map.Entry<ObjectIdentifier, List<TableReferenceInfo>> entry : referredObjects.entrySet())
			{
				rootObjectsAliases.add(entry.getKey().getName());
				List<TableReferenceInfo> tableReferences = entry.getValue();
				for(TableReferenceInfo info : tableReferences)
					rootObjectsAliases.add(info.getAlias());
			}
			
			// Every fragment of SELECTSTATEMENT type is scanned, so conditions of nested selects
			// can also make the hint valid.
			ISQLFragment[] subQueryFragments = objectProvider.getOriginalStatement().getFragments(EnumFragmentType.SELECTSTATEMENT);
			for(ISQLFragment subquery : subQueryFragments)
			{
				List<ISQLFragment> conditionBodyFragments = new ArrayList<ISQLFragment>();
				conditionBodyFragments.addAll(Arrays.asList(subquery.getFragments(EnumFragmentType.CONDITIONBODY)));
				for(ISQLFragment frag : conditionBodyFragments)
				{
					if(frag instanceof IConditionBody && ((IConditionBody) frag).getExpressions() != null)
					{
						for(ISQLFragment expressionFrag : ((IConditionBody)frag).getExpressions())
						{
							String alias = "";
							// Only the COLUMNNAME fragment of each expression is looked at;
							// expressions without a table qualifier leave the alias empty and are
							// skipped.
							IColumnName column = (IColumnName) expressionFrag.getFragment(EnumFragmentType.COLUMNNAME);
							if(column != null && column.getTable() != null)
								alias = column.getTable().getValue();
							
							if(!alias.isEmpty())
							{
								// The first match is enough. With "WHERE DE1.EMPNO <= 10001", the
								// qualifier DE1 is in the list and the method returns true.
								if(rootObjectsAliases.contains(alias))
									return true;
							}
						}
					}
				}
			}
			
		}
		// Reached when the inherited check failed or no qualified column matched a known name or
		// alias.
		return false;
	}
	
	@Override
	public List<String> getValues()
	{
		// With no parameters the inherited text is used unchanged.
		if(parameters.size() == 0)
			return super.getValues();
		
		List<String> hintValues = new ArrayList<String>();
		// The prefix and suffix are built once and reused for every parameter. A parameter
		// "emp_info" gives the hint name followed by " ( emp_info ) ".
		String hintStartText = new StringBuilder(String.valueOf(getHintName())).append(space).append(lparen).append(space).toString();
		String hintEndText = new StringBuilder(String.valueOf(space)).append(rparen).append(space).toString();
		for(String param : parameters)
		{
			if(param.length() == 0)
				hintValues.add(getHintName());
			else
				hintValues.add(new StringBuilder(String.valueOf(hintStartText)).append(param).append(hintEndText).toString());
		}
		return hintValues;
	}

}
