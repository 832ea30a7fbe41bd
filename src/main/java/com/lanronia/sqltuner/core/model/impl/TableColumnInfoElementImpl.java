package com.lanronia.sqltuner.core.model.impl;

import com.lanronia.sqltuner.core.model.ColumnHistogram;
import com.lanronia.sqltuner.core.model.ETTuningPackage;
import com.lanronia.sqltuner.core.model.TableColumnInfoElement;
import com.lanronia.sqltuner.core.viewstatistics.EnumColumnStatisticsStatus;
import com.lanronia.sqltuner.core.viewstatistics.EnumHistogramType;
import com.lanronia.sqltuner.core.viewstatistics.EnumSkewConditionType;
import com.lanronia.sqltuner.core.viewstatistics.EnumSkewScale;
import com.lanronia.sqltuner.core.viewstatistics.EnumTableColumnInfo;

import java.util.Map;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Table Column Info Element</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.TableColumnInfoElementImpl#getColumnHistogram <em>Column Histogram</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.TableColumnInfoElementImpl#getConditionType <em>Condition Type</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.TableColumnInfoElementImpl#getSkewScale <em>Skew Scale</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.TableColumnInfoElementImpl#getNumRowsInTable <em>Num Rows In Table</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.TableColumnInfoElementImpl#getNumBlocksForTable <em>Num Blocks For Table</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.TableColumnInfoElementImpl#isIndexed <em>Indexed</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.TableColumnInfoElementImpl#getDaysValue <em>Days Value</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.TableColumnInfoElementImpl#getStatisticsStatus <em>Statistics Status</em>}</li>
 * </ul>
 *
 * @generated
 */
public class TableColumnInfoElementImpl extends TableColumnInfoElementBaseImpl implements TableColumnInfoElement {
	/**
	 * The cached value of the '{@link #getColumnHistogram() <em>Column Histogram</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getColumnHistogram()
	 * @ordered
	 */
	protected ColumnHistogram columnHistogram = new ColumnHistogramImpl();

	/**
	 * The default value of the '{@link #getConditionType() <em>Condition Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConditionType()
	 * @generated
	 * @ordered
	 */
	protected static final EnumSkewConditionType CONDITION_TYPE_EDEFAULT = EnumSkewConditionType.UNKNOWN;

	/**
	 * The cached value of the '{@link #getConditionType() <em>Condition Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getConditionType()
	 * @generated
	 * @ordered
	 */
	protected EnumSkewConditionType conditionType = CONDITION_TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSkewScale() <em>Skew Scale</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSkewScale()
	 * @generated
	 * @ordered
	 */
	protected EMap<EnumSkewScale, Integer> skewScale;

	/**
	 * The default value of the '{@link #getNumRowsInTable() <em>Num Rows In Table</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNumRowsInTable()
	 * @generated
	 * @ordered
	 */
	protected static final int NUM_ROWS_IN_TABLE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getNumRowsInTable() <em>Num Rows In Table</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNumRowsInTable()
	 * @generated
	 * @ordered
	 */
	protected int numRowsInTable = NUM_ROWS_IN_TABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getNumBlocksForTable() <em>Num Blocks For Table</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNumBlocksForTable()
	 * @generated
	 * @ordered
	 */
	protected static final int NUM_BLOCKS_FOR_TABLE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getNumBlocksForTable() <em>Num Blocks For Table</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getNumBlocksForTable()
	 * @generated
	 * @ordered
	 */
	protected int numBlocksForTable = NUM_BLOCKS_FOR_TABLE_EDEFAULT;

	/**
	 * The default value of the '{@link #isIndexed() <em>Indexed</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIndexed()
	 * @generated
	 * @ordered
	 */
	protected static final boolean INDEXED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIndexed() <em>Indexed</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIndexed()
	 * @generated
	 * @ordered
	 */
	protected boolean indexed = INDEXED_EDEFAULT;

	/**
	 * The default value of the '{@link #getDaysValue() <em>Days Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDaysValue()
	 * @generated
	 * @ordered
	 */
	protected static final int DAYS_VALUE_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getDaysValue() <em>Days Value</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDaysValue()
	 * @generated
	 * @ordered
	 */
	protected int daysValue = DAYS_VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getStatisticsStatus() <em>Statistics Status</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatisticsStatus()
	 * @generated
	 * @ordered
	 */
	protected static final EnumColumnStatisticsStatus STATISTICS_STATUS_EDEFAULT = EnumColumnStatisticsStatus.NONE;

	/**
	 * The cached value of the '{@link #getStatisticsStatus() <em>Statistics Status</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatisticsStatus()
	 * @generated
	 * @ordered
	 */
	protected EnumColumnStatisticsStatus statisticsStatus = STATISTICS_STATUS_EDEFAULT;

	protected TableColumnInfoElementImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ETTuningPackage.Literals.TABLE_COLUMN_INFO_ELEMENT;
	}

	public ColumnHistogram getColumnHistogram() {
		return columnHistogram;
	}

	public NotificationChain basicSetColumnHistogram(ColumnHistogram newColumnHistogram, NotificationChain msgs) {
		ColumnHistogram oldColumnHistogram = columnHistogram;
		columnHistogram = newColumnHistogram;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 2, oldColumnHistogram, newColumnHistogram);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setColumnHistogram(ColumnHistogram newColumnHistogram) {
		if (newColumnHistogram != columnHistogram) {
			NotificationChain msgs = null;
			if (columnHistogram != null)
				msgs = ((InternalEObject)columnHistogram).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			if (newColumnHistogram != null)
				msgs = ((InternalEObject)newColumnHistogram).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 2, null, msgs);
			msgs = basicSetColumnHistogram(newColumnHistogram, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, newColumnHistogram, newColumnHistogram));
	}

	public EnumSkewConditionType getConditionType() {
		return conditionType;
	}

	public void setConditionType(EnumSkewConditionType newConditionType) {
		EnumSkewConditionType oldConditionType = conditionType;
		conditionType = newConditionType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldConditionType, conditionType));
	}

	public Map<EnumSkewScale, Integer> getSkewScale() {
		if (skewScale == null) {
			skewScale = new EcoreEMap<EnumSkewScale,Integer>(ETTuningPackage.Literals.SKEW_MAP_ENTRY, SkewMapEntryImpl.class, this, 4);
		}
		return skewScale.map();
	}

	public int getNumRowsInTable() {
		return numRowsInTable;
	}

	public void setNumRowsInTable(int newNumRowsInTable) {
		int oldNumRowsInTable = numRowsInTable;
		numRowsInTable = newNumRowsInTable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldNumRowsInTable, numRowsInTable));
	}

	public int getNumBlocksForTable() {
		return numBlocksForTable;
	}

	public void setNumBlocksForTable(int newNumBlocksForTable) {
		int oldNumBlocksForTable = numBlocksForTable;
		numBlocksForTable = newNumBlocksForTable;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldNumBlocksForTable, numBlocksForTable));
	}

	public boolean isIndexed() {
		return indexed;
	}

	public void setIndexed(boolean newIndexed) {
		boolean oldIndexed = indexed;
		indexed = newIndexed;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldIndexed, indexed));
	}

	public int getDaysValue() {
		return daysValue;
	}

	public void setDaysValue(int newDaysValue) {
		int oldDaysValue = daysValue;
		daysValue = newDaysValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldDaysValue, daysValue));
	}

	public EnumColumnStatisticsStatus getStatisticsStatus() {
		return statisticsStatus;
	}

	public void setStatisticsStatus(EnumColumnStatisticsStatus newStatisticsStatus) {
		EnumColumnStatisticsStatus oldStatisticsStatus = statisticsStatus;
		statisticsStatus = newStatisticsStatus;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldStatisticsStatus, statisticsStatus));
	}

	public void setColumnHistogramType(EnumHistogramType histogramType) {
		columnHistogram.setHistogramType(histogramType);
	}

	public EnumHistogramType getColumnHistogramType() {
		return columnHistogram.getHistogramType();
	}

	// Missing or non-numeric values in the info map count as 0.
	@Override
	public int getNumDistinct() {
		try {
			return Integer.parseInt(getInfoMap().get(EnumTableColumnInfo.NUM_DISTINCT));
		} catch (NumberFormatException nFEx){
			return 0;
		}		
	}	

	@Override
	public int getNumBuckets() {
		try {
			return Integer.parseInt(getInfoMap().get(EnumTableColumnInfo.NUM_BUCKETS));
		} catch (NumberFormatException nFEx){
			return 0;
		}		
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 2:
				return basicSetColumnHistogram(null, msgs);
			case 4:
				return ((InternalEList<?>)((EMap.InternalMapView<?, ?>)getSkewScale()).eMap()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getColumnHistogram();
			case 3:
				return getConditionType();
			case 4:
				if (coreType) return ((EMap.InternalMapView<EnumSkewScale, Integer>)getSkewScale()).eMap();
				else return getSkewScale();
			case 5:
				return getNumRowsInTable();
			case 6:
				return getNumBlocksForTable();
			case 7:
				return isIndexed();
			case 8:
				return getDaysValue();
			case 9:
				return getStatisticsStatus();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				setColumnHistogram((ColumnHistogram)newValue);
				return;
			case 3:
				setConditionType((EnumSkewConditionType)newValue);
				return;
			case 4:
				((EStructuralFeature.Setting)((EMap.InternalMapView<EnumSkewScale, Integer>)getSkewScale()).eMap()).set(newValue);
				return;
			case 5:
				setNumRowsInTable((Integer)newValue);
				return;
			case 6:
				setNumBlocksForTable((Integer)newValue);
				return;
			case 7:
				setIndexed((Boolean)newValue);
				return;
			case 8:
				setDaysValue((Integer)newValue);
				return;
			case 9:
				setStatisticsStatus((EnumColumnStatisticsStatus)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				setColumnHistogram((ColumnHistogram)null);
				return;
			case 3:
				setConditionType(CONDITION_TYPE_EDEFAULT);
				return;
			case 4:
				getSkewScale().clear();
				return;
			case 5:
				setNumRowsInTable(NUM_ROWS_IN_TABLE_EDEFAULT);
				return;
			case 6:
				setNumBlocksForTable(NUM_BLOCKS_FOR_TABLE_EDEFAULT);
				return;
			case 7:
				setIndexed(INDEXED_EDEFAULT);
				return;
			case 8:
				setDaysValue(DAYS_VALUE_EDEFAULT);
				return;
			case 9:
				setStatisticsStatus(STATISTICS_STATUS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				return columnHistogram != null;
			case 3:
				return CONDITION_TYPE_EDEFAULT == null ? conditionType != null : !CONDITION_TYPE_EDEFAULT.equals(conditionType);
			case 4:
				return skewScale != null && !skewScale.isEmpty();
			case 5:
				return numRowsInTable != NUM_ROWS_IN_TABLE_EDEFAULT;
			case 6:
				return numBlocksForTable != NUM_BLOCKS_FOR_TABLE_EDEFAULT;
			case 7:
				return indexed != INDEXED_EDEFAULT;
			case 8:
				return daysValue != DAYS_VALUE_EDEFAULT;
			case 9:
				return STATISTICS_STATUS_EDEFAULT == null ? statisticsStatus != null : !STATISTICS_STATUS_EDEFAULT.equals(statisticsStatus);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (conditionType: ");
		result.append(conditionType);
		result.append(", numRowsInTable: ");
		result.append(numRowsInTable);
		result.append(", numBlocksForTable: ");
		result.append(numBlocksForTable);
		result.append(", indexed: ");
		result.append(indexed);
		result.append(", daysValue: ");
		result.append(daysValue);
		result.append(", statisticsStatus: ");
		result.append(statisticsStatus);
		result.append(')');
		return result.toString();
	}

} //TableColumnInfoElementImpl
