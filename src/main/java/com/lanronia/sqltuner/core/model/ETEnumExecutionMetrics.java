/*
 * EMF enumeration of execution metrics numbered 0 to 17, each with an int value, a name and an
 * identical literal. Lookup methods map a literal, a name or an int back to a constant and return
 * null on no match. Three static factories build ordered metric subsets named for Oracle, DB2 and
 * SQL Server; each call returns a new ArrayList, so a caller may sort or trim it without affecting
 * later calls.
 */
package com.lanronia.sqltuner.core.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum ETEnumExecutionMetrics implements Enumerator {
	ELAPSED_TIME(0, "ELAPSED_TIME", "ELAPSED_TIME"),

	PHYSICAL_READS(1, "PHYSICAL_READS", "PHYSICAL_READS"),

	LOGICAL_READS(2, "LOGICAL_READS", "LOGICAL_READS"),

	CONSISTENT_GETS(3, "CONSISTENT_GETS", "CONSISTENT_GETS"),

	BLOCK_GETS(4, "BLOCK_GETS", "BLOCK_GETS"),

	ROWS_RETURNED(5, "ROWS_RETURNED", "ROWS_RETURNED"),

	CPU_TIME(6, "CPU_TIME", "CPU_TIME"),

	PARSE_CPU_TIME(7, "PARSE_CPU_TIME", "PARSE_CPU_TIME"),

	ROW_SORTS(8, "ROW_SORTS", "ROW_SORTS"),

	MEMORY_SORTS(9, "MEMORY_SORTS", "MEMORY_SORTS"),

	DISK_SORTS(10, "DISK_SORTS", "DISK_SORTS"),

	OPEN_CURSORS(11, "OPEN_CURSORS", "OPEN_CURSORS"),

	DIRECT_READS(12, "DIRECT_READS", "DIRECT_READS"),

	SORTS(13, "SORTS", "SORTS"),

	SORT_TIME(14, "SORT_TIME", "SORT_TIME"),

	SORT_OVERFLOWS(15, "SORT_OVERFLOWS", "SORT_OVERFLOWS"),

	MEMORY_USAGE(16, "MEMORY_USAGE", "MEMORY_USAGE"),

	WRITES(17, "WRITES", "WRITES");

	public static final int ELAPSED_TIME_VALUE = 0;

	public static final int PHYSICAL_READS_VALUE = 1;

	public static final int LOGICAL_READS_VALUE = 2;

	public static final int CONSISTENT_GETS_VALUE = 3;

	public static final int BLOCK_GETS_VALUE = 4;

	public static final int ROWS_RETURNED_VALUE = 5;

	public static final int CPU_TIME_VALUE = 6;

	public static final int PARSE_CPU_TIME_VALUE = 7;

	public static final int ROW_SORTS_VALUE = 8;

	public static final int MEMORY_SORTS_VALUE = 9;

	public static final int DISK_SORTS_VALUE = 10;

	public static final int OPEN_CURSORS_VALUE = 11;

	public static final int DIRECT_READS_VALUE = 12;

	public static final int SORTS_VALUE = 13;

	public static final int SORT_TIME_VALUE = 14;

	public static final int SORT_OVERFLOWS_VALUE = 15;

	public static final int MEMORY_USAGE_VALUE = 16;

	public static final int WRITES_VALUE = 17;

	/**
	 * Lists the constants in declaration order; VALUES wraps this array, and the string lookups
	 * scan it front to back and return the first match.
	 */
	private static final ETEnumExecutionMetrics[] VALUES_ARRAY = new ETEnumExecutionMetrics[] { ELAPSED_TIME,
			PHYSICAL_READS, LOGICAL_READS, CONSISTENT_GETS, BLOCK_GETS, ROWS_RETURNED, CPU_TIME, PARSE_CPU_TIME,
			ROW_SORTS, MEMORY_SORTS, DISK_SORTS, OPEN_CURSORS, DIRECT_READS, SORTS, SORT_TIME, SORT_OVERFLOWS,
			MEMORY_USAGE, WRITES, };

	/**
	 * Read-only view: add or set on it throws UnsupportedOperationException, since
	 * Collections.unmodifiableList wraps the fixed-size Arrays.asList list.
	 */
	public static final List<ETEnumExecutionMetrics> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Compares each constant's toString, which is the literal; a null literal matches nothing and
	 * returns null instead of throwing.
	 */
	public static ETEnumExecutionMetrics get(String literal) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ETEnumExecutionMetrics result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Matches on getName; because names and literals are the same strings here, this gives the
	 * same result as get(String).
	 */
	public static ETEnumExecutionMetrics getByName(String name) {
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ETEnumExecutionMetrics result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Maps an int through the _VALUE constants, e.g. get(14) returns SORT_TIME, get(17) returns
	 * WRITES, and get(18) or a negative value returns null.
	 */
	public static ETEnumExecutionMetrics get(int value) {
		switch (value) {
		case ELAPSED_TIME_VALUE:
			return ELAPSED_TIME;
		case PHYSICAL_READS_VALUE:
			return PHYSICAL_READS;
		case LOGICAL_READS_VALUE:
			return LOGICAL_READS;
		case CONSISTENT_GETS_VALUE:
			return CONSISTENT_GETS;
		case BLOCK_GETS_VALUE:
			return BLOCK_GETS;
		case ROWS_RETURNED_VALUE:
			return ROWS_RETURNED;
		case CPU_TIME_VALUE:
			return CPU_TIME;
		case PARSE_CPU_TIME_VALUE:
			return PARSE_CPU_TIME;
		case ROW_SORTS_VALUE:
			return ROW_SORTS;
		case MEMORY_SORTS_VALUE:
			return MEMORY_SORTS;
		case DISK_SORTS_VALUE:
			return DISK_SORTS;
		case OPEN_CURSORS_VALUE:
			return OPEN_CURSORS;
		case DIRECT_READS_VALUE:
			return DIRECT_READS;
		case SORTS_VALUE:
			return SORTS;
		case SORT_TIME_VALUE:
			return SORT_TIME;
		case SORT_OVERFLOWS_VALUE:
			return SORT_OVERFLOWS;
		case MEMORY_USAGE_VALUE:
			return MEMORY_USAGE;
		case WRITES_VALUE:
			return WRITES;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ETEnumExecutionMetrics(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	/**
	 * The int value equals the constant's position in VALUES, since numbering runs 0 to 17 without
	 * gaps.
	 */
	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	/**
	 * toString returns the literal, which get(String) relies on for its matching.
	 */
	@Override
	public String toString() {
		return literal;
	}

	/**
	 * Returns 11 metrics in a fixed order, leading with ELAPSED_TIME and putting CPU_TIME fourth,
	 * ahead of CONSISTENT_GETS, so the order differs from the declaration order.
	 */
	public static List<ETEnumExecutionMetrics> getOrderedExecutionMetricsForOracle() {
		ArrayList<ETEnumExecutionMetrics> metricsOracle = new ArrayList<ETEnumExecutionMetrics>();
		metricsOracle.add(ETEnumExecutionMetrics.ELAPSED_TIME);
		metricsOracle.add(ETEnumExecutionMetrics.PHYSICAL_READS);
		metricsOracle.add(ETEnumExecutionMetrics.LOGICAL_READS);
		metricsOracle.add(ETEnumExecutionMetrics.CPU_TIME);
		metricsOracle.add(ETEnumExecutionMetrics.CONSISTENT_GETS);
		metricsOracle.add(ETEnumExecutionMetrics.BLOCK_GETS);
		metricsOracle.add(ETEnumExecutionMetrics.ROWS_RETURNED);
		metricsOracle.add(ETEnumExecutionMetrics.PARSE_CPU_TIME);
		metricsOracle.add(ETEnumExecutionMetrics.ROW_SORTS);
		metricsOracle.add(ETEnumExecutionMetrics.MEMORY_SORTS);
		metricsOracle.add(ETEnumExecutionMetrics.DISK_SORTS);

		return metricsOracle;
	}

	/**
	 * Builds 7 metrics starting at PHYSICAL_READS with no ELAPSED_TIME, and includes DIRECT_READS,
	 * SORTS, SORT_TIME and SORT_OVERFLOWS, which the Oracle list lacks.
	 */
	public static List<ETEnumExecutionMetrics> getOrderedExecutionMetricsForDB2() {
		ArrayList<ETEnumExecutionMetrics> metricsDB2 = new ArrayList<ETEnumExecutionMetrics>();

		metricsDB2.add(ETEnumExecutionMetrics.PHYSICAL_READS);
		metricsDB2.add(ETEnumExecutionMetrics.LOGICAL_READS);
		metricsDB2.add(ETEnumExecutionMetrics.DIRECT_READS);
		metricsDB2.add(ETEnumExecutionMetrics.CPU_TIME);
		metricsDB2.add(ETEnumExecutionMetrics.SORTS);
		metricsDB2.add(ETEnumExecutionMetrics.SORT_TIME);
		metricsDB2.add(ETEnumExecutionMetrics.SORT_OVERFLOWS);

		return metricsDB2;
	}

	/**
	 * Builds 5 metrics; WRITES and MEMORY_USAGE appear only in this list, after PHYSICAL_READS,
	 * LOGICAL_READS and CPU_TIME, which all three lists share.
	 */
	public static List<ETEnumExecutionMetrics> getOrderedExecutionMetricsForSQLServer() {
		ArrayList<ETEnumExecutionMetrics> metricsSQLServer = new ArrayList<ETEnumExecutionMetrics>();

		metricsSQLServer.add(ETEnumExecutionMetrics.PHYSICAL_READS);
		metricsSQLServer.add(ETEnumExecutionMetrics.LOGICAL_READS);
		metricsSQLServer.add(ETEnumExecutionMetrics.CPU_TIME);
		metricsSQLServer.add(ETEnumExecutionMetrics.WRITES);
		metricsSQLServer.add(ETEnumExecutionMetrics.MEMORY_USAGE);

		return metricsSQLServer;
	}

}
