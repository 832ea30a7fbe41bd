package com.lanronia.sqltuner.core.model.impl;

import com.lanronia.sqltuner.core.model.ColumnHistogram;
import com.lanronia.sqltuner.core.model.ColumnHistogramPairValues;
import com.lanronia.sqltuner.core.model.ETTuningPackage;
import com.lanronia.sqltuner.core.viewstatistics.EnumHistogramType;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Column Histogram</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ColumnHistogramImpl#getValuePairs <em>Value Pairs</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ColumnHistogramImpl#getHistogramType <em>Histogram Type</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ColumnHistogramImpl extends EObjectImpl implements ColumnHistogram {
	/**
	 * The cached value of the '{@link #getValuePairs() <em>Value Pairs</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValuePairs()
	 * @generated
	 * @ordered
	 */
	protected EList<ColumnHistogramPairValues> valuePairs;

	/**
	 * The default value of the '{@link #getHistogramType() <em>Histogram Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHistogramType()
	 * @generated
	 * @ordered
	 */
	protected static final EnumHistogramType HISTOGRAM_TYPE_EDEFAULT = EnumHistogramType.NONE;

	/**
	 * The cached value of the '{@link #getHistogramType() <em>Histogram Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHistogramType()
	 * @generated
	 * @ordered
	 */
	protected EnumHistogramType histogramType = HISTOGRAM_TYPE_EDEFAULT;

	protected ColumnHistogramImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ETTuningPackage.Literals.COLUMN_HISTOGRAM;
	}

	public List<ColumnHistogramPairValues> getValuePairs() {
		if (valuePairs == null) {
			valuePairs = new EObjectContainmentEList<ColumnHistogramPairValues>(ColumnHistogramPairValues.class, this, 0);
		}
		return valuePairs;
	}

	public EnumHistogramType getHistogramType() {
		return histogramType;
	}

	public void setHistogramType(EnumHistogramType newHistogramType) {
		EnumHistogramType oldHistogramType = histogramType;
		histogramType = newHistogramType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldHistogramType, histogramType));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 0:
				return ((InternalEList<?>)getValuePairs()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getValuePairs();
			case 1:
				return getHistogramType();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				getValuePairs().clear();
				getValuePairs().addAll((Collection<? extends ColumnHistogramPairValues>)newValue);
				return;
			case 1:
				setHistogramType((EnumHistogramType)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				getValuePairs().clear();
				return;
			case 1:
				setHistogramType(HISTOGRAM_TYPE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return valuePairs != null && !valuePairs.isEmpty();
			case 1:
				return HISTOGRAM_TYPE_EDEFAULT == null ? histogramType != null : !HISTOGRAM_TYPE_EDEFAULT.equals(histogramType);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (histogramType: ");
		result.append(histogramType);
		result.append(')');
		return result.toString();
	}

} //ColumnHistogramImpl
