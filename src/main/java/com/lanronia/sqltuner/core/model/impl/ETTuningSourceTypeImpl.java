/*
 * Holds one source-type value as an EMF object, reachable through the typed getter and setter and
 * through the reflective eGet, eSet, eUnset and eIsSet calls under feature ID 0. The setter never
 * stores null, so the field always holds an enum constant. When notification is required,
 * listeners get a SET notification with the old and new value.
 */
package com.lanronia.sqltuner.core.model.impl;

import com.lanronia.sqltuner.core.model.ETEnumSourceType;
import com.lanronia.sqltuner.core.model.ETTuningPackage;
import com.lanronia.sqltuner.core.model.ETTuningSourceType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>ET Tuning Source Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningSourceTypeImpl#getType <em>Type</em>}</li>
 * </ul>
 */
public class ETTuningSourceTypeImpl extends EObjectImpl implements ETTuningSourceType {
	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected static final ETEnumSourceType TYPE_EDEFAULT = ETEnumSourceType.CUSTOM;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * @see #getType()
	 */
	protected ETEnumSourceType type = TYPE_EDEFAULT;

	protected ETTuningSourceTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ETTuningPackage.Literals.ET_TUNING_SOURCE_TYPE;
	}

	public ETEnumSourceType getType() {
		return type;
	}

	public void setType(ETEnumSourceType newType) {
		ETEnumSourceType oldType = type;
		// A null argument is replaced by CUSTOM, so setType(null) and eUnset end in the same
		// state. The notification fires even when the value did not change.
		type = newType == null ? TYPE_EDEFAULT : newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldType, type));
	}

	/**
	 * Always returns null; this object stores no name.
	 */
	@Override
	public String getName() {
		return null;
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setType((ETEnumSourceType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setType(TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Comparing references is enough because setType only ever stores the given
				// constant or TYPE_EDEFAULT itself.
				return type != TYPE_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

} //ETTuningSourceTypeImpl
