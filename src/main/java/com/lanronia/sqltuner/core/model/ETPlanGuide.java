package com.lanronia.sqltuner.core.model;

import com.lanronia.sqltuner.core.planguides.EnumPlanGuideType;

import org.eclipse.emf.ecore.EObject;

/**
 * Represents a single plan guide
 */
public interface ETPlanGuide extends EObject {

	/**
	 * Plan id, name, statement, type and disabled each have an unset form, so callers can tell a
	 * value never assigned from one set to its default.
	 */
	int getPlanId();

	void setPlanId(int value);

	void unsetPlanId();

	boolean isSetPlanId();

	String getName();

	void setName(String value);

	void unsetName();

	boolean isSetName();

	String getSqlStatement();

	void setSqlStatement(String value);

	void unsetSqlStatement();

	boolean isSetSqlStatement();

	EnumPlanGuideType getType();

	void setType(EnumPlanGuideType value);

	void unsetType();

	boolean isSetType();

	/**
	 * Module or batch, params and hints have no unset or isSet methods, so an assigned null is the
	 * only way to show "absent".
	 */
	String getModuleOrBatch();

	void setModuleOrBatch(String value);

	String getParams();

	void setParams(String value);

	String getHints();

	void setHints(String value);

	boolean isDisabled();

	void setDisabled(boolean value);

	void unsetDisabled();

	boolean isSetDisabled();

	/**
	 * Returns true if the plan guide has been dropped
	 */
	boolean isDropped();

	/**
	 * Sets if the plan guide has been dropped.
	 */
	void setDropped(boolean value);

	/**
	 * Returns the error message received during the validation of this plan
	 * guide
	 */
	String getValidationMsg();

	/**
	 * Set the error message received during the validation of this plan guide
	 */
	void setValidationMsg(String value);

}
