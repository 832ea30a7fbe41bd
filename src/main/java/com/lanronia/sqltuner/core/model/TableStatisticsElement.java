/*
 * Statistics for one table: a status text, monitoring and access flags, a datasource id, a
 * statistics map, and a list of TableModificationElement entries that are read and written by
 * position.
 */
package com.lanronia.sqltuner.core.model;

import com.lanronia.sqltuner.core.viewstatistics.EnumStatistics;
import com.lanronia.sqltuner.core.viewstatistics.EnumTableModification;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

public interface TableStatisticsElement extends EObject {

	String getStatus();

	void setStatus(String value);

	boolean isMonitoring();

	void setMonitoring(boolean value);
	
	boolean isCanAccessStatistics();

	void setCanAccessStatistics(boolean value);
	
	String getDatasourceID();

	void setDatasourceID(String datasourceID);
	
	List<TableModificationElement> getModificationMapList();
	
	Map<EnumStatistics, String> getStatisticMap();

	/**
	 * The index selects which modification entry in the list receives this kind and value.
	 */
	void addModification(int index, EnumTableModification modification, String value);

	/**
	 * By default returns value to which modification is mapped to key &lt;value&gt;. Removes last mapping associated
	 * with the key.
	 */
	String getValueForModification(EnumTableModification modification);

	String getValueForModification(int index, EnumTableModification modification);

	int getModificationListSize();

	String getModificationStatus();
	
	/**
	 * The index selects a modification entry and subIndex selects one of its nested sub-elements,
	 * which follows the two-level tree of TableModificationElement.
	 */
	void addSubModification(final int index, final int subIndex, final EnumTableModification modification, final String value);

	

	
	
	

} // TableStatisticsElement
