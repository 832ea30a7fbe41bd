/* Stand-in for the maker's com.lanronia.diagram plug-in (not available): DMLTreeBuilder, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.diagram.analysis.dmltree;

import java.util.Collection;

import com.idera.sql.model.ifaces.ISQLFragment;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;

/** Builds the tree of a DML statement and the DML statements nested in it (subqueries, inline views, chained queries). */
public final class DMLTreeBuilder {

	private DMLTreeBuilder() {
	}

	/**
	 * The tree rooted at the DML statement; for another fragment, at its first top-level DML
	 * statement. The root is null when the fragment holds no DML statement.
	 */
	public static DMLTree createDMLTree(ISQLFragment fragment) {
		ISQLFragment root = fragment;
		if (!OptimizerUtils.isDMLStatement(fragment)) {
			Collection<ISQLFragment> statements = OptimizerUtils.extractTopLevelDMLStatements(fragment);
			root = statements.isEmpty() ? null : statements.iterator().next();
		}
		if (root == null)
			return new DMLTree(null);
		DMLNode node = new DMLNode(root);
		addChildren(node, root);
		return new DMLTree(node);
	}

	/** Adds as children the DML statements found under the fragment without crossing another DML statement. */
	private static void addChildren(DMLNode node, ISQLFragment fragment) {
		for (ISQLFragment child : fragment.getOwnedFragments()) {
			if (OptimizerUtils.isDMLStatement(child)) {
				DMLNode childNode = new DMLNode(child);
				node.getChildren().add(childNode);
				addChildren(childNode, child);
			} else {
				addChildren(node, child);
			}
		}
	}
}
