package com.lanronia.sqltuner.core.viewstatistics;

import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.sqltuner.core.viewstatistics.oracle.OracleStatisticsProvider;
import com.lanronia.sqltuner.core.viewstatistics.sqlserver.SQLServerStatisticsProvider;

/**
 * Factory for statistics providers. Based on the server type of the given
 * data source a specific implementation will be returned.
 */
public abstract class StatisticsProviderFactory {
    /**
     * Private constructor on an abstract class: only the static factory method is used.
     */
    private StatisticsProviderFactory() {
    }

    /***
     * 
     * @param dbPoolProvider
     * @return statistic provider for specific server
     */
    public static IStatisticsProvider getStatisticProvider(IConnectionPoolProvider dbPoolProvider) {
        // Returns null when there is no data source or the server type is not handled, so callers
        // must check the result.
        if (dbPoolProvider.getDatasource() != null) {
            // server type values: 2 is Oracle, 4 is SQL Server
            switch(dbPoolProvider.getDatasource().getServerType().getValue()) {
            case 2:
                return new OracleStatisticsProvider(dbPoolProvider);
            case 4:
                return new SQLServerStatisticsProvider(dbPoolProvider);
            default:
                break;
            }

        }
        return null;

    }
}
