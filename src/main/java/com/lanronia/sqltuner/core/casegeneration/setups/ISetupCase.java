package com.lanronia.sqltuner.core.casegeneration.setups;

import com.idera.sql.model.ifaces.ISQLFragment;

import java.util.List;

/**
 * Case setup for a parameter
 */
public interface ISetupCase {

	/**
	 * Returns statement for which this case was built
	 * 
	 * @return statement
	 */
	ISQLFragment getStatement();

	/**
	 * Returns list of statements which should be run before running original statement
	 * 
	 * @return list of setup statements
	 */
	List<String> getSetupStatements();

	/**
	 * Returns list of statements which should be run after running original statement
	 * 
	 * @return list of cleanup statements
	 */
	List<String> getCleanupStatements();

	/**
	 * Return current value of this setup case.
	 *
	 * @return the current value.
	 */
	String getValue();
}
