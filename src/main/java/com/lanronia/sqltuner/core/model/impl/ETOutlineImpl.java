package com.lanronia.sqltuner.core.model.impl;

import com.lanronia.sqltuner.core.model.ETOutline;
import com.lanronia.sqltuner.core.model.ETTuningPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>ET Outline</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETOutlineImpl#getCategory <em>Category</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETOutlineImpl#getName <em>Name</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETOutlineImpl#isEnabled <em>Enabled</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETOutlineImpl#getSqlStatement <em>Sql Statement</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETOutlineImpl#getHints <em>Hints</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETOutlineImpl#isDropped <em>Dropped</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETOutlineImpl#isCurrentlyEnabled <em>Currently Enabled</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ETOutlineImpl extends EObjectImpl implements ETOutline {
	/**
	 * The default value of the '{@link #getCategory() <em>Category</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCategory()
	 * @generated
	 * @ordered
	 */
	protected static final String CATEGORY_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getCategory() <em>Category</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getCategory()
	 * @generated
	 * @ordered
	 */
	protected String category = CATEGORY_EDEFAULT;

	/**
	 * This is true if the Category attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean categoryESet;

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
	 * The default value of the '{@link #isEnabled() <em>Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final boolean ENABLED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isEnabled() <em>Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isEnabled()
	 * @generated
	 * @ordered
	 */
	protected boolean enabled = ENABLED_EDEFAULT;

	/**
	 * This is true if the Enabled attribute has been set.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 * @ordered
	 */
	protected boolean enabledESet;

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
	 * The default value of the '{@link #getHints() <em>Hints</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getHints()
	 * @generated
	 * @ordered
	 */
	protected static final String HINTS_EDEFAULT = "";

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
	 * The default value of the '{@link #isCurrentlyEnabled() <em>Currently Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isCurrentlyEnabled()
	 * @generated
	 * @ordered
	 */
	protected static final boolean CURRENTLY_ENABLED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isCurrentlyEnabled() <em>Currently Enabled</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isCurrentlyEnabled()
	 * @generated
	 * @ordered
	 */
	protected boolean currentlyEnabled = CURRENTLY_ENABLED_EDEFAULT;

	protected ETOutlineImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ETTuningPackage.Literals.ET_OUTLINE;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String newCategory) {
		String oldCategory = category;
		category = newCategory;
		boolean oldCategoryESet = categoryESet;
		categoryESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldCategory, category, !oldCategoryESet));
	}

	public void unsetCategory() {
		String oldCategory = category;
		boolean oldCategoryESet = categoryESet;
		category = CATEGORY_EDEFAULT;
		categoryESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 0, oldCategory, CATEGORY_EDEFAULT, oldCategoryESet));
	}

	public boolean isSetCategory() {
		return categoryESet;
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

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean newEnabled) {
		boolean oldEnabled = enabled;
		enabled = newEnabled;
		boolean oldEnabledESet = enabledESet;
		enabledESet = true;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldEnabled, enabled, !oldEnabledESet));
	}

	public void unsetEnabled() {
		boolean oldEnabled = enabled;
		boolean oldEnabledESet = enabledESet;
		enabled = ENABLED_EDEFAULT;
		enabledESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 2, oldEnabled, ENABLED_EDEFAULT, oldEnabledESet));
	}

	public boolean isSetEnabled() {
		return enabledESet;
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
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSqlStatement, sqlStatement, !oldSqlStatementESet));
	}

	public void unsetSqlStatement() {
		String oldSqlStatement = sqlStatement;
		boolean oldSqlStatementESet = sqlStatementESet;
		sqlStatement = SQL_STATEMENT_EDEFAULT;
		sqlStatementESet = false;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.UNSET, 3, oldSqlStatement, SQL_STATEMENT_EDEFAULT, oldSqlStatementESet));
	}

	public boolean isSetSqlStatement() {
		return sqlStatementESet;
	}

	public String getHints() {
		return hints;
	}

	public void setHints(String newHints) {
		String oldHints = hints;
		hints = newHints;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldHints, hints));
	}

	public boolean isDropped() {
		return dropped;
	}

	public void setDropped(boolean newDropped) {
		boolean oldDropped = dropped;
		dropped = newDropped;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldDropped, dropped));
	}

	public boolean isCurrentlyEnabled() {
		return currentlyEnabled;
	}

	public void setCurrentlyEnabled(boolean newCurrentlyEnabled) {
		boolean oldCurrentlyEnabled = currentlyEnabled;
		currentlyEnabled = newCurrentlyEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldCurrentlyEnabled, currentlyEnabled));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getCategory();
			case 1:
				return getName();
			case 2:
				return isEnabled();
			case 3:
				return getSqlStatement();
			case 4:
				return getHints();
			case 5:
				return isDropped();
			case 6:
				return isCurrentlyEnabled();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setCategory((String)newValue);
				return;
			case 1:
				setName((String)newValue);
				return;
			case 2:
				setEnabled((Boolean)newValue);
				return;
			case 3:
				setSqlStatement((String)newValue);
				return;
			case 4:
				setHints((String)newValue);
				return;
			case 5:
				setDropped((Boolean)newValue);
				return;
			case 6:
				setCurrentlyEnabled((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				unsetCategory();
				return;
			case 1:
				unsetName();
				return;
			case 2:
				unsetEnabled();
				return;
			case 3:
				unsetSqlStatement();
				return;
			case 4:
				setHints(HINTS_EDEFAULT);
				return;
			case 5:
				setDropped(DROPPED_EDEFAULT);
				return;
			case 6:
				setCurrentlyEnabled(CURRENTLY_ENABLED_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				return isSetCategory();
			case 1:
				return isSetName();
			case 2:
				return isSetEnabled();
			case 3:
				return isSetSqlStatement();
			case 4:
				return HINTS_EDEFAULT == null ? hints != null : !HINTS_EDEFAULT.equals(hints);
			case 5:
				return dropped != DROPPED_EDEFAULT;
			case 6:
				return currentlyEnabled != CURRENTLY_ENABLED_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (category: ");
		if (categoryESet) result.append(category); else result.append("<unset>");
		result.append(", name: ");
		if (nameESet) result.append(name); else result.append("<unset>");
		result.append(", enabled: ");
		if (enabledESet) result.append(enabled); else result.append("<unset>");
		result.append(", sqlStatement: ");
		if (sqlStatementESet) result.append(sqlStatement); else result.append("<unset>");
		result.append(", hints: ");
		result.append(hints);
		result.append(", dropped: ");
		result.append(dropped);
		result.append(", currentlyEnabled: ");
		result.append(currentlyEnabled);
		result.append(')');
		return result.toString();
	}

} //ETOutlineImpl
