/*
 * Builds an Oracle hint whose values are the outer-joined tables of the statement, gathered from
 * outer join conditions and from USING clauses. getOuterJoinedTables builds that set once and
 * caches it in a field. isValid then trims the cached set in place, keeping only nested tables and
 * views, so getTableValue called after isValid emits text only for the tables that were kept. Each
 * kept table yields a NO_MERGE hint followed by this subclass's hint on the same alias, all in one
 * value string.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.idera.sql.model.commands.ifaces.IConditionBody;
import com.idera.sql.model.commands.ifaces.IUsingClause;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Oracle hint that accept as value Outer Joined Table.<br>
 */
public abstract class AbstractPushPredHint extends AbstractOracleHint {

	/**
	 * Lazily built cache shared by isValid and getTableValue; null until the first successful
	 * build.
	 */
	private Set<ETDatabaseElement> outerJoinedTables;

	public AbstractPushPredHint(ObjectProvider op) {
		super(op);
	}

	@Override
	public boolean isValid() {
		// The in-place trim runs only when the base checks pass; otherwise the set is left as
		// built.
		boolean valid = super.isValid();
		if (valid) {
			// keep only nested tables and views from the outer joins
			Iterator<ETDatabaseElement> it = getOuterJoinedTables().iterator();
			while (it.hasNext()) {
				ETDatabaseElement table = it.next();
				if (!table.isNestedTable()) {
					// A plain table is dropped unless its name matches a view, or a synonym or
					// alias of a view, among the cached objects.
					if (!isView(table.getName())) {
						it.remove();
					}
				}

			}
			// Example: an outer-joined set {emp, v_dept} where only v_dept is a view becomes
			// {v_dept} and the hint is valid; if nothing is kept the hint is invalid.
			valid = !getOuterJoinedTables().isEmpty();
		}
		return valid;
	}

	// a view, or a synonym or alias of a view
	private boolean isView(String objectName) {
		// The name match ignores case; for synonyms and aliases the object's own name is compared,
		// while its parent supplies the view type.
		try {
			for (ObjectRoot obj : getTablesAndViews()) {
				if (EnumObjectType.VIEW == obj.getObjectIdentifier().getType()
						|| (EnumObjectType.SYNONYM == obj.getObjectIdentifier().getType()
								&& EnumObjectType.VIEW == obj.getParent().getObjectIdentifier().getType())
						|| (EnumObjectType.ALIAS == obj.getObjectIdentifier().getType()
								&& EnumObjectType.VIEW == obj.getParent().getObjectIdentifier().getType())) {
					if (obj.getName().equalsIgnoreCase(objectName)) {
						return true;
					}
				}
			}
		} catch (DatabaseObjectCacheException e) {
			// A cache failure ends the scan and is logged, and the object then counts as not a
			// view.
			log.error(e.getMessage());
		}
		return false;
	}

	@Override
	public List<String> getValues() {
		// Hints for all tables go into a single value string.
		return Collections.singletonList(getTableValue());
	}

	@Override
	protected String getTableValue() {
		StringBuilder hintText = new StringBuilder();
		for (ETDatabaseElement table : getOuterJoinedTables()) {
			hintText.append(EnumHintType.NO_MERGE.toString());
			// Each table contributes two hints on the same alias: first NO_MERGE, then this hint,
			// each with the alias inside spaced parentheses.
			hintText.append(space).append(lparen).append(space);
			hintText.append(HintUtil.getDatabaseElementAlias(table));
			hintText.append(space).append(rparen).append(space);

			hintText.append(getHintName());
			hintText.append(space).append(lparen).append(space);
			hintText.append(HintUtil.getDatabaseElementAlias(table));
			hintText.append(space).append(rparen).append(space);
		}
		// The optional comment is appended once, after the hints for every table.
		if (hasOptionalTextComment()) {
			hintText.append(space).append(getOptionalTextComment());
		}
		return hintText.toString();
	}

	public Set<ETDatabaseElement> getOuterJoinedTables() {
		if (null == outerJoinedTables) {

			List<IConditionBody> conditions = HintUtil.getOuterJoinsConditionBodies(objectProvider.getOriginalStatement());
			// If fragment analyser is null then it will return blank list
			if (objectProvider.getFragmentAnalyzer() == null) {
				// Without a fragment analyzer the empty set is returned and the field stays null,
				// so the next call repeats the lookup.
				return Collections.emptySet();
			}

			// Tables named in outer join conditions form the initial set; tables from USING-clause
			// joins are added after it.
			outerJoinedTables = HintUtil.collectTablesFromConditions(conditions, objectProvider.getFragmentAnalyzer());
			List<IUsingClause> usings = HintUtil.getUsingClausesFromOuterJoins(objectProvider.getOriginalStatement());
			Map<ETDatabaseElement, Set<ETDatabaseElement>> joinedTables =
					HintUtil.collectJoinsFromUsingClauses(usings, objectProvider.getFragmentAnalyzer());
			for (Map.Entry<ETDatabaseElement, Set<ETDatabaseElement>> entry : joinedTables.entrySet()) {
				// Both sides of each USING join are added; being a Set, it keeps each table once
				// when elements compare equal.
				outerJoinedTables.add(entry.getKey());
				outerJoinedTables.addAll(entry.getValue());
			}
		}
		return outerJoinedTables;
	}
}
