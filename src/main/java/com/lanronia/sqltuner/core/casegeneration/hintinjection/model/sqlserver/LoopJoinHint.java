/*
 * Join-level hint that attaches LOOP to join types. On top of JoinHint's exclusion of CROSS joins,
 * it also skips any join type containing a RIGHT or FULL token. For example, a LEFT OUTER JOIN
 * qualifies but a RIGHT OUTER JOIN or FULL JOIN does not.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class LoopJoinHint extends JoinHint {

	private static final List<String> VALUES = new LinkedList<String>();
	
	static{
		VALUES.add("LOOP");
	}
	
	public LoopJoinHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.LOOP_JOIN;
		name = type.toString();
	}

	@Override
	protected boolean canApplyHint(ISQLFragment joinType) {
		boolean apply = super.canApplyHint(joinType);
		if(apply){
			Iterator<ITokenDescriptor> iterator = joinType.getTokens().iterator();
			while(iterator.hasNext()){
				ITokenDescriptor token = iterator.next();
				// Tokens are compared case-insensitively, so lowercase right or full also excludes
				// the join. The scan stops at the first match.
				if("RIGHT".equalsIgnoreCase(token.getValue()) || "FULL".equalsIgnoreCase(token.getValue())){
					apply = false;
					break;
				}
			}
		}
		return apply;
	}

	@Override
	public List<String> getValues() {
		return VALUES;
	}
	
	
	
}
