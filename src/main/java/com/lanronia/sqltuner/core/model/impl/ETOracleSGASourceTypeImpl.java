package com.lanronia.sqltuner.core.model.impl;

import com.lanronia.sqltuner.core.model.ETEnumSourceType;
import com.lanronia.sqltuner.core.model.ETOracleSGASourceType;
import com.lanronia.sqltuner.core.model.ETTuningPackage;

import com.idera.sql.model.ifaces.IStatementContainer;
import com.idera.sql.model.ifaces.ISQLFragment;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>ET Oracle SGA Source Type</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.lanronia.sqltuner.core.model.impl.ETOracleSGASourceTypeImpl#getStatement <em>Statement</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ETOracleSGASourceTypeImpl extends ETTuningSourceTypeImpl implements ETOracleSGASourceType {
	/**
	 * The default source type of an Oracle SGA source.
	 */
	protected static final ETEnumSourceType TYPE_EDEFAULT = ETEnumSourceType.ORACLESGA;

	/**
	 * The default value of the '{@link #getStatement() <em>Statement</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatement()
	 * @generated
	 * @ordered
	 */
	protected static final IStatementContainer STATEMENT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getStatement() <em>Statement</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getStatement()
	 * @generated
	 * @ordered
	 */
	protected IStatementContainer statement = STATEMENT_EDEFAULT;

	/**
	 * The longest display name; longer SQL is cut and ends with "...".
	 */
	private static final int MAX_NAME_LENGTH = 60;

	protected ETOracleSGASourceTypeImpl() {
		super();
		type = TYPE_EDEFAULT;
	}

	@Override
	protected EClass eStaticClass() {
		return ETTuningPackage.Literals.ET_ORACLE_SGA_SOURCE_TYPE;
	}

	public IStatementContainer getStatement() {
		return statement;
	}

	public void setStatement(IStatementContainer newStatement) {
		IStatementContainer oldStatement = statement;
		statement = newStatement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldStatement, statement));
	}

	/**
	 * The display name of the source: the statement's SQL on one line, shortened to
	 * MAX_NAME_LENGTH characters.
	 */
	@Override
	public String getName() {
		if (statement == null) return null;
		ISQLFragment fragment = statement.getStatement();
		String sql = fragment == null ? null : fragment.getSQL();
		if (sql == null) return null;
		sql = sql.trim().replaceAll("\\s+", " ");
		return sql.length() <= MAX_NAME_LENGTH ? sql : sql.substring(0, MAX_NAME_LENGTH - 3) + "...";
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 1:
				return getStatement();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 1:
				setStatement((IStatementContainer)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 1:
				setStatement(STATEMENT_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 1:
				return STATEMENT_EDEFAULT == null ? statement != null : !STATEMENT_EDEFAULT.equals(statement);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (statement: ");
		result.append(statement);
		result.append(')');
		return result.toString();
	}

} //ETOracleSGASourceTypeImpl
