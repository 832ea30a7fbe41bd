/*
 * Builds the Oracle AND_EQUAL hint for tables that have more than two single-column indexes.
 * isValid scans the cached tables and views, drops composite indexes, and records each qualifying
 * table with its remaining indexes in a field. getValues then emits, for each recorded table, its
 * first alias and at most five index names, so it depends on isValid having run first.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dbobject.generic.Index;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.dboptimizer.core.util.TableReferenceInfo;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Oracle implementation for hint And Equal.<br>
 */
public class AndEqualHint extends AbstractOracleIndexHint {

	/**
	 * Tables that passed isValid, in scan order, mapped to their single-column indexes; replaced
	 * with a new map on each isValid call.
	 */
	private Map<ObjectRoot, Collection<ObjectRoot>> indexes;

	public AndEqualHint(ObjectProvider op) {
		super(op);
		this.type = EnumHintType.AND_EQUAL;
		this.name = type.toString();
	}

	@Override
	public boolean isValid() {
		if (super.isValid()) {
			indexes = new LinkedHashMap<>();
			// must be more than 2 single-column indexes
			Collection<ObjectRoot> objects = Collections.emptyList();
			try {
				// On a cache failure the collection stays empty and the hint is invalid.
				objects = getTablesAndViews();
			} catch (DatabaseObjectCacheException e) {
				log.error(e.getMessage());
			}
			for (Iterator<ObjectRoot> it = objects.iterator(); it.hasNext();) {
				ObjectRoot table = it.next();
				Collection<ObjectRoot> idx = null;
				try {
					idx = getIndexes(table.getObjectIdentifier());
				} catch (DatabaseObjectCacheException e) {
					// A failing index lookup counts as a table with no indexes.
					idx = Collections.emptyList();
					log.error(e.getMessage());
				}
				for (Iterator<ObjectRoot> iter = idx.iterator(); iter.hasNext();) {
					Index index = (Index) iter.next();
					// skip composite indexes
					if (index.getColumnCount() != null) {
						// Indexes whose column count is null are kept.
						if (index.getColumnCount() != 1) {
							iter.remove();
						}
					}
				}
				// Example: three single-column indexes plus one two-column index leaves three, so
				// the table is kept; only two would remove it from the scanned collection.
				if (idx.size() > 2) {
					indexes.put(table, idx);
				} else {
					it.remove();
				}
			}
			return !objects.isEmpty();
		}
		return false;
	}

	@Override
	public List<String> getValues() {
		if (indexes == null || indexes.isEmpty()) {
			// If isValid has not run, or it found nothing, the value is a single empty string.
			return Collections.singletonList("");
		}
		StringBuilder hintText = new StringBuilder();
		for (ObjectRoot table : indexes.keySet()) {
			hintText.append(getHintName());

			// Only the first alias found for the table is used.
			TableReferenceInfo objectInfo = HintUtil.getObjectAliases(table, objectProvider).get(0);
			hintText.append(space).append(lparen).append(space);
			hintText.append(objectInfo.getAlias());
			// maximum 5
			short count = 0;
			for (ObjectRoot idx : indexes.get(table)) {
				// Example: a table with seven indexes gets only the first five names.
				if (count == 5) {
					break;
				}
				hintText.append(space).append(idx.getName());
				count++;
			}
			hintText.append(space).append(rparen).append(space);
		}
		if (hasOptionalTextComment()) {
			hintText.append(space).append(getOptionalTextComment());
		}

		return Collections.singletonList(hintText.toString());
	}

}
