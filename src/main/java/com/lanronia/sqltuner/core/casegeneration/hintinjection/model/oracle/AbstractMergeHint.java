/*
 * Builds MERGE hint values from the original statement: a bare hint name when the statement sits
 * directly inside an IN subquery condition, plus one hint naming each alias that HintUtil reports
 * for nested tables. Both inputs are computed on first use and cached in the protected fields, so
 * later calls reuse them for the same statement.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a helper Class that defines common functionality for MERGE hint.
 *
 */
public abstract class AbstractMergeHint extends AbstractOracleHint {

	protected List<String> nestedTablesAliases;	
	protected Boolean isInSubquery;

	public AbstractMergeHint(ObjectProvider objectProvider) {
		super(objectProvider);
	}

	@Override
	public boolean isValid() {
		// Valid when the inherited checks pass and at least one source gives something, either
		// nested table aliases or an IN subquery parent. The hint is rejected only when there are
		// no aliases and no such parent.
		if(super.isValid() && !(getNestedTablesAliases().isEmpty() && !isInSubquery())) {
			return true;
		}else {
			return false;
		}	
	}
	
	@Override
	public List<String> getValues() {
		List<String> hintValues = new ArrayList<String>();		
		// The unqualified hint name goes first in the list, ahead of the per-alias values.
		if(isInSubquery()) {
			hintValues.add(getHintName());
		}
		for(String nestedTableAlias: getNestedTablesAliases()) {
			hintValues.add(buildHintValue(nestedTableAlias));
		}
		return hintValues;
	}
	
	protected String buildHintValue(String nestedTableAlias) {
		StringBuilder hintText = new StringBuilder();

		hintText.append(getHintName());
		hintText.append(space).append(lparen).append(space);

		hintText.append(nestedTableAlias);
		
		hintText.append(space).append(rparen);

		return hintText.toString();
	}
	
	protected boolean isInSubqueryCondition() {
		ISQLFragment statement = objectProvider.getOriginalStatement();
		return (statement.getParent() != null ? statement.getParent().getType().equals(EnumFragmentType.INSUBQUERYCONDITION) : false);		
	}
	
	public List<String> getNestedTablesAliases(){
		if (nestedTablesAliases == null) {
			nestedTablesAliases = HintUtil.getAliasesForNestedTables(objectProvider.getOriginalStatement());
		}	
		return nestedTablesAliases;
	}
	
	public boolean isInSubquery() {
		if(isInSubquery == null) {
			isInSubquery = isInSubqueryCondition();
		}
		return isInSubquery;
	}
}
