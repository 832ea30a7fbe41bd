/*
 * Reads Oracle optimizer statistics for one table or one column over pooled JDBC connections and
 * turns each result row into a TableStatisticsElement or TableColumnInfoElement. Both public entry
 * points first check that the datasource's content provider exists and is connected. They then
 * build a select list from a version-specific enum list and pick the DBA or non-DBA query
 * template: the DBA template is used only when the connected user is not the schema owner and the
 * server reports DBA rights. The column path can add histogram buckets, an index check and skew
 * counts on the same connection. It also creates a raw-value decoding function once per provider
 * instance, tracked by two shared flags that later column queries read. Most statements are passed
 * to the SQL log before they run.
 */
package com.lanronia.sqltuner.core.viewstatistics.oracle;

import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dboptimizer.core.connection.IConnectionPool;
import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.model.ColumnHistogram;
import com.lanronia.sqltuner.core.model.ColumnHistogramPairValues;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.model.TableColumnInfoElement;
import com.lanronia.sqltuner.core.model.TableStatisticsElement;
import com.lanronia.sqltuner.core.viewstatistics.EnumHistogramType;
import com.lanronia.sqltuner.core.viewstatistics.EnumSkewScale;
import com.lanronia.sqltuner.core.viewstatistics.EnumStatistics;
import com.lanronia.sqltuner.core.viewstatistics.EnumTableColumnInfo;
import com.lanronia.sqltuner.core.viewstatistics.EnumTableModification;
import com.lanronia.sqltuner.core.viewstatistics.EnumTableStatisticsLevels;
import com.lanronia.sqltuner.core.viewstatistics.IStatisticsProvider;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseColumnElement;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.lanronia.talon.core.sqllog.IETSQLLogManager;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.support.IETContentProvider;
import com.lanronia.talon.core.utils.ETTalonCore;

import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

/**
 * 
 * Table and column statistics read from an Oracle database
 * 
 *
 */

public class OracleStatisticsProvider implements IStatisticsProvider {
	
    /**
     * Separator placed between items of a generated select list.
     */
    private static final String                                COMMASPACE = ", ";                          //$NON-NLS-1$
    /**
     * Quote character used to wrap literal values, both for executed SQL text and for the logged
     * form of parameterised queries.
     */
    private static final String                                SINGLEQUOTE = "\'";                          //$NON-NLS-1$
    /**
     * Compared case-insensitively with the MONITORING column to decide whether a table counts as
     * monitored.
     */
    private static final String                                YES        	= "YES";                                //$NON-NLS-1$
	
	/**
	 * Source of connections; every method that checks out a connection from its pool checks it
	 * back in during its finally block.
	 */
	private IConnectionPoolProvider poolProvider;
	/**
	 * Key for ETConfigurationManager lookups of the content provider and datasource on each call.
	 */
	private String datasourceId;
	/**
	 * Supplies the DBA flag that chooses between query templates and the identifier written with
	 * each SQL log entry.
	 */
	private ServerIdentifier serverId;
	/**
	 * Set on the first attempt to create the decode function, whether or not that attempt
	 * succeeds, so creation is tried at most once per provider instance.
	 */
	private boolean isDecodeFunctionInitialized;
	/**
	 * Starts true and is cleared only when creating or testing the decode function fails; column
	 * queries then select the raw LOW_VALUE and HIGH_VALUE columns.
	 */
	private boolean isDecodeFunctionAvailable = true;
    private static Log log = ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), OracleStatisticsProvider.class);

   	/**
   	 * The datasource's data must be a ServerIdentifier, otherwise the cast throws
   	 * ClassCastException during construction.
   	 */
   	public OracleStatisticsProvider(IConnectionPoolProvider poolProvider) {
		super();
		this.poolProvider = poolProvider;
		this.datasourceId = poolProvider.getDatasource().getUniqueIdentifier();
		this.serverId = (ServerIdentifier) poolProvider.getDatasource().getData();
	}

	/* (non-Javadoc)
	 * @see com.lanronia.sqltuner.core.viewstatistics.IStatisticsProvider#getTableStatistics(com.lanronia.dbobject.generic.ObjectIdentifier)
	 */
	@Override
	public List<TableStatisticsElement> getTableStatistics(ObjectIdentifier table) {
		
		// Result for every exit path: empty when guards fail, otherwise one element per result
		// row, or a single placeholder when the query itself fails.
		List<TableStatisticsElement> statisticsList = new ArrayList<TableStatisticsElement>();
		
 		// Name and schema are both needed, because they become the literals in the WHERE clause of
 		// the generated query.
 		if ((!StringUtils.isEmpty(table.getName())) && (!StringUtils.isEmpty(table.getSchema()))) {
			IETContentProvider contentProvider = ETConfigurationManager.getContentProviderforDatasource(this.datasourceId);
			if (contentProvider == null) {
				log.warn(ETMessages.OracleStatisticsProvider_13);
				return statisticsList;
			}
			// Let's see if we're connected.  If not, return.
			if (!contentProvider.isConnected()) {
				log.warn(ETMessages.OracleStatisticsProvider_13);
				return statisticsList;
			}

			IETDatasource ds = ETConfigurationManager.getDatasourcebyID(this.datasourceId);

			if (ds == null)
				return statisticsList;
			
			// This one list fixes both the select-list order in getQuery and the columns read back
			// from each row below, so the two stay in step.
			List<EnumStatistics> oracleStatistics = EnumStatistics.getStatisticsForServerType(ds.getServerType(), ds.getServerVersionNumber());
			
			// Use a different Connection object for our one-time pull
			IConnectionPool connectionPool = poolProvider.getConnectionPool();
			Connection connection = null;
			TableStatisticsElement dbTableStatElem = null;
			
			if (connectionPool != null) {
				// Checked out here and returned in the finally block, after the statistics and
				// modification queries are done.
				connection = poolProvider.getConnectionPool().checkoutConnection();
			} else {				
				log.warn(ETMessages.OracleStatisticsProvider_13);
				return statisticsList;
			}
			
			if (connection != null) {

				// Schema and table name are embedded as quoted literals, not bound as parameters,
				// so the statement runs with no setString calls.
				String query = getQuery(table, oracleStatistics, ds);
				if (query == null)
					return statisticsList;

				PreparedStatement statement = null;
				
				
				try {
					statement = connection.prepareStatement(query);
					logSQL(query);
					ResultSet rs = statement.executeQuery();
					while (rs.next()) {

						// Each row gets a new element tagged with the datasource, so results from
						// different datasources can be told apart.
						dbTableStatElem = ETTuningFactory.eINSTANCE.createTableStatisticsElement();
						dbTableStatElem.setDatasourceID(this.datasourceId);
						try {
							for (int i = 0; i < oracleStatistics.size(); i++) {
								// For a table in the user's own schema, the owner is taken from the table identifier
								if ((ds.getUsername().equalsIgnoreCase(table.getSchema())) && 
									(oracleStatistics.get(i) == EnumStatistics.getObjectOwnerStatitsic(ds.getServerType()))) {

									// When the user owns the schema, the owner statistic is filled
									// from the identifier's schema instead of being read from the
									// row.
									String value = table.getSchema();
									dbTableStatElem.getStatisticMap().put(oracleStatistics.get(i), value);
								} else {
									// Show tables that have no statistics in the table results
									if (oracleStatistics.get(i) == EnumStatistics.getObjectLastAnalyzedStatistic(ds.getServerType())) {
										// The derived column named by getLastAnalyzedColumn holds
										// a day count. The real LAST_ANALYZED timestamp only
										// decides whether that count is kept: when the timestamp
										// is null, an empty value and the not-analyzed status are
										// stored instead.
										int daysValue = rs.getInt(getLastAnalyzedColumn(oracleStatistics.get(i)));

										Date value = rs.getTimestamp(oracleStatistics.get(i).toString());
										if (value != null) {
											dbTableStatElem.getStatisticMap().put(oracleStatistics.get(i), Integer.toString(daysValue));
										} else {
											dbTableStatElem.getStatisticMap().put(oracleStatistics.get(i), ""); //$NON-NLS-1$
											dbTableStatElem.setStatus(ETMessages.OracleStatisticsProvider_0);
										}
									} else if (oracleStatistics.get(i) == EnumStatistics.MONITORING) {
										// A YES value marks the element as monitored, which later
										// selects it for the modification query.
										String value = rs.getString(oracleStatistics.get(i).toString());
										if (value.equalsIgnoreCase(OracleStatisticsProvider.YES)) {
											dbTableStatElem.setMonitoring(true);
										}
										dbTableStatElem.getStatisticMap().put(oracleStatistics.get(i), value);
									} else {
										// Every other statistic is read by its enum name as text
										// and stored unchanged.
										String value = rs.getString(oracleStatistics.get(i).toString());
										dbTableStatElem.getStatisticMap().put(oracleStatistics.get(i), value);
									}
								}
							}

							// A status set earlier, such as the not-analyzed one, is kept;
							// otherwise the default status is applied.
							if (StringUtils.isEmpty(dbTableStatElem.getStatus())) {
								dbTableStatElem.setStatus(ETMessages.OracleStatisticsProvider_1);
							}
							// The element is added only after every statistic was read, so a row
							// that fails partway is left out of the list.
							statisticsList.add(dbTableStatElem);

						} catch (SQLException ex) {
							// The status is changed only when the name statistic was already
							// stored; the partly filled element is then dropped and the error
							// logged.
							if (dbTableStatElem.getStatisticMap().get(EnumStatistics.getNameStatistic(ds.getServerType())) != null) {
								dbTableStatElem.setStatus(ETMessages.OracleStatisticsProvider_2);
							}
							log.warn(ex.getMessage(), ex);
						}
					} // end while

					/*
					 * Are we monitored???
					 */
					addModificationToMonitoredTables(table, connection, ds, statisticsList);
					
				} catch (SQLException e) {
					// If there's an exception, the table might not have been analyzed.  Add a blank TableStatisticsElement
					if ((!StringUtils.isEmpty(table.getName())) && (!StringUtils.isEmpty(table.getSchema()))) {
						// Placeholder for a query that could not run: name and owner come from the
						// identifier and the element is flagged as having no accessible
						// statistics.
						dbTableStatElem = ETTuningFactory.eINSTANCE.createTableStatisticsElement();
						dbTableStatElem.setDatasourceID(this.datasourceId);
						dbTableStatElem.setStatus(ETMessages.OracleStatisticsProvider_3);
						dbTableStatElem.getStatisticMap().put(EnumStatistics.getNameStatistic(ds.getServerType()), table.getName());
						dbTableStatElem.getStatisticMap().put(EnumStatistics.getObjectOwnerStatitsic(ds.getServerType()), table.getSchema());
						dbTableStatElem.setCanAccessStatistics(false);			
						statisticsList.add(dbTableStatElem);
					}							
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
						// Returns the connection to the pool even when the query failed.
						connectionPool.checkinConnection(connection);
					}
				}
			}
		
 		}
		
		return statisticsList;
	}
	
	/**
	 * Formats the shared message template with the statistic's name, giving the derived column
	 * that getQuery selects and this class reads back. Because both sides use the same string,
	 * they always match.
	 */
	private String getLastAnalyzedColumn(EnumStatistics stat) {
		return MessageFormat.format(ETMessages.OracleStatisticsProvider_12, stat.toString());
	}
	
	/**
	 * Same derived-column name as the other overload, for column-level statistics.
	 */
	private String getLastAnalyzedColumn(EnumTableColumnInfo stat) {
		return MessageFormat.format(ETMessages.OracleStatisticsProvider_12, stat.toString());
	}	
	
	/**
	 * For each monitored element in the list, runs a modification query and records every returned
	 * row on that element. The query uses the table identifier passed in, not the element's own
	 * values. A failure for one element is logged and the loop moves on to the next.
	 */
	private void addModificationToMonitoredTables(ObjectIdentifier table, Connection connection,
			IETDatasource ds, List<TableStatisticsElement> statisticsList) {
		
		// Takes some time.  Query JUST the monitored tables for the modifications
		
		int index;
		String query = null;

		// Don't forget to look ONLY at Monitored Tables
		for (TableStatisticsElement dbStatElem : statisticsList) {
			
			// Elements not marked as monitored by the MONITORING statistic are skipped without a
			// query.
			if (dbStatElem.isMonitoring()) {
				query=null;
				// DBA Query
				if ((!ds.getUsername().equalsIgnoreCase(table.getSchema())) && (serverId.getIsDBA()))
				{
					// DBA template, chosen by the same owner and DBA test used for the statistics
					// query, filled with the quoted schema and table name.
					query = ETMessages.OracleStatisticsProvider_5;
					// These will only be used for DBA (or table select access)
					query = MessageFormat.format(query, 
							toStringLiteral(table.getSchema()),
							toStringLiteral(table.getName()));					
				} else {									
					// Template for owners and for users with grants, filled with the same two
					// quoted literals.
					query = ETMessages.OracleStatisticsProvider_4;
					query = MessageFormat.format(query, 
							toStringLiteral(table.getSchema()),
							toStringLiteral(table.getName()));					
				}
			
				PreparedStatement statement = null;
				try {
					statement = connection.prepareStatement(query);
					logSQL(query);
					ResultSet rs = statement.executeQuery();
					// Row ordinal passed to addModification; it restarts at zero for each
					// monitored element.
					index = 0;
					while (rs.next()) {
						// The modification columns read depend on server type, version and the
						// MODIFICATIONS level; each one is read by its enum name.
						for (EnumTableModification modifType : EnumTableModification.getTableModificationTypes(ds.getServerType(), 
																												ds.getServerVersionNumber(), 
																												EnumTableStatisticsLevels.MODIFICATIONS.getLevel())) {
							String value = rs.getString(modifType.toString());
							dbStatElem.addModification(index, modifType, value);
						}
						index++;
					}
					
				} catch (SQLException e) {
					//Just means we cannot get modification info
					log.warn(e.getMessage(), e);
				} finally {
					// Closing errors are ignored here, unlike in the other methods, which log
					// them.
					try {
						if (statement != null) {
							statement.close();
						}
					} catch (SQLException e) {}									
				}	
			} // end if					
		} // end for loop		
	}
	
	/**
	 * Builds the comma-separated select list and places it, along with the quoted schema and table
	 * name, into the chosen template. For example, statistics [A, LAST_ANALYZED, B] produce "A,
	 * <derived>, LAST_ANALYZED, B", where <derived> comes from getLastAnalyzedColumn.
	 */
	private String getQuery(ObjectIdentifier table, List<EnumStatistics> oracleStatistics, IETDatasource ds) {
		String query = null;

		StringBuilder sb = new StringBuilder(); 
		boolean appendComma = false;
		for (EnumStatistics statType : oracleStatistics) {
			
			// A separator is written before every item except the first, so the list never starts
			// or ends with a comma.
			if (appendComma) {
				sb.append(OracleStatisticsProvider.COMMASPACE);
			}
			if (statType == EnumStatistics.LAST_ANALYZED) {
				sb.append(getLastAnalyzedColumn(statType));
				// The derived column always comes right before LAST_ANALYZED, so it needs its own
				// trailing separator.
				sb.append(OracleStatisticsProvider.COMMASPACE);
				if (!appendComma)
					appendComma = true;
			}								
			sb.append(statType.toString());					
			
			if (!appendComma)
				appendComma = true;
		}
				
		//DBA Query
		if ((!ds.getUsername().equalsIgnoreCase(table.getSchema())) && (serverId.getIsDBA())) {
			// The DBA template receives three arguments: the select list, the quoted schema and
			// the quoted table name.
			query = ETMessages.OracleStatisticsProvider_7;
			// These will only be used for DBA (or table select access)
			query = MessageFormat.format(query, 
					sb.toString(),
					toStringLiteral(table.getSchema()),
					toStringLiteral(table.getName()));					
		} else {	
			// Everyone else Query
			query = ETMessages.OracleStatisticsProvider_6;
			// These will only be used for schema user
			query = MessageFormat.format(query, 
					sb.toString(),
					toStringLiteral(table.getSchema()),
					toStringLiteral(table.getName()));					
		}
		
		return query;
	}
	
	/**
	 * Doubles each single quote and wraps the result in quotes, so "O'Brien" becomes 'O''Brien'. A
	 * null value becomes two quote characters.
	 */
	private static String toStringLiteral(String value) {
		String text = (value == null) ? "" : value.replace(OracleStatisticsProvider.SINGLEQUOTE, "''"); //$NON-NLS-1$ //$NON-NLS-2$
		return OracleStatisticsProvider.SINGLEQUOTE + text + OracleStatisticsProvider.SINGLEQUOTE;
	}
	
	/* (non-Javadoc)
	 * @see com.lanronia.sqltuner.core.viewstatistics.IStatisticsProvider#getColumnInfo(com.lanronia.talon.core.sqlassist.models.ETDatabaseColumnElement, boolean)
	 */
	@Override
	public List<TableColumnInfoElement> getColumnInfo(ETDatabaseColumnElement columnElem, boolean addHistogramAnalysisInfo) {
		
 		// Usually one element per result row; a failing row or a failed DBA query adds a
 		// placeholder that holds only owner, table and column names.
 		List<TableColumnInfoElement> columnInfoList = new ArrayList<TableColumnInfoElement>();
 		
		// Needs a column name and a parent table, because the parent supplies both the table name
		// and the schema bound into the query.
		if ((!StringUtils.isEmpty(columnElem.getName())) && (columnElem.getParent() != null)) {
			IETContentProvider contentProvider = ETConfigurationManager.getContentProviderforDatasource(this.datasourceId);
			if (contentProvider == null) {
				log.warn(ETMessages.OracleStatisticsProvider_13);
				return columnInfoList;
			}
			// Let's see if we're connected.  If not, return.
			if (!contentProvider.isConnected()) {
				log.warn(ETMessages.OracleStatisticsProvider_13);
				return columnInfoList;
			}

			IETDatasource ds = ETConfigurationManager.getDatasourcebyID(this.datasourceId);
			
			// The column statistics to select and read back depend on server type and version.
			List<EnumTableColumnInfo> oracleColumnInfo = EnumTableColumnInfo.getTableColumnInfo(ds.getServerType(), ds.getServerVersionNumber());

			// Use a different Connection object for our one-time pull
			IConnectionPool connectionPool = poolProvider.getConnectionPool();
			Connection connection = null;
			
			if (connectionPool != null) {
				// Checked out here and returned in the finally block; histogram analysis reuses
				// this same connection.
				connection = poolProvider.getConnectionPool().checkoutConnection();
				
				String schema = columnElem.getParent().getSchema();
				String query = null;
				// True only when the user is not the schema owner and the server reports DBA
				// rights; it picks the template and controls placeholder creation on failure.
				boolean useDBATable = true;
				
				// DBA Query
				if ((!ds.getUsername().equalsIgnoreCase(schema)) && (serverId.getIsDBA()))
				{
					useDBATable = true;
				} else {									
					useDBATable = false;
				}
				
				// The first column request creates the decode function on this connection; later
				// requests reuse the availability flag that this step set.
				if (!isDecodeFunctionInitialized) {
					initDecodeFunction(connection);
				}
				
				// The decode flag decides whether LOW_VALUE and HIGH_VALUE are wrapped in the
				// decoding function or selected as raw columns.
				query = getColumnInfoQuery(oracleColumnInfo, useDBATable, isDecodeFunctionAvailable, ds);
				
				PreparedStatement statement = null;
				TableColumnInfoElement tableColumnInfoElem = null;

				try {
					statement = connection.prepareStatement(query);					
					// Bind order is table name, column name, schema; the templates used with this
					// method must list their placeholders in that order.
					statement.setString(1, columnElem.getParent().getName());
					statement.setString(2, columnElem.getName());
					statement.setString(3, columnElem.getParent().getSchema());
					
					// The bound values are copied into the text only for logging; the statement
					// itself still runs with bind variables.
					logSQL(completeQuery(query, columnElem.getParent().getName(), columnElem.getName(), columnElem.getParent().getSchema()));
					ResultSet rs = statement.executeQuery();
					while (rs.next()) {
						tableColumnInfoElem = ETTuningFactory.eINSTANCE.createTableColumnInfoElement();
						
						try {
							for (EnumTableColumnInfo info : oracleColumnInfo) {
								// Show columns that have no statistics in the results
								if (info == EnumTableColumnInfo.getObjectLastAnalyzedStatistic(ds.getServerType())) {
									int daysValue = rs.getInt(getLastAnalyzedColumn(info));

									Date value = rs.getTimestamp(info.toString());
									if (value != null) {
										tableColumnInfoElem.getInfoMap().put(info, value.toString());
										tableColumnInfoElem.setDaysValue(daysValue);
									}
								} else if (info == EnumTableColumnInfo.HISTOGRAM) {									
									// The HISTOGRAM column only exists from version 10 on
									if (ds.getServerVersionNumber().getMajor() >= 10) {
										String value = rs.getString(info.toString());
										tableColumnInfoElem.getInfoMap().put(info, value);	
										tableColumnInfoElem.setColumnHistogramType(EnumHistogramType.getHistogramTypeForValue(value));
									}									
								} else {
									String value = rs.getString(info.toString());
									tableColumnInfoElem.getInfoMap().put(info, value);	
								}
							}

							// Older servers have no histogram column, so the type is derived from
							// the bucket and distinct counts. With 5 buckets and 3 distinct values
							// the type is FREQUENCY; with 75 buckets and 500 distinct values it is
							// HEIGHT_BALANCED; with 1 bucket it stays NONE.
							if (ds.getServerVersionNumber().getMajor() < 10) {
								String computedValue = EnumHistogramType.NONE.toString();
								try {
									// A missing or non-numeric count makes parseInt throw
									// NumberFormatException, which leaves the computed type at
									// NONE.
									int numBuckets = Integer.parseInt(tableColumnInfoElem.getInfoMap().get(EnumTableColumnInfo.NUM_BUCKETS));
									int numDistinct = Integer.parseInt(tableColumnInfoElem.getInfoMap().get(EnumTableColumnInfo.NUM_DISTINCT));
									if (numBuckets > 1) {
										if (numBuckets >= numDistinct) {
											computedValue = EnumHistogramType.FREQUENCY.toString();
											tableColumnInfoElem.setColumnHistogramType(EnumHistogramType.FREQUENCY);
										} else {
											computedValue = EnumHistogramType.HEIGHT_BALANCED.toString();
											tableColumnInfoElem.setColumnHistogramType(EnumHistogramType.HEIGHT_BALANCED);
										}
									}
								} catch (NumberFormatException nfe) {
									// Ignore
								}
								// On older servers the HISTOGRAM entry is always written, so
								// callers find it whatever the server version.
								tableColumnInfoElem.getInfoMap().put(EnumTableColumnInfo.HISTOGRAM, computedValue);	
							}
							
							columnInfoList.add(tableColumnInfoElem);
							
							// Passing false skips histogram buckets here; only the index check and
							// skew counts are added, on the already open connection.
							if (addHistogramAnalysisInfo) {
								addHistogramAnalysisInfo(connection, tableColumnInfoElem, false);
							}
														
						} catch (SQLException ex) {
							// If there's an exception, the column might not have been analyzed.  Add a blank TableColumnInfoElement
							tableColumnInfoElem = ETTuningFactory.eINSTANCE.createTableColumnInfoElement();
							tableColumnInfoElem.getInfoMap().put(EnumTableColumnInfo.OWNER, schema);
							tableColumnInfoElem.getInfoMap().put(EnumTableColumnInfo.TABLE_NAME, columnElem.getParent().getName());
							tableColumnInfoElem.getInfoMap().put(EnumTableColumnInfo.COLUMN_NAME, columnElem.getName());
							columnInfoList.add(tableColumnInfoElem);
							log.warn(ex.getMessage(), ex);							
						}
					} // end while
					
					
				} catch (SQLException e) {
					// If there's an exception, the column might not have been analyzed.  Add a blank TableColumnInfoElement
					if (useDBATable) {
						tableColumnInfoElem = ETTuningFactory.eINSTANCE.createTableColumnInfoElement();
						tableColumnInfoElem.getInfoMap().put(EnumTableColumnInfo.OWNER, schema);
						tableColumnInfoElem.getInfoMap().put(EnumTableColumnInfo.TABLE_NAME, columnElem.getParent().getName());
						tableColumnInfoElem.getInfoMap().put(EnumTableColumnInfo.COLUMN_NAME, columnElem.getName());
						columnInfoList.add(tableColumnInfoElem);
					}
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
			} else {
				log.warn(ETMessages.OracleStatisticsProvider_13);
			}			
		} 

		return columnInfoList;
	}
	
	/**
	 * Creates or replaces the decoding function, then runs a test select that calls it. Any
	 * SQLException, from either step, clears the availability flag. The initialized flag is set
	 * first, so a failed attempt is not repeated.
	 */
	private void initDecodeFunction(Connection connection) {
		isDecodeFunctionInitialized = true;
		Statement stmt = null;
		try {
			stmt = connection.createStatement();
			String functionQuery = getDisplayRawValuesFunction();
			logSQL(functionQuery);
			stmt.execute(functionQuery);
			
			// Run test function, just make sure it works
			stmt.execute(getTestDisplayRawValueFunction());
			
		} catch (SQLException e) {
			log.warn(e.getMessage(), e);
			isDecodeFunctionAvailable = false;
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {	}
			}							
		}
	}
	
	/**
	 * Test query calling the decoding function; only whether it throws matters, its result is not
	 * read.
	 */
	private String getTestDisplayRawValueFunction() {
		return "select user,EMBT_DISPLAY_RAW( 'c155', 'NUMBER' ) val from dual"; //$NON-NLS-1$
	}

    /**
     * Builds a loggable form of a parameterised query by turning each "?" in turn into a numbered
     * placeholder, then formatting with the quoted arguments. For example, "a = ? AND b = ?" with
     * T and C becomes "a = {0} AND b = {1}" and then "a = 'T' AND b = 'C'".
     */
    private String completeQuery(final String query, final String... args) {
    	String q = query;
    	int pos=-1;
    	
    	String[] newArgs = new String[args.length];
    	
    	for (final String val : args) {
        	pos++;
        	newArgs[pos] = OracleStatisticsProvider.SINGLEQUOTE + val + OracleStatisticsProvider.SINGLEQUOTE;

        	// The regex escape makes the question mark match literally; replaceFirst moves left to
        	// right, so the nth argument fills the nth marker.
        	q = q.replaceFirst("\\?", "{" + pos + "}");  //$NON-NLS-1$//$NON-NLS-2$
    	}
           
        return MessageFormat.format(q, (Object[]) newArgs);
    }
	
	/**
	 * PL/SQL source for a function that takes a raw value and a type name, unpacks the raw value
	 * with dbms_stats.convert_raw_value into a local of the matching type, and returns text. Type
	 * names not in the list get a fixed message.
	 */
	private String getDisplayRawValuesFunction() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("create or replace function EMBT_DISPLAY_RAW ("); //$NON-NLS-1$
		sb.append(
				"rawval raw, "); //$NON-NLS-1$
		sb.append(
				"type varchar2) return varchar2"); //$NON-NLS-1$
		sb.append(
				" is cn number; cv varchar2(32); cd date; cnv nvarchar2(32); cr rowid; "); //$NON-NLS-1$
		sb.append(
				"cc char(32); begin "); //$NON-NLS-1$
		sb.append(
				"if (type = 'NUMBER') then "); //$NON-NLS-1$
		sb.append(
				"dbms_stats.convert_raw_value(rawval, cn); "); //$NON-NLS-1$
		sb.append(
				"return to_char(cn); "); //$NON-NLS-1$
		sb.append(
				"elsif (type = 'VARCHAR2') then "); //$NON-NLS-1$
		sb.append(
				"dbms_stats.convert_raw_value(rawval, cv); "); //$NON-NLS-1$
		sb.append(
				"return to_char(cv); "); //$NON-NLS-1$
		sb.append(
				"elsif (type = 'DATE') then "); //$NON-NLS-1$
		sb.append(
				"dbms_stats.convert_raw_value(rawval, cd); "); //$NON-NLS-1$
		sb.append(
				"return to_char(cd); "); //$NON-NLS-1$
		sb.append(
				"elsif (type = 'NVARCHAR2') then "); //$NON-NLS-1$
		sb.append(
				"dbms_stats.convert_raw_value(rawval, cnv); "); //$NON-NLS-1$
		sb.append(
				"return to_char(cnv); "); //$NON-NLS-1$
		sb.append(
				"elsif (type = 'ROWID') then "); //$NON-NLS-1$
		sb.append(
				"dbms_stats.convert_raw_value(rawval, cr); "); //$NON-NLS-1$
		sb.append(
				"return to_char(cnv); "); //$NON-NLS-1$
		sb.append(
				"elsif (type = 'CHAR') then "); //$NON-NLS-1$
		sb.append(
				"dbms_stats.convert_raw_value(rawval, cc); "); //$NON-NLS-1$
		sb.append(
				"return to_char(cc); "); //$NON-NLS-1$
		sb.append(
				"else "); //$NON-NLS-1$
		sb.append(
				"return 'CAN NOT DECODE DATATYPE'; "); //$NON-NLS-1$
		sb.append(
				"end if; "); //$NON-NLS-1$
		sb.append(
				"end;"); //$NON-NLS-1$
		
		return sb.toString();
	}

	/**
	 * Picks the non-DBA or DBA template and substitutes a select list built from the column
	 * statistics into its single placeholder.
	 */
	private String getColumnInfoQuery(List<EnumTableColumnInfo> oracleColumnInfo, boolean useDbaTble, boolean decodeFunctionAvailable,
			IETDatasource ds) {
		String query = null;

		if (!useDbaTble) {
			query = ETMessages.OracleStatisticsProvider_8;			
		} else {
			query = ETMessages.OracleStatisticsProvider_9;
		}

		int major = ds.getServerVersionNumber().getMajor();
		
		StringBuilder sb = new StringBuilder(); 
		
		for (int i = 0; i < oracleColumnInfo.size(); i++) {
			
			EnumTableColumnInfo statType = oracleColumnInfo.get(i);
			
			// HISTOGRAM is left out before version 10; getColumnInfo then computes it from the
			// bucket counts.
			if ((major < 10) && (statType == EnumTableColumnInfo.HISTOGRAM))
				continue;
			
			// OWNER is not selected for the non-DBA template, so the loop skips it.
			if ((!useDbaTble) && (statType == EnumTableColumnInfo.OWNER))
				continue;
			
			// As with table statistics, the derived day-count column comes right before
			// LAST_ANALYZED.
			if (statType == EnumTableColumnInfo.LAST_ANALYZED) {
				sb.append(getLastAnalyzedColumn(statType));
				sb.append(OracleStatisticsProvider.COMMASPACE);
			}						
			
			// The decoding call is aliased back to LOW_VALUE, so the read loop still finds the
			// value under its usual column name.
			if ((statType == EnumTableColumnInfo.LOW_VALUE) && (decodeFunctionAvailable)) {
				sb.append("EMBT_DISPLAY_RAW( LOW_VALUE, DATA_TYPE ) LOW_VALUE"); //$NON-NLS-1$
				// A comma is added after every item whose list index is not the last.
				if (i < oracleColumnInfo.size()-1)
					sb.append(OracleStatisticsProvider.COMMASPACE);		
				
			} else if ((statType == EnumTableColumnInfo.HIGH_VALUE) && (decodeFunctionAvailable)) {
				// Same aliasing for HIGH_VALUE, so reading by name works with or without the
				// decoding function.
				sb.append("EMBT_DISPLAY_RAW( HIGH_VALUE, DATA_TYPE ) HIGH_VALUE"); //$NON-NLS-1$
				if (i < oracleColumnInfo.size()-1)
					sb.append(OracleStatisticsProvider.COMMASPACE);		
			} else {
				sb.append(statType.toString());		
				if (i < oracleColumnInfo.size()-1)
					sb.append(OracleStatisticsProvider.COMMASPACE);		
				
			}					
		}
		
		query = MessageFormat.format(query, sb.toString());
		
		return query;
	}
	
	/**
	 * Rebuilds the column's identity from the info map and returns early unless table name, owner
	 * and column name are all present. It then adds histogram buckets when asked, the indexed
	 * flag, and the eight skew counts.
	 */
	private void addHistogramAnalysisInfo(Connection connectionToUse, TableColumnInfoElement columnInfo, boolean addHistograms) {

 		ETDatabaseElement table = new ETDatabaseElement();
 		ETDatabaseColumnElement column = new ETDatabaseColumnElement();
 		column.setParent(table);

 		table.setName(columnInfo.getInfoMap().get(EnumTableColumnInfo.TABLE_NAME));
 		table.setSchema(columnInfo.getInfoMap().get(EnumTableColumnInfo.OWNER));
 		column.setName(columnInfo.getInfoMap().get(EnumTableColumnInfo.COLUMN_NAME));
 		
 		if ((column.getName() != null) && (column.getParent() != null) && (column.getParent().getName() != null) && (column.getParent().getSchema() != null)) {
		
			IETContentProvider contentProvider = ETConfigurationManager.getContentProviderforDatasource(this.datasourceId);
			if (contentProvider == null) {
				log.warn(ETMessages.OracleStatisticsProvider_13);
				return;
			}
			// 	 Let's see if we're connected.  If not, return.
			if (!contentProvider.isConnected()) {
				log.warn(ETMessages.OracleStatisticsProvider_13);
				return;
			}
	
			// Measure the skew of the column's data from its histogram buckets
			
			Connection connection = connectionToUse;
			// The caller's connection is used when given; otherwise one is checked out here and,
			// because of useNewConnection, only that one is checked back in.
			IConnectionPool connectionPool = poolProvider.getConnectionPool();
			boolean useNewConnection = false;
			
			if (connection == null) {
				useNewConnection = true;			
				if (connectionPool != null) {
					connection = connectionPool.checkoutConnection();
				} else {
					log.warn(ETMessages.OracleStatisticsProvider_13);
					return;
				}
			}

			// Histogram buckets are loaded only when the caller asks for them.
			if (addHistograms)
				addHistogram(column, columnInfo, connection);
			
			// Checked before the skew query; a failure there gives false and does not stop the
			// skew measurement.
			columnInfo.setIndexed(isColumnIndex(column, connection));
			
			String dbaHistograms = "DBA_HISTOGRAMS"; //$NON-NLS-1$
			String allHistograms = "ALL_HISTOGRAMS"; //$NON-NLS-1$
	
			PreparedStatement stmt = null;
			
			try {
				String query = null;
	
				IETDatasource ds = ETConfigurationManager.getDatasourcebyID(this.datasourceId);
				
				String schema = column.getParent().getSchema();
	
				//DBA Query
				if ((!ds.getUsername().equalsIgnoreCase(schema)) && (serverId.getIsDBA())) {
					// The histogram view name fills the template's only MessageFormat placeholder,
					// while the three bind markers stay for the parameters below.
					query = MessageFormat.format(getSkewQueryTemplate(), dbaHistograms);
				} else {
					// If not, assume Table owner / select via grants
					query = MessageFormat.format(getSkewQueryTemplate(), allHistograms);
				}
				
				stmt = connection.prepareStatement(query);
				// Bind order is table name, column name, owner, matching the WHERE clause in
				// getSkewQueryTemplate.
				stmt.setString(1, column.getParent().getName());
				stmt.setString(2, column.getName());
				stmt.setString(3, column.getParent().getSchema());
	
				logSQL(completeQuery(query, column.getParent().getName(), column.getName(), column.getParent().getSchema()));
				
				ResultSet rs = stmt.executeQuery();
				// The aggregate query returns one row, and its eight columns go into the skew
				// scale in select order. A SQL NULL sum is read by getInt as 0.
				while (rs.next()) {
					columnInfo.getSkewScale().put(EnumSkewScale.FIFTYPCT, rs.getInt(1));	
					columnInfo.getSkewScale().put(EnumSkewScale.HNDRDPCT, rs.getInt(2));
					columnInfo.getSkewScale().put(EnumSkewScale.FACT1, rs.getInt(3));
					columnInfo.getSkewScale().put(EnumSkewScale.FACT2, rs.getInt(4));
					columnInfo.getSkewScale().put(EnumSkewScale.FACT3, rs.getInt(5));
					columnInfo.getSkewScale().put(EnumSkewScale.FACT4, rs.getInt(6));
					columnInfo.getSkewScale().put(EnumSkewScale.FACT5, rs.getInt(7));
					columnInfo.getSkewScale().put(EnumSkewScale.FACT6, rs.getInt(8));
				}	
				
			} catch (SQLException e) {
				log.warn(e.getMessage(), e);
			} finally {
				try {
					if (stmt != null) {
						stmt.close();
					}
				} catch (SQLException e) {	
					log.warn(e.getMessage(), e);
				}
				if (useNewConnection && (connectionPool != null)) {
					connectionPool.checkinConnection(connection);
				}
			}
		}
	}
	
	/**
	 * Measures skew from gaps between consecutive histogram endpoint numbers. Each sum counts the
	 * gaps that are far above or below the average gap. For fiftypct, with an average gap of 10, a
	 * gap of 2 falls below 10 times 10^-0.2 (about 6.3) and is counted; a gap of 200 exceeds about
	 * 158.5 and is counted too.
	 */
	private String getSkewQueryTemplate() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("select ");  //$NON-NLS-1$

		sb.append("sum(case when recs > total*power(10,1.2) then  1 when recs < total*power(10,-.2) then 1 else 0 end) fiftypct, "); //$NON-NLS-1$ 
		// hndrdpct uses bands of about 19.95 times and 0.50 times the average gap; fact1 to fact6
		// widen the upper band by one power of ten each time.
		sb.append("sum(case when recs > total*power(10,1.3) then  1 when recs < total*power(10,-.3) then 1 else 0 end) hndrdpct, ");//$NON-NLS-1$ 
		sb.append("sum(case when recs > total*power(10,2)   then  1 when recs < total*power(10,-1)  then 1 else 0 end) fact1, ");   //$NON-NLS-1$
		sb.append("sum(case when recs > total*power(10,3)   then  1 when recs < total*power(10,-2)  then 1 else 0 end) fact2, ");   //$NON-NLS-1$
		sb.append("sum(case when recs > total*power(10,4)   then  1 when recs < total*power(10,-3)  then 1 else 0 end) fact3, ");   //$NON-NLS-1$
		sb.append("sum(case when recs > total*power(10,5)   then  1 when recs < total*power(10,-4)  then 1 else 0 end) fact4, ");   //$NON-NLS-1$
		sb.append("sum(case when recs > total*power(10,6)   then  1 when recs < total*power(10,-5)  then 1 else 0 end) fact5, ");   //$NON-NLS-1$
		sb.append("sum(case when recs > total*power(10,7)   then  1 when recs < total*power(10,-6)  then 1 else 0 end) fact6 ");   //$NON-NLS-1$

		// avg(curr - prev) over () has an empty window, so total is the average gap between
		// consecutive endpoint numbers and is repeated on every row. recs is the gap between
		// consecutive endpoint numbers.
		sb.append("from ( select avg(curr - prev) over ()  total, curr - prev  recs ");   //$NON-NLS-1$
		// LAG leaves prev null on the first endpoint, and the outer filter drops that row, so only
		// real gaps are averaged and counted.
		sb.append(				     "from ( SELECT endpoint_number curr, "); //$NON-NLS-1$
		sb.append(               "LAG (endpoint_number, 1) OVER (ORDER BY endpoint_number) prev, endpoint_actual_value ");   //$NON-NLS-1$
		sb.append(               "FROM {0} WHERE TABLE_NAME = ? AND COLUMN_NAME = ? AND OWNER = ? ");   //$NON-NLS-1$
		sb.append(               "Order by endpoint_number) where prev is not null)");   //$NON-NLS-1$
		
		return sb.toString();
	}
	
	/**
	 * Returns true when all_ind_columns has at least one row for the owner, table and column; any
	 * exception is logged and gives false. The ALL view is used whether or not the user is a DBA.
	 */
	private boolean isColumnIndex(ETDatabaseColumnElement column, Connection connection) {
		
		PreparedStatement prepStmt = null;
		String query = "SELECT * FROM all_ind_columns WHERE table_owner = ? AND table_name = ? AND column_name = ?"; //$NON-NLS-1$
		try {
			prepStmt = connection.prepareStatement(query);
			// Bind order here is owner, table, column, which differs from the other queries in
			// this class.
			prepStmt.setString(1, column.getParent().getSchema());
			prepStmt.setString(2, column.getParent().getName());
			prepStmt.setString(3, column.getName());

			logSQL(completeQuery(query, column.getParent().getSchema(), column.getParent().getName(), column.getName()));
			
			ResultSet rs = prepStmt.executeQuery();
			if (rs.next()) {
				return true;
			}			
		} catch (Exception e) {
			log.warn(e.getMessage(), e);
		} finally {
			if (prepStmt != null) {
				try {
					prepStmt.close();
				} catch (SQLException e) {				
				}
			}
		}
		return false;
	}
	
	/**
	 * Loads histogram endpoints into a new ColumnHistogram and attaches it only after the whole
	 * query succeeds. Columns whose type is NONE are skipped without a query.
	 */
	private void addHistogram(ETDatabaseColumnElement columnElem, TableColumnInfoElement tableColumnInfoElem, Connection connection) {
		
		if (tableColumnInfoElem.getColumnHistogramType() == EnumHistogramType.NONE) {
			return;
		}
		
		String query = null;
		
		IETDatasource ds = ETConfigurationManager.getDatasourcebyID(this.datasourceId);
		String schema = columnElem.getParent().getSchema();
		
		// DBA Query
		if ((!ds.getUsername().equalsIgnoreCase(schema)) && (serverId.getIsDBA())) {
			// DBA template chosen by the same owner and DBA test as the other queries; both
			// templates take table name, column name and owner as binds.
			query = ETMessages.OracleStatisticsProvider_10;			
		} else {
			// If not, assume Table owner / select via grants
			query = ETMessages.OracleStatisticsProvider_11;
		}
		
		ColumnHistogram columnHistogram = ETTuningFactory.eINSTANCE.createColumnHistogram();	
		PreparedStatement statement = null;

		try {
			statement = connection.prepareStatement(query);
			statement.setString(1, columnElem.getParent().getName());
			statement.setString(2, columnElem.getName());
			statement.setString(3, columnElem.getParent().getSchema());

			logSQL(completeQuery(query, columnElem.getParent().getName(), columnElem.getName(), columnElem.getParent().getSchema()));
			
			ResultSet rs = statement
			.executeQuery();

			while (rs.next()) {
				// Columns are read by position: endpoint number, endpoint value and actual value,
				// in that order.
				int endPointNumber = rs.getInt(1);
				// toBigInteger drops any fractional part of the endpoint value.
				BigInteger endPointValue = rs.getBigDecimal(2).toBigInteger();										
				String endPointActualValue = rs.getString(3);

				ColumnHistogramPairValues pair = ETTuningFactory.eINSTANCE.createColumnHistogramPairValues();
				pair.setEndPointNumber(endPointNumber);
				pair.setEndPointValue(endPointValue);
				pair.setEndPointActualValue(endPointActualValue);								
				columnHistogram.getValuePairs().add(pair);
			}
			
			// The histogram takes its type from the element, which was set from the HISTOGRAM
			// column or derived from the bucket counts.
			columnHistogram.setHistogramType(tableColumnInfoElem.getColumnHistogramType());
			
			tableColumnInfoElem.setColumnHistogram(columnHistogram);
			
		} catch (SQLException e) {
			log.warn(e.getMessage(), e);
		} finally {
			try {
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException e) {				
			}
		}						
	
	}

	/**
	 * Writes the statement to the SQL log only when statement logging is enabled, tagged with this
	 * plug-in's id, the server's unique identifier, the current time and SYSTEM as the user.
	 */
	private void logSQL(String sql) {
		// Now Log to SQL Log
		IETSQLLogManager sqlLogManager = ETTalonCore.getSQLLogManager();
        boolean canLog = sqlLogManager.isSQLStatementLoggingEnabled();
        if (canLog) {
        	sqlLogManager.log(1, "com.lanronia.sqltuner.core", sql, null, this.serverId.getUniqueIdentifier(), System.currentTimeMillis(), //$NON-NLS-1$
        			"SYSTEM"); //$NON-NLS-1$
        }	
	}
	
}
