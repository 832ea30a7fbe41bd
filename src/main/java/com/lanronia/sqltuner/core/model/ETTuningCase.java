/*
 * A tuning case holds an SQL statement together with its bind variables, its execution and
 * optimization state, metric statistics, catalog and schema, and the items attached to it, such as
 * table and column statistics, outlines, plan guides, indexes and markers. Cases form a tree: each
 * case points to its parent and lists its child cases. The name and processed flag come from
 * ETTuningTarget. Many lists have no setters, so callers change them through the returned list.
 */
package com.lanronia.sqltuner.core.model;

import com.lanronia.diagram.emf.Index;
import com.lanronia.diagram.emf.RootQuery;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

public interface ETTuningCase extends ETTuningTarget {


	/**
	 * The reverse link is setParent; nothing in this interface ties the two, so callers that
	 * change one should check whether the other needs updating.
	 */
	List<ETTuningCase> getChildrenCases();

	ETTuningCase getParent();

	void setParent(ETTuningCase value);

	String getStatement();

	void setStatement(String value);

	String getExecutableStatement();

	void setExecutableStatement(String value);

	String getDisplayText();

	void setDisplayText(String value);

	List<ETBindVariable> getBindVariables();

	boolean isValid();

	void setValid(boolean value);

	boolean isTransformable();

	void setTransformable(boolean value);

	ETEnumCaseExecution getExecutionState();

	void setExecutionState(ETEnumCaseExecution value);

	/**
	 * The unset and isSet pair lets callers tell an execution state that was never assigned from
	 * one that was set to a value.
	 */
	void unsetExecutionState();

	boolean isSetExecutionState();

	/**
	 * Maps each execution metric to a decimal value. There is no setter, so statistics are cleared
	 * only through unsetStatistics.
	 */
	Map<ETEnumExecutionMetrics, BigDecimal> getStatistics();

	void unsetStatistics();

	boolean isSetStatistics();

	ETEnumOptimizationState getOptimizationState();

	void setOptimizationState(ETEnumOptimizationState value);


	ETEnumIndexOptimizationState getIndexOptimizationState();

	void setIndexOptimizationState(ETEnumIndexOptimizationState value);


	EnumHintType getHintType();

	void setHintType(EnumHintType value);
	
	String getId();

	void setId(String value);

	List<String> getSetupStatements();

	List<String> getCleanupStatements();

	ETTuningCaseType getType();

	void setType(ETTuningCaseType value);

	String getCatalog();

	void setCatalog(String value);
	
	
	RootQuery getQuery();

	void setQuery(RootQuery value);

	List<TableStatisticsElement> getTableStats();
	
	List<TableColumnInfoElement> getColumnStats();
	
	List<ETOutline> getOutlines();

	List<ETPlanGuide> getPlanGuides();

	List<Index> getIndexes();

	String getSqlId();

	void setSqlId(String value);

	/**
	 * Boxed, so null can mean that no child number was recorded, which a primitive int cannot
	 * express.
	 */
	Integer getChildNo();

	void setChildNo(Integer value);

	String getSchema();

	void setSchema(String value);


	boolean isSelected();

	void setSelected(boolean value);

	List<CaseMarker> getMarkers();

	/**
	 * Boxed like the child number, so a null cost is possible and callers must check for it before
	 * unboxing.
	 */
	Float getCost();

	void setCost(Float value);
	
	ETCaseSource getSource();

	void setSource(ETCaseSource source);

} // ETTuningCase
