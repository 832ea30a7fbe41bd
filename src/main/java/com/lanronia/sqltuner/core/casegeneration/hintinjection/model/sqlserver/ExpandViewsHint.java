/*
 * Decides whether the EXPAND VIEWS query hint applies. The QueryHint base check must pass first,
 * and then at least one referenced object must be a view. If the original statement refers to no
 * view, each nested DML statement gets its own object provider and a fresh ExpandViewsHint, which
 * repeats the same search and can descend further. The first view found at any depth makes the
 * hint valid. A cache failure while reading objects makes the current search invalid.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.dboptimizer.core.util.CacheUtil;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.dboptimizer.core.util.TableReferenceInfo;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProviderFactory;
import com.idera.sql.model.ifaces.ISQLFragment;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ExpandViewsHint extends QueryHint{
	
	private static final List<String> VALUES = new LinkedList<String>();
	static{
		VALUES.add("EXPAND VIEWS");
	}

	public ExpandViewsHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.EXPAND_VIEWS;
		name = type.toString();
	}

	@Override
	public List<String> getValues() {
		return VALUES;
	}
	
	@Override
	public boolean isValid() {
		// The view lookup only runs when the base check has already passed, so a base failure
		// skips all cache access and the nested-statement scan.
		boolean valid = super.isValid();
		if(valid){
			valid = hasViews();
		}
		return valid;
	}

	/**
	 * Returns true as soon as one referenced object is a view. If reading the objects throws, the
	 * error is logged and false is returned without searching nested statements.
	 */
	private boolean hasViews() {
		boolean valid = true;
		Collection<ObjectRoot> objects = null;
		try {
			objects = getTablesAndViews();
		} catch (DatabaseObjectCacheException e) {
			log.error(e.getMessage());
			valid = false;
		}
		if(valid){
			valid = false;
			for(ObjectRoot object : objects){
				if(isValid(object)){
					valid = true;
					break;
				}
			}
			// Nested statements are searched only when no view was found among the top-level
			// objects.
			if(!valid){
				valid = analyseNestedStatements();
			}
		}
		
		return valid;
	}

	/**
	 * Looks for views referenced by the nested DML statements of the original statement.
	 */
	private boolean analyseNestedStatements() {
		boolean valid = false;
		ISQLFragment rootFragment = objectProvider.getOriginalStatement();
		
		List<ISQLFragment> statements = OptimizerUtils.getDMLFragments(rootFragment);
		for(ISQLFragment statement : statements){
			// The root statement is skipped because it is the statement whose objects the current
			// search is already handling. Re-running the search on it would repeat the same work.
			if(rootFragment == statement){
				continue;
			}
			// Identifiers referenced by the nested statement are resolved under the outer
			// provider's datasource, catalog and schema. The result is then wrapped in a provider
			// scoped to that statement.
			Map<ObjectIdentifier, List<TableReferenceInfo>> aliasedObjectIds =
					CacheUtil.cacheReferredIdentifiers(statement, objectProvider.getDatasourceID(),objectProvider.getCatalog(),objectProvider.getSchema());
			ObjectProvider provider = ObjectProviderFactory.createObjectProvider(objectProvider.getDatasourceID(),aliasedObjectIds, statement, objectProvider.getCatalog(), objectProvider.getSchema());
			// A separate instance is needed so that hasViews reads this nested statement's objects
			// rather than the outer ones. Its own nested search can go one level deeper.
			ExpandViewsHint hint = new ExpandViewsHint(provider); 
			if(hint.hasViews()){
				valid = true;
				break;
			}
			
		}
		return valid;
	}

	@Override
	protected boolean isValid(ObjectRoot object) {
		// Only objects whose identifier type is VIEW count. Tables and every other object type
		// leave the search unsatisfied.
		if(EnumObjectType.VIEW == object.getObjectIdentifier().getType_()){
			return true;
		}
		return false;
	}

}
