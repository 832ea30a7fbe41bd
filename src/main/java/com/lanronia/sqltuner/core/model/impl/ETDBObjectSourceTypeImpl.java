package com.lanronia.sqltuner.core.model.impl;

import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.sqltuner.core.model.ETDBObjectSourceType;
import com.lanronia.sqltuner.core.model.ETEnumSourceType;
import com.lanronia.sqltuner.core.model.ETTuningPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>ETDB Object Source Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETDBObjectSourceTypeImpl#getObjectIdentifier <em>Object Identifier</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ETDBObjectSourceTypeImpl extends ETTuningSourceTypeImpl implements ETDBObjectSourceType {
	/**
	 * The default source type of a database object source.
	 */
	protected static final ETEnumSourceType TYPE_EDEFAULT = ETEnumSourceType.DBOBJECT;

	/**
	 * The default value of the '{@link #getObjectIdentifier() <em>Object Identifier</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getObjectIdentifier()
	 * @generated
	 * @ordered
	 */
	protected static final ObjectIdentifier OBJECT_IDENTIFIER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getObjectIdentifier() <em>Object Identifier</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getObjectIdentifier()
	 * @generated
	 * @ordered
	 */
	protected ObjectIdentifier objectIdentifier = OBJECT_IDENTIFIER_EDEFAULT;

	protected ETDBObjectSourceTypeImpl() {
		super();
		type = TYPE_EDEFAULT;
	}

	@Override
	protected EClass eStaticClass() {
		return ETTuningPackage.Literals.ETDB_OBJECT_SOURCE_TYPE;
	}

	public ObjectIdentifier getObjectIdentifier() {
		return objectIdentifier;
	}

	public void setObjectIdentifier(ObjectIdentifier newObjectIdentifier) {
		ObjectIdentifier oldObjectIdentifier = objectIdentifier;
		objectIdentifier = newObjectIdentifier;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldObjectIdentifier, objectIdentifier));
	}

	@Override
	public String getName() {
		return objectIdentifier.getUniqueName(false);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getObjectIdentifier();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setObjectIdentifier((ObjectIdentifier)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setObjectIdentifier(OBJECT_IDENTIFIER_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return OBJECT_IDENTIFIER_EDEFAULT == null ? objectIdentifier != null : !OBJECT_IDENTIFIER_EDEFAULT.equals(objectIdentifier);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (objectIdentifier: ");
		result.append(objectIdentifier);
		result.append(')');
		return result.toString();
	}

} //ETDBObjectSourceTypeImpl
