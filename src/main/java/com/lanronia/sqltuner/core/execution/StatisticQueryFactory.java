package com.lanronia.sqltuner.core.execution;

import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.sqltuner.core.execution.db2.Db2StatisticQuery;
import com.lanronia.sqltuner.core.execution.oracle.OracleStatisticQuery;
import com.lanronia.sqltuner.core.execution.sqlserver.SQLServerStatisticQuery;

import java.sql.Connection;

/**
 * Creates the <code>StatisticQuery</code> implementation matching a datasource's server type.
 */
public final class StatisticQueryFactory {

   /**
    * Constructs a new <code>StatisticQueryFactory</code>.
    */
   private StatisticQueryFactory() {
      // Private constructor
   }

   /**
    * Returns an appropriate <code>StatisticQuery</code> implementation for the given
    * pool provider.
    *
    * @param poolProvider The provider to create a corresponding <code>StatisticQuery</code> instance for.
    * @param executionCallback Statement execution callback
    *
    * @return An appropriate <code>StatisticQuery</code> implementation.
    */
   public static StatisticQuery createStatisticQuery(IConnectionPoolProvider poolProvider, Connection connection, IExecutionCallback executionCallback) {
      // Unknown server types fall back to the base class, which only collects the basic row count
      // and elapsed time.
      IETDatasource ds = poolProvider.getDatasource();
      EnumServerType serverType = ds.getServerType();
      // These numeric cases share their server type values with StatisticQuery's LOB table, where
      // 1 is DB2, 2 is Oracle and 4 is SQL Server.
      switch (serverType.getValue()) {
      case 1: {
         return new Db2StatisticQuery(poolProvider, connection, executionCallback);
      }
      case 2: {
         return new OracleStatisticQuery(poolProvider, connection, executionCallback);
      }
      case 4: {
         return new SQLServerStatisticQuery(poolProvider, connection, executionCallback);
      }
      default: {
         // The fallback gets only the datasource and the connection; the pool provider and the
         // execution callback are not used.
         return new StatisticQuery(ds, connection);
      }
      }
   }
}
