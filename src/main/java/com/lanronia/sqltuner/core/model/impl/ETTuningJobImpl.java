package com.lanronia.sqltuner.core.model.impl;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.model.ETTuningJob;
import com.lanronia.sqltuner.core.model.ETTuningPackage;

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
 * An implementation of the model object '<em><b>ET Tuning Job</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningJobImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningJobImpl#getDatasourceID <em>Datasource ID</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningJobImpl#getIterationsNumber <em>Iterations Number</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningJobImpl#getFilterStyle <em>Filter Style</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningJobImpl#getServerName <em>Server Name</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningJobImpl#getDatasourceAlias <em>Datasource Alias</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningJobImpl#getServerType <em>Server Type</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningJobImpl#getServerVersion <em>Server Version</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningJobImpl#getParsingUser <em>Parsing User</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningJobImpl#getCatalog <em>Catalog</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningJobImpl#getTuningCases <em>Tuning Cases</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningJobImpl#isGenerateCases <em>Generate Cases</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningJobImpl#isDetailAnalysis <em>Detail Analysis</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningJobImpl#isExecutionIterations <em>Execution Iterations</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningJobImpl#isSameCount <em>Same Count</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningJobImpl#isSameOrder <em>Same Order</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETTuningJobImpl#getSchema <em>Schema</em>}</li>
 * </ul>
 */
public class ETTuningJobImpl extends EObjectImpl implements ETTuningJob {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDatasourceID() <em>Datasource ID</em>}' attribute.
	 * @see #getDatasourceID()
	 */
	protected static final String DATASOURCE_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDatasourceID() <em>Datasource ID</em>}' attribute.
	 * @see #getDatasourceID()
	 */
	protected String datasourceID = DATASOURCE_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getIterationsNumber() <em>Iterations Number</em>}' attribute.
	 * @see #getIterationsNumber()
	 */
	protected static final int ITERATIONS_NUMBER_EDEFAULT = -1;

	/**
	 * The cached value of the '{@link #getIterationsNumber() <em>Iterations Number</em>}' attribute.
	 * @see #getIterationsNumber()
	 */
	protected int iterationsNumber = ITERATIONS_NUMBER_EDEFAULT;

	/**
	 * The default value of the '{@link #getFilterStyle() <em>Filter Style</em>}' attribute.
	 * @see #getFilterStyle()
	 */
	protected static final int FILTER_STYLE_EDEFAULT = 64;

	/**
	 * The cached value of the '{@link #getFilterStyle() <em>Filter Style</em>}' attribute.
	 * @see #getFilterStyle()
	 */
	protected int filterStyle = FILTER_STYLE_EDEFAULT;

	/**
	 * The default value of the '{@link #getServerName() <em>Server Name</em>}' attribute.
	 * @see #getServerName()
	 */
	protected static final String SERVER_NAME_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getServerName() <em>Server Name</em>}' attribute.
	 * @see #getServerName()
	 */
	protected String serverName = SERVER_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getDatasourceAlias() <em>Datasource Alias</em>}' attribute.
	 * @see #getDatasourceAlias()
	 */
	protected static final String DATASOURCE_ALIAS_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getDatasourceAlias() <em>Datasource Alias</em>}' attribute.
	 * @see #getDatasourceAlias()
	 */
	protected String datasourceAlias = DATASOURCE_ALIAS_EDEFAULT;

	/**
	 * The default value of the '{@link #getServerType() <em>Server Type</em>}' attribute.
	 * @see #getServerType()
	 */
	protected static final EnumServerType SERVER_TYPE_EDEFAULT = (EnumServerType)ETTuningFactory.eINSTANCE.createFromString(ETTuningPackage.eINSTANCE.getEnumServerType(), "NOTFOUND");

	/**
	 * The cached value of the '{@link #getServerType() <em>Server Type</em>}' attribute.
	 * @see #getServerType()
	 */
	protected EnumServerType serverType = SERVER_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getServerVersion() <em>Server Version</em>}' attribute.
	 * @see #getServerVersion()
	 */
	protected static final String SERVER_VERSION_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getServerVersion() <em>Server Version</em>}' attribute.
	 * @see #getServerVersion()
	 */
	protected String serverVersion = SERVER_VERSION_EDEFAULT;

	/**
	 * The default value of the '{@link #getParsingUser() <em>Parsing User</em>}' attribute.
	 * @see #getParsingUser()
	 */
	protected static final String PARSING_USER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParsingUser() <em>Parsing User</em>}' attribute.
	 * @see #getParsingUser()
	 */
	protected String parsingUser = PARSING_USER_EDEFAULT;

	/**
	 * The default value of the '{@link #getCatalog() <em>Catalog</em>}' attribute.
	 * @see #getCatalog()
	 */
	protected static final String CATALOG_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCatalog() <em>Catalog</em>}' attribute.
	 * @see #getCatalog()
	 */
	protected String catalog = CATALOG_EDEFAULT;

	/**
	 * The cached value of the '{@link #getTuningCases() <em>Tuning Cases</em>}' containment reference list.
	 * @see #getTuningCases()
	 */
	protected EList<ETTuningCase> tuningCases;

	/**
	 * The default value of the '{@link #isGenerateCases() <em>Generate Cases</em>}' attribute.
	 * @see #isGenerateCases()
	 */
	protected static final boolean GENERATE_CASES_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isGenerateCases() <em>Generate Cases</em>}' attribute.
	 * @see #isGenerateCases()
	 */
	protected boolean generateCases = GENERATE_CASES_EDEFAULT;

	/**
	 * The default value of the '{@link #isDetailAnalysis() <em>Detail Analysis</em>}' attribute.
	 * @see #isDetailAnalysis()
	 */
	protected static final boolean DETAIL_ANALYSIS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDetailAnalysis() <em>Detail Analysis</em>}' attribute.
	 * @see #isDetailAnalysis()
	 */
	protected boolean detailAnalysis = DETAIL_ANALYSIS_EDEFAULT;

	/**
	 * The default value of the '{@link #isExecutionIterations() <em>Execution Iterations</em>}' attribute.
	 * @see #isExecutionIterations()
	 */
	protected static final boolean EXECUTION_ITERATIONS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isExecutionIterations() <em>Execution Iterations</em>}' attribute.
	 * @see #isExecutionIterations()
	 */
	protected boolean executionIterations = EXECUTION_ITERATIONS_EDEFAULT;

	/**
	 * The default value of the '{@link #isSameCount() <em>Same Count</em>}' attribute.
	 * @see #isSameCount()
	 */
	protected static final boolean SAME_COUNT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSameCount() <em>Same Count</em>}' attribute.
	 * @see #isSameCount()
	 */
	protected boolean sameCount = SAME_COUNT_EDEFAULT;

	/**
	 * The default value of the '{@link #isSameOrder() <em>Same Order</em>}' attribute.
	 * @see #isSameOrder()
	 */
	protected static final boolean SAME_ORDER_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isSameOrder() <em>Same Order</em>}' attribute.
	 * @see #isSameOrder()
	 */
	protected boolean sameOrder = SAME_ORDER_EDEFAULT;

	/**
	 * The default value of the '{@link #getSchema() <em>Schema</em>}' attribute.
	 * @see #getSchema()
	 */
	protected static final String SCHEMA_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getSchema() <em>Schema</em>}' attribute.
	 * @see #getSchema()
	 */
	protected String schema = SCHEMA_EDEFAULT;

	/**
	 * Instances are created through the package factory rather than directly, so the constructor
	 * stays protected; every attribute starts at its EDEFAULT and the case list starts out null.
	 */
	protected ETTuningJobImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// This class literal gives the reflective feature IDs 0 to 16 that the setters, eGet,
		// eSet, eUnset and eIsSet all use; reordering features in the model means changing every
		// one of these numbers together.
		return ETTuningPackage.Literals.ET_TUNING_JOB;
	}

	public String getName() {
		return name;
	}

	/**
	 * The setter doesn't check for equality, so setting the same value again still sends a SET
	 * notification whenever adapters are attached.
	 */
	public void setName(String newName) {
		String oldName = name;
		name = newName;
		// Notifications are built only when a listener exists, so objects with no adapters pay
		// nothing beyond the field write.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldName, name));
	}

	public String getDatasourceID() {
		return datasourceID;
	}

	/**
	 * The ID defaults to null, unlike the name, so callers must handle a null ID on a fresh job.
	 */
	public void setDatasourceID(String newDatasourceID) {
		String oldDatasourceID = datasourceID;
		datasourceID = newDatasourceID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldDatasourceID, datasourceID));
	}

	public int getIterationsNumber() {
		return iterationsNumber;
	}

	/**
	 * The default of -1 is different from every real count, so eIsSet reports the field as set for
	 * any value, including 0.
	 */
	public void setIterationsNumber(int newIterationsNumber) {
		int oldIterationsNumber = iterationsNumber;
		iterationsNumber = newIterationsNumber;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldIterationsNumber, iterationsNumber));
	}

	public int getFilterStyle() {
		return filterStyle;
	}

	/**
	 * The filter style defaults to 64, and eIsSet reports it as set only when it differs from that
	 * value.
	 */
	public void setFilterStyle(int newFilterStyle) {
		int oldFilterStyle = filterStyle;
		filterStyle = newFilterStyle;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldFilterStyle, filterStyle));
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String newServerName) {
		String oldServerName = serverName;
		serverName = newServerName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldServerName, serverName));
	}

	public String getDatasourceAlias() {
		return datasourceAlias;
	}

	public void setDatasourceAlias(String newDatasourceAlias) {
		String oldDatasourceAlias = datasourceAlias;
		datasourceAlias = newDatasourceAlias;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldDatasourceAlias, datasourceAlias));
	}

	public EnumServerType getServerType() {
		return serverType;
	}

	/**
	 * No null check is done here, so a null type can be stored; eIsSet would then report it as
	 * set, because the default is the NOTFOUND literal and not null.
	 */
	public void setServerType(EnumServerType newServerType) {
		EnumServerType oldServerType = serverType;
		serverType = newServerType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldServerType, serverType));
	}

	public String getServerVersion() {
		return serverVersion;
	}

	public void setServerVersion(String newServerVersion) {
		String oldServerVersion = serverVersion;
		serverVersion = newServerVersion;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldServerVersion, serverVersion));
	}

	public String getParsingUser() {
		return parsingUser;
	}

	/**
	 * The parsing user and catalog default to null, while the server name, alias, version and
	 * schema default to the empty string, so null and "" are distinct states for different fields.
	 */
	public void setParsingUser(String newParsingUser) {
		String oldParsingUser = parsingUser;
		parsingUser = newParsingUser;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldParsingUser, parsingUser));
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String newCatalog) {
		String oldCatalog = catalog;
		catalog = newCatalog;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldCatalog, catalog));
	}

	/**
	 * The list is created lazily on first access and owns its cases through containment; adding a
	 * case here detaches it from any earlier container.
	 */
	public List<ETTuningCase> getTuningCases() {
		if (tuningCases == null) {
			tuningCases = new EObjectContainmentEList<ETTuningCase>(ETTuningCase.class, this, 10);
		}
		return tuningCases;
	}

	public boolean isGenerateCases() {
		return generateCases;
	}

	/**
	 * Feature ID 11 comes after the containment list's ID 10, so boolean IDs are offset by the
	 * list and not by the field order.
	 */
	public void setGenerateCases(boolean newGenerateCases) {
		boolean oldGenerateCases = generateCases;
		generateCases = newGenerateCases;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 11, oldGenerateCases, generateCases));
	}

	public boolean isDetailAnalysis() {
		return detailAnalysis;
	}

	public void setDetailAnalysis(boolean newDetailAnalysis) {
		boolean oldDetailAnalysis = detailAnalysis;
		detailAnalysis = newDetailAnalysis;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 12, oldDetailAnalysis, detailAnalysis));
	}

	public boolean isExecutionIterations() {
		return executionIterations;
	}

	public void setExecutionIterations(boolean newExecutionIterations) {
		boolean oldExecutionIterations = executionIterations;
		executionIterations = newExecutionIterations;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldExecutionIterations, executionIterations));
	}

	public boolean isSameCount() {
		return sameCount;
	}

	public void setSameCount(boolean newSameCount) {
		boolean oldSameCount = sameCount;
		sameCount = newSameCount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 14, oldSameCount, sameCount));
	}

	public boolean isSameOrder() {
		return sameOrder;
	}

	public void setSameOrder(boolean newSameOrder) {
		boolean oldSameOrder = sameOrder;
		sameOrder = newSameOrder;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 15, oldSameOrder, sameOrder));
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String newSchema) {
		String oldSchema = schema;
		schema = newSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 16, oldSchema, schema));
	}

	/**
	 * Only the containment list takes part in inverse removal; when a case is moved elsewhere it
	 * is removed from this list without sending a second notification.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 10:
				return ((InternalEList<?>)getTuningCases()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getName();
			case 1:
				return getDatasourceID();
			case 2:
				// Primitive values are autoboxed for the reflective API; eSet unboxes them again
				// and fails on a null Integer or Boolean.
				return getIterationsNumber();
			case 3:
				return getFilterStyle();
			case 4:
				return getServerName();
			case 5:
				return getDatasourceAlias();
			case 6:
				return getServerType();
			case 7:
				return getServerVersion();
			case 8:
				return getParsingUser();
			case 9:
				return getCatalog();
			case 10:
				return getTuningCases();
			case 11:
				return isGenerateCases();
			case 12:
				return isDetailAnalysis();
			case 13:
				return isExecutionIterations();
			case 14:
				return isSameCount();
			case 15:
				return isSameOrder();
			case 16:
				return getSchema();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setName((String)newValue);
				return;
			case 1:
				setDatasourceID((String)newValue);
				return;
			case 2:
				setIterationsNumber((Integer)newValue);
				return;
			case 3:
				setFilterStyle((Integer)newValue);
				return;
			case 4:
				setServerName((String)newValue);
				return;
			case 5:
				setDatasourceAlias((String)newValue);
				return;
			case 6:
				setServerType((EnumServerType)newValue);
				return;
			case 7:
				setServerVersion((String)newValue);
				return;
			case 8:
				setParsingUser((String)newValue);
				return;
			case 9:
				setCatalog((String)newValue);
				return;
			// Replacing the whole list is done as clear then addAll; both calls notify, and a null
			// value passes the clear and then fails in addAll, leaving the list empty.
			case 10:
				getTuningCases().clear();
				getTuningCases().addAll((Collection<? extends ETTuningCase>)newValue);
				return;
			case 11:
				setGenerateCases((Boolean)newValue);
				return;
			case 12:
				setDetailAnalysis((Boolean)newValue);
				return;
			case 13:
				setExecutionIterations((Boolean)newValue);
				return;
			case 14:
				setSameCount((Boolean)newValue);
				return;
			case 15:
				setSameOrder((Boolean)newValue);
				return;
			case 16:
				setSchema((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				setName(NAME_EDEFAULT);
				return;
			case 1:
				setDatasourceID(DATASOURCE_ID_EDEFAULT);
				return;
			case 2:
				setIterationsNumber(ITERATIONS_NUMBER_EDEFAULT);
				return;
			case 3:
				setFilterStyle(FILTER_STYLE_EDEFAULT);
				return;
			case 4:
				setServerName(SERVER_NAME_EDEFAULT);
				return;
			case 5:
				setDatasourceAlias(DATASOURCE_ALIAS_EDEFAULT);
				return;
			case 6:
				setServerType(SERVER_TYPE_EDEFAULT);
				return;
			case 7:
				setServerVersion(SERVER_VERSION_EDEFAULT);
				return;
			case 8:
				setParsingUser(PARSING_USER_EDEFAULT);
				return;
			case 9:
				setCatalog(CATALOG_EDEFAULT);
				return;
			// Unsetting the list empties it but keeps the list instance, so eIsSet for feature 10
			// then returns false.
			case 10:
				getTuningCases().clear();
				return;
			case 11:
				setGenerateCases(GENERATE_CASES_EDEFAULT);
				return;
			case 12:
				setDetailAnalysis(DETAIL_ANALYSIS_EDEFAULT);
				return;
			case 13:
				setExecutionIterations(EXECUTION_ITERATIONS_EDEFAULT);
				return;
			case 14:
				setSameCount(SAME_COUNT_EDEFAULT);
				return;
			case 15:
				setSameOrder(SAME_ORDER_EDEFAULT);
				return;
			case 16:
				setSchema(SCHEMA_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// The name default is "", so a null name counts as set, while an empty one counts
				// as unset.
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case 1:
				return DATASOURCE_ID_EDEFAULT == null ? datasourceID != null : !DATASOURCE_ID_EDEFAULT.equals(datasourceID);
			case 2:
				return iterationsNumber != ITERATIONS_NUMBER_EDEFAULT;
			case 3:
				return filterStyle != FILTER_STYLE_EDEFAULT;
			case 4:
				return SERVER_NAME_EDEFAULT == null ? serverName != null : !SERVER_NAME_EDEFAULT.equals(serverName);
			case 5:
				return DATASOURCE_ALIAS_EDEFAULT == null ? datasourceAlias != null : !DATASOURCE_ALIAS_EDEFAULT.equals(datasourceAlias);
			case 6:
				// Server types are compared with equals against the NOTFOUND default, so a null
				// type is reported as set.
				return SERVER_TYPE_EDEFAULT == null ? serverType != null : !SERVER_TYPE_EDEFAULT.equals(serverType);
			case 7:
				return SERVER_VERSION_EDEFAULT == null ? serverVersion != null : !SERVER_VERSION_EDEFAULT.equals(serverVersion);
			case 8:
				return PARSING_USER_EDEFAULT == null ? parsingUser != null : !PARSING_USER_EDEFAULT.equals(parsingUser);
			case 9:
				return CATALOG_EDEFAULT == null ? catalog != null : !CATALOG_EDEFAULT.equals(catalog);
			case 10:
				// An empty but created list counts as unset, which matches eUnset leaving an empty
				// list behind.
				return tuningCases != null && !tuningCases.isEmpty();
			case 11:
				return generateCases != GENERATE_CASES_EDEFAULT;
			case 12:
				return detailAnalysis != DETAIL_ANALYSIS_EDEFAULT;
			case 13:
				return executionIterations != EXECUTION_ITERATIONS_EDEFAULT;
			case 14:
				return sameCount != SAME_COUNT_EDEFAULT;
			case 15:
				return sameOrder != SAME_ORDER_EDEFAULT;
			case 16:
				return SCHEMA_EDEFAULT == null ? schema != null : !SCHEMA_EDEFAULT.equals(schema);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy shows only its proxy URI, because its fields have not been loaded.
		if (eIsProxy()) return super.toString();

		// The case list is left out of the text, so this stays one line regardless of how many
		// cases there are.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", datasourceID: ");
		result.append(datasourceID);
		result.append(", iterationsNumber: ");
		result.append(iterationsNumber);
		result.append(", filterStyle: ");
		result.append(filterStyle);
		result.append(", serverName: ");
		result.append(serverName);
		result.append(", datasourceAlias: ");
		result.append(datasourceAlias);
		result.append(", serverType: ");
		result.append(serverType);
		result.append(", serverVersion: ");
		result.append(serverVersion);
		result.append(", parsingUser: ");
		result.append(parsingUser);
		result.append(", catalog: ");
		result.append(catalog);
		result.append(", generateCases: ");
		result.append(generateCases);
		result.append(", detailAnalysis: ");
		result.append(detailAnalysis);
		result.append(", executionIterations: ");
		result.append(executionIterations);
		result.append(", sameCount: ");
		result.append(sameCount);
		result.append(", sameOrder: ");
		result.append(sameOrder);
		result.append(", schema: ");
		result.append(schema);
		result.append(')');
		return result.toString();
	}

} //ETTuningJobImpl
