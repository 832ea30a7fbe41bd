/*
 * Catalogues table-level statistics for Oracle and SQL Server, each constant tagged with the
 * EnumStatisticsGroup it is shown under. Static helpers turn a server type, and for the column
 * list a major version, into the ordered constants and groups to display, and name which constant
 * holds the table name, owner or last-analysed value. Every list helper builds a new list on each
 * call, and server types other than Oracle and SQL Server get empty lists or null.
 */
package com.lanronia.sqltuner.core.viewstatistics;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerVersion;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Declaration order fixes only ordinal() and values(); the helper lists below use their own order,
 * e.g. CLUSTER_OWNER is declared near the end but listed right after CLUSTER_NAME for Oracle.
 */
public enum EnumStatistics {
	OWNER(EnumStatisticsGroup.OBJECT),
	TABLE_NAME(EnumStatisticsGroup.OBJECT), LAST_ANALYZED(EnumStatisticsGroup.STATISTICS), NUM_ROWS(
			EnumStatisticsGroup.STATISTICS), BLOCKS(EnumStatisticsGroup.STATISTICS), EMPTY_BLOCKS(
					EnumStatisticsGroup.STATISTICS), SAMPLE_SIZE(EnumStatisticsGroup.STATISTICS), MONITORING(
							EnumStatisticsGroup.MONITORING), CACHE(EnumStatisticsGroup.ATTRIBUTES), BUFFER_POOL(
									EnumStatisticsGroup.ATTRIBUTES), COMPRESSION(EnumStatisticsGroup.ATTRIBUTES), DEGREE(
											EnumStatisticsGroup.ATTRIBUTES), TABLESPACE_NAME(EnumStatisticsGroup.OTHERS), CLUSTER_NAME(
													EnumStatisticsGroup.OTHERS), IOT_NAME(EnumStatisticsGroup.OTHERS), PCT_FREE(
															EnumStatisticsGroup.OTHERS), PCT_USED(
																	EnumStatisticsGroup.OTHERS), INI_TRANS(
																			EnumStatisticsGroup.OTHERS), MAX_TRANS(
																					EnumStatisticsGroup.OTHERS), INITIAL_EXTENT(
																							EnumStatisticsGroup.OTHERS), NEXT_EXTENT(
																									EnumStatisticsGroup.OTHERS), MIN_EXTENTS(
																											EnumStatisticsGroup.OTHERS), MAX_EXTENTS(
																													EnumStatisticsGroup.OTHERS), PCT_INCREASE(
																															EnumStatisticsGroup.OTHERS), FREELISTS(
																																	EnumStatisticsGroup.OTHERS), FREELIST_GROUPS(
																																			EnumStatisticsGroup.OTHERS), LOGGING(
																																					EnumStatisticsGroup.OTHERS), BACKED_UP(
																																							EnumStatisticsGroup.OTHERS), AVG_SPACE(
																																									EnumStatisticsGroup.OTHERS), CHAIN_CNT(
																																											EnumStatisticsGroup.OTHERS), AVG_ROW_LEN(
																																													EnumStatisticsGroup.OTHERS), AVG_SPACE_FREELIST_BLOCKS(
																																															EnumStatisticsGroup.OTHERS), NUM_FREELIST_BLOCKS(
																																																	EnumStatisticsGroup.OTHERS), INSTANCES(
																																																			EnumStatisticsGroup.OTHERS), TABLE_LOCK(
																																																					EnumStatisticsGroup.OTHERS), PARTITIONED(
																																																							EnumStatisticsGroup.OTHERS), IOT_TYPE(
																																																									EnumStatisticsGroup.OTHERS), TEMPORARY(
																																																											EnumStatisticsGroup.OTHERS), SECONDARY(
																																																													EnumStatisticsGroup.OTHERS), NESTED(
																																																															EnumStatisticsGroup.OTHERS), ROW_MOVEMENT(
																																																																	EnumStatisticsGroup.OTHERS), GLOBAL_STATS(
																																																																			EnumStatisticsGroup.OTHERS), USER_STATS(
																																																																					EnumStatisticsGroup.OTHERS), DURATION(
																																																																							EnumStatisticsGroup.OTHERS), SKIP_CORRUPT(
																																																																									EnumStatisticsGroup.OTHERS), CLUSTER_OWNER(
																																																																											EnumStatisticsGroup.OTHERS), DEPENDENCIES(
																																																																													EnumStatisticsGroup.OTHERS), DROPPED(
																																																																															EnumStatisticsGroup.OTHERS), STATUS(
																																																																																	EnumStatisticsGroup.OTHERS), COMPRESS_FOR(
																																																																																			EnumStatisticsGroup.OTHERS), READ_ONLY(
																																																																																					EnumStatisticsGroup.OTHERS), TABLE_QUALIFIER(
																																																																																							EnumStatisticsGroup.OBJECT), AUTOUPDATESTATS(
																																																																																									EnumStatisticsGroup.STATISTICS), AUTOCREATESTATS(
																																																																																											EnumStatisticsGroup.STATISTICS), NO_ROWS(
																																																																																													EnumStatisticsGroup.STATISTICS), NO_ROWS_SAMPLED(
																																																																																															EnumStatisticsGroup.STATISTICS), NO_UNFILTERED_ROWS(
																																																																																																	EnumStatisticsGroup.STATISTICS);

	/**
	 * Display group of this constant, set once by the constructor and read through getGroup.
	 */
	private EnumStatisticsGroup group;

	private EnumStatistics(EnumStatisticsGroup statGroup) {
		group = statGroup;
	}

	/**
	 * Builds the ordered statistic columns for one server type. For Oracle, 45 entries are always
	 * added and more depend on serverVersion.getMajor(): major 9 adds DEPENDENCIES (46), major 10
	 * also adds COMPRESSION and DROPPED (48), and 11 or later adds STATUS, READ_ONLY and
	 * COMPRESS_FOR (51). SQL Server gets 7 entries, or 8 from major 10. Any other type returns an
	 * empty list without reading serverVersion, while the Oracle and SQL Server branches call
	 * getMajor on it, so it must be non-null there.
	 */
	public static List<EnumStatistics> getStatisticsForServerType(EnumServerType serverType,
			ServerVersion serverVersion) {
		List<EnumStatistics> statisticsList = new ArrayList<EnumStatistics>();
		if (serverType == EnumServerType.ORACLE) {
			statisticsList.add(OWNER);
			statisticsList.add(TABLE_NAME);
			statisticsList.add(LAST_ANALYZED);
			statisticsList.add(NUM_ROWS);
			statisticsList.add(BLOCKS);
			statisticsList.add(EMPTY_BLOCKS);
			statisticsList.add(SAMPLE_SIZE);
			statisticsList.add(MONITORING);
			statisticsList.add(CACHE);
			statisticsList.add(BUFFER_POOL);
			// COMPRESSION sits between BUFFER_POOL and DEGREE when present, so every later
			// position shifts by one on major 10 and above.
			if (serverVersion.getMajor() >= 10) {
				statisticsList.add(COMPRESSION);
			}
			statisticsList.add(DEGREE);

			statisticsList.add(TABLESPACE_NAME);
			statisticsList.add(CLUSTER_NAME);
			statisticsList.add(CLUSTER_OWNER);
			statisticsList.add(IOT_NAME);
			statisticsList.add(IOT_TYPE);
			statisticsList.add(INI_TRANS);
			statisticsList.add(MAX_TRANS);
			statisticsList.add(INITIAL_EXTENT);
			statisticsList.add(NEXT_EXTENT);
			statisticsList.add(MIN_EXTENTS);
			statisticsList.add(MAX_EXTENTS);
			statisticsList.add(FREELISTS);
			statisticsList.add(FREELIST_GROUPS);
			statisticsList.add(LOGGING);
			statisticsList.add(BACKED_UP);
			statisticsList.add(AVG_SPACE);
			statisticsList.add(CHAIN_CNT);
			statisticsList.add(AVG_SPACE_FREELIST_BLOCKS);
			statisticsList.add(NUM_FREELIST_BLOCKS);
			statisticsList.add(INSTANCES);
			statisticsList.add(TABLE_LOCK);
			statisticsList.add(PARTITIONED);
			statisticsList.add(TEMPORARY);
			statisticsList.add(SECONDARY);
			statisticsList.add(NESTED);
			statisticsList.add(GLOBAL_STATS);
			statisticsList.add(USER_STATS);
			statisticsList.add(DURATION);
			statisticsList.add(SKIP_CORRUPT);
			statisticsList.add(AVG_ROW_LEN);
			statisticsList.add(ROW_MOVEMENT);
			statisticsList.add(PCT_FREE);
			statisticsList.add(PCT_USED);
			statisticsList.add(PCT_INCREASE);
			// These version checks are cumulative: a major of 11 passes all three and adds every
			// gated entry, in this order, after PCT_INCREASE.
			if (serverVersion.getMajor() >= 9) {
				statisticsList.add(DEPENDENCIES);
			}
			if (serverVersion.getMajor() >= 10) {
				statisticsList.add(DROPPED);
			}
			if (serverVersion.getMajor() >= 11) {
				statisticsList.add(STATUS);
				statisticsList.add(READ_ONLY);
				statisticsList.add(COMPRESS_FOR);
			}

		} else if (serverType == EnumServerType.SQLSERVER) {
			statisticsList.add(OWNER);
			statisticsList.add(TABLE_NAME);
			statisticsList.add(TABLE_QUALIFIER);
			statisticsList.add(AUTOCREATESTATS);
			statisticsList.add(AUTOUPDATESTATS);
			statisticsList.add(NO_ROWS);
			statisticsList.add(NO_ROWS_SAMPLED);
			// NO_UNFILTERED_ROWS comes only from major 10, so for example major 9 yields 7 entries
			// ending at NO_ROWS_SAMPLED.
			if (serverVersion.getMajor() >= 10) {
				statisticsList.add(NO_UNFILTERED_ROWS);
			}

		}
		// A new ArrayList is returned on each call, so callers may change it without affecting
		// later calls.
		return statisticsList;
	}

	/**
	 * Returns the groups to show, in display order, for a server type: five for Oracle, three for
	 * SQL Server, empty otherwise. HISTOGRAMS is never included here. The two separate checks
	 * cannot both match, because serverType equals at most one constant.
	 */
	public static List<EnumStatisticsGroup> getColumnGroupList(EnumServerType serverType) {
		List<EnumStatisticsGroup> groupList = new ArrayList<EnumStatisticsGroup>();
		if (serverType == EnumServerType.ORACLE) {
			groupList.add(EnumStatisticsGroup.OBJECT);
			groupList.add(EnumStatisticsGroup.STATISTICS);
			groupList.add(EnumStatisticsGroup.MONITORING);
			groupList.add(EnumStatisticsGroup.ATTRIBUTES);
			groupList.add(EnumStatisticsGroup.OTHERS);
		}
		if (serverType == EnumServerType.SQLSERVER) {
			groupList.add(EnumStatisticsGroup.OBJECT);
			groupList.add(EnumStatisticsGroup.STATISTICS);
			groupList.add(EnumStatisticsGroup.OTHERS);
		}
		return groupList;
	}

	/**
	 * Both supported servers use TABLE_NAME as the name column; any other type, including null,
	 * yields null, so callers must check the result.
	 */
	public static EnumStatistics getNameStatistic(EnumServerType serverType) {
		if (serverType == EnumServerType.ORACLE) {
			return EnumStatistics.TABLE_NAME;
		} else if (serverType == EnumServerType.SQLSERVER) {
			return EnumStatistics.TABLE_NAME;
		} else {
			return null;
		}
	}

	/**
	 * Only Oracle has a last-analysed column here; SQL Server and every other type get null.
	 */
	public static EnumStatistics getLastAnalyzedStatistic(EnumServerType serverType) {
		if (serverType == EnumServerType.ORACLE) {
			return EnumStatistics.LAST_ANALYZED;
		}
		return null;
	}

	/**
	 * Returns OWNER for Oracle and SQL Server alike, since both branches give the same constant,
	 * and null for any other type.
	 */
	public static EnumStatistics getObjectOwnerStatitsic(EnumServerType serverType) {
		if (serverType == EnumServerType.ORACLE) {
			return OWNER;
		} else if (serverType == EnumServerType.SQLSERVER) {
			return EnumStatistics.OWNER;
		} else {
			return null;
		}
	}

	/**
	 * Same mapping as getLastAnalyzedStatistic: LAST_ANALYZED for Oracle, null for every other
	 * type.
	 */
	public static EnumStatistics getObjectLastAnalyzedStatistic(EnumServerType serverType) {
		if (serverType == EnumServerType.ORACLE) {
			return EnumStatistics.LAST_ANALYZED;
		} else {
			return null;
		}
	}

	public EnumStatisticsGroup getGroup() {
		return group;
	}

	/**
	 * Returns a fresh 24-entry LinkedList of the statistics grouped here as numeric, mixing Oracle
	 * and SQL Server constants with no server filter. LAST_ANALYZED is included, while MONITORING,
	 * CACHE, DEGREE and the name and owner columns are not.
	 */
	public static List<EnumStatistics> getNumericStatistics() {
		List<EnumStatistics> statisticsList = new LinkedList<>();
		statisticsList.add(LAST_ANALYZED);
		statisticsList.add(NUM_ROWS);
		statisticsList.add(BLOCKS);
		statisticsList.add(EMPTY_BLOCKS);
		statisticsList.add(SAMPLE_SIZE);

		statisticsList.add(MAX_TRANS);
		statisticsList.add(INITIAL_EXTENT);
		statisticsList.add(INI_TRANS);
		statisticsList.add(NEXT_EXTENT);
		statisticsList.add(MIN_EXTENTS);
		statisticsList.add(MAX_EXTENTS);
		statisticsList.add(FREELISTS);
		statisticsList.add(FREELIST_GROUPS);
		statisticsList.add(AVG_SPACE);
		statisticsList.add(CHAIN_CNT);
		statisticsList.add(AVG_SPACE_FREELIST_BLOCKS);
		statisticsList.add(NUM_FREELIST_BLOCKS);
		statisticsList.add(AVG_ROW_LEN);
		statisticsList.add(PCT_FREE);
		statisticsList.add(PCT_USED);
		statisticsList.add(PCT_INCREASE);

		// The SQL Server entries follow the Oracle ones in the same list.
		statisticsList.add(NO_ROWS);
		statisticsList.add(NO_ROWS_SAMPLED);
		statisticsList.add(NO_UNFILTERED_ROWS);

		return statisticsList;

	}
}
