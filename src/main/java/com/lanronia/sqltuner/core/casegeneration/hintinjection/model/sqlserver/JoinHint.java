/*
 * Base for join-level hints. It collects the join-type fragments of the original statement where
 * the hint may be placed and caches that list on first use. A hint is valid only when the
 * statement has no chained subqueries and at least one join type qualifies. Subclasses narrow
 * which joins qualify by overriding canApplyHint.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.AbstractHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.sqltuner.core.utils.TunerUtils;
import com.idera.sql.facilities.editor.FragmentEditorUtil;
import com.idera.sql.model.commands.ifaces.IJoinClause;
import com.idera.sql.model.ifaces.ISQLFragment;

import java.util.LinkedList;
import java.util.List;

public abstract class JoinHint extends AbstractHint {

	/**
	 * Stays null until the first getApplicablePlaces call; after that the same list is returned
	 * each time. canApplyHint is therefore evaluated only once per instance.
	 */
	protected List<ISQLFragment> joinTypes;
	
	public JoinHint(ObjectProvider objectProvider) {
		super(objectProvider);
	}

	@Override
	public List<ISQLFragment> getApplicablePlaces() {
		if(joinTypes == null){
			joinTypes = new LinkedList<ISQLFragment>();
			ISQLFragment statement = objectProvider.getOriginalStatement();
			// A non-DML statement leaves the list empty, which makes isValid return false.
			if(OptimizerUtils.isDMLStatement(statement)){
				List<IJoinClause> joins = FragmentEditorUtil.getJoinClauses(statement);
				for(IJoinClause joinClause: joins){
					// One join clause can hold several join types, and each is tested and added
					// separately.
					ISQLFragment[] types = joinClause.getJoinTypes();
					for(ISQLFragment typeClause : types){
						if(canApplyHint(typeClause)){
							joinTypes.add(typeClause);
						}
					}
				}
			}
		}
		return joinTypes;
	}

	
	@Override
	public final boolean isValid() {
		if( !TunerUtils.hasChainedSubqueries(objectProvider.getOriginalStatement()) && 
		!getApplicablePlaces().isEmpty()){
			return true;
		}
		return false;
	}

	
	protected boolean canApplyHint(ISQLFragment joinType){
		// Any join type carrying a CROSS keyword is excluded, so a statement whose only join is a
		// CROSS JOIN offers no place for the hint.
		if(joinType.getKeywordToken("CROSS") == null){
			return true;
		}
		return false;
	}
	
}
