/* Stand-in for the maker's com.lanronia.diagram plug-in (not available): Util, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.diagram.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.lanronia.dbobject.generic.Index;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;

/** Helpers of the query diagram over parse trees and database objects. */
public final class Util {

	private Util() {
	}

	/** Removes, in place, the indexes that back a primary key or unique constraint; the others keep their order. */
	public static void filterConstraints(Map<String, Index> indexesByName) {
		indexesByName.values().removeIf(index -> index.getConstraintName() != null);
	}

	/** The condition bodies owned by the DML statement, without those of nested DML statements. */
	public static List<ISQLFragment> getDMLConditionBodies(ISQLFragment dmlFragment) {
		List<ISQLFragment> bodies = new ArrayList<ISQLFragment>();
		if (dmlFragment != null)
			collectConditionBodies(dmlFragment, bodies);
		return bodies;
	}

	/** The condition bodies under the fragment, at any depth, in text order, without crossing a DML statement. */
	private static void collectConditionBodies(ISQLFragment fragment, List<ISQLFragment> bodies) {
		for (ISQLFragment child : fragment.getOwnedFragments()) {
			if (OptimizerUtils.isDMLStatement(child))
				continue;
			if (child.getType() == EnumFragmentType.CONDITIONBODY)
				bodies.add(child);
			collectConditionBodies(child, bodies);
		}
	}
}
