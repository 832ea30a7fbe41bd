/*
 * Models a node in a tree of table or column information. Each node has a map from
 * EnumTableColumnInfo keys to strings and a list of child nodes it contains. Both collections are
 * created lazily on first access. The reflective calls send feature ID 0 to the map and 1 to the
 * children, and eInverseRemove forwards removals to the matching list.
 */
package com.lanronia.sqltuner.core.model.impl;

import com.lanronia.sqltuner.core.model.ETTuningPackage;
import com.lanronia.sqltuner.core.model.TableColumnInfoElementBase;
import com.lanronia.sqltuner.core.viewstatistics.EnumTableColumnInfo;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Table Column Info Element Base</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.TableColumnInfoElementBaseImpl#getInfoMap <em>Info Map</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.TableColumnInfoElementBaseImpl#getSubElements <em>Sub Elements</em>}</li>
 * </ul>
 */
public class TableColumnInfoElementBaseImpl extends EObjectImpl implements TableColumnInfoElementBase {
	/**
	 * The cached value of the '{@link #getInfoMap() <em>Info Map</em>}' map.
	 * @see #getInfoMap()
	 */
	protected EMap<EnumTableColumnInfo, String> infoMap;

	/**
	 * The cached value of the '{@link #getSubElements() <em>Sub Elements</em>}' containment reference list.
	 * @see #getSubElements()
	 */
	protected EList<TableColumnInfoElementBase> subElements;

	protected TableColumnInfoElementBaseImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ETTuningPackage.Literals.TABLE_COLUMN_INFO_ELEMENT_BASE;
	}

	public Map<EnumTableColumnInfo, String> getInfoMap() {
		if (infoMap == null) {
			// The map is stored as an EcoreEMap of TableColumnMapEntryImpl entries owned by this
			// node under feature 0. Callers get its java.util.Map view, so their edits change
			// those entry objects.
			infoMap = new EcoreEMap<EnumTableColumnInfo,String>(ETTuningPackage.Literals.TABLE_COLUMN_MAP_ENTRY, TableColumnMapEntryImpl.class, this, 0);
		}
		return infoMap.map();
	}

	public List<TableColumnInfoElementBase> getSubElements() {
		if (subElements == null) {
			// This is a containment list under feature ID 1: adding a node here makes this object
			// its container, which is how nested nodes form a tree.
			subElements = new EObjectContainmentEList<TableColumnInfoElementBase>(TableColumnInfoElementBase.class, this, 1);
		}
		return subElements;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				// The map view is unwrapped to its underlying entry list so the removed entry
				// object can be detached from it.
				return ((InternalEList<?>)((EMap.InternalMapView<EnumTableColumnInfo, String>)getInfoMap()).eMap()).basicRemove(otherEnd, msgs);
			case 1:
				return ((InternalEList<?>)getSubElements()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				// With coreType set, the underlying EMap of entries is returned instead of the
				// java.util.Map view.
				if (coreType) return ((EMap.InternalMapView<EnumTableColumnInfo, String>)getInfoMap()).eMap();
				else return getInfoMap();
			case 1:
				return getSubElements();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			// The new value is passed to the entry list's own Setting.set, which replaces the
			// current entries.
			case 0:
				((EStructuralFeature.Setting)((EMap.InternalMapView<EnumTableColumnInfo, String>)getInfoMap()).eMap()).set(newValue);
				return;
			case 1:
				// Clearing first makes this a full replacement rather than an append.
				getSubElements().clear();
				getSubElements().addAll((Collection<? extends TableColumnInfoElementBase>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getInfoMap().clear();
				return;
			case 1:
				getSubElements().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Reads the fields directly, so the check never creates an empty collection. An
				// empty collection counts as unset.
				return infoMap != null && !infoMap.isEmpty();
			case 1:
				return subElements != null && !subElements.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //TableColumnInfoElementBaseImpl
