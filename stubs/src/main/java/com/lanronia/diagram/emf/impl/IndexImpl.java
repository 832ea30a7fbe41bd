/* Stand-in for the maker's com.lanronia.diagram plug-in (not available): IndexImpl, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.diagram.emf.impl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;

import com.lanronia.dbobject.generic.EnumIndexType;
import com.lanronia.diagram.emf.DiagramPackage;
import com.lanronia.diagram.emf.EnumIndexProperty;
import com.lanronia.diagram.emf.Index;

public class IndexImpl extends MinimalEObjectImpl.Container implements Index {

	protected static final String NAME_EDEFAULT = "";
	protected String name = NAME_EDEFAULT;
	protected EnumIndexType type;
	protected EList<EnumIndexProperty> properties;
	protected boolean suggested;
	protected boolean used;
	protected boolean candidate;

	protected IndexImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DiagramPackage.eINSTANCE.getIndex();
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String newName) {
		String oldName = name;
		name = newName == null ? NAME_EDEFAULT : newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DiagramPackage.INDEX__NAME, oldName, name));
	}

	@Override
	public EnumIndexType getType() {
		return type;
	}

	@Override
	public void setType(EnumIndexType newType) {
		EnumIndexType oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DiagramPackage.INDEX__TYPE, oldType, type));
	}

	@Override
	public EList<EnumIndexProperty> getProperties() {
		if (properties == null)
			properties = new EDataTypeUniqueEList<EnumIndexProperty>(EnumIndexProperty.class, this, DiagramPackage.INDEX__PROPERTIES);
		return properties;
	}

	@Override
	public boolean hasProperty(EnumIndexProperty property) {
		return properties != null && properties.contains(property);
	}

	@Override
	public boolean isSuggested() {
		return suggested;
	}

	@Override
	public void setSuggested(boolean newSuggested) {
		boolean old = suggested;
		suggested = newSuggested;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DiagramPackage.INDEX__SUGGESTED, old, suggested));
	}

	@Override
	public boolean isUsed() {
		return used;
	}

	@Override
	public void setUsed(boolean newUsed) {
		boolean old = used;
		used = newUsed;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DiagramPackage.INDEX__USED, old, used));
	}

	@Override
	public boolean isCandidate() {
		return candidate;
	}

	@Override
	public void setCandidate(boolean newCandidate) {
		boolean old = candidate;
		candidate = newCandidate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DiagramPackage.INDEX__CANDIDATE, old, candidate));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case DiagramPackage.INDEX__NAME:
			return getName();
		case DiagramPackage.INDEX__TYPE:
			return getType();
		case DiagramPackage.INDEX__PROPERTIES:
			return getProperties();
		case DiagramPackage.INDEX__SUGGESTED:
			return isSuggested();
		case DiagramPackage.INDEX__USED:
			return isUsed();
		case DiagramPackage.INDEX__CANDIDATE:
			return isCandidate();
		default:
			return super.eGet(featureID, resolve, coreType);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case DiagramPackage.INDEX__NAME:
			setName((String) newValue);
			return;
		case DiagramPackage.INDEX__TYPE:
			setType((EnumIndexType) newValue);
			return;
		case DiagramPackage.INDEX__PROPERTIES:
			getProperties().clear();
			getProperties().addAll((Collection<? extends EnumIndexProperty>) newValue);
			return;
		case DiagramPackage.INDEX__SUGGESTED:
			setSuggested((Boolean) newValue);
			return;
		case DiagramPackage.INDEX__USED:
			setUsed((Boolean) newValue);
			return;
		case DiagramPackage.INDEX__CANDIDATE:
			setCandidate((Boolean) newValue);
			return;
		default:
			super.eSet(featureID, newValue);
		}
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case DiagramPackage.INDEX__NAME:
			setName(NAME_EDEFAULT);
			return;
		case DiagramPackage.INDEX__TYPE:
			setType(null);
			return;
		case DiagramPackage.INDEX__PROPERTIES:
			getProperties().clear();
			return;
		case DiagramPackage.INDEX__SUGGESTED:
			setSuggested(false);
			return;
		case DiagramPackage.INDEX__USED:
			setUsed(false);
			return;
		case DiagramPackage.INDEX__CANDIDATE:
			setCandidate(false);
			return;
		default:
			super.eUnset(featureID);
		}
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case DiagramPackage.INDEX__NAME:
			return !NAME_EDEFAULT.equals(name);
		case DiagramPackage.INDEX__TYPE:
			return type != null;
		case DiagramPackage.INDEX__PROPERTIES:
			return properties != null && !properties.isEmpty();
		case DiagramPackage.INDEX__SUGGESTED:
			return suggested;
		case DiagramPackage.INDEX__USED:
			return used;
		case DiagramPackage.INDEX__CANDIDATE:
			return candidate;
		default:
			return super.eIsSet(featureID);
		}
	}

	@Override
	public String toString() {
		return name;
	}
}
