/*
 * Query-level HASH JOIN hint that tightens the QueryHint base check. For a SELECT statement it is
 * rejected when the select list contains a nested SELECT. Other statement types keep the base
 * result.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.infrastructure.EnumFragmentType;

import java.util.LinkedList;
import java.util.List;

public class HashJoinQueryHint extends QueryHint {

	private static final List<String> VALUES = new LinkedList<String>();
	static{
		VALUES.add("HASH JOIN");
	}
	
	public HashJoinQueryHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.HASH_JOIN_QUERY;
		name = type.toString();
	}

	@Override
	public List<String> getValues() {
		return VALUES;
	}
	
	@Override
	public boolean isValid() {
		boolean result = super.isValid();
		if(result && objectProvider.getOriginalStatement().getType() == EnumFragmentType.SELECTSTATEMENT){
			ISelectStatement select = (ISelectStatement)objectProvider.getOriginalStatement();
			// Example: SELECT (SELECT MAX(x) FROM u) FROM t has a SELECT fragment in its select
			// clause, so the length is 1 and the result becomes false. A plain SELECT a FROM t
			// gives 0 and stays valid.
			result = select.getSelectClause().getFragments(EnumFragmentType.SELECTSTATEMENT).length == 0;
		}
	    return result;
	}

}
