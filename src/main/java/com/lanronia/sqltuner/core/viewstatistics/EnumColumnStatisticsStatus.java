/*
 * Three possible statuses for column statistics: none, gather or drop.
 */
package com.lanronia.sqltuner.core.viewstatistics;

public enum EnumColumnStatisticsStatus {
	NONE, GATHER, DROP
}
