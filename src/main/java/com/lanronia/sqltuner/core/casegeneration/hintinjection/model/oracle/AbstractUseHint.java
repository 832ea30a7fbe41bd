/*
 * Base for Oracle hints whose values are pairs of joined tables taken from the object provider's
 * joined-tables map. isValid requires a non-empty map, and getValues writes one hint per pair into
 * a single string.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Abstract implementation for hints that take pairs of joined tables as values.<br>
 */
public abstract class AbstractUseHint extends AbstractOracleHint {

	public AbstractUseHint(ObjectProvider op) {
		super(op);
	}

	@Override
	public boolean isValid() {
		if (super.isValid() && !objectProvider.getJoinedTablesMap().isEmpty()) {
			return true;
		}
		return false;
	}

	@Override
	public List<String> getValues() {
		StringBuilder hintText = new StringBuilder();
		Map<ETDatabaseElement, Set<ETDatabaseElement>> joinedTablesMap = objectProvider.getJoinedTablesMap();
		// Example: a map {a -> {b, c}} yields the hint on aliases a and b, then the hint on a and
		// c, concatenated in map order.
		for (Map.Entry<ETDatabaseElement, Set<ETDatabaseElement>> entry : joinedTablesMap.entrySet()) {
			for (ETDatabaseElement table : entry.getValue()) {

				hintText.append(getHintName());
				hintText.append(space).append(lparen).append(space);
				hintText.append(HintUtil.getDatabaseElementAlias(entry.getKey())).append(space);
				hintText.append(HintUtil.getDatabaseElementAlias(table));
				hintText.append(space).append(rparen).append(space);

			}
		}
		// The optional comment is added once, after every pair.
		if (hasOptionalTextComment()) {
			hintText.append(space).append(getOptionalTextComment());
		}
		return Collections.singletonList(hintText.toString());
	}

}
