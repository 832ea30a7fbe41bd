package com.lanronia.sqltuner.core.model.impl;

import com.lanronia.sqltuner.core.model.ETPlanGuide;
import com.lanronia.sqltuner.core.model.ETTuningPackage;

import com.lanronia.sqltuner.core.planguides.EnumPlanGuideType;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>ET Plan Guide</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETPlanGuideImpl#getPlanId <em>Plan Id</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETPlanGuideImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETPlanGuideImpl#getSqlStatement <em>Sql Statement</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETPlanGuideImpl#getType <em>Type</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETPlanGuideImpl#getModuleOrBatch <em>Module Or Batch</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETPlanGuideImpl#getParams <em>Params</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETPlanGuideImpl#getHints <em>Hints</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETPlanGuideImpl#isDisabled <em>Disabled</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETPlanGuideImpl#isDropped <em>Dropped</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETPlanGuideImpl#getValidationMsg <em>Validation Msg</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ETPlanGuideImpl extends EObjectImpl implements ETPlanGuide {
	/**
	 * The default value of the '{@link #getPlanId() <em>Plan Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPlanId()
	 * @generated
	 * @ordered
	 */
	protected static final int PLAN_ID_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getPlanId() <em>Plan Id</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getPlanId()
	 * @generated
	 * @ordered
	 */
	protected int planId = PLAN_ID_EDEFAULT;

	/**
	 * This is true if the Plan Id attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean planIdESet;

	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getName()
	 * @generated
	 * @ordered
	 */
	protected String name = NAME_EDEFAULT;

	/**
	 * This is true if the Name attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean nameESet;

	/**
	 * The default value of the '{@link #getSqlStatement() <em>Sql Statement</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSqlStatement()
	 * @generated
	 * @ordered
	 */
	protected static final String SQL_STATEMENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSqlStatement() <em>Sql Statement</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getSqlStatement()
	 * @generated
	 * @ordered
	 */
	protected String sqlStatement = SQL_STATEMENT_EDEFAULT;

	/**
	 * This is true if the Sql Statement attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean sqlStatementESet;

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected static final EnumPlanGuideType TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getType()
	 * @generated
	 * @ordered
	 */
	protected EnumPlanGuideType type = TYPE_EDEFAULT;

	/**
	 * This is true if the Type attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean typeESet;

	/**
	 * The default value of the '{@link #getModuleOrBatch() <em>Module Or Batch</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getModuleOrBatch()
	 * @generated
	 * @ordered
	 */
	protected static final String MODULE_OR_BATCH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getModuleOrBatch() <em>Module Or Batch</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getModuleOrBatch()
	 * @generated
	 * @ordered
	 */
	protected String moduleOrBatch = MODULE_OR_BATCH_EDEFAULT;

	/**
	 * The default value of the '{@link #getParams() <em>Params</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParams()
	 * @generated
	 * @ordered
	 */
	protected static final String PARAMS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParams() <em>Params</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getParams()
	 * @generated
	 * @ordered
	 */
	protected String params = PARAMS_EDEFAULT;

	/**
	 * The default value of the '{@link #getHints() <em>Hints</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHints()
	 * @generated
	 * @ordered
	 */
	protected static final String HINTS_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getHints() <em>Hints</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHints()
	 * @generated
	 * @ordered
	 */
	protected String hints = HINTS_EDEFAULT;

	/**
	 * The default value of the '{@link #isDisabled() <em>Disabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDisabled()
	 * @generated
	 * @ordered
	 */
	protected static final boolean DISABLED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDisabled() <em>Disabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDisabled()
	 * @generated
	 * @ordered
	 */
	protected boolean disabled = DISABLED_EDEFAULT;

	/**
	 * This is true if the Disabled attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean disabledESet;

	/**
	 * The default value of the '{@link #isDropped() <em>Dropped</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDropped()
	 * @generated
	 * @ordered
	 */
	protected static final boolean DROPPED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isDropped() <em>Dropped</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isDropped()
	 * @generated
	 * @ordered
	 */
	protected boolean dropped = DROPPED_EDEFAULT;

	/**
	 * The default value of the '{@link #getValidationMsg() <em>Validation Msg</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValidationMsg()
	 * @generated
	 * @ordered
	 */
	protected static final String VALIDATION_MSG_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValidationMsg() <em>Validation Msg</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getValidationMsg()
	 * @generated
	 * @ordered
	 */
	protected String validationMsg = VALIDATION_MSG_EDEFAULT;

	protected ETPlanGuideImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ETTuningPackage.Literals.ET_PLAN_GUIDE;
	}

	public int getPlanId() {
		return planId;
	}

	public void setPlanId(int newPlanId) {
		int oldPlanId = planId;
		planId = newPlanId;
		boolean oldPlanIdESet = planIdESet;
		planIdESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldPlanId, planId, !oldPlanIdESet));
	}

	public void unsetPlanId() {
		int oldPlanId = planId;
		boolean oldPlanIdESet = planIdESet;
		planId = PLAN_ID_EDEFAULT;
		planIdESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldPlanId, PLAN_ID_EDEFAULT, oldPlanIdESet));
	}

	public boolean isSetPlanId() {
		return planIdESet;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		boolean oldNameESet = nameESet;
		nameESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldName, name, !oldNameESet));
	}

	public void unsetName() {
		String oldName = name;
		boolean oldNameESet = nameESet;
		name = NAME_EDEFAULT;
		nameESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 1, oldName, NAME_EDEFAULT, oldNameESet));
	}

	public boolean isSetName() {
		return nameESet;
	}

	public String getSqlStatement() {
		return sqlStatement;
	}

	public void setSqlStatement(String newSqlStatement) {
		String oldSqlStatement = sqlStatement;
		sqlStatement = newSqlStatement;
		boolean oldSqlStatementESet = sqlStatementESet;
		sqlStatementESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSqlStatement, sqlStatement, !oldSqlStatementESet));
	}

	public void unsetSqlStatement() {
		String oldSqlStatement = sqlStatement;
		boolean oldSqlStatementESet = sqlStatementESet;
		sqlStatement = SQL_STATEMENT_EDEFAULT;
		sqlStatementESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldSqlStatement, SQL_STATEMENT_EDEFAULT, oldSqlStatementESet));
	}

	public boolean isSetSqlStatement() {
		return sqlStatementESet;
	}

	public EnumPlanGuideType getType() {
		return type;
	}

	public void setType(EnumPlanGuideType newType) {
		EnumPlanGuideType oldType = type;
		type = newType;
		boolean oldTypeESet = typeESet;
		typeESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldType, type, !oldTypeESet));
	}

	public void unsetType() {
		EnumPlanGuideType oldType = type;
		boolean oldTypeESet = typeESet;
		type = TYPE_EDEFAULT;
		typeESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldType, TYPE_EDEFAULT, oldTypeESet));
	}

	public boolean isSetType() {
		return typeESet;
	}

	public String getModuleOrBatch() {
		return moduleOrBatch;
	}

	public void setModuleOrBatch(String newModuleOrBatch) {
		String oldModuleOrBatch = moduleOrBatch;
		moduleOrBatch = newModuleOrBatch;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldModuleOrBatch, moduleOrBatch));
	}

	public String getParams() {
		return params;
	}

	public void setParams(String newParams) {
		String oldParams = params;
		params = newParams;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldParams, params));
	}

	public String getHints() {
		return hints;
	}

	public void setHints(String newHints) {
		String oldHints = hints;
		hints = newHints;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldHints, hints));
	}

	public boolean isDisabled() {
		return disabled;
	}

	public void setDisabled(boolean newDisabled) {
		boolean oldDisabled = disabled;
		disabled = newDisabled;
		boolean oldDisabledESet = disabledESet;
		disabledESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldDisabled, disabled, !oldDisabledESet));
	}

	public void unsetDisabled() {
		boolean oldDisabled = disabled;
		boolean oldDisabledESet = disabledESet;
		disabled = DISABLED_EDEFAULT;
		disabledESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 7, oldDisabled, DISABLED_EDEFAULT, oldDisabledESet));
	}

	public boolean isSetDisabled() {
		return disabledESet;
	}

	public boolean isDropped() {
		return dropped;
	}

	public void setDropped(boolean newDropped) {
		boolean oldDropped = dropped;
		dropped = newDropped;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldDropped, dropped));
	}

	public String getValidationMsg() {
		return validationMsg;
	}

	public void setValidationMsg(String newValidationMsg) {
		String oldValidationMsg = validationMsg;
		validationMsg = newValidationMsg;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldValidationMsg, validationMsg));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getPlanId();
			case 1:
				return getName();
			case 2:
				return getSqlStatement();
			case 3:
				return getType();
			case 4:
				return getModuleOrBatch();
			case 5:
				return getParams();
			case 6:
				return getHints();
			case 7:
				return isDisabled();
			case 8:
				return isDropped();
			case 9:
				return getValidationMsg();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setPlanId((Integer)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setSqlStatement((String)newValue);
				return;
			case 3:
				setType((EnumPlanGuideType)newValue);
				return;
			case 4:
				setModuleOrBatch((String)newValue);
				return;
			case 5:
				setParams((String)newValue);
				return;
			case 6:
				setHints((String)newValue);
				return;
			case 7:
				setDisabled((Boolean)newValue);
				return;
			case 8:
				setDropped((Boolean)newValue);
				return;
			case 9:
				setValidationMsg((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				unsetPlanId();
				return;
			case 1:
				unsetName();
				return;
			case 2:
				unsetSqlStatement();
				return;
			case 3:
				unsetType();
				return;
			case 4:
				setModuleOrBatch(MODULE_OR_BATCH_EDEFAULT);
				return;
			case 5:
				setParams(PARAMS_EDEFAULT);
				return;
			case 6:
				setHints(HINTS_EDEFAULT);
				return;
			case 7:
				unsetDisabled();
				return;
			case 8:
				setDropped(DROPPED_EDEFAULT);
				return;
			case 9:
				setValidationMsg(VALIDATION_MSG_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return isSetPlanId();
			case 1:
				return isSetName();
			case 2:
				return isSetSqlStatement();
			case 3:
				return isSetType();
			case 4:
				return MODULE_OR_BATCH_EDEFAULT == null ? moduleOrBatch != null : !MODULE_OR_BATCH_EDEFAULT.equals(moduleOrBatch);
			case 5:
				return PARAMS_EDEFAULT == null ? params != null : !PARAMS_EDEFAULT.equals(params);
			case 6:
				return HINTS_EDEFAULT == null ? hints != null : !HINTS_EDEFAULT.equals(hints);
			case 7:
				return isSetDisabled();
			case 8:
				return dropped != DROPPED_EDEFAULT;
			case 9:
				return VALIDATION_MSG_EDEFAULT == null ? validationMsg != null : !VALIDATION_MSG_EDEFAULT.equals(validationMsg);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (planId: ");
		if (planIdESet) result.append(planId); else result.append("<unset>");
		result.append(", name: ");
		if (nameESet) result.append(name); else result.append("<unset>");
		result.append(", sqlStatement: ");
		if (sqlStatementESet) result.append(sqlStatement); else result.append("<unset>");
		result.append(", type: ");
		if (typeESet) result.append(type); else result.append("<unset>");
		result.append(", moduleOrBatch: ");
		result.append(moduleOrBatch);
		result.append(", params: ");
		result.append(params);
		result.append(", hints: ");
		result.append(hints);
		result.append(", disabled: ");
		if (disabledESet) result.append(disabled); else result.append("<unset>");
		result.append(", dropped: ");
		result.append(dropped);
		result.append(", validationMsg: ");
		result.append(validationMsg);
		result.append(')');
		return result.toString();
	}

} //ETPlanGuideImpl
