/*
 * A tuning job ties a datasource and server description (name, alias, type, version, parsing user,
 * catalog and schema) to run options and the list of tuning cases it owns.
 */
package com.lanronia.sqltuner.core.model;

import com.lanronia.dbconnection.EnumServerType;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * This job represents the entire plugin.
 * 
 */
public interface ETTuningJob extends EObject {

	String getName();

	void setName(String value);

	String getDatasourceID();

	void setDatasourceID(String datasourceID);

	int getIterationsNumber();

	void setIterationsNumber(int value);

	int getFilterStyle();

	void setFilterStyle(int value);
	
	String getServerName();

	void setServerName(String value);

	String getDatasourceAlias();

	void setDatasourceAlias(String value);

	EnumServerType getServerType();

	void setServerType(EnumServerType value);

	String getServerVersion();

	void setServerVersion(String value);

	String getParsingUser();

	void setParsingUser(String value);

	String getCatalog();

	void setCatalog(String value);

	/**
	 * This list has no setter, so cases are added to or removed from the job only through the
	 * returned list.
	 */
	List<ETTuningCase> getTuningCases();

	/**
	 * These boolean options are independent flags, and this interface does not enforce any
	 * combination of them.
	 */
	boolean isGenerateCases();

	void setGenerateCases(boolean value);

	boolean isDetailAnalysis();

	void setDetailAnalysis(boolean value);

	boolean isExecutionIterations();

	void setExecutionIterations(boolean value);

	boolean isSameCount();

	void setSameCount(boolean value);

	boolean isSameOrder();

	void setSameOrder(boolean value);

	String getSchema();

	void setSchema(String value);

} // ETTuningJob
