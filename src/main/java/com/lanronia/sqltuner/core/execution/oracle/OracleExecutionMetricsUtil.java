/*
 * Translates a property name from the Oracle messages bundle into the matching execution metric. A
 * static map is filled once when the class loads, keyed by the twelve OracleExecutionMetricsUtil_N
 * strings, and getExecutionMetric only reads from it.
 */
package com.lanronia.sqltuner.core.execution.oracle;

import com.lanronia.sqltuner.core.model.ETEnumExecutionMetrics;

import java.util.HashMap;
import java.util.Map;

/**
 * The Class OracleExecutionMetricsUtil.
 */
public final class OracleExecutionMetricsUtil {
	
	/**
	 * Written only in the static block below and only read afterwards.
	 */
	private static final Map<String, ETEnumExecutionMetrics> PROPERTY_TO_METRIC_MAP = new HashMap<>();
	
	
	static {
		// Reading ETMessages here makes its bundle load first, so the keys are the loaded string
		// values, not the field names. If two of those values were equal, the later put would
		// replace the earlier metric.
		PROPERTY_TO_METRIC_MAP.put(ETMessages.OracleExecutionMetricsUtil_0, ETEnumExecutionMetrics.ELAPSED_TIME);
		PROPERTY_TO_METRIC_MAP.put(ETMessages.OracleExecutionMetricsUtil_1, ETEnumExecutionMetrics.PHYSICAL_READS);
		PROPERTY_TO_METRIC_MAP.put(ETMessages.OracleExecutionMetricsUtil_2, ETEnumExecutionMetrics.LOGICAL_READS);
		PROPERTY_TO_METRIC_MAP.put(ETMessages.OracleExecutionMetricsUtil_3, ETEnumExecutionMetrics.CONSISTENT_GETS);
		PROPERTY_TO_METRIC_MAP.put(ETMessages.OracleExecutionMetricsUtil_4, ETEnumExecutionMetrics.BLOCK_GETS);
		PROPERTY_TO_METRIC_MAP.put(ETMessages.OracleExecutionMetricsUtil_5, ETEnumExecutionMetrics.ROWS_RETURNED);
		PROPERTY_TO_METRIC_MAP.put(ETMessages.OracleExecutionMetricsUtil_6, ETEnumExecutionMetrics.CPU_TIME);
		PROPERTY_TO_METRIC_MAP.put(ETMessages.OracleExecutionMetricsUtil_7, ETEnumExecutionMetrics.PARSE_CPU_TIME);
		PROPERTY_TO_METRIC_MAP.put(ETMessages.OracleExecutionMetricsUtil_8, ETEnumExecutionMetrics.ROW_SORTS);
		PROPERTY_TO_METRIC_MAP.put(ETMessages.OracleExecutionMetricsUtil_9, ETEnumExecutionMetrics.MEMORY_SORTS);
		PROPERTY_TO_METRIC_MAP.put(ETMessages.OracleExecutionMetricsUtil_10, ETEnumExecutionMetrics.DISK_SORTS);
		PROPERTY_TO_METRIC_MAP.put(ETMessages.OracleExecutionMetricsUtil_11, ETEnumExecutionMetrics.OPEN_CURSORS);
	}
	
	/**
	 * Hidden ctor
	 */
	private OracleExecutionMetricsUtil() {}
	
	/**
	 * Gets the execution metric.
	 *
	 * @param property the property
	 * @return the execution metric
	 */
	public static ETEnumExecutionMetrics getExecutionMetric(final String property){
		// Matching is an exact string lookup, so any property that is not one of the twelve stored
		// values returns null.
		return PROPERTY_TO_METRIC_MAP.get(property);
	}
	
}
