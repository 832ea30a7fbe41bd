/* Stand-in for the maker's com.lanronia.diagram plug-in (not available): DMLNode, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.diagram.analysis.dmltree;

import java.util.ArrayList;
import java.util.List;

import com.idera.sql.model.ifaces.ISQLFragment;

/** One DML statement and the DML statements nested directly under it. Equality is identity. */
public class DMLNode {

	private final ISQLFragment dmlFragment;
	private final List<DMLNode> children = new ArrayList<DMLNode>();

	public DMLNode(ISQLFragment dmlFragment) {
		this.dmlFragment = dmlFragment;
	}

	public ISQLFragment getDMLFragment() {
		return dmlFragment;
	}

	/** The direct nested DML nodes, in text order. */
	public List<DMLNode> getChildren() {
		return children;
	}
}
