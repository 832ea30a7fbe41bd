/*
 * Statistics for one table column. It adds a histogram and its type, a skew condition and skew
 * scale, table row and block counts, an indexed flag, a day value and a statistics status to the
 * generic info map and sub-element tree of its base.
 */
package com.lanronia.sqltuner.core.model;

import com.lanronia.sqltuner.core.viewstatistics.EnumColumnStatisticsStatus;
import com.lanronia.sqltuner.core.viewstatistics.EnumHistogramType;
import com.lanronia.sqltuner.core.viewstatistics.EnumSkewConditionType;
import com.lanronia.sqltuner.core.viewstatistics.EnumSkewScale;

import java.util.Map;

public interface TableColumnInfoElement extends TableColumnInfoElementBase {

	ColumnHistogram getColumnHistogram();

	void setColumnHistogram(ColumnHistogram value);

	EnumSkewConditionType getConditionType();

	void setConditionType(EnumSkewConditionType value);

	/**
	 * Maps each skew scale to an integer. There is no setter, so callers fill or read the returned
	 * map directly.
	 */
	Map<EnumSkewScale, Integer> getSkewScale();

	int getNumRowsInTable();

	void setNumRowsInTable(int value);

	int getNumBlocksForTable();

	void setNumBlocksForTable(int value);

	boolean isIndexed();

	void setIndexed(boolean value);

	int getDaysValue();

	void setDaysValue(int value);

	EnumColumnStatisticsStatus getStatisticsStatus();

	void setStatisticsStatus(EnumColumnStatisticsStatus value);

	void setColumnHistogramType(EnumHistogramType columnHistogramType);

	EnumHistogramType getColumnHistogramType();

	/**
	 * The distinct count and the bucket count have getters only, so callers cannot set them
	 * through this interface.
	 */
	int getNumDistinct();

	int getNumBuckets();

} // TableColumnInfoElement
