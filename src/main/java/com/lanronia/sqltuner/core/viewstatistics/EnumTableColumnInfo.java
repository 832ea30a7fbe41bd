/*
 * Lists every column the column statistics view can show, each tagged with the display group it
 * belongs to. The static methods build ordered per-server lists from these constants, chosen by
 * EnumServerType and, for some columns, ServerVersion. Callers read each column's group through
 * getGroup and the group order through getColumnGroupList to arrange the columns. Server types
 * other than ORACLE and SQLSERVER get empty lists or null.
 */
package com.lanronia.sqltuner.core.viewstatistics;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerVersion;

import java.util.ArrayList;
import java.util.List;

/**
 * Enumerates the column details of the Database Statistics panel.
 */
public enum EnumTableColumnInfo {
    /**
     * Each constant passes the group it is shown under. A few constants, such as TABLE_NAME,
     * COLUMN_NAME, DATA_TYPE and DENSITY, are used by both servers. Most of the others appear in
     * only one server's lists.
     */
    OWNER(EnumStatisticsGroup.OTHERS), TABLE_NAME(EnumStatisticsGroup.OBJECT), COLUMN_NAME(EnumStatisticsGroup.OBJECT), DATA_TYPE(EnumStatisticsGroup.ATTRIBUTES),
    DATA_TYPE_MOD(EnumStatisticsGroup.OTHERS), DATA_TYPE_OWNER(EnumStatisticsGroup.OTHERS), DATA_LENGTH(EnumStatisticsGroup.ATTRIBUTES), DATA_PRECISION(EnumStatisticsGroup.ATTRIBUTES),
    DATA_SCALE(EnumStatisticsGroup.ATTRIBUTES), NULLABLE(EnumStatisticsGroup.ATTRIBUTES), COLUMN_ID(EnumStatisticsGroup.OTHERS), DEFAULT_LENGTH(EnumStatisticsGroup.OTHERS),
    DATA_DEFAULT(EnumStatisticsGroup.OTHERS), NUM_DISTINCT(EnumStatisticsGroup.HISTOGRAMS), LOW_VALUE(EnumStatisticsGroup.STATISTICS), HIGH_VALUE(EnumStatisticsGroup.STATISTICS),
    DENSITY(EnumStatisticsGroup.STATISTICS), NUM_NULLS(EnumStatisticsGroup.STATISTICS), NUM_BUCKETS(EnumStatisticsGroup.HISTOGRAMS),
    LAST_ANALYZED(EnumStatisticsGroup.STATISTICS), SAMPLE_SIZE(EnumStatisticsGroup.OTHERS), CHARACTER_SET_NAME(EnumStatisticsGroup.OTHERS),
    CHAR_COL_DECL_LENGTH(EnumStatisticsGroup.OTHERS), GLOBAL_STATS(EnumStatisticsGroup.OTHERS), USER_STATS(EnumStatisticsGroup.OTHERS), AVG_COL_LEN(EnumStatisticsGroup.STATISTICS),
    CATALOG(EnumStatisticsGroup.OBJECT), SCHEMA(EnumStatisticsGroup.OBJECT), NAME(EnumStatisticsGroup.STATISTICS), UPDATED(EnumStatisticsGroup.STATISTICS),
    ROWS(EnumStatisticsGroup.STATISTICS), ROWS_SAMPLED(EnumStatisticsGroup.STATISTICS), STEPS(EnumStatisticsGroup.STATISTICS),
    AVG_KEY_LENGTH(EnumStatisticsGroup.STATISTICS), STRING_INDEX(EnumStatisticsGroup.STATISTICS), FILTER_EXPRESSION(EnumStatisticsGroup.STATISTICS),
    UNFILTERED_ROWS(EnumStatisticsGroup.STATISTICS), ORDINAL_POSITION(EnumStatisticsGroup.ATTRIBUTES),
    NUMERIC_PRECISION(EnumStatisticsGroup.ATTRIBUTES), NUMERIC_PRECISION_RADIX(EnumStatisticsGroup.ATTRIBUTES), NUMERIC_SCALE(EnumStatisticsGroup.ATTRIBUTES),
    IS_NULLABLE(EnumStatisticsGroup.ATTRIBUTES), RANGE_HI_KEY(EnumStatisticsGroup.HISTOGRAMS), RANGE_ROWS(EnumStatisticsGroup.HISTOGRAMS), EQ_ROWS(EnumStatisticsGroup.HISTOGRAMS),
    DISTINCT_RANGE_ROWS(EnumStatisticsGroup.HISTOGRAMS), AVG_RANGE_ROWS(EnumStatisticsGroup.HISTOGRAMS),
    CHAR_LENGTH(EnumStatisticsGroup.OTHERS), CHAR_USED(EnumStatisticsGroup.OTHERS), V80_FMT_IMAGE(EnumStatisticsGroup.OTHERS), DATA_UPGRADED(EnumStatisticsGroup.OTHERS),
    HISTOGRAM(EnumStatisticsGroup.HISTOGRAMS);

    /**
     * Set once by the constructor and returned unchanged by getGroup.
     */
    private EnumStatisticsGroup group;

    EnumTableColumnInfo(EnumStatisticsGroup statGroup) {
        this.group = statGroup;
    }

    /**
     * The order of the add calls is the display order of the columns. Any server type other than
     * ORACLE or SQLSERVER falls through both branches and returns an empty list. In both branches
     * serverVersion is dereferenced, so it must not be null there.
     */
    public static List<EnumTableColumnInfo> getTableColumnInfo(EnumServerType serverType, ServerVersion serverVersion) {
        List<EnumTableColumnInfo> tableColumnInfoList = new ArrayList<EnumTableColumnInfo>();

        // The Oracle list always has 27 columns: 11 statistics and histogram columns, then 16
        // attribute and other columns.
        if (serverType == EnumServerType.ORACLE) {
            tableColumnInfoList.add(EnumTableColumnInfo.TABLE_NAME);
            tableColumnInfoList.add(EnumTableColumnInfo.COLUMN_NAME);
            tableColumnInfoList.add(EnumTableColumnInfo.HISTOGRAM);
            tableColumnInfoList.add(EnumTableColumnInfo.NUM_BUCKETS);
            tableColumnInfoList.add(EnumTableColumnInfo.NUM_DISTINCT);
            tableColumnInfoList.add(EnumTableColumnInfo.LAST_ANALYZED);
            tableColumnInfoList.add(EnumTableColumnInfo.HIGH_VALUE);
            tableColumnInfoList.add(EnumTableColumnInfo.LOW_VALUE);
            tableColumnInfoList.add(EnumTableColumnInfo.NUM_NULLS);
            tableColumnInfoList.add(EnumTableColumnInfo.DENSITY);
            tableColumnInfoList.add(EnumTableColumnInfo.AVG_COL_LEN);
            // XXX Group the next columns
            tableColumnInfoList.add(EnumTableColumnInfo.DATA_TYPE);
            tableColumnInfoList.add(EnumTableColumnInfo.DATA_LENGTH);
            tableColumnInfoList.add(EnumTableColumnInfo.DATA_PRECISION);
            tableColumnInfoList.add(EnumTableColumnInfo.DATA_SCALE);
            tableColumnInfoList.add(EnumTableColumnInfo.NULLABLE);
            tableColumnInfoList.add(EnumTableColumnInfo.SAMPLE_SIZE);
            tableColumnInfoList.add(EnumTableColumnInfo.COLUMN_ID);
            tableColumnInfoList.add(EnumTableColumnInfo.OWNER);
            tableColumnInfoList.add(EnumTableColumnInfo.DATA_TYPE_MOD);
            tableColumnInfoList.add(EnumTableColumnInfo.DATA_TYPE_OWNER);
            tableColumnInfoList.add(EnumTableColumnInfo.DATA_DEFAULT);
            tableColumnInfoList.add(EnumTableColumnInfo.CHARACTER_SET_NAME);
            tableColumnInfoList.add(EnumTableColumnInfo.CHAR_COL_DECL_LENGTH);
            tableColumnInfoList.add(EnumTableColumnInfo.DEFAULT_LENGTH);
            tableColumnInfoList.add(EnumTableColumnInfo.GLOBAL_STATS);
            tableColumnInfoList.add(EnumTableColumnInfo.USER_STATS);
            // For example, a server with major version 8 gets 27 columns, while major version 9 or
            // later gets these four more, for 31 in total.
            if (serverVersion.getMajor() >= 9) {
                tableColumnInfoList.add(EnumTableColumnInfo.CHAR_LENGTH);
                tableColumnInfoList.add(EnumTableColumnInfo.CHAR_USED);
                tableColumnInfoList.add(EnumTableColumnInfo.V80_FMT_IMAGE);
                tableColumnInfoList.add(EnumTableColumnInfo.DATA_UPGRADED);
            }
        } else if (serverType == EnumServerType.SQLSERVER) {
            // The SQL Server list has 18 columns, or 20 from V10_0 on. The per-bucket histogram
            // columns such as RANGE_HI_KEY are not in this list. They come from
            // getTableHistogramTypes instead.
            tableColumnInfoList.add(EnumTableColumnInfo.CATALOG);
            tableColumnInfoList.add(EnumTableColumnInfo.SCHEMA);
            tableColumnInfoList.add(EnumTableColumnInfo.TABLE_NAME);
            tableColumnInfoList.add(EnumTableColumnInfo.COLUMN_NAME);
            tableColumnInfoList.add(EnumTableColumnInfo.NAME);
            tableColumnInfoList.add(EnumTableColumnInfo.UPDATED);
            tableColumnInfoList.add(EnumTableColumnInfo.ROWS);
            tableColumnInfoList.add(EnumTableColumnInfo.ROWS_SAMPLED);
            tableColumnInfoList.add(EnumTableColumnInfo.STEPS);
            tableColumnInfoList.add(EnumTableColumnInfo.DENSITY);
            tableColumnInfoList.add(EnumTableColumnInfo.AVG_KEY_LENGTH);
            tableColumnInfoList.add(EnumTableColumnInfo.STRING_INDEX);
            // compareTo returning zero or more means the server is V10_0 or newer, so an exact
            // V10_0 server also gets the two filter columns.
            if (serverVersion.compareTo(ServerVersion.V10_0) >= 0) {
                tableColumnInfoList.add(EnumTableColumnInfo.FILTER_EXPRESSION);
                tableColumnInfoList.add(EnumTableColumnInfo.UNFILTERED_ROWS);
            }

            // The attribute columns always come after the statistics columns, whatever the version
            // branch did.
            tableColumnInfoList.add(EnumTableColumnInfo.ORDINAL_POSITION);
            tableColumnInfoList.add(EnumTableColumnInfo.DATA_TYPE);
            tableColumnInfoList.add(EnumTableColumnInfo.NUMERIC_PRECISION);
            tableColumnInfoList.add(EnumTableColumnInfo.NUMERIC_PRECISION_RADIX);
            tableColumnInfoList.add(EnumTableColumnInfo.NUMERIC_SCALE);
            tableColumnInfoList.add(EnumTableColumnInfo.IS_NULLABLE);
        }

        return tableColumnInfoList;
    }

    /**
     * Gives the order in which the groups are laid out. Oracle gets five groups, and SQL Server
     * gets four, with ATTRIBUTES before HISTOGRAMS and no OTHERS. Neither list contains
     * MONITORING, and other server types get an empty list.
     */
    public static List<EnumStatisticsGroup> getColumnGroupList(EnumServerType serverType) {
        List<EnumStatisticsGroup> groupList = new ArrayList<EnumStatisticsGroup>();

        if (serverType == EnumServerType.ORACLE) {
            groupList.add(EnumStatisticsGroup.OBJECT);
            groupList.add(EnumStatisticsGroup.STATISTICS);
            groupList.add(EnumStatisticsGroup.HISTOGRAMS);
            groupList.add(EnumStatisticsGroup.ATTRIBUTES);
            groupList.add(EnumStatisticsGroup.OTHERS);
        } else if (serverType == EnumServerType.SQLSERVER) {
            groupList.add(EnumStatisticsGroup.OBJECT);
            groupList.add(EnumStatisticsGroup.STATISTICS);
            groupList.add(EnumStatisticsGroup.ATTRIBUTES);
            groupList.add(EnumStatisticsGroup.HISTOGRAMS);
        }

        return groupList;
    }

    /**
     * Only Oracle has a column for when the object was last analysed. SQL Server and every other
     * type get null, so callers must check for null before using the result.
     */
    public static EnumTableColumnInfo getObjectLastAnalyzedStatistic(EnumServerType serverType) {
        if (serverType == EnumServerType.ORACLE) {
            return EnumTableColumnInfo.LAST_ANALYZED;
        }
        return null;
    }

    public EnumStatisticsGroup getGroup() {
        return group;
    }

    /**
     * Gives the columns whose values are treated as numbers, per server type. This list is not
     * filtered by version. For example, Oracle's CHAR_LENGTH is listed here even though
     * getTableColumnInfo shows it only from major version 9 on. SQL Server's list includes four
     * histogram columns but not RANGE_HI_KEY, and other types get an empty list.
     */
    public static List<EnumTableColumnInfo> getNumericTableColumns(EnumServerType serverType) {
        List<EnumTableColumnInfo> numericTableColumnInfoList = new ArrayList<EnumTableColumnInfo>();

        if (serverType == EnumServerType.ORACLE) {
            numericTableColumnInfoList.add(EnumTableColumnInfo.NUM_BUCKETS);
            numericTableColumnInfoList.add(EnumTableColumnInfo.NUM_DISTINCT);
            numericTableColumnInfoList.add(EnumTableColumnInfo.NUM_NULLS);
            numericTableColumnInfoList.add(EnumTableColumnInfo.DENSITY);
            numericTableColumnInfoList.add(EnumTableColumnInfo.AVG_COL_LEN);
            numericTableColumnInfoList.add(EnumTableColumnInfo.DATA_LENGTH);
            numericTableColumnInfoList.add(EnumTableColumnInfo.DATA_PRECISION);
            numericTableColumnInfoList.add(EnumTableColumnInfo.DATA_SCALE);
            numericTableColumnInfoList.add(EnumTableColumnInfo.SAMPLE_SIZE);
            numericTableColumnInfoList.add(EnumTableColumnInfo.COLUMN_ID);
            numericTableColumnInfoList.add(EnumTableColumnInfo.CHAR_COL_DECL_LENGTH);
            numericTableColumnInfoList.add(EnumTableColumnInfo.DEFAULT_LENGTH);
            numericTableColumnInfoList.add(EnumTableColumnInfo.CHAR_LENGTH);
        } else if (serverType == EnumServerType.SQLSERVER) {
            numericTableColumnInfoList.add(EnumTableColumnInfo.ROWS);
            numericTableColumnInfoList.add(EnumTableColumnInfo.ROWS_SAMPLED);
            numericTableColumnInfoList.add(EnumTableColumnInfo.STEPS);
            numericTableColumnInfoList.add(EnumTableColumnInfo.DENSITY);
            numericTableColumnInfoList.add(EnumTableColumnInfo.AVG_KEY_LENGTH);
            numericTableColumnInfoList.add(EnumTableColumnInfo.ORDINAL_POSITION);
            numericTableColumnInfoList.add(EnumTableColumnInfo.NUMERIC_PRECISION);
            numericTableColumnInfoList.add(EnumTableColumnInfo.NUMERIC_PRECISION_RADIX);
            numericTableColumnInfoList.add(EnumTableColumnInfo.NUMERIC_SCALE);
            numericTableColumnInfoList.add(EnumTableColumnInfo.RANGE_ROWS);
            numericTableColumnInfoList.add(EnumTableColumnInfo.EQ_ROWS);
            numericTableColumnInfoList.add(EnumTableColumnInfo.DISTINCT_RANGE_ROWS);
            numericTableColumnInfoList.add(EnumTableColumnInfo.AVG_RANGE_ROWS);
        }

        return numericTableColumnInfoList;
    }

    // return only the relevant histogram types, for SQLServer we are taking both Range_Hi_Key and Range_Rows, etc
    public static List<EnumTableColumnInfo> getTableHistogramTypes(EnumServerType serverType, ServerVersion serverVersion) {
        // Only SQL Server gets entries: the five histogram columns in the order shown. Oracle and
        // other types return an empty list, since Oracle's histogram appears as the single
        // HISTOGRAM column in getTableColumnInfo.
        List<EnumTableColumnInfo> tableColumnInfoList = new ArrayList<EnumTableColumnInfo>();
        if (serverType == EnumServerType.SQLSERVER) {
            tableColumnInfoList.add(EnumTableColumnInfo.RANGE_HI_KEY);
            tableColumnInfoList.add(EnumTableColumnInfo.RANGE_ROWS);
            tableColumnInfoList.add(EnumTableColumnInfo.EQ_ROWS);
            tableColumnInfoList.add(EnumTableColumnInfo.DISTINCT_RANGE_ROWS);
            tableColumnInfoList.add(EnumTableColumnInfo.AVG_RANGE_ROWS);
        }
        return tableColumnInfoList;
    }
}
