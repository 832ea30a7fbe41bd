/*
 * Turns constants of the view-statistics enums into display text. Most methods return a localized
 * label read from a static field of ETMessages; two return fixed English column names built from
 * the header constants below. Each method is a stateless switch with no shared mutable state, so
 * calls can come in any order and from any thread. A constant without a case falls to the default,
 * which yields an empty string in every method except getColumnNameForColumnStatistic, which falls
 * back to the constant's own name. Passing null to any method throws NullPointerException, because
 * a switch on an enum reads the value's ordinal.
 */
package com.lanronia.sqltuner.core.utils;

import com.lanronia.sqltuner.core.viewstatistics.EnumSkewConditionType;
import com.lanronia.sqltuner.core.viewstatistics.EnumStatistics;
import com.lanronia.sqltuner.core.viewstatistics.EnumStatisticsGroup;
import com.lanronia.sqltuner.core.viewstatistics.EnumTableColumnInfo;
import com.lanronia.sqltuner.core.viewstatistics.EnumTableModification;

/**
 * Declared final with only a private constructor, so the class can be neither subclassed nor
 * instantiated; every member is static.
 */
public final class StatisticColumnUtil {

    // Header Strings
    private static final String NAME = "Name"; //$NON-NLS-1$
    /**
     * These header strings are fixed English text, not ETMessages lookups, so they stay the same
     * whatever the locale; they are returned as column names by getColumnNameForColumnStatistic
     * and getColumnNamelForTableStatistic.
     */
    private static final String UPDATED = "Updated"; //$NON-NLS-1$
    private static final String STEPS = "Steps"; //$NON-NLS-1$
    private static final String DENSITY = "Density"; //$NON-NLS-1$
    /**
     * The returned text differs from the enum constant it serves: AVG_KEY_LENGTH maps to "Average
     * key length", not to a form of its own name.
     */
    private static final String AVERAGE_KEY_LENGTH = "Average key length"; //$NON-NLS-1$
    private static final String STRING_INDEX = "String Index"; //$NON-NLS-1$
    private static final String FILTER_EXPRESSION = "Filter Expression"; //$NON-NLS-1$
    private static final String UNFILTERED_ROWS = "Unfiltered Rows"; //$NON-NLS-1$
    private static final String ROWS_SAMPLED = "Rows Sampled"; //$NON-NLS-1$
    /**
     * Shared by two methods: EnumTableColumnInfo.ROWS and EnumStatistics.NO_ROWS both resolve to
     * "Rows", so editing this value changes the column name for both.
     */
    private static final String ROWS = "Rows"; //$NON-NLS-1$

    /**
     * Kept private so the utility cannot be instantiated; the body only holds the existing
     * comment.
     */
    private StatisticColumnUtil() {
        // should not be instantiated
    }

    /**
     * Returns the localized label for a skew condition type, one ETMessages field per listed
     * constant. For example, BIND_RANGE yields ETMessages.ConditionTypeBindRAVariable.
     */
    public static String getLabelForConditionType(EnumSkewConditionType condType) {
		switch (condType) {
			case UNKNOWN:
				return ETMessages.ConditionTypeUnknown;
			case BIND_EQUALITY:
				return ETMessages.ConditionTypeBindEQVariable;
			case BIND_RANGE:
				return ETMessages.ConditionTypeBindRAVariable;
			case LITERAL_EQUALITY:
				return ETMessages.ConditionTypeLiteralEQValue;
			case LITERAL_RANGE:
				return ETMessages.ConditionTypeLiteralRAValue;
			case JOIN_EQUALITY:
				return ETMessages.ConditionTypeJoinEQ;
			case JOIN_RANGE:
				return ETMessages.ConditionTypeJoinRA;
			case IS_NULL:
				return ETMessages.ConditionTypeIsNull;
			case IS_NOT_NULL:
				return ETMessages.ConditionTypeIsNotNull;
			case EXPRESSION:
				return ETMessages.ConditionTypeExpression;
			// Any constant not listed above, including ones added to the enum later, gets an empty
			// label rather than an exception, so a missing case shows up as a blank cell, not a
			// failure.
			default:
				return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Maps each table-level statistic to its localized column header. The label comes from
	 * ETMessages, while the matching column name for the three NO_* rows comes from
	 * getColumnNamelForTableStatistic, so a new row statistic may need a case in both methods.
	 */
	public static String getColumnLabelForStatistic(EnumStatistics enumStatistics) {
		switch (enumStatistics) {
			case OWNER:
				return ETMessages.SCLU_EnumStatistics_OWNER;
			case TABLE_NAME:
				return ETMessages.SCLU_EnumStatistics_TABLE_NAME;
			case LAST_ANALYZED:
				return ETMessages.SCLU_EnumStatistics_LAST_ANALYZED;
			case NUM_ROWS:
				return ETMessages.SCLU_EnumStatistics_NUM_ROWS;
			case BLOCKS:
				return ETMessages.SCLU_EnumStatistics_BLOCKS;
			case EMPTY_BLOCKS:
				return ETMessages.SCLU_EnumStatistics_EMPTY_BLOCKS;
			case SAMPLE_SIZE:
				return ETMessages.SCLU_EnumStatistics_SAMPLE_SIZE;
			case MONITORING:
				return ETMessages.SCLU_EnumStatistics_MONITORING;
			case CACHE:
				return ETMessages.SCLU_EnumStatistics_CACHE;
			case BUFFER_POOL:
				return ETMessages.SCLU_EnumStatistics_BUFFER_POOL;
			case COMPRESSION:
				return ETMessages.SCLU_EnumStatistics_COMPRESSION;
			case DEGREE:
				return ETMessages.SCLU_EnumStatistics_DEGREE;
			case TABLESPACE_NAME:
				return ETMessages.SCLU_EnumStatistics_TABLESPACE_NAME;
			case CLUSTER_NAME:
				return ETMessages.SCLU_EnumStatistics_CLUSTER_NAME;
			case IOT_NAME:
				return ETMessages.SCLU_EnumStatistics_IOT_NAME;
			case PCT_FREE:
				return ETMessages.SCLU_EnumStatistics_PCT_FREE;
			case PCT_USED:
				return ETMessages.SCLU_EnumStatistics_PCT_USED;
			case INI_TRANS:
				return ETMessages.SCLU_EnumStatistics_INI_TRANS;
			case MAX_TRANS:
				return ETMessages.SCLU_EnumStatistics_MAX_TRANS;
			case INITIAL_EXTENT:
				return ETMessages.SCLU_EnumStatistics_INITIAL_EXTENT;
			case NEXT_EXTENT:
				return ETMessages.SCLU_EnumStatistics_NEXT_EXTENT;
			case MIN_EXTENTS:
				return ETMessages.SCLU_EnumStatistics_MIN_EXTENTS;
			case MAX_EXTENTS:
				return ETMessages.SCLU_EnumStatistics_MAX_EXTENTS;
			case PCT_INCREASE:
				return ETMessages.SCLU_EnumStatistics_PCT_INCREASE;
			case FREELISTS:
				return ETMessages.SCLU_EnumStatistics_FREELISTS;
			case FREELIST_GROUPS:
				return ETMessages.SCLU_EnumStatistics_FREELIST_GROUPS;
			case LOGGING:
				return ETMessages.SCLU_EnumStatistics_LOGGING;
			case BACKED_UP:
				return ETMessages.SCLU_EnumStatistics_BACKED_UP;
			case AVG_SPACE:
				return ETMessages.SCLU_EnumStatistics_AVG_SPACE;
			case CHAIN_CNT:
				return ETMessages.SCLU_EnumStatistics_CHAIN_CNT;
			case AVG_ROW_LEN:
				return ETMessages.SCLU_EnumStatistics_AVG_ROW_LEN;
			case AVG_SPACE_FREELIST_BLOCKS:
				return ETMessages.SCLU_EnumStatistics_AVG_SPACE_FREELIST_BLOCKS;
			case NUM_FREELIST_BLOCKS:
				return ETMessages.SCLU_EnumStatistics_NUM_FREELIST_BLOCKS;
			case INSTANCES:
				return ETMessages.SCLU_EnumStatistics_INSTANCES;
			case TABLE_LOCK:
				return ETMessages.SCLU_EnumStatistics_TABLE_LOCK;
			case PARTITIONED:
				return ETMessages.SCLU_EnumStatistics_PARTITIONED;
			case IOT_TYPE:
				return ETMessages.SCLU_EnumStatistics_IOT_TYPE;
			case TEMPORARY:
				return ETMessages.SCLU_EnumStatistics_TEMPORARY;
			case SECONDARY:
				return ETMessages.SCLU_EnumStatistics_SECONDARY;
			case NESTED:
				return ETMessages.SCLU_EnumStatistics_NESTED;
			case ROW_MOVEMENT:
				return ETMessages.SCLU_EnumStatistics_ROW_MOVEMENT;
			case GLOBAL_STATS:
				return ETMessages.SCLU_EnumStatistics_GLOBAL_STATS;
			case USER_STATS:
				return ETMessages.SCLU_EnumStatistics_USER_STATS;
			case DURATION:
				return ETMessages.SCLU_EnumStatistics_DURATION;
			case SKIP_CORRUPT:
				return ETMessages.SCLU_EnumStatistics_SKIP_CORRUPT;
			case CLUSTER_OWNER:
				return ETMessages.SCLU_EnumStatistics_CLUSTER_OWNER;
			case DEPENDENCIES:
				return ETMessages.SCLU_EnumStatistics_DEPENDENCIES;
			case DROPPED:
				return ETMessages.SCLU_EnumStatistics_DROPPED;
			case STATUS:
				return ETMessages.SCLU_EnumStatistics_STATUS;
			case COMPRESS_FOR:
				return ETMessages.SCLU_EnumStatistics_COMPRESS_FOR;
			case READ_ONLY:
				return ETMessages.SCLU_EnumStatistics_READ_ONLY;
			// From here on the returned fields use StatisticColumnLabelUtil_ and
			// StatisticColumnUtil_ names instead of the SCLU_EnumStatistics_ pattern, so the field
			// name cannot be derived from the constant name and each must match a field declared
			// in ETMessages.
			case TABLE_QUALIFIER:
				return ETMessages.StatisticColumnLabelUtil_TABLE_QUALIFIER;
			case AUTOUPDATESTATS:
				return ETMessages.StatisticColumnUtil_AUTOUPDATESTATS;
			case AUTOCREATESTATS:
				return ETMessages.StatisticColumnUtil_AUTOCREATESTATS;
			// These three return localized labels here; getColumnNamelForTableStatistic maps the
			// same constants to the fixed names "Rows", "Rows Sampled" and "Unfiltered Rows".
			case NO_ROWS:
				return ETMessages.StatisticColumnUtil_NO_ROWS;
			case NO_ROWS_SAMPLED:
				return ETMessages.StatisticColumnUtil_NO_ROWS_SAMPLED;
			case NO_UNFILTERED_ROWS:
				return ETMessages.StatisticColumnUtil_NO_UNFILTERED_ROWS;
			// Unlisted statistics return an empty header instead of throwing.
			default:
				return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Returns the localized header for a table-modification column. The first ten cases use
	 * SCLU_EnumTableModification_ fields named after the constant; later cases use
	 * StatisticColumnUtil_ fields.
	 */
	public static String getColumnLabelForTableModification(EnumTableModification enumTableModification) {
		switch (enumTableModification) {
			case TABLE_OWNER:
				return ETMessages.SCLU_EnumTableModification_TABLE_OWNER;
			case TABLE_NAME:
				return ETMessages.SCLU_EnumTableModification_TABLE_NAME;
			case PARTITION_NAME:
				return ETMessages.SCLU_EnumTableModification_PARTITION_NAME;
			case SUBPARTITION_NAME:
				return ETMessages.SCLU_EnumTableModification_SUBPARTITION_NAME;
			case INSERTS:
				return ETMessages.SCLU_EnumTableModification_INSERTS;
			case UPDATES:
				return ETMessages.SCLU_EnumTableModification_UPDATES;
			case DELETES:
				return ETMessages.SCLU_EnumTableModification_DELETES;
			case TIMESTAMP:
				return ETMessages.SCLU_EnumTableModification_TIMESTAMP;
			case TRUNCATED:
				return ETMessages.SCLU_EnumTableModification_TRUNCATED;
			case DROP_SEGMENTS:
				return ETMessages.SCLU_EnumTableModification_DROP_SEGMENTS;
			// From PARTITION_ID onward the fields follow the StatisticColumnUtil_ naming, so
			// adding a constant here means adding a field of that exact name to ETMessages.
			case PARTITION_ID:
				return ETMessages.StatisticColumnUtil_PARTITION_ID;
			case OBJECT_ID:
				return ETMessages.StatisticColumnUtil_OBJECT_ID;
			case INDEX_ID:
				return ETMessages.StatisticColumnUtil_INDEX_ID;
			case PARTITION_NUMBER:
				return ETMessages.StatisticColumnUtil_PARTITION_NUMBER;
			case IN_ROW_DATA_PAGE_COUNT:
				return ETMessages.StatisticColumnUtil_IN_ROW_DATA_PAGE_COUNT;
			case IN_ROW_USED_PAGE_COUNT:
				return ETMessages.StatisticColumnUtil_IN_ROW_USED_PAGE_COUNT;
			case IN_ROW_RESERVED_PAGE_COUNT:
				return ETMessages.StatisticColumnUtil_IN_ROW_RESERVED_PAGE_COUNT;
			case LOB_USED_PAGE_COUNT:
				return ETMessages.StatisticColumnUtil_LOB_USED_PAGE_COUNT;
			case LOB_RESERVED_PAGE_COUNT:
				return ETMessages.StatisticColumnUtil_LOB_RESERVED_PAGE_COUNT;
			case ROW_OVERFLOW_USED_PAGE_COUNT:
				return ETMessages.StatisticColumnUtil_ROW_OVERFLOW_USED_PAGE_COUNT;
			case ROW_OVERFLOW_RESERVED_PAGE_COUNT:
				return ETMessages.StatisticColumnUtil_ROW_OVERFLOW_RESERVED_PAGE_COUNT;
			case USED_PAGE_COUNT:
				return ETMessages.StatisticColumnUtil_USED_PAGE_COUNT;
			case RESERVED_PAGE_COUNT:
				return ETMessages.StatisticColumnUtil_RESERVED_PAGE_COUNT;
			case ROW_COUNT:
				return ETMessages.StatisticColumnUtil_ROW_COUNT;
			case HOBT_ID:
				return ETMessages.StatisticColumnUtil_HOBT_ID;
			case FILESTREAM_FILEGROUP_ID:
				return ETMessages.StatisticColumnUtil_FILESTREAM_FILEGROUP_ID;
			case DATA_COMPRESSION:
				return ETMessages.StatisticColumnUtil_DATA_COMPRESSION;
			case DATA_COMPRESSION_DESC:
				return ETMessages.StatisticColumnUtil_DATA_COMPRESSION_DESC;
			case ALLOCATION_UNIT_ID:
				return ETMessages.StatisticColumnUtil_ALLOCATION_UNIT_ID;
			case TYPE:
				return ETMessages.StatisticColumnUtil_TYPE;
			case TYPE_DESC:
				return ETMessages.StatisticColumnUtil_TYPE_DESC;
			case CONTAINER_ID:
				return ETMessages.StatisticColumnUtil_CONTAINER_ID;
			case DATA_SPACE_ID:
				return ETMessages.StatisticColumnUtil_DATA_SPACE_ID;
			case TOTAL_PAGES:
				return ETMessages.StatisticColumnUtil_TOTAL_PAGES;
			case USED_PAGES:
				return ETMessages.StatisticColumnUtil_USED_PAGES;
			case DATA_PAGES:
				return ETMessages.StatisticColumnUtil_DATA_PAGES;
			// Unlisted modification columns get an empty header.
			default:
				return ""; //$NON-NLS-1$
		}
	}

	/*
	 * Returns the column label for the EnumTableColumnInfo value passed in
	 */
    public static String getColumnLabelForColumnInfo(EnumTableColumnInfo enumTableColumnInfo) {
        // The numeric suffixes of the SCLU_EnumTableColumnInfo_ fields do not follow the case
        // order; for example, DATA_TYPE_MOD returns _28 while the next case, DATA_LENGTH, returns
        // _4. So the field for a constant must be read from its case, not counted from its
        // position.
        switch (enumTableColumnInfo) {
            case OWNER:
                return ETMessages.SCLU_EnumTableColumnInfo_0;
            case TABLE_NAME:
                return ETMessages.SCLU_EnumTableColumnInfo_1;
            case COLUMN_NAME:
                return ETMessages.SCLU_EnumTableColumnInfo_2;
            case DATA_TYPE:
                return ETMessages.SCLU_EnumTableColumnInfo_3;
            case DATA_TYPE_MOD:
            	return ETMessages.SCLU_EnumTableColumnInfo_28;
            case DATA_TYPE_OWNER:
            	return ETMessages.SCLU_EnumTableColumnInfo_29;
            case DATA_LENGTH:
                return ETMessages.SCLU_EnumTableColumnInfo_4;
            case DATA_PRECISION:
                return ETMessages.SCLU_EnumTableColumnInfo_5;
            case DATA_SCALE:
                return ETMessages.SCLU_EnumTableColumnInfo_6;
            case NULLABLE:
                return ETMessages.SCLU_EnumTableColumnInfo_7;
            case COLUMN_ID:
                return ETMessages.SCLU_EnumTableColumnInfo_8;
            case DEFAULT_LENGTH:
                return ETMessages.SCLU_EnumTableColumnInfo_9;
            case DATA_DEFAULT:
                return ETMessages.SCLU_EnumTableColumnInfo_10;
            case NUM_DISTINCT:
                return ETMessages.SCLU_EnumTableColumnInfo_18;
            case LOW_VALUE:
                return ETMessages.SCLU_EnumTableColumnInfo_19;
            case HIGH_VALUE:
                return ETMessages.SCLU_EnumTableColumnInfo_20;
            case DENSITY:
                return ETMessages.SCLU_EnumTableColumnInfo_21;
            case NUM_NULLS:
                return ETMessages.SCLU_EnumTableColumnInfo_22;
            case NUM_BUCKETS:
                return ETMessages.SCLU_EnumTableColumnInfo_23;
            case LAST_ANALYZED:
                return ETMessages.SCLU_EnumTableColumnInfo_24;
            case SAMPLE_SIZE:
                return ETMessages.SCLU_EnumTableColumnInfo_11;
            case CHARACTER_SET_NAME:
                return ETMessages.SCLU_EnumTableColumnInfo_27;
            case CHAR_COL_DECL_LENGTH:
                return ETMessages.SCLU_EnumTableColumnInfo_26;
            case GLOBAL_STATS:
                return ETMessages.SCLU_EnumTableColumnInfo_12;
            case USER_STATS:
                return ETMessages.SCLU_EnumTableColumnInfo_13;
            case AVG_COL_LEN:
                return ETMessages.SCLU_EnumTableColumnInfo_14;
            // The cases from CATALOG to IS_NULLABLE switch to StatisticColumnUtil_ fields; after
            // them the list returns to numbered SCLU_EnumTableColumnInfo_ fields.
            case CATALOG:
            	return ETMessages.StatisticColumnUtil_CATALOG;
            case SCHEMA:
            	return ETMessages.StatisticColumnUtil_SCHEMA;
            case NAME:
            	return ETMessages.StatisticColumnUtil_NAME;
            case UPDATED:
            	return ETMessages.StatisticColumnUtil_UPDATED;
            case ROWS:
            	return ETMessages.StatisticColumnUtil_ROWS;
            case ROWS_SAMPLED:
            	return ETMessages.StatisticColumnUtil_ROWS_SAMPLED;
            case STEPS:
            	return ETMessages.StatisticColumnUtil_STEPS;
            case AVG_KEY_LENGTH:
            	return ETMessages.StatisticColumnUtil_AVG_KEY_LENGTH;
            case STRING_INDEX:
            	return ETMessages.StatisticColumnUtil_STRING_INDEX;
            case FILTER_EXPRESSION:
            	return ETMessages.StatisticColumnUtil_FILTER_EXPRESSION;
            case UNFILTERED_ROWS:
            	return ETMessages.StatisticColumnUtil_UNFILTERED_ROWS;
            case ORDINAL_POSITION:
            	return ETMessages.StatisticColumnUtil_ORDINAL_POSITION;
            case NUMERIC_PRECISION:
            	return ETMessages.StatisticColumnUtil_NUMERIC_PRECISION;
            case NUMERIC_PRECISION_RADIX:
            	return ETMessages.StatisticColumnUtil_NUMERIC_PRECISION_RADIX;
            case NUMERIC_SCALE:
            	return ETMessages.StatisticColumnUtil_NUMERIC_SCALE;
            case IS_NULLABLE:
            	return ETMessages.StatisticColumnUtil_IS_NULLABLE;
            case CHAR_LENGTH:
            	return ETMessages.SCLU_EnumTableColumnInfo_15;
            case CHAR_USED:
            	return ETMessages.SCLU_EnumTableColumnInfo_16;
            case V80_FMT_IMAGE:
            	return ETMessages.SCLU_EnumTableColumnInfo_30;
            case DATA_UPGRADED:
                return ETMessages.SCLU_EnumTableColumnInfo_17;
            case HISTOGRAM:
                return ETMessages.SCLU_EnumTableColumnInfo_25;
            // Constants with no case here, such as the histogram values RANGE_HI_KEY or EQ_ROWS,
            // return an empty label; their labels come only from getColumnLabelForColumnStatistic.
            default:
                return ""; //$NON-NLS-1$
        }
    }

	/*
	 * Returns the label for the Stat Group Enum value passed in
	 */
	public static String getColumnLabelForColumnGroup(EnumStatisticsGroup statGroup) {
		// Returns the localized title of a statistics group. The suffix order again differs from
		// the case order: OBJECT maps to _0, STATISTICS to _5, MONITORING to _3, ATTRIBUTES to _1,
		// OTHERS to _4 and HISTOGRAMS to _2.
		switch (statGroup) {
			case OBJECT:
				return ETMessages.StatisticColumnLabelUtil_0;
			case STATISTICS:
				return ETMessages.StatisticColumnLabelUtil_5;
			case MONITORING:
				return ETMessages.StatisticColumnLabelUtil_3;
			case ATTRIBUTES:
				return ETMessages.StatisticColumnLabelUtil_1;
			case OTHERS:
				return ETMessages.StatisticColumnLabelUtil_4;
			case HISTOGRAMS:
				return ETMessages.StatisticColumnLabelUtil_2;
            // Unlisted groups get an empty title.
            default:
				return ""; //$NON-NLS-1$
		}
	}

	/*
	 * Return the column name for the EnumTableColumnInfo passed in
	 */
	public static String getColumnNameForColumnStatistic(EnumTableColumnInfo enumStatistics) {
		// Returns a column name rather than a localized label, so the result does not change with
		// the locale. Ten constants map to the header strings above; for example, AVG_KEY_LENGTH
		// gives "Average key length" and DENSITY gives "Density" instead of "DENSITY".
		switch (enumStatistics) {
            case DENSITY:
                return DENSITY;
            case NAME:
                return NAME;
            case UPDATED:
                return UPDATED;
            case ROWS:
                return ROWS;
            case ROWS_SAMPLED:
                return ROWS_SAMPLED;
            case STEPS:
                return STEPS;
            case AVG_KEY_LENGTH:
                return AVERAGE_KEY_LENGTH;
            case STRING_INDEX:
                return STRING_INDEX;
            case FILTER_EXPRESSION:
                return FILTER_EXPRESSION;
            case UNFILTERED_ROWS:
                return UNFILTERED_ROWS;
            // Unlike the other methods, the default here never yields an empty string. Every other
            // constant returns its own enum name, so COLUMN_NAME yields "COLUMN_NAME", and
            // renaming an enum constant changes the returned name.
            default:
				return enumStatistics.name();
		}
    }

	/*
	 * Return the column name for the EnumStatistics passed in
	 */
	public static String getColumnNamelForTableStatistic(EnumStatistics enumStatistics) {
		// Only the three no-rows statistics have a column name: NO_ROWS gives "Rows",
		// NO_ROWS_SAMPLED gives "Rows Sampled" and NO_UNFILTERED_ROWS gives "Unfiltered Rows".
		// These are the same strings that getColumnNameForColumnStatistic returns for ROWS,
		// ROWS_SAMPLED and UNFILTERED_ROWS.
		switch (enumStatistics) {
			case NO_ROWS:
				return ROWS;
			case NO_ROWS_SAMPLED:
				return ROWS_SAMPLED;
			case NO_UNFILTERED_ROWS:
				return UNFILTERED_ROWS;
			// Every other table statistic has no fixed column name and returns an empty string,
			// unlike the name() fallback used for column statistics.
			default:
				return ""; //$NON-NLS-1$
		}
	}

	/*
	 * Return the Column Label for the histogram statistic passed in
	 */
	public static String getColumnLabelForColumnStatistic(EnumTableColumnInfo statistic) {
		// Covers only the five histogram statistics, none of which has a case in
		// getColumnLabelForColumnInfo. A caller labelling histogram columns must therefore use
		// this method, since the general one returns an empty string for them.
		switch (statistic) {
			case RANGE_HI_KEY:
				return ETMessages.StatisticColumnUtil_RANGE_HI_KEY;
			case RANGE_ROWS:
				return ETMessages.StatisticColumnUtil_RANGE_ROWS;
			case EQ_ROWS:
				return ETMessages.StatisticColumnUtil_EQ_ROWS;
			case DISTINCT_RANGE_ROWS:
				return ETMessages.StatisticColumnUtil_DISTINCT_RANGE_ROWS;
			case AVG_RANGE_ROWS:
				return ETMessages.StatisticColumnUtil_AVG_RANGE_ROWS;
			// Non-histogram constants return an empty label here, even those that
			// getColumnLabelForColumnInfo can label.
			default:
				return ""; //$NON-NLS-1$
		}
	}
}
