/*
 * Offers the HASH GROUP query hint. For a SELECT it additionally requires grouping work, meaning a
 * GROUP BY, a COMPUTE clause or DISTINCT in the preamble, and it requires no SELECT nested in the
 * select list. Statement types other than SELECT keep the plain QueryHint result.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.infrastructure.EnumFragmentType;

import java.util.LinkedList;
import java.util.List;

public class HashGroupHint extends QueryHint {

	private static final List<String> VALUES = new LinkedList<String>();
	static{
		VALUES.add("HASH GROUP");
	}


	public HashGroupHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.HASH_GROUP;
		name = type.toString();
	}


	@Override
	public List<String> getValues() {
		return VALUES;
	}
	
	@Override
	public boolean isValid() {
		boolean result = super.isValid();
		if(result &&  objectProvider.getOriginalStatement().getType() == EnumFragmentType.SELECTSTATEMENT){
			ISelectStatement select = (ISelectStatement)objectProvider.getOriginalStatement();
			// Example: SELECT DISTINCT a FROM t passes through the preamble test, while SELECT a
			// FROM t with no GROUP BY, COMPUTE or DISTINCT fails. A null preamble counts as no
			// DISTINCT.
			result = ( select.getGroupByClause() != null ||
					 select.getComputeClause() != null) ||
					 (select.getPreamble()!= null && select.getPreamble().isDistinctPresent());
			
			// A nested SELECT in the select list makes the hint invalid even when grouping is
			// present.
			result = result && select.getSelectClause().getFragments(EnumFragmentType.SELECTSTATEMENT).length == 0;
		}
	    return result;
	}
	
}
