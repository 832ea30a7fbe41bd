/* Stand-in for the maker's com.lanronia.diagram plug-in (not available): DMLTree, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.diagram.analysis.dmltree;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A tree of DML nodes; iteration is depth-first, parents before children, the root first. */
public class DMLTree implements Iterable<DMLNode> {

	private final DMLNode root;

	public DMLTree(DMLNode root) {
		this.root = root;
	}

	public DMLNode getRoot() {
		return root;
	}

	/** Every node of the tree (the same instances), depth-first in pre-order. */
	public List<DMLNode> getAllNodes() {
		List<DMLNode> nodes = new ArrayList<DMLNode>();
		if (root != null)
			collect(root, nodes);
		return nodes;
	}

	private static void collect(DMLNode node, List<DMLNode> nodes) {
		nodes.add(node);
		if (node.getChildren() != null)
			for (DMLNode child : node.getChildren())
				collect(child, nodes);
	}

	@Override
	public Iterator<DMLNode> iterator() {
		return getAllNodes().iterator();
	}
}
