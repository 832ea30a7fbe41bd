/*
 * Builds LEADING hint candidates from the object provider's joined-tables map, producing one hint
 * string per distinct table that appears either as a key or inside any value set. isValid requires
 * the inherited check to pass and the map to be non-empty. A valid hint therefore always yields at
 * least one value from getValues.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * Inject LEADING hint to SQL statement
 * 
 * 
 */
public class LeadingHint extends AbstractOracleHint {

	public LeadingHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.LEADING;
		this.name = type.toString();
	}

	@Override
	public List<String> getValues() {
		Map<ETDatabaseElement, Set<ETDatabaseElement>> joinedTablesMap = objectProvider
				.getJoinedTablesMap();

		// LinkedHashSet drops duplicate tables while keeping first-seen order: all keys first,
		// then the tables from each value set. For example, {A=[B], B=[A,C]} yields A, B, C and so
		// three hints.
		Set<ETDatabaseElement> joinedTables = new LinkedHashSet<ETDatabaseElement>(
				joinedTablesMap.keySet());
		for (Set<ETDatabaseElement> tableSet : joinedTablesMap.values()) {
			joinedTables.addAll(tableSet);
		}
		List<String> hintValues = new LinkedList<String>();
		for (ETDatabaseElement table : joinedTables) {
			StringBuilder sb = new StringBuilder();
			sb.append(getHintName());
			sb.append(space).append(lparen).append(space);

			sb.append(HintUtil.getDatabaseElementAlias(table));

			sb.append(space).append(rparen).append(space);

			// The optional comment text is added after the closing parenthesis and its trailing
			// space, with one more space in between.
			if (hasOptionalTextComment()) {
				sb.append(space).append(getOptionalTextComment());
			}
			hintValues.add(sb.toString());
		}
		return hintValues;
	}

	@Override
	public boolean isValid() {
		if (!super.isValid()) {
			return false;
		}
		// An empty map would leave getValues with nothing to iterate and an empty result list, so
		// it is rejected here.
		if (objectProvider.getJoinedTablesMap().isEmpty()) {
			return false;
		}
		return true;
	}

}
