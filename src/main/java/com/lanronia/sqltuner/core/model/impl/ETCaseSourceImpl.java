package com.lanronia.sqltuner.core.model.impl;

import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETCaseSource;
import com.lanronia.sqltuner.core.model.ETTuningPackage;
import com.lanronia.sqltuner.core.model.ETTuningSourceType;
import com.idera.sql.model.ifaces.IStatementContainer;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>ET Case Source</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETCaseSourceImpl#getStatements <em>Statements</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETCaseSourceImpl#getSqlText <em>Sql Text</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETCaseSourceImpl#getSqlId <em>Sql Id</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETCaseSourceImpl#getChildNo <em>Child No</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETCaseSourceImpl#isGenerateForced <em>Generate Forced</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETCaseSourceImpl#getCatalog <em>Catalog</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETCaseSourceImpl#getSchema <em>Schema</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETCaseSourceImpl#getSourceType <em>Source Type</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETCaseSourceImpl#getGlobalBindVariables <em>Global Bind Variables</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class ETCaseSourceImpl extends ETTuningTargetImpl implements ETCaseSource {
	/**
	 * The cached value of the '{@link #getStatements() <em>Statements</em>}' attribute list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatements()
	 * @generated
	 * @ordered
	 */
	protected EList<IStatementContainer> statements;

	/**
	 * The default value of the '{@link #getSqlText() <em>Sql Text</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSqlText()
	 * @generated
	 * @ordered
	 */
	protected static final String SQL_TEXT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSqlText() <em>Sql Text</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSqlText()
	 * @generated
	 * @ordered
	 */
	protected String sqlText = SQL_TEXT_EDEFAULT;

	/**
	 * The default value of the '{@link #getSqlId() <em>Sql Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSqlId()
	 * @generated
	 * @ordered
	 */
	protected static final String SQL_ID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSqlId() <em>Sql Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSqlId()
	 * @generated
	 * @ordered
	 */
	protected String sqlId = SQL_ID_EDEFAULT;

	/**
	 * The default value of the '{@link #getChildNo() <em>Child No</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getChildNo()
	 * @generated
	 * @ordered
	 */
	protected static final Integer CHILD_NO_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getChildNo() <em>Child No</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getChildNo()
	 * @generated
	 * @ordered
	 */
	protected Integer childNo = CHILD_NO_EDEFAULT;

	/**
	 * The default value of the '{@link #isGenerateForced() <em>Generate Forced</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isGenerateForced()
	 * @generated
	 * @ordered
	 */
	protected static final boolean GENERATE_FORCED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isGenerateForced() <em>Generate Forced</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isGenerateForced()
	 * @generated
	 * @ordered
	 */
	protected boolean generateForced = GENERATE_FORCED_EDEFAULT;

	/**
	 * This is true if the Generate Forced attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean generateForcedESet;

	/**
	 * The default value of the '{@link #getCatalog() <em>Catalog</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCatalog()
	 * @generated
	 * @ordered
	 */
	protected static final String CATALOG_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCatalog() <em>Catalog</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCatalog()
	 * @generated
	 * @ordered
	 */
	protected String catalog = CATALOG_EDEFAULT;

	/**
	 * The default value of the '{@link #getSchema() <em>Schema</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSchema()
	 * @generated
	 * @ordered
	 */
	protected static final String SCHEMA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSchema() <em>Schema</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSchema()
	 * @generated
	 * @ordered
	 */
	protected String schema = SCHEMA_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSourceType() <em>Source Type</em>}' containment reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSourceType()
	 * @generated
	 * @ordered
	 */
	protected ETTuningSourceType sourceType;

	/**
	 * The cached value of the '{@link #getGlobalBindVariables() <em>Global Bind Variables</em>}' containment reference list.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getGlobalBindVariables()
	 * @generated
	 * @ordered
	 */
	protected EList<ETBindVariable> globalBindVariables;

	protected ETCaseSourceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ETTuningPackage.Literals.ET_CASE_SOURCE;
	}

	public List<IStatementContainer> getStatements() {
		if (statements == null) {
			statements = new EDataTypeUniqueEList<IStatementContainer>(IStatementContainer.class, this, 2);
		}
		return statements;
	}

	public String getSqlText() {
		return sqlText;
	}

	public void setSqlText(String newSqlText) {
		String oldSqlText = sqlText;
		sqlText = newSqlText;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSqlText, sqlText));
	}

	public String getSqlId() {
		return sqlId;
	}

	public void setSqlId(String newSqlId) {
		String oldSqlId = sqlId;
		sqlId = newSqlId;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldSqlId, sqlId));
	}

	public Integer getChildNo() {
		return childNo;
	}

	public void setChildNo(Integer newChildNo) {
		Integer oldChildNo = childNo;
		childNo = newChildNo;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldChildNo, childNo));
	}

	public boolean isGenerateForced() {
		return generateForced;
	}

	public void setGenerateForced(boolean newGenerateForced) {
		boolean oldGenerateForced = generateForced;
		generateForced = newGenerateForced;
		boolean oldGenerateForcedESet = generateForcedESet;
		generateForcedESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldGenerateForced, generateForced, !oldGenerateForcedESet));
	}

	public void unsetGenerateForced() {
		boolean oldGenerateForced = generateForced;
		boolean oldGenerateForcedESet = generateForcedESet;
		generateForced = GENERATE_FORCED_EDEFAULT;
		generateForcedESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 6, oldGenerateForced, GENERATE_FORCED_EDEFAULT, oldGenerateForcedESet));
	}

	public boolean isSetGenerateForced() {
		return generateForcedESet;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String newCatalog) {
		String oldCatalog = catalog;
		catalog = newCatalog;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldCatalog, catalog));
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String newSchema) {
		String oldSchema = schema;
		schema = newSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldSchema, schema));
	}

	public ETTuningSourceType getSourceType() {
		return sourceType;
	}

	public NotificationChain basicSetSourceType(ETTuningSourceType newSourceType, NotificationChain msgs) {
		ETTuningSourceType oldSourceType = sourceType;
		sourceType = newSourceType;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, 9, oldSourceType, newSourceType);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setSourceType(ETTuningSourceType newSourceType) {
		if (newSourceType != sourceType) {
			NotificationChain msgs = null;
			if (sourceType != null)
				msgs = ((InternalEObject)sourceType).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			if (newSourceType != null)
				msgs = ((InternalEObject)newSourceType).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - 9, null, msgs);
			msgs = basicSetSourceType(newSourceType, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, newSourceType, newSourceType));
	}

	public List<ETBindVariable> getGlobalBindVariables() {
		if (globalBindVariables == null) {
			globalBindVariables = new EObjectContainmentEList<ETBindVariable>(ETBindVariable.class, this, 10);
		}
		return globalBindVariables;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 9:
				return basicSetSourceType(null, msgs);
			case 10:
				return ((InternalEList<?>)getGlobalBindVariables()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 2:
				return getStatements();
			case 3:
				return getSqlText();
			case 4:
				return getSqlId();
			case 5:
				return getChildNo();
			case 6:
				return isGenerateForced();
			case 7:
				return getCatalog();
			case 8:
				return getSchema();
			case 9:
				return getSourceType();
			case 10:
				return getGlobalBindVariables();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 2:
				getStatements().clear();
				getStatements().addAll((Collection<? extends IStatementContainer>)newValue);
				return;
			case 3:
				setSqlText((String)newValue);
				return;
			case 4:
				setSqlId((String)newValue);
				return;
			case 5:
				setChildNo((Integer)newValue);
				return;
			case 6:
				setGenerateForced((Boolean)newValue);
				return;
			case 7:
				setCatalog((String)newValue);
				return;
			case 8:
				setSchema((String)newValue);
				return;
			case 9:
				setSourceType((ETTuningSourceType)newValue);
				return;
			case 10:
				getGlobalBindVariables().clear();
				getGlobalBindVariables().addAll((Collection<? extends ETBindVariable>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 2:
				getStatements().clear();
				return;
			case 3:
				setSqlText(SQL_TEXT_EDEFAULT);
				return;
			case 4:
				setSqlId(SQL_ID_EDEFAULT);
				return;
			case 5:
				setChildNo(CHILD_NO_EDEFAULT);
				return;
			case 6:
				unsetGenerateForced();
				return;
			case 7:
				setCatalog(CATALOG_EDEFAULT);
				return;
			case 8:
				setSchema(SCHEMA_EDEFAULT);
				return;
			case 9:
				setSourceType((ETTuningSourceType)null);
				return;
			case 10:
				getGlobalBindVariables().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 2:
				return statements != null && !statements.isEmpty();
			case 3:
				return SQL_TEXT_EDEFAULT == null ? sqlText != null : !SQL_TEXT_EDEFAULT.equals(sqlText);
			case 4:
				return SQL_ID_EDEFAULT == null ? sqlId != null : !SQL_ID_EDEFAULT.equals(sqlId);
			case 5:
				return CHILD_NO_EDEFAULT == null ? childNo != null : !CHILD_NO_EDEFAULT.equals(childNo);
			case 6:
				return isSetGenerateForced();
			case 7:
				return CATALOG_EDEFAULT == null ? catalog != null : !CATALOG_EDEFAULT.equals(catalog);
			case 8:
				return SCHEMA_EDEFAULT == null ? schema != null : !SCHEMA_EDEFAULT.equals(schema);
			case 9:
				return sourceType != null;
			case 10:
				return globalBindVariables != null && !globalBindVariables.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (statements: ");
		result.append(statements);
		result.append(", sqlText: ");
		result.append(sqlText);
		result.append(", sqlId: ");
		result.append(sqlId);
		result.append(", childNo: ");
		result.append(childNo);
		result.append(", generateForced: ");
		if (generateForcedESet) result.append(generateForced); else result.append("<unset>");
		result.append(", catalog: ");
		result.append(catalog);
		result.append(", schema: ");
		result.append(schema);
		result.append(')');
		return result.toString();
	}

} //ETCaseSourceImpl
