/*
 * Mutable holder for the options of one statistics query, read by
 * SGAQueryGenerator.getStatisticsQuery. Its setters store values without checks.
 */
package com.lanronia.sqltuner.core.sga;

/**
 * This is a simple data holder class that holds all the attributes required for
 * statistics query
 */
public class StatisticsQueryInfo {

	/**
	 * Zero, the default of the int field, makes the generator leave out the row-limit condition.
	 */
	private int maxRetrievedQueries;
	/**
	 * Has no default. The generator calls getAlias on it for the ordering, so it must be set
	 * before a query is built.
	 */
	private EnumMetrics orderingMetric;
	/**
	 * The generator skips filter values that are null, empty or only whitespace, and doubles
	 * single quotes in the others.
	 */
	private String schemaFilterValue;
	private String userFilterValue;
	private String moduleFilterValue;
	private String actionFilterValue;
	private String serviceFilterValue;

	public int getMaxRetrievedQueries() {
		return maxRetrievedQueries;
	}

	public void setMaxRetrievedQueries(int maxRetrievedQueries) {
		this.maxRetrievedQueries = maxRetrievedQueries;
	}

	public EnumMetrics getOrderingMetric() {
		return orderingMetric;
	}

	public void setOrderingMetric(EnumMetrics orderingMetric) {
		this.orderingMetric = orderingMetric;
	}

	public String getSchemaFilterValue() {
		return schemaFilterValue;
	}

	public void setSchemaFilterValue(String schemaFilterValue) {
		this.schemaFilterValue = schemaFilterValue;
	}

	public String getUserFilterValue() {
		return userFilterValue;
	}

	public void setUserFilterValue(String userFilterValue) {
		this.userFilterValue = userFilterValue;
	}

	public String getModuleFilterValue() {
		return moduleFilterValue;
	}

	public void setModuleFilterValue(String moduleFilterValue) {
		this.moduleFilterValue = moduleFilterValue;
	}

	public String getActionFilterValue() {
		return actionFilterValue;
	}

	public void setActionFilterValue(String actionFilterValue) {
		this.actionFilterValue = actionFilterValue;
	}

	public String getServiceFilterValue() {
		return serviceFilterValue;
	}

	public void setServiceFilterValue(String serviceFilterValue) {
		this.serviceFilterValue = serviceFilterValue;
	}

}
