package com.lanronia.sqltuner.core.model.impl;

import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.sqltuner.core.model.ETTuningPackage;
import com.lanronia.sqltuner.core.model.TableModificationElement;
import com.lanronia.sqltuner.core.model.TableStatisticsElement;
import com.lanronia.sqltuner.core.viewstatistics.ETMessages;
import com.lanronia.sqltuner.core.viewstatistics.EnumStatistics;
import com.lanronia.sqltuner.core.viewstatistics.EnumTableModification;
import com.lanronia.talon.core.support.ETConfigurationManager;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Table Statistics Element</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.TableStatisticsElementImpl#getStatus <em>Status</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.TableStatisticsElementImpl#isMonitoring <em>Monitoring</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.TableStatisticsElementImpl#isCanAccessStatistics <em>Can Access Statistics</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.TableStatisticsElementImpl#getDatasourceID <em>Datasource ID</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.TableStatisticsElementImpl#getModificationMapList <em>Modification Map List</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.TableStatisticsElementImpl#getStatisticMap <em>Statistic Map</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class TableStatisticsElementImpl extends EObjectImpl implements TableStatisticsElement {
	/**
	 * The default value of the '{@link #getStatus() <em>Status</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatus()
	 * @generated
	 * @ordered
	 */
	protected static final String STATUS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStatus() <em>Status</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatus()
	 * @generated
	 * @ordered
	 */
	protected String status = STATUS_EDEFAULT;

	/**
	 * The default value of the '{@link #isMonitoring() <em>Monitoring</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMonitoring()
	 * @generated
	 * @ordered
	 */
	protected static final boolean MONITORING_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isMonitoring() <em>Monitoring</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isMonitoring()
	 * @generated
	 * @ordered
	 */
	protected boolean monitoring = false;

	/**
	 * The default value of the '{@link #isCanAccessStatistics() <em>Can Access Statistics</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isCanAccessStatistics()
	 * @generated
	 * @ordered
	 */
	protected static final boolean CAN_ACCESS_STATISTICS_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isCanAccessStatistics() <em>Can Access Statistics</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isCanAccessStatistics()
	 * @generated
	 * @ordered
	 */
	protected boolean canAccessStatistics = true;

	/**
	 * The default value of the '{@link #getDatasourceID() <em>Datasource ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDatasourceID()
	 * @generated
	 * @ordered
	 */
	protected static final String DATASOURCE_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDatasourceID() <em>Datasource ID</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getDatasourceID()
	 * @generated
	 * @ordered
	 */
	protected String datasourceID = DATASOURCE_ID_EDEFAULT;

	/**
	 * The cached value of the '{@link #getModificationMapList() <em>Modification Map List</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getModificationMapList()
	 * @generated
	 * @ordered
	 */
	protected EList<TableModificationElement> modificationMapList;

	/**
	 * The cached value of the '{@link #getStatisticMap() <em>Statistic Map</em>}' map.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatisticMap()
	 * @generated
	 * @ordered
	 */
	protected EMap<EnumStatistics, String> statisticMap;

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected TableStatisticsElementImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return ETTuningPackage.Literals.TABLE_STATISTICS_ELEMENT;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setStatus(String newStatus) {
		String oldStatus = status;
		status = newStatus;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.TABLE_STATISTICS_ELEMENT__STATUS, oldStatus, status));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isMonitoring() {
		return monitoring;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setMonitoring(boolean newMonitoring) {
		boolean oldMonitoring = monitoring;
		monitoring = newMonitoring;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.TABLE_STATISTICS_ELEMENT__MONITORING, oldMonitoring, monitoring));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean isCanAccessStatistics() {
		return canAccessStatistics;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setCanAccessStatistics(boolean newCanAccessStatistics) {
		boolean oldCanAccessStatistics = canAccessStatistics;
		canAccessStatistics = newCanAccessStatistics;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.TABLE_STATISTICS_ELEMENT__CAN_ACCESS_STATISTICS, oldCanAccessStatistics, canAccessStatistics));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String getDatasourceID() {
		return datasourceID;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public void setDatasourceID(String newDatasourceID) {
		String oldDatasourceID = datasourceID;
		datasourceID = newDatasourceID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ETTuningPackage.TABLE_STATISTICS_ELEMENT__DATASOURCE_ID, oldDatasourceID, datasourceID));
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public List<TableModificationElement> getModificationMapList() {
		if (modificationMapList == null) {
			modificationMapList = new EObjectContainmentEList<TableModificationElement>(TableModificationElement.class, this, ETTuningPackage.TABLE_STATISTICS_ELEMENT__MODIFICATION_MAP_LIST);
		}
		return modificationMapList;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Map<EnumStatistics, String> getStatisticMap() {
		if (statisticMap == null) {
			statisticMap = new EcoreEMap<EnumStatistics,String>(ETTuningPackage.Literals.STATISTICS_MAP_ENTRY, StatisticsMapEntryImpl.class, this, ETTuningPackage.TABLE_STATISTICS_ELEMENT__STATISTIC_MAP);
		}
		return statisticMap.map();
	}

	public void addModification(int index, EnumTableModification tableModificationType, String value) {
		if (index < 0) return;
		if (getModificationMapList().size() <= index) {
			for (int i = getModificationMapList().size(); i <= index; i++) {
				getModificationMapList().add(new TableModificationElementImpl());
			}
		}
		getModificationMapList().get(index).getModification().put(tableModificationType, value);
	}


	public String getValueForModification(EnumTableModification tableModificationType) {

		//do not know what to return when are more nodes
		if (getModificationMapList().size() == 0) return null;

		if (getModificationMapList().size()==1) {
			return getModificationMapList().get(0).getModification().get(tableModificationType);
		}

		if (tableModificationType == EnumTableModification.INSERTS
				|| tableModificationType == EnumTableModification.DELETES
				|| tableModificationType == EnumTableModification.UPDATES) {
			//we sum values here
			int sumValue = 0;
			for (TableModificationElement element : getModificationMapList()) {
				int value = 0;
				try {
					value = Integer.parseInt(element.getModification().get(tableModificationType));
				} catch (Exception e) {}
				sumValue += value;
			}
			return String.valueOf(sumValue);
		}

		return null;
	}
	public String getValueForModification(int index, EnumTableModification tableModificationType) {
		if (index>=0 && index<getModificationMapList().size())
			return getModificationMapList().get(index).getModification().get(tableModificationType);

		return null;
	}

	public int getModificationListSize() {
		return getModificationMapList().size();
	}

	public String getModificationStatus() {
		if (isCanAccessStatistics() == false) {
			return ETMessages.TableStatisticsElement_3;
		}

		if (getModificationMapList().size() > 0) {

			return ETMessages.TableStatisticsElement_1;

		} else {
			IETDatasource ds = ETConfigurationManager.getDatasourcebyID(
					datasourceID);
			if (ds == null ) return ""; //$NON-NLS-1$

			EnumStatistics lastUpdateStatistic = EnumStatistics.getObjectLastAnalyzedStatistic(ds.getServerType());

			if ( StringUtils.isEmpty(getStatisticMap().get(lastUpdateStatistic)) ) {
				return ETMessages.TableStatisticsElement_4;
			}

			if (isMonitoring()==false) {
				return ETMessages.TableStatisticsElement_2;
			}

			if( getModificationMapList().size() == 0 ) return ETMessages.TableStatisticsElement_0;

			return "";
		}

	}

	public void addSubModification(int index, int position, EnumTableModification tableModificationType, String value) {
		if (index < 0) return;
		TableModificationElement subElem = getModificationMapList().get(index);
		if (subElem.getSubElements().size() <= position) {
			for (int i = subElem.getSubElements().size(); i <= position; i++) {
				subElem.getSubElements().add(new TableModificationElementImpl());
			}
		}
		subElem.getSubElements().get(position).getModification().put(tableModificationType, value);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__MODIFICATION_MAP_LIST:
				return ((InternalEList<?>)getModificationMapList()).basicRemove(otherEnd, msgs);
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__STATISTIC_MAP:
				return ((InternalEList<?>)((EMap.InternalMapView<?, ?>)getStatisticMap()).eMap()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__STATUS:
				return getStatus();
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__MONITORING:
				return isMonitoring();
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__CAN_ACCESS_STATISTICS:
				return isCanAccessStatistics();
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__DATASOURCE_ID:
				return getDatasourceID();
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__MODIFICATION_MAP_LIST:
				return getModificationMapList();
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__STATISTIC_MAP:
				if (coreType) return ((EMap.InternalMapView<EnumStatistics, String>)getStatisticMap()).eMap();
				else return getStatisticMap();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__STATUS:
				setStatus((String)newValue);
				return;
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__MONITORING:
				setMonitoring((Boolean)newValue);
				return;
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__CAN_ACCESS_STATISTICS:
				setCanAccessStatistics((Boolean)newValue);
				return;
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__DATASOURCE_ID:
				setDatasourceID((String)newValue);
				return;
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__MODIFICATION_MAP_LIST:
				getModificationMapList().clear();
				getModificationMapList().addAll((Collection<? extends TableModificationElement>)newValue);
				return;
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__STATISTIC_MAP:
				((EStructuralFeature.Setting)((EMap.InternalMapView<EnumStatistics, String>)getStatisticMap()).eMap()).set(newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__STATUS:
				setStatus(STATUS_EDEFAULT);
				return;
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__MONITORING:
				setMonitoring(MONITORING_EDEFAULT);
				return;
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__CAN_ACCESS_STATISTICS:
				setCanAccessStatistics(CAN_ACCESS_STATISTICS_EDEFAULT);
				return;
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__DATASOURCE_ID:
				setDatasourceID(DATASOURCE_ID_EDEFAULT);
				return;
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__MODIFICATION_MAP_LIST:
				getModificationMapList().clear();
				return;
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__STATISTIC_MAP:
				getStatisticMap().clear();
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__STATUS:
				return STATUS_EDEFAULT == null ? status != null : !STATUS_EDEFAULT.equals(status);
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__MONITORING:
				return monitoring != MONITORING_EDEFAULT;
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__CAN_ACCESS_STATISTICS:
				return canAccessStatistics != CAN_ACCESS_STATISTICS_EDEFAULT;
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__DATASOURCE_ID:
				return DATASOURCE_ID_EDEFAULT == null ? datasourceID != null : !DATASOURCE_ID_EDEFAULT.equals(datasourceID);
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__MODIFICATION_MAP_LIST:
				return modificationMapList != null && !modificationMapList.isEmpty();
			case ETTuningPackage.TABLE_STATISTICS_ELEMENT__STATISTIC_MAP:
				return statisticMap != null && !statisticMap.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (status: ");
		result.append(status);
		result.append(", monitoring: ");
		result.append(monitoring);
		result.append(", canAccessStatistics: ");
		result.append(canAccessStatistics);
		result.append(", datasourceID: ");
		result.append(datasourceID);
		result.append(')');
		return result.toString();
	}

} //TableStatisticsElementImpl
