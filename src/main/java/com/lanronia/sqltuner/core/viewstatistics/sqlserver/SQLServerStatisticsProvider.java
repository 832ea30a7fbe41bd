/*
 * Reads SQL Server statistics for a table or a column over pooled JDBC connections and turns each
 * result row into model elements whose maps are keyed by enum values. Table statistics run a chain
 * of queries: auto-stats settings come from the warnings of one statement, the statistics name
 * from a second and the statistics rows from a third. Each resulting element then gets
 * per-partition modification data and, under each partition, allocation data. Column information
 * first finds the statistics object that covers the column, then fills one element from two
 * queries and attaches histogram rows as sub-elements. Both public methods return an empty list
 * early when required names are empty, the content provider is not connected or there is no pool,
 * and SQL errors are logged rather than thrown.
 */
package com.lanronia.sqltuner.core.viewstatistics.sqlserver;

import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dboptimizer.core.connection.IConnectionPool;
import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.model.TableColumnInfoElement;
import com.lanronia.sqltuner.core.model.TableColumnInfoElementBase;
import com.lanronia.sqltuner.core.model.TableStatisticsElement;
import com.lanronia.sqltuner.core.utils.StatisticColumnUtil;
import com.lanronia.sqltuner.core.viewstatistics.EnumStatistics;
import com.lanronia.sqltuner.core.viewstatistics.EnumStatisticsGroup;
import com.lanronia.sqltuner.core.viewstatistics.EnumTableColumnInfo;
import com.lanronia.sqltuner.core.viewstatistics.EnumTableModification;
import com.lanronia.sqltuner.core.viewstatistics.EnumTableStatisticsLevels;
import com.lanronia.sqltuner.core.viewstatistics.IStatisticsProvider;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseColumnElement;
import com.lanronia.talon.core.sqllog.IETSQLLogManager;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.support.IETContentProvider;
import com.lanronia.talon.core.utils.ETTalonCore;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

/**
 * 
 * Provides detailed statistics information about SQL Server tables
 * 
 */
public class SQLServerStatisticsProvider implements IStatisticsProvider {

	/**
	 * Supplies the connection pool, which is fetched again on every call rather than cached, so a
	 * pool that appears or disappears later is picked up.
	 */
	private IConnectionPoolProvider poolProvider;

	/**
	 * Fixed at construction; every call uses it to look up the content provider and the datasource
	 * through ETConfigurationManager.
	 */
	private String datasourceId;
	
	/**
	 * Read only by logSQL, which tags each logged statement with this identifier.
	 */
	private ServerIdentifier serverId;
	
	/**
	 * Separator for building schema.table and catalog.schema.table names.
	 */
	private static final String PERIOD = "."; // $NON-NLS_1$
	/**
	 * Searched for inside a matching auto-stats warning message and returned when found; OFF is
	 * returned otherwise.
	 */
	private static final String ON = "ON"; // $NON-NLS_1$
	private static final String OFF = "OFF"; // $NON-NLS_1$
 	/**
 	 * Substrings that pick out, from the warning chain, the message for each of the two auto-stats
 	 * settings.
 	 */
 	private static final String AUTOMATIC_UPDATE_STATISTICS = "Automatic update statistics";  // $NON-NLS_1$
	private static final String AUTOMATIC_CREATE_STATISTICS = "Automatic create statistics";  // $NON-NLS_1$
	
	private static Log log = ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), SQLServerStatisticsProvider.class);
	
	/**
	 * getDatasource().getData() must return a ServerIdentifier, or the cast throws
	 * ClassCastException.
	 */
	public SQLServerStatisticsProvider(IConnectionPoolProvider poolprovider) {

		this.poolProvider = poolprovider;

		datasourceId = poolprovider.getDatasource().getUniqueIdentifier();
		
		serverId = (ServerIdentifier)poolprovider.getDatasource().getData();

	}

	/**
	 * Checks out one connection, runs the query chain and returns one element per statistics row,
	 * each with partition data added. On SQLException it returns whatever was collected before the
	 * failure. Once a non-null connection is obtained, it is checked back in.
	 */
	@Override
	@SuppressWarnings("resource")
	public List<TableStatisticsElement> getTableStatistics(ObjectIdentifier table) {

		List<TableStatisticsElement> statisticsList = new ArrayList<TableStatisticsElement>();

		// Name and schema are both required because every query below uses at least the
		// schema.table form.
		if (StringUtils.isEmpty(table.getName())) {

			return statisticsList;
		}

		if (StringUtils.isEmpty(table.getSchema())) {

			return statisticsList;
		}

		IETContentProvider contentProvider = ETConfigurationManager.getContentProviderforDatasource(datasourceId);

		// When the provider is not connected, the method returns before touching the pool.
		if (contentProvider == null || !contentProvider.isConnected()) {

			log.warn(ETMessages.SQLServerStatisticsProvider_0);
			return statisticsList;
		}

		IETDatasource ds = ETConfigurationManager.getDatasourcebyID(datasourceId);
		if (ds == null){

			return statisticsList;
		}


		IConnectionPool connectionPool = poolProvider.getConnectionPool();

		Connection connection = null;

		if (connectionPool != null) {

			connection = poolProvider.getConnectionPool().checkoutConnection();

		} else {

			log.warn(ETMessages.SQLServerStatisticsProvider_2);
			return statisticsList;
		}

		// A null connection from checkoutConnection skips all queries and returns the empty list.
		if (connection != null) {

			TableStatisticsElement dbTableStatElem = null;

			PreparedStatement statement = null;
			Statement autoStatsStatement = null;

			try {

				// Formatted with the table's catalog and executed before every later query on this
				// connection; its results are not read.
				String query = MessageFormat.format(ETMessages.SQLServerStatisticsProvider_6, table.getCatalog());

				Statement stmt = connection.createStatement();

				stmt.execute(query);
				stmt.close();
				
				// Auto Create Statics, Auto Update Statistics
				query = MessageFormat.format(ETMessages.SQLServerStatisticsProvider_13, 
					getQualifiedTableName(table.getSchema(), table.getName()));

				autoStatsStatement = connection.createStatement();
				
				logSQL(query);
				ResultSet rsAutoStats = autoStatsStatement.executeQuery(query);
				// Warnings must be read before the statement is closed, because JDBC throws on
				// getWarnings of a closed statement; getAutostatsValue searches this chain later.
				SQLWarning autostatsMessage = rsAutoStats.getStatement().getWarnings();
				
				autoStatsStatement.close();
				
				// Its first row supplies the statistics name that the next query reads.
				query = MessageFormat.format(ETMessages.SQLServerStatisticsProvider_1, getQualifiedTableName(table.getSchema(), table.getName()));

				statement = connection.prepareStatement(query);

				logSQL(query);
				ResultSet rs = statement.executeQuery();

				// Only the first row is used. With no row the list stays empty, and the partition
				// step below then has nothing to iterate.
				if (rs.next()) {

					// Which statistics keys each element gets depends on the datasource's server
					// type and version.
					List<EnumStatistics> sqlServerStatistics = EnumStatistics.getStatisticsForServerType(ds.getServerType(), 
							ds.getServerVersionNumber());
					
					String statName = rs.getString(ETMessages.SQLServerStatisticsProvider_4);
					query = MessageFormat.format(ETMessages.SQLServerStatisticsProvider_5, 
							getFullyQualifiedTableName(table.getCatalog(), table.getSchema(), table.getName()), statName);
					
					// Closed before the variable is reassigned, because the finally block closes
					// only the last statement held.
					statement.close();
					statement = connection.prepareStatement(query);

					logSQL(query);
					ResultSet rsStat = statement.executeQuery();

					// Each statistics row becomes its own element; all of them share the same
					// table identifiers and auto-stats values.
					while (rsStat.next()) {

						dbTableStatElem = ETTuningFactory.eINSTANCE.createTableStatisticsElement();

						dbTableStatElem.setDatasourceID(datasourceId);

						for (EnumStatistics key : sqlServerStatistics) {

							String value = null;
							
							// Identifier keys come from the ObjectIdentifier and the auto-stats
							// keys from the warning chain (null when no message matches); every
							// other key is read from the row column that StatisticColumnUtil maps
							// it to.
							if (key == EnumStatistics.OWNER) {

								value = table.getSchema();

							} else if (key == EnumStatistics.TABLE_NAME) {

								value = table.getName();

							} else if (key == EnumStatistics.TABLE_QUALIFIER) {

								value = table.getCatalog();
								
							} else if (key == EnumStatistics.AUTOUPDATESTATS) {

								value = getAutostatsValue(autostatsMessage, AUTOMATIC_UPDATE_STATISTICS);

							} else if (key == EnumStatistics.AUTOCREATESTATS) {

								value = getAutostatsValue(autostatsMessage, AUTOMATIC_CREATE_STATISTICS);

							} else {

								value = rsStat.getString(StatisticColumnUtil.getColumnNamelForTableStatistic(key));
							}

							dbTableStatElem.getStatisticMap().put(key, value);
						}

						statisticsList.add(dbTableStatElem);
					}
				}

				// Reuses the same connection before it is checked in, and runs even when the list
				// is empty.
				addPartitionsToMonitoredTables(table, connection, ds, statisticsList);

			} catch (SQLException e) {

				log.warn(e.getMessage(), e);

			} finally {

				try {

					if (statement != null) {

						statement.close();
					}

					if (autoStatsStatement != null){

						autoStatsStatement.close();
					}


				} catch (SQLException e) {

					log.warn(e.getMessage(), e);
				}

				connectionPool.checkinConnection(connection);


			}
		}

		return statisticsList;
	}

	/**
	 * For each element, looks up the table's object_id, lists its partitions numbered from 0,
	 * stores each partition's modification values and then fetches that partition's allocations.
	 * The queries depend only on the table, so every element receives the same partition rows. A
	 * failure is logged and affects only the current element.
	 */
	private void addPartitionsToMonitoredTables(ObjectIdentifier table,
												Connection connection, 
												IETDatasource ds, 
												List<TableStatisticsElement> statisticsList) {
		
		for (TableStatisticsElement dbStatElem: statisticsList){
			
			PreparedStatement statement = null;

			try {
				
				String query = null;
				String objectId = null;
				query = MessageFormat.format(ETMessages.SQLServerStatisticsProvider_10, 
						getQualifiedTableName(table.getSchema(), table.getName()));
				
				statement = connection.prepareStatement(query);

				logSQL(query);
				ResultSet rs = statement.executeQuery();

				if (rs.next()) {
					
					// A null object_id throws, so the catch logs it and this element gets no
					// partitions.
					objectId = rs.getString("object_id");
					if (objectId == null){
						
						throw new SQLException();
					}
				}
				// Closed before the variable is reused for the partition query.
				statement.close();
				
				query = MessageFormat.format(ETMessages.SQLServerStatisticsProvider_12, objectId);
				
				statement = connection.prepareStatement(query);

				logSQL(query);
				rs = statement.executeQuery();
				
				// Partition position, starting at 0. The same number becomes the parent index for
				// allocations, so the second partition's allocations are stored under 1.
				int index = 0;
				String hobtId = null;

				while (rs.next()) {
					
					List<EnumTableModification> allModificationTypes = 
							EnumTableModification.getTableModificationTypes(ds.getServerType(), 
																			ds.getServerVersionNumber(), 
																			EnumTableStatisticsLevels.PARTITIONS.getLevel());
					
					for (EnumTableModification modifType: allModificationTypes){
						
						String value = null;
				
						// Each enum constant's toString() is used directly as the result column
						// label.
						value = rs.getString(modifType.toString());
						
						// The HOBT_ID value is what the allocation query for this partition is
						// formatted with.
						if (modifType == EnumTableModification.HOBT_ID){
							
							hobtId = value;
						}
						
						dbStatElem.addModification(index, modifType, value);
						
					}

					addAllocationToPartitionTables(dbStatElem, 
												index, 
												hobtId,
												connection, 
												ds, 
												statisticsList);
					
					index++;
				}


			} catch (SQLException e) {

				log.warn(e.getMessage(), e);

			} finally {

				try {

					if (statement != null) {

						statement.close();
					}


				} catch (SQLException e) {

					log.warn(e.getMessage(), e);
				}

			}
		}
	}	

	/**
	 * Formats the allocation query with hobtId and stores each row's values as sub-modifications
	 * under indexParent, numbering rows from 0. For example, partition 1 with two allocation rows
	 * yields entries (1,0) and (1,1). The connection belongs to the caller and is not checked in
	 * here.
	 */
	private void addAllocationToPartitionTables(TableStatisticsElement dbStatElem,
			int indexParent,
			String hobtId,
			Connection connection, 
			IETDatasource ds, 
			List<TableStatisticsElement> statisticsList) {

		PreparedStatement statement = null;
		
		try {

			String query = null;

			query = MessageFormat.format(ETMessages.SQLServerStatisticsProvider_14, hobtId);

			statement = connection.prepareStatement(query);

			logSQL(query);
			ResultSet rs = statement.executeQuery();
			
			int index = 0;

			while (rs.next()) {

				// The allocation-level column list depends on server type and version.
				List<EnumTableModification> allModificationTypes = EnumTableModification.getTableModificationTypes(ds.getServerType(), 
						ds.getServerVersionNumber(), 
						EnumTableStatisticsLevels.ALLOCATIONS.getLevel());

				for (EnumTableModification modifType : allModificationTypes){

					String value = null;

					value = rs.getString(modifType.toString());

					dbStatElem.addSubModification(indexParent,
							index,
							modifType, 
							value);
				}


				index++;
			}

		} catch (SQLException e) {

			log.warn(e.getMessage(), e);

		} finally {

			try {

				if (statement != null) {

					statement.close();
				}


			} catch (SQLException e) {

				log.warn(e.getMessage(), e);
			}

		}

	}
	
	/**
	 * Walks the warning chain from its head; the first message containing the match string decides
	 * the result: ON if that message also contains "ON", otherwise OFF. Returns null when the
	 * chain is null or no message matches.
	 */
	private String getAutostatsValue(SQLWarning autostatsMessage, String statisticMatchString) {

		while (autostatsMessage != null){
			
			String messageStat = autostatsMessage.getMessage();
			
			if (messageStat.contains(statisticMatchString)){
				
				return (messageStat.contains(ON) ? ON : OFF);
			}
			
			autostatsMessage = autostatsMessage.getNextWarning();
		}

		return null;
	}

	/**
	 * String.valueOf turns a null catalog into "null", and StringBuilder.append does the same for
	 * null schema or table. For example, ("Sales", "dbo", "Orders") gives "Sales.dbo.Orders".
	 */
	private String getFullyQualifiedTableName(String catalog, String schema, String tableName) {
		
		return new StringBuilder(String.valueOf(catalog)).append(PERIOD).append(schema).append(PERIOD).append(tableName).toString();
	}
	
	/**
	 * For example, ("dbo", "Orders") gives "dbo.Orders"; a null schema gives "null.Orders".
	 */
	private String getQualifiedTableName(String schema, String tableName) {
		
		return new StringBuilder(String.valueOf(schema)).append(PERIOD).append(tableName).toString();
	}

	/**
	 * Returns at most one element. Non-attribute values come from the statistics query, attribute
	 * values from a second query, and histogram rows become sub-elements.
	 */
	@Override
	@SuppressWarnings("resource")
	public List<TableColumnInfoElement> getColumnInfo(ETDatabaseColumnElement columnElem, boolean addHistogramAnalysisInfo) {

		List<TableColumnInfoElement> columnInfoList = new ArrayList<TableColumnInfoElement>();

		if (StringUtils.isEmpty(columnElem.getName())) {

			return columnInfoList;
		}

		if (columnElem.getParent() == null) {

			return columnInfoList;
		}

		// Resolved first on its own checked-out connection, which is returned to the pool before
		// this method checks out another.
		String statisticName = getStatisticObjectNameForColumn(columnElem);

		if (StringUtils.isEmpty(statisticName)) {

			return columnInfoList;
		}

		IETContentProvider contentProvider = ETConfigurationManager.getContentProviderforDatasource(datasourceId);

		if (contentProvider == null || !contentProvider.isConnected()) {

			log.warn(ETMessages.SQLServerStatisticsProvider_0);
			return columnInfoList;
		}

		IETDatasource ds = ETConfigurationManager.getDatasourcebyID(datasourceId);

		// Entries in the ATTRIBUTES group are filled from the attributes query; all others are
		// filled from the first query.
		List<EnumTableColumnInfo> sqlServerColumnInfo = EnumTableColumnInfo.getTableColumnInfo(ds.getServerType(), 
				ds.getServerVersionNumber());

		IConnectionPool connectionPool = poolProvider.getConnectionPool();

		Connection connection = null;

		if (connectionPool != null) {

			connection = poolProvider.getConnectionPool().checkoutConnection();

		} else {

			log.warn(ETMessages.SQLServerStatisticsProvider_0);
			return columnInfoList;
		}

		String schema = columnElem.getParent().getSchema();
		String catalog = columnElem.getParent().getCatalog();
		String tableName = columnElem.getParent().getName();

		String columnName = columnElem.getName();

		// Formatted the same way as the statistics query in getTableStatistics, but with the
		// statistic found for this column.
		String dbccQuery = MessageFormat.format(ETMessages.SQLServerStatisticsProvider_5, 
				getFullyQualifiedTableName(catalog, schema, tableName), statisticName);


		String attributesQuery = MessageFormat.format(ETMessages.SQLServerStatisticsProvider_11, 
				catalog, 
				schema, 
				tableName,
				columnName);

		PreparedStatement statement = null;
		ResultSet rs = null;

		try {
			
			statement = connection.prepareStatement(dbccQuery);

			logSQL(dbccQuery);
			rs = statement.executeQuery();

			// Only the first row is used; with no row the method returns an empty list.
			if (rs.next()) {

				TableColumnInfoElement tableColumnInfoElem = ETTuningFactory.eINSTANCE.createTableColumnInfoElement();

				// An SQLException here stops filling this group; entries already put stay in the
				// map, and processing continues with the attributes query.
				try {

					for (EnumTableColumnInfo info : sqlServerColumnInfo) {
						
						if (info.getGroup() != EnumStatisticsGroup.ATTRIBUTES){

							String value = null;

							if (info == EnumTableColumnInfo.CATALOG) {
	
								value = catalog;
	
							} else if (info == EnumTableColumnInfo.SCHEMA) {
	
								value = schema;
	
							} else if (info == EnumTableColumnInfo.TABLE_NAME) {
	
								value = tableName;
	
							} else if (info == EnumTableColumnInfo.COLUMN_NAME) {
	
								value = columnName;
	
							} else {
	
								value = rs.getString(StatisticColumnUtil.getColumnNameForColumnStatistic(info));
	
							}
	
							tableColumnInfoElem.getInfoMap().put(info, value);
						}
						
					}
				} catch (SQLException ex){
					
					log.warn(ex.getMessage(), ex);
				}

				// Closed before the variable is reused, because the finally block closes only the
				// last statement held.
				statement.close();
				
				statement = connection.prepareStatement(attributesQuery);

				logSQL(attributesQuery);
				rs = statement.executeQuery();

				// With no attribute row, the ATTRIBUTES entries are simply absent from the map.
				if (rs.next()) {
					
					try {
						
						for (EnumTableColumnInfo info : sqlServerColumnInfo) {
							
							if (info.getGroup() != EnumStatisticsGroup.ATTRIBUTES){
								
								continue;
								
							}

							String value = rs.getString(StatisticColumnUtil.getColumnNameForColumnStatistic(info));

							tableColumnInfoElem.getInfoMap().put(info, value);
							
							
						}
						
					} catch (SQLException ex){
						
						log.warn(ex.getMessage(), ex);
					}
				}
				
				// The private overload checks out its own connection while this method still holds
				// one.
				tableColumnInfoElem.getSubElements().addAll(getColumnInfo(columnElem, statisticName));

				columnInfoList.add(tableColumnInfoElem);

			}

		} catch (SQLException e) {

			log.warn(e.getMessage(), e);

		} finally {

			try {

				if (statement != null) {

					statement.close();
				}


			} catch (SQLException e) {

				log.warn(e.getMessage(), e);
			}

			if (connectionPool != null) {
				connectionPool.checkinConnection(connection);
			}
		}

		return columnInfoList;
	}

	/**
	 * Returns the name of the first statistics row whose key list includes the column, or an empty
	 * string when there is none. It uses and checks in its own connection.
	 */
	@SuppressWarnings("resource")
	private String getStatisticObjectNameForColumn(ETDatabaseColumnElement col) {

		if (col == null) {

			return "";
		}

		if (col.getParent() == null) {

			return "";
		}

		IConnectionPool connectionPool = poolProvider.getConnectionPool();

		Connection connection = null;

		if (connectionPool != null) {

			connection = poolProvider.getConnectionPool().checkoutConnection();

		} else {

			log.warn(ETMessages.SQLServerStatisticsProvider_0);
			return "";
		}

		String schema = col.getParent().getSchema();
		String catalog = col.getParent().getCatalog();
		String tableName = col.getParent().getName();

		String query = MessageFormat.format(ETMessages.SQLServerStatisticsProvider_7, 
				getFullyQualifiedTableName(catalog, schema, tableName));

		logSQL(query);
		PreparedStatement statement = null;

		try {

			// Switches the connection to the table's catalog before the statistics listing query
			// runs.
			connection.setCatalog(catalog);

			statement = connection.prepareStatement(query);

			boolean isResultSet = statement.execute();

			if (isResultSet) {

				ResultSet rs = statement.getResultSet();
				String key;
				// Advances row by row until the key column names the column; running out of rows
				// returns an empty string. Returning from inside the try still runs the finally
				// block, so the statement is closed and the connection checked in.
				do {

					if (rs.next()) {

						key = rs.getString(ETMessages.SQLServerStatisticsProvider_8);

					}
					else{

						return StringUtils.EMPTY;
					}

				} while (!keyContainsName(key, col.getName()));

				// When the key holds more than the column name, for example "a, b" for column "b",
				// the caller's column element keeps its own name.

				return rs.getString(ETMessages.SQLServerStatisticsProvider_9);

			}
		} catch (SQLException e) {

			log.warn(e.getMessage(), e);

		} finally {

			try {

				if (statement != null) {

					statement.close();
				}


			} catch (SQLException e) {

				log.warn(e.getMessage(), e);
			}

			if (connectionPool != null) {

				connectionPool.checkinConnection(connection);
			}
		}

		return StringUtils.EMPTY;
	}	

	/**
	 * Splits on commas, trims each part and compares it exactly, case-sensitively. For example,
	 * "a, b" with "b" is true, while "ab" with "a" is false.
	 */
	private boolean keyContainsName(String key, String name) {

		String[] keyList = key.split(",");
		for (String k : keyList) {

			k = k.trim();

			if (k.equals(name)) {

				return true;
			}
		}

		return false;
	}

	/**
	 * Formats the histogram query with the table's full name and the statistic name, and turns
	 * each row into one base element keyed by histogram column types. A row that fails to read is
	 * logged and left out of the list.
	 */
	@SuppressWarnings("resource")
	private List<TableColumnInfoElementBase> getColumnInfo(ETDatabaseColumnElement columnElem, String statisticName) {

		List<TableColumnInfoElementBase> columnInfoList = new ArrayList<TableColumnInfoElementBase>();

		if (StringUtils.isEmpty(columnElem.getName())) {

			return columnInfoList;
		}

		if (columnElem.getParent() == null) {

			return columnInfoList;
		}

		IETContentProvider contentProvider = ETConfigurationManager.getContentProviderforDatasource(datasourceId);

		if (contentProvider == null || !contentProvider.isConnected()) {

			log.warn(ETMessages.SQLServerStatisticsProvider_0);
			return columnInfoList;
		}

		IETDatasource ds = ETConfigurationManager.getDatasourcebyID(datasourceId);

		IConnectionPool connectionPool = poolProvider.getConnectionPool();

		Connection connection = null;

		if (connectionPool != null) {

			connection = poolProvider.getConnectionPool().checkoutConnection();

		} else {

			log.warn(ETMessages.SQLServerStatisticsProvider_0);
			return columnInfoList;
		}

		String schema = columnElem.getParent().getSchema();
		String catalog = columnElem.getParent().getCatalog();
		String tableName = columnElem.getParent().getName();

		String query = MessageFormat.format(ETMessages.SQLServerStatisticsProvider_15,
				getFullyQualifiedTableName(catalog, schema, tableName),
				statisticName);

		PreparedStatement statement = null;
		ResultSet rs = null;

		try {
			
			// Switches the connection to the table's catalog before the histogram query runs.
			connection.setCatalog(catalog);
			
			statement = connection.prepareStatement(query);

			logSQL(query);
			rs = statement.executeQuery();

			while (rs.next()) {

				TableColumnInfoElementBase tableColumnInfoElem = ETTuningFactory.eINSTANCE.createTableColumnInfoElementBase();

				try {

					// The histogram column list depends on server type and version and is looked
					// up again for each row.
					List<EnumTableColumnInfo> sqlServerColumnInfo = EnumTableColumnInfo.getTableHistogramTypes(ds.getServerType(), 
							ds.getServerVersionNumber());

					for (EnumTableColumnInfo info : sqlServerColumnInfo) {

						String value = null;

						value = rs.getString(StatisticColumnUtil.getColumnNameForColumnStatistic(info));

						tableColumnInfoElem.getInfoMap().put(info, value);
					}

					columnInfoList.add(tableColumnInfoElem);

				} catch (SQLException ex){

					log.warn(ex.getMessage(), ex);
				}

			}

		} catch (SQLException e) {

			log.warn(e.getMessage(), e);

		} finally {

			try {

				if (statement != null) {

					statement.close();
				}


			} catch (SQLException e) {

				log.warn(e.getMessage(), e);
			}

			if (connectionPool != null) {
				connectionPool.checkinConnection(connection);
			}
		}

		return columnInfoList;
	}
	
	/**
	 * Logs only when SQL statement logging is enabled, passing level 1, the plugin id, the server
	 * identifier, the current time and "SYSTEM".
	 */
	private void logSQL(String sql){

		IETSQLLogManager sqlLogManager = ETTalonCore.getSQLLogManager();
		boolean canLog = sqlLogManager.isSQLStatementLoggingEnabled();
		if (canLog) {
			sqlLogManager.log(1, "com.lanronia.sqltuner.core", sql, null, serverId.getUniqueIdentifier(),
					System.currentTimeMillis(), "SYSTEM"); //$NON-NLS-1$
		}
	}
}
