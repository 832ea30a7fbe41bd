/*
 * Base for tuning-case handlers, holding a cancel flag and a map of object providers per DML node.
 * cancel and reset set and clear the flag, which subclasses poll through isCanceled. buildDMLTree
 * parses a fragment into a DML tree. For every node it caches the identifiers that node's fragment
 * refers to, builds an ObjectProvider from them, and records it in nodeProviders under that node.
 */
package com.lanronia.sqltuner.core.tuningjob.impl;

import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dboptimizer.core.util.CacheUtil;
import com.lanronia.dboptimizer.core.util.TableReferenceInfo;
import com.lanronia.diagram.analysis.dmltree.DMLNode;
import com.lanronia.diagram.analysis.dmltree.DMLTree;
import com.lanronia.diagram.analysis.dmltree.DMLTreeBuilder;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProviderFactory;
import com.lanronia.sqltuner.core.tuningjob.ITuningJobCancelListener;
import com.idera.sql.model.ifaces.ISQLFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseCaseHandler implements ITuningJobCancelListener {

	/**
	 * Once cancel sets it, it stays true until reset is called, so a reused handler must be reset
	 * first.
	 */
	private boolean canceled;
	
	/**
	 * Entries accumulate across calls to buildDMLTree, and nothing in this class removes them.
	 */
	protected Map<DMLNode, ObjectProvider> nodeProviders = new HashMap<>();
	
	@Override
	public void cancel() {
		this.canceled = true;
	}
	
	@Override
	public void reset() {
		this.canceled = false;
	}
	
	protected boolean isCanceled() {
		return this.canceled;
	}
	
	protected DMLTree buildDMLTree(ISQLFragment fragment, String datasourceID, String selectedCatalog, String selectedSchema) {
		DMLTree dmlTree = DMLTreeBuilder.createDMLTree(fragment);
		for (DMLNode dmlNode : dmlTree) {
			// Identifiers are gathered from each node's own fragment, not from the whole
			// statement.
			Map<ObjectIdentifier, List<TableReferenceInfo>> aliasedObjectIdentifiers = CacheUtil.cacheReferredIdentifiers(dmlNode.getDMLFragment(), 
					datasourceID, selectedCatalog, selectedSchema);
			ObjectProvider objectProvider = ObjectProviderFactory.createObjectProvider(datasourceID,
					aliasedObjectIdentifiers, dmlNode.getDMLFragment(), selectedCatalog, selectedSchema);
			// A node equal to one already stored replaces that node's earlier provider.
			nodeProviders.put(dmlNode, objectProvider);
		}
		return dmlTree;
	}
}
