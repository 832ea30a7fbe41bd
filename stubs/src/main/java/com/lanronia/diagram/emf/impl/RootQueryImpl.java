/* Stand-in for the maker's com.lanronia.diagram plug-in (not available): RootQueryImpl, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.diagram.emf.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

import com.lanronia.diagram.emf.DiagramPackage;
import com.lanronia.diagram.emf.Index;
import com.lanronia.diagram.emf.RootQuery;

public class RootQueryImpl extends MinimalEObjectImpl.Container implements RootQuery {

	protected EList<Index> indexes;

	protected RootQueryImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DiagramPackage.eINSTANCE.getRootQuery();
	}

	@Override
	public EList<Index> getIndexes() {
		if (indexes == null)
			indexes = new EObjectContainmentEList<Index>(Index.class, this, DiagramPackage.ROOT_QUERY__INDEXES);
		return indexes;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		if (featureID == DiagramPackage.ROOT_QUERY__INDEXES)
			return ((InternalEList<?>) getIndexes()).basicRemove(otherEnd, msgs);
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		if (featureID == DiagramPackage.ROOT_QUERY__INDEXES)
			return getIndexes();
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		if (featureID == DiagramPackage.ROOT_QUERY__INDEXES) {
			getIndexes().clear();
			getIndexes().addAll((Collection<? extends Index>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		if (featureID == DiagramPackage.ROOT_QUERY__INDEXES) {
			getIndexes().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		if (featureID == DiagramPackage.ROOT_QUERY__INDEXES)
			return indexes != null && !indexes.isEmpty();
		return super.eIsSet(featureID);
	}
}
