/*
 * Display groups used by the EnumStatistics constants and by the column group lists.
 */
package com.lanronia.sqltuner.core.viewstatistics;

public enum EnumStatisticsGroup {
	OBJECT, STATISTICS, MONITORING, ATTRIBUTES, OTHERS, HISTOGRAMS;
}
