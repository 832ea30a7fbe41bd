package com.lanronia.sqltuner.core.model.impl;

import com.lanronia.sqltuner.core.model.ColumnHistogramPairValues;
import com.lanronia.sqltuner.core.model.ETTuningPackage;

import java.math.BigInteger;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Column Histogram Pair Values</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ColumnHistogramPairValuesImpl#getEndPointNumber <em>End Point Number</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ColumnHistogramPairValuesImpl#getEndPointValue <em>End Point Value</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ColumnHistogramPairValuesImpl#getEndPointActualValue <em>End Point Actual Value</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ColumnHistogramPairValuesImpl extends EObjectImpl implements ColumnHistogramPairValues {
	/**
	 * The default value of the '{@link #getEndPointNumber() <em>End Point Number</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndPointNumber()
	 * @generated
	 * @ordered
	 */
	protected static final int END_POINT_NUMBER_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getEndPointNumber() <em>End Point Number</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndPointNumber()
	 * @generated
	 * @ordered
	 */
	protected int endPointNumber = END_POINT_NUMBER_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndPointValue() <em>End Point Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndPointValue()
	 * @generated
	 * @ordered
	 */
	protected static final BigInteger END_POINT_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEndPointValue() <em>End Point Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndPointValue()
	 * @generated
	 * @ordered
	 */
	protected BigInteger endPointValue = END_POINT_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getEndPointActualValue() <em>End Point Actual Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndPointActualValue()
	 * @generated
	 * @ordered
	 */
	protected static final String END_POINT_ACTUAL_VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getEndPointActualValue() <em>End Point Actual Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getEndPointActualValue()
	 * @generated
	 * @ordered
	 */
	protected String endPointActualValue = END_POINT_ACTUAL_VALUE_EDEFAULT;

	protected ColumnHistogramPairValuesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ETTuningPackage.Literals.COLUMN_HISTOGRAM_PAIR_VALUES;
	}

	public int getEndPointNumber() {
		return endPointNumber;
	}

	public void setEndPointNumber(int newEndPointNumber) {
		int oldEndPointNumber = endPointNumber;
		endPointNumber = newEndPointNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldEndPointNumber, endPointNumber));
	}

	public BigInteger getEndPointValue() {
		return endPointValue;
	}

	public void setEndPointValue(BigInteger newEndPointValue) {
		BigInteger oldEndPointValue = endPointValue;
		endPointValue = newEndPointValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldEndPointValue, endPointValue));
	}

	public String getEndPointActualValue() {
		return endPointActualValue;
	}

	public void setEndPointActualValue(String newEndPointActualValue) {
		String oldEndPointActualValue = endPointActualValue;
		endPointActualValue = newEndPointActualValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldEndPointActualValue, endPointActualValue));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getEndPointNumber();
			case 1:
				return getEndPointValue();
			case 2:
				return getEndPointActualValue();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setEndPointNumber((Integer)newValue);
				return;
			case 1:
				setEndPointValue((BigInteger)newValue);
				return;
			case 2:
				setEndPointActualValue((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setEndPointNumber(END_POINT_NUMBER_EDEFAULT);
				return;
			case 1:
				setEndPointValue(END_POINT_VALUE_EDEFAULT);
				return;
			case 2:
				setEndPointActualValue(END_POINT_ACTUAL_VALUE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return endPointNumber != END_POINT_NUMBER_EDEFAULT;
			case 1:
				return END_POINT_VALUE_EDEFAULT == null ? endPointValue != null : !END_POINT_VALUE_EDEFAULT.equals(endPointValue);
			case 2:
				return END_POINT_ACTUAL_VALUE_EDEFAULT == null ? endPointActualValue != null : !END_POINT_ACTUAL_VALUE_EDEFAULT.equals(endPointActualValue);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (endPointNumber: ");
		result.append(endPointNumber);
		result.append(", endPointValue: ");
		result.append(endPointValue);
		result.append(", endPointActualValue: ");
		result.append(endPointActualValue);
		result.append(')');
		return result.toString();
	}

} //ColumnHistogramPairValuesImpl
