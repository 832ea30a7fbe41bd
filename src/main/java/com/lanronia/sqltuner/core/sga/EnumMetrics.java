package com.lanronia.sqltuner.core.sga;

import com.lanronia.dbconnection.ServerVersion;

import java.util.LinkedList;
import java.util.List;

/**
 * This is an enumeration of all the supported metrics. The metrics are defined
 * in a specific order - SQL_ID, CHILD_NO, EXECUTIONS, LOGICAL_IO, ELAPSED_TIME,
 * PHYSICAL_READS, CPU_TIME, USER_IO_WAIT_TIME.
 */
public enum EnumMetrics {

	SQL_ID(SGAQueryMessages.AliasSQLID),
	CHILD_NO(SGAQueryMessages.AliasChildNo),
	EXECUTIONS(SGAQueryMessages.AliasExecutions),
	LOGICAL_IO(SGAQueryMessages.AliasLogicalIO),
	ELAPSED_TIME(SGAQueryMessages.AliasElapsedTime),
	PHYSICAL_READS(SGAQueryMessages.AliasPhysicalReads),
	CPU_TIME(SGAQueryMessages.AliasCPU),
	USER_IO_WAIT_TIME(SGAQueryMessages.AliasWaitTime);

	private final String alias;

	private EnumMetrics(String alias) {
		this.alias = alias;
	}

	public String getAlias() {
		return this.alias;
	}

	/**
	 * Returns an array of metric enums that are supported by the given Server
	 * version number.
	 * 
	 * @param serverVersionNumber
	 * @return Array of EnumMetrics
	 */
	public static EnumMetrics[] getAvailableMetrics(
			ServerVersion serverVersionNumber) {
		// The result order follows insertion order, not the declaration order of the enum.
		List<EnumMetrics> availableMetrics = new LinkedList<EnumMetrics>();
		availableMetrics.add(CHILD_NO);
		availableMetrics.add(EXECUTIONS);
		availableMetrics.add(LOGICAL_IO);
		availableMetrics.add(PHYSICAL_READS);

		// A major version of 10 or above also passes the 9 check below, so the version 10 metrics
		// come before CPU_TIME and ELAPSED_TIME in the array.
		if (serverVersionNumber.getMajor() >= 10) {
			// USER_IO_WAIT_TIME and SQL_ID are supported only from 10.g
			availableMetrics.add(USER_IO_WAIT_TIME);
			availableMetrics.add(SQL_ID);
		}

		if (serverVersionNumber.getMajor() >= 9) {
			// CPU_TIME and ELAPSED_TIME are supported only from 9.i
			availableMetrics.add(CPU_TIME);
			availableMetrics.add(ELAPSED_TIME);
		}

		return availableMetrics.toArray(new EnumMetrics[availableMetrics.size()]);
	}
}
