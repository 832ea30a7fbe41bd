package com.lanronia.sqltuner.core.model.impl;

import com.lanronia.sqltuner.core.model.ETTuningPackage;
import com.lanronia.sqltuner.core.model.TableModificationElement;
import com.lanronia.sqltuner.core.viewstatistics.EnumTableModification;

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
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Table Modification Element</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.TableModificationElementImpl#getModification <em>Modification</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.TableModificationElementImpl#getSubElements <em>Sub Elements</em>}</li>
 * </ul>
 *
 * @generated
 */
public class TableModificationElementImpl extends EObjectImpl implements TableModificationElement {
	/**
	 * The cached value of the '{@link #getModification() <em>Modification</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getModification()
	 * @ordered
	 */
	protected EMap<EnumTableModification, String> modification;

	/**
	 * The cached value of the '{@link #getSubElements() <em>Sub Elements</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSubElements()
	 * @ordered
	 */
	protected EList<TableModificationElement> subElements;

	protected TableModificationElementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ETTuningPackage.Literals.TABLE_MODIFICATION_ELEMENT;
	}

	public Map<EnumTableModification, String> getModification() {
		if (modification == null) {
			modification = new EcoreEMap<EnumTableModification,String>(ETTuningPackage.Literals.TABLE_MODIFICATION_MAP_ENTRY, TableModificationMapEntryImpl.class, this, 0);
		}
		return modification.map();
	}

	public List<TableModificationElement> getSubElements() {
		if (subElements == null) {
			subElements = new EObjectContainmentEList<TableModificationElement>(TableModificationElement.class, this, 1);
		}
		return subElements;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList<?>)((EMap.InternalMapView<?, ?>)getModification()).eMap()).basicRemove(otherEnd, msgs);
			case 1:
				return ((InternalEList<?>)getSubElements()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				if (coreType) return ((EMap.InternalMapView<EnumTableModification, String>)getModification()).eMap();
				else return getModification();
			case 1:
				return getSubElements();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				((EStructuralFeature.Setting)((EMap.InternalMapView<EnumTableModification, String>)getModification()).eMap()).set(newValue);
				return;
			case 1:
				getSubElements().clear();
				getSubElements().addAll((Collection<? extends TableModificationElement>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getModification().clear();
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
				return modification != null && !modification.isEmpty();
			case 1:
				return subElements != null && !subElements.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} //TableModificationElementImpl
