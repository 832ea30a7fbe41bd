/*
 * Holds one setup case, a SQL fragment with the statements run before and after it plus a label
 * value, and renders them as a single script of semicolon-terminated statements.
 */
package com.lanronia.sqltuner.core.casegeneration.setups.impl;

import com.lanronia.sqltuner.core.casegeneration.setups.ISetupCase;
import com.idera.sql.model.ifaces.ISQLFragment;

import java.util.List;

/**
 * Default setup case implementation 
 */

public class SetupCaseImpl implements ISetupCase {

	private ISQLFragment fragment;
	private List<String> setupStatements;
	private List<String> cleanupStatements;
	private String value;
	
	/**
	 * Constructor 
	 */
	public SetupCaseImpl(ISQLFragment fragment, 
			List<String> setupStatements, 
			List<String> cleanupStatements,
			String value){
		// The lists are stored as given, not copied, so later changes by the caller show up in
		// this case.
		this.fragment=fragment;
		this.setupStatements=setupStatements;
		this.cleanupStatements=cleanupStatements;
		this.value=value;
	}

	/**
	 * @see ISetupCase#getCleanupStatements
	 */
	public List<String> getCleanupStatements() {
		return cleanupStatements;
	}

	/**
	 * @see ISetupCase#getSetupStatements
	 */	
	public List<String> getSetupStatements() {
		return setupStatements;
	}

	/**
	 * @see ISetupCase#getStatement
	 */
	public ISQLFragment getStatement() {
		return fragment;
	}

	/**
	 * @see ISetupCase#getValue
	 */
	public String getValue() {
		return value;
	}
	
	/**
	 * Returns the string of the case (Statement preceded by setup statements 
	 * and followed by cleanup statements) 
	 */
	public String toString(){

		// Every statement, the fragment's SQL included, ends with a semicolon and newline; for
		// example, setup [A] and cleanup [B] around fragment S give "A;\nS;\nB;\n".
		String eol=";"+"\n";
		StringBuilder sb=new StringBuilder();

		// An empty setup or cleanup list just leaves that section out; a null list makes this loop
		// throw NullPointerException.
		for(String s: getSetupStatements()){
			sb.append(s);sb.append(eol);
		}
		sb.append(getStatement().getSQL());
		sb.append(eol);
		for(String s: getCleanupStatements()){
			sb.append(s);sb.append(eol);
		}

		return sb.toString();
	}

}
