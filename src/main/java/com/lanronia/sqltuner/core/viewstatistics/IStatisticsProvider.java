package com.lanronia.sqltuner.core.viewstatistics;

import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.sqltuner.core.model.TableColumnInfoElement;
import com.lanronia.sqltuner.core.model.TableStatisticsElement;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseColumnElement;

import java.util.List;

/**
 * Server-specific source of table and column statistics for the statistics panel.
 */
public interface IStatisticsProvider {

    /**
     * Get the statistics for the given table identifier
     */
    List<TableStatisticsElement> getTableStatistics(ObjectIdentifier tableIdentifier);

    /**
     * Get the standard column info columns for the given column
     */
    List<TableColumnInfoElement> getColumnInfo(ETDatabaseColumnElement column, boolean sampleData);

}
