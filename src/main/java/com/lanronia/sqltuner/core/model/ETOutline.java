/*
 * Model object for an outline: its category, name, enabled flag, SQL statement, hints, and dropped
 * and currently-enabled flags.
 */
package com.lanronia.sqltuner.core.model;

import org.eclipse.emf.ecore.EObject;

public interface ETOutline extends EObject
{
	String getCategory();
	void setCategory(String value);
	void unsetCategory();
	boolean isSetCategory();

	String getName();
	void setName(String value);
	void unsetName();
	boolean isSetName();

	boolean isEnabled();
	void setEnabled(boolean value);
	void unsetEnabled();
	boolean isSetEnabled();

	String getSqlStatement();
	void setSqlStatement(String value);
	void unsetSqlStatement();
	boolean isSetSqlStatement();

	/**
	 * Unlike the four features above, hints, dropped and currentlyEnabled have no unset or isSet
	 * methods.
	 */
	String getHints();
	void setHints(String value);

	boolean isDropped();
	void setDropped(boolean value);
	
	boolean isCurrentlyEnabled();
	void setCurrentlyEnabled(boolean value);
}
