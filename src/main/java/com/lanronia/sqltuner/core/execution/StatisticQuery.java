package com.lanronia.sqltuner.core.execution;

import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETEnumExecutionMetrics;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.utils.SQLExecutionException;
import com.lanronia.sqltuner.core.variableanalysis.BindVariablesPopulator;
import com.lanronia.sqltuner.core.variableanalysis.ProcessedStatement;
import com.lanronia.talon.core.sqllog.IETSQLLogManager;
import com.lanronia.talon.core.utils.ETParserVersionSupport;
import com.lanronia.talon.core.utils.ETTalonCore;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.preferences.ConfigurationScope;

/**
 * An instance of <code>StatisticQuery</code> collects execution statistics associated
 * with a given SQL statement.
 */
public class StatisticQuery {

   /** Logger */
   private static Log log = ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), StatisticQuery.class);

   /**
    * Divisor that turns a nanosecond difference into milliseconds for the elapsed-time log entry,
    * e.g. 2,500,000 ns becomes 2.5 ms.
    */
   private static final BigDecimal ONE_MILLION = new BigDecimal(1000000l);
   /**
    * Keeps at most two fraction digits and drops trailing zeros, so 2.5 prints as "2.5" and 3.0 as
    * "3".
    */
   private static final NumberFormat ELAPSED_TIME_OUTPUT_FORMAT = new DecimalFormat("#######.##"); //$NON-NLS-1$

   /** The cached connection. */
   protected Connection connection;

   /** The datasource */
   protected IETDatasource datasource;

   /** The fetch size to use for this query. */
   protected int fetchSize = 1;

   /** The id of the most recently executed query. */
   protected String latestExecutedQueryId;

   /** The child number of the most recently executed query. */
   protected Integer latestExecutedChildNo;

   private static final String BLOB = "BLOB"; //$NON-NLS-1$

   private static final String CLOB = "CLOB"; //$NON-NLS-1$

   private static final String COMMA = ","; //$NON-NLS-1$

   private static final String CHECKTYPE = "SHA1"; //$NON-NLS-1$

   private static final String ZERO = "0"; //$NON-NLS-1$

   private static final String TEXT = "text"; //$NON-NLS-1$

   /**
    * Block hashes of the parent case's rows, one per 1000 rows plus one for a partial last block.
    * It is static, so it holds whichever parent case ran last on any instance, and child cases are
    * compared against it.
    */
   private static List<String> parentCheck;

   /**
    * Column count of the last parent result; a child with a different count is never compared
    * against the hashes.
    */
   private static Integer parentColCount = 0;

   private static List<String> lobOracle = Arrays.asList(BLOB, CLOB, "NCLOB", "BFile"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

   private static List<String> lobSqlServer = Arrays.asList("varchar(max)", "nvarchar(max)", TEXT, "ntext", "image", "varbinary(max)", "xml"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$

   private static List<String> lobSybase = Arrays.asList("LONG BINARY", "LONG VARCHAR", CLOB, BLOB); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

   private static List<String> lobDB2 = Arrays.asList(CLOB, BLOB, "DBCLOB"); //$NON-NLS-1$

   private static List<String> lobPostgreSQL = Arrays.asList(BLOB, CLOB, TEXT);

   /**
    * Keyed by the numeric server type value. A server type with no entry has no LOB filter, so
    * every column goes into the row hash.
    */
   private static Map<Integer, List<String>> lobHashMap = new HashMap<Integer, List<String>>();

   private boolean isSameOrderChecked;

   private ETTuningCase tuningCase;
   // LOB column types per server type value
   static {
	   // The keys here must match EnumServerType.getValue(); the factory switch uses the same
	   // values 1, 2 and 4.
	   lobHashMap.put(2, lobOracle);
	   lobHashMap.put(4, lobSqlServer );
	   lobHashMap.put(5, lobSybase);
	   lobHashMap.put(1, lobDB2);
	   lobHashMap.put(16, lobPostgreSQL);
   }
   	/**
   	 * Set Tuning case
   	 * @param tuningCase
   	 */
   public void setTunningCase(ETTuningCase tuningCase){
	   this.tuningCase = tuningCase;
   }
	
  /**
   * Set the flag to denote same order option is configured or not
   * @param isSameOrderChecked
   */
   public void setSameOrderChecked(boolean isSameOrderChecked){
	   this.isSameOrderChecked = isSameOrderChecked;
   }

   /**
    * Constructs a new <code>StatisticQuery</code> object.
    *
    * @param datasource The datasource
    * @param connection The cached connection to use.
    */
   public StatisticQuery(IETDatasource datasource, Connection connection) {
      this.datasource = datasource;
      this.connection = connection;
   }

   /**
    * Returns the id of the most recentlyQuery executed by calling {@link #executeUserQuery(IProgressMonitor, String, Collection, int)},
    * or null if no statements have been executed.
    *
    * @return The id of the most recently QUery executed.
    */
   public String getLatestExecutedQueryId() {
      return latestExecutedQueryId;
   }

   /**
    * Returns the child number of the query most recently executed by calling {@link #executeUserQuery(IProgressMonitor, String, Collection, int)},
    * or null if no statements have been executed.
    *
    * @return The child number of the statement most recently executed.
    */
   public Integer getLatestExecutedChildNo() {
      return latestExecutedChildNo;
   }

   /**
    * Sets the fetch size to use for this query.
    *
    * @param fetchSize The fetch size to use for this query.
    */
   public void setFetchSize(int fetchSize) {
      this.fetchSize = fetchSize;

   }

   /**
    * Returns whether advanced statistics can be collected for this datasource.
    *
    * @return True if advanced statistics can be collected; false otherwise.
    */
   public boolean canExecuteWithStats() {
      return false;
   }

   /**
    * Returns advanced statistics for an execution of the given statement.
    *
    * @param monitor A progress monitor.
    * @param statement The statement to execute.
    * @param params The parameters to associate with the statement.
    * @param threshold The threshold value for the tuning case
    *
    * @return A map of statistics (metric -> statistic value)
 * @throws SQLExecutionException if the execution fails
    */
   public Map<ETEnumExecutionMetrics, BigDecimal> executeWithStats(IProgressMonitor monitor, String statement, EnumServerType serverType, Collection<ETBindVariable> params, int threshold) {
      Map<ETEnumExecutionMetrics, BigDecimal> result = Collections.emptyMap();

      try {
         result = executeWithStats(monitor, statement, params, threshold);
      } catch (SQLException e) {
         log.warn(e.getMessage());
         throw new SQLExecutionException(e.getMessage());
      }

      return result;
   }

   /**
    * Subclasses that collect advanced statistics override this; by default there are no
    * statistics, which matches canExecuteWithStats returning false.
    */
   protected Map<ETEnumExecutionMetrics, BigDecimal> executeWithStats(IProgressMonitor monitor, String statement, Collection<ETBindVariable> params, int threshold) throws SQLException {
      return Collections.emptyMap();
   }

   /**
    * Executes the given statement and returns basic performance statistics.
    *
    * @param monitor A progress monitor.
    * @param statement The statement to execute.
    * @param params The parameters to associate with the statement.
    * @param threshold The threshold value for the tuning case
    *
    * @return A map of statistics (metric -> statistic value)
 * @throws SQLExecutionException if the execution fails
    */
   public Map<ETEnumExecutionMetrics, BigDecimal> executeWithoutAdvancedStats(IProgressMonitor monitor, String statement, EnumServerType serverType, Collection<ETBindVariable> params, int threshold) {
      boolean autoCommit = false;

      try {
         autoCommit = connection.getAutoCommit();
         // Auto-commit is turned off so the finally block can roll back whatever the measured
         // statement changed. This keeps repeated tuning runs from leaving changes in the
         // database.
         connection.setAutoCommit(false);

         // Wall-clock time around the whole execution and fetch, in milliseconds. It includes
         // preparation and the time spent counting rows.
         long start = System.currentTimeMillis();
         long rows = executeUserQuery(monitor, statement, params, threshold);
         long finish = System.currentTimeMillis();

         // Store statistics
         Map<ETEnumExecutionMetrics, BigDecimal> simpleStats = new HashMap<ETEnumExecutionMetrics, BigDecimal>();
         simpleStats.put(ETEnumExecutionMetrics.ROWS_RETURNED, new BigDecimal(rows));
         simpleStats.put(ETEnumExecutionMetrics.ELAPSED_TIME, new BigDecimal(finish - start));

         return simpleStats;
      } catch (SQLException e) {
         log.warn(e.getMessage());
         throw new SQLExecutionException(e.getMessage());
      } finally {
         try {
            // Runs on success and on failure, undoing the statement's effects before the caller's
            // auto-commit setting is restored. Restoring it first would commit anything still
            // pending.
            connection.rollback();
            connection.setAutoCommit(autoCommit);
         } catch (SQLException e) {
            log.error("Error while cleaning up connection.", e); //$NON-NLS-1$
         }
      }
   }

   /**
    * Returns whether extended statistics can be accessed by the user represented by the cached
    * connection.
    *
    * @return True if extended statistics can be accessed; false otherwise.
    */
   public boolean canAccessExtendedStatistics() {
      return false;
   }

   /**
    * Returns whether the given fragment is a single select statement.
    *
    * @param statement The parsed statement
    * @return True if the fragment is a select statement; false otherwise.
    */
   private boolean isSelectStatement(ISQLFragment statement) {
      if(statement == null)
         return false;

      if(statement.getType() == EnumFragmentType.SELECTSTATEMENT)
         return true;

      // An editor or command wrapper counts as a select only when it holds exactly one fragment
      // that is itself a select. Scripts with several statements are never wrapped.
      if(statement.getType() == EnumFragmentType.SQLEDITOR && statement.getOwnedFragments().length == 1){
         return isSelectStatement(statement.getOwnedFragments()[0]);
      }

      if(statement.getType() == EnumFragmentType.SQLCOMMAND && statement.getOwnedFragments().length == 1){
         return isSelectStatement(statement.getOwnedFragments()[0]);
      }

      return false;
   }

   /**
    * Executes a user query and returns the number of rows fetched.
    *
    * @param monitor A progress monitor.
    * @param sql The query to execute.
    * @param params The parameters to associate with the query.
    * @param threshold The threshold value for the tuning case
    *
    * @return The number of rows fetched.
 * @throws SQLException if a database access error occurs
    */
   protected long executeUserQuery(IProgressMonitor monitor, String sql, Collection<ETBindVariable> params, int threshold) throws SQLException {

      // Process the statement
      long id = System.currentTimeMillis();

      long startNanos = id;
      long endNanos = id;

      ServerIdentifier serverIdentifier = (ServerIdentifier) datasource.getData();
      if(datasource.getServerType() == EnumServerType.ORACLE){
         //Check weather execution needs to be wrapped or not
         boolean wrap = new ConfigurationScope().getNode("com.lanronia.sqltuner.core").getBoolean("CASE_EXECUTION_WRAPPED", false); //$NON-NLS-1$ //$NON-NLS-2$
         if(wrap){
            EnumParserVersion parserVersion = ETParserVersionSupport.getParserVersion(serverIdentifier);
            ISQLFragment statement = OptimizerUtils.parseStatement(sql, parserVersion);
            if(isSelectStatement(statement))
               sql = ETMessages.bind(ETMessages.StatisticQuery_0, sql);
         }
      }

      // Bind variables are resolved after any wrapping, so the parameters are applied to the final
      // SQL text.
      ProcessedStatement stmt = BindVariablesPopulator.extractExecutionStatement(sql, params, serverIdentifier);

      // Log the statement
      IETSQLLogManager sqlLogManager = ETTalonCore.getSQLLogManager();
      boolean canLog = sqlLogManager.isSQLStatementLoggingEnabled();
      if (canLog) {
         sqlLogManager.log(1, "com.lanronia.sqltuner.core", stmt.getProcessedStatement(), //$NON-NLS-1$
               null, datasource.getUniqueIdentifier(), id,
               "SYSTEM"); //$NON-NLS-1$
      }

      // First, give subclasses an opportunity to analyze/modify the statement.
      preprocessExecutedStatement(stmt.getProcessedStatement());

      boolean collectStatistics = canAccessExtendedStatistics();
      if ( collectStatistics ) {
         try {
            setUpStatisticsCollecting();
         } catch (SQLException e) {
            collectStatistics = false;

            if (canLog) {
               sqlLogManager.log(4, "com.lanronia.sqltuner.core", e.getMessage(), e, //$NON-NLS-1$
                     datasource.getUniqueIdentifier(), id,
                     "SYSTEM"); //$NON-NLS-1$
            }
            // A failed statistics setup aborts the run after logging, so collectStatistics = false
            // above only matters if this rethrow is removed.
            throw e;
         }
      }

      int rows = 0;

      PreparedStatement statement = stmt.prepareStatement(connection);
      // Polls the monitor and cancels the JDBC statement when the user cancels. It stops after
      // statementExecuted() is called in the finally block.
      CancelingThread cancelingThread = new CancelingThread(monitor, statement);
    //Check weather Elapsed time exceeds original
      boolean elapsedTimeExceedsParent = new ConfigurationScope().getNode("com.lanronia.sqltuner.core").getBoolean("ELAPSED_TIME_EXCEEDS", false); //$NON-NLS-1$ //$NON-NLS-2$

      try {
         // Set timeout
         if (threshold!= Integer.MIN_VALUE && threshold > 0) {
            statement.setQueryTimeout(threshold);
         }

         // Set fetch size
         statement.setFetchSize(fetchSize);

         cancelingThread.start();

         try {
            // Execute statement
            startNanos = System.nanoTime();
            ExecutionThread e = new ExecutionThread(statement);
      		// Execution runs on its own thread so the join below can give up after the threshold
      		// when ELAPSED_TIME_EXCEEDS is set.
      		Thread t= new Thread(e);
      		t.start();
	        if (elapsedTimeExceedsParent && threshold!= Integer.MIN_VALUE && threshold > 0) {
	        	// Seconds to milliseconds, e.g. a threshold of 30 waits 30000 ms. If the join
	        	// times out, the execution thread keeps running.
	        	t.join(threshold*1000);
	        }else {
	        	t.join();
	        }
	        boolean resultSet = e.getResult();
	        // With the ELAPSED_TIME_EXCEEDS option on, a false result is treated as a run that was
	        // still going, or was not a query, after the wait; the case then fails as slower than
	        // the original.
	        if (!resultSet && elapsedTimeExceedsParent ){
	        	throw new SQLException("Elapsed time is more than Original"); //$NON-NLS-1$
	        }
            int updateCount = statement.getUpdateCount();
            // This follows the JDBC multiple-results protocol: the loop ends only when there is no
            // result set and the update count is -1. Only the count from the last result is kept
            // in rows.
            while (!monitor.isCanceled() && (updateCount != -1 || resultSet)) {
               if (resultSet) {
                  // Fetch all rows
                  rows = 0;
                  ResultSet rs = statement.getResultSet();
	               if(!isSameOrderChecked){
	            	   rows= getRowCountFromResultSet(monitor, rs);
	               }else{
	            	   // Same-order mode hashes row contents as well as counting them. This can
	            	   // remove the current case from its parent.
	            	   rows=handleSameOrderAndGetRowCount(monitor, datasource.getServerType(), rs);
	               }
                  rs.close();
               } else {
                  // For DML, the affected-row count stands in for fetched rows.
                  rows = updateCount;
               }
               //Get next result set
               resultSet = statement.getMoreResults();
               updateCount = statement.getUpdateCount();
            }
            endNanos = System.nanoTime();
         } catch (NullPointerException npe) {
            npe.printStackTrace();
            throw new SQLExecutionException(ETMessages.StatisticQuery_1);
         }
         catch (InterruptedException e1) {
        	 e1.printStackTrace();
         }
         // The cancel check comes after the fetch loops, which also stop early on cancel; the
         // partial row count is discarded.
         if (monitor.isCanceled()) {
          throw new SQLExecutionException(ETMessages.StatisticQuery_01);
         }
      } catch (SQLException e) {
         if (canLog) {
            sqlLogManager.log(4, "com.lanronia.sqltuner.core", e.getMessage(), e, //$NON-NLS-1$
                  datasource.getUniqueIdentifier(), id,
                  "SYSTEM"); //$NON-NLS-1$
         }
         throw new SQLExecutionException(e.getMessage());
      } finally {
         // Tells the canceling thread to stop before the statement is closed, so it won't cancel a
         // closed statement.
         cancelingThread.statementExecuted();
         statement.close();

         if (canLog) {
            // Nanoseconds to milliseconds, e.g. 1,234,567 ns is 1.234567, which prints as "1.23".
            BigDecimal time = new BigDecimal(endNanos).subtract(new BigDecimal(startNanos)).divide(ONE_MILLION);
            sqlLogManager.log("com.lanronia.sqltuner.core", id, ELAPSED_TIME_OUTPUT_FORMAT.format(time.doubleValue())); //$NON-NLS-1$
         }
      }

      // Statement id lookup only happens after a successful run, because failures threw above.
      if (collectStatistics) {
         // Collect statement statistics
         setStatementId();
      }

      return rows;
   }

	
	
	/**
	 * This method to fetch row count from resultSet.
	 * 
	 * @param monitor
	 * @param rs
	 * @return {@code rows}
	 * @throws SQLException
	 */
   private int getRowCountFromResultSet(IProgressMonitor monitor,
	      ResultSet rs) throws SQLException {
	   int rows = 0;
	   // Stops early on cancel, so the count can be partial.
	   while (!monitor.isCanceled() && rs.next()) {
		   rows++;
	   }
	   return rows;
	}
	
	
	/**
	 * Counts the rows and checks whether they come in the same order as the parent case's rows.
	 *
	 * @param monitor
	 * @param serverType 
	 * @param rs
	 * @return row count
	 * @throws SQLException
	 */
	private int handleSameOrderAndGetRowCount(IProgressMonitor monitor, EnumServerType serverType, ResultSet rs)
			throws SQLException {
		ResultSetMetaData meta = rs.getMetaData();
		int numOfCol = meta.getColumnCount();
		int rows = 0;
		List<Integer> colIndex = retrieveNonLobColumnsListBasedOnServerType(serverType,meta);
		//Set parent column count
		if (tuningCase.getParent() == null) {
			parentColCount = numOfCol;
			return populateParentHashCodeAndReturnRowCount(monitor, rs, rows,
					colIndex);
		} else {
			int count = 0;
			boolean isSameOrder = true;
			// Integer == compares boxed values here. It holds for counts in the Integer cache
			// (-128 to 127); wider results can compare unequal.
			if (parentColCount == numOfCol) {
				// Checking for same order
				MessageDigest messageDigest = getMessageDigest();
				messageDigest.reset();
				while (!monitor.isCanceled() && rs.next()) {
					rows++;
					if (isSameOrder) {
						updateRowDatainMessageDigest(rs, colIndex,
								messageDigest);
						// Every 1000 rows the digest for that block is compared with the parent's
						// block at the same position. After the first mismatch, hashing stops but
						// counting goes on.
						if (rows % 1000 == 0) {
							String hashtext = getHashTextFromData(messageDigest);
							isSameOrder = (parentCheck.size() > count && parentCheck
									.get(count++).equals(hashtext));
						}
					}
				}
				// Check the remaining rows of the last block
				if (rows % 1000 != 0 && isSameOrder) {
					String hashtext = getHashTextFromData(messageDigest);
					isSameOrder = (parentCheck.size() > count && parentCheck.get(
							count++).equals(hashtext));
				}

				// A child whose block count differs, e.g. more rows than the parent, is also
				// treated as not having the same order and is dropped from the parent's children.
				if (!isSameOrder || parentCheck.size() != count) {
					tuningCase.getParent().getChildrenCases().remove(tuningCase);
				}
			}
			else {
				// A different column count means the results can't match, so the case is removed
				// without hashing.
				tuningCase.getParent().getChildrenCases().remove(tuningCase);
				// Same order not found
				rows = getRowCountFromResultSet(monitor, rs);
			}
		}
		return rows;
    }
	
	
	
		/**
	    * Populate parent hash code and return row count
	    * @param monitor
	    * @param rs
	    * @param rows
	    * @param colIndex
	    * @return rows
	    * @throws SQLException
	    */
		private int populateParentHashCodeAndReturnRowCount(IProgressMonitor monitor, ResultSet rs, int rows,
				List<Integer> colIndex) throws SQLException {
			// Creates a fresh list every time, so only the most recent parent run is kept.
			parentCheck = new ArrayList<String>();
			MessageDigest messageDigest = getMessageDigest();
			messageDigest.reset();
			while (!monitor.isCanceled() && rs.next()) {
				updateRowDatainMessageDigest(rs, colIndex, messageDigest);
				rows++;
				if (rows % 1000 == 0) {
					parentCheck.add(getHashTextFromData(messageDigest));
				}
			}
			// Adds a hash for the partial last block, e.g. 2500 rows gives 3 hashes. An empty
			// result adds the hash of no data.
			if (rows % 1000 != 0) {
				parentCheck.add(getHashTextFromData(messageDigest));
			}
			return rows;
		}
	
    /**
    * Adds the current row's column values to the message digest.
    *
    * @param rs
    * @param colIndex
    * @param messageDigest
 * @throws SQLException
    */
    private void updateRowDatainMessageDigest(ResultSet rs, List<Integer> colIndex, MessageDigest messageDigest) throws SQLException {
    	StringBuffer data = new StringBuffer(""); //$NON-NLS-1$
    	//Concatenate rows to message digest
    	for (Integer col : colIndex) {
    		// A null column value appends "null", so null and the literal string "null" hash the
    		// same. The comma separator keeps "ab","c" apart from "a","bc".
    		data.append(rs.getString(col) + COMMA );
    	}
    	// Uses the platform default charset, so parent and child hashes only match when both run
    	// in the same JVM setup.
    	messageDigest.update(data.toString().getBytes());
    	data.setLength(0);
    }
    
	
	/**
	 * Completes the digest and returns it as a hex string, then resets the digest.
	 *
	 * @param messageDigest
	 * @return the hex text of the digest
	 */
	private String getHashTextFromData(MessageDigest messageDigest) {
		byte[] digest = messageDigest.digest();
		// Signum 1 keeps the digest positive. The hex conversion drops leading zeros, which the
		// loop below adds back.
		BigInteger bigInt = new BigInteger(1, digest);
		String hashtext = bigInt.toString(16);
		// Zero pad to at least 32 chars.
		while (hashtext.length() < 32) {
			hashtext = ZERO + hashtext;
		}
		// digest() already resets, so each block starts from an empty state either way.
		messageDigest.reset();
		return hashtext;
	}
	
	
	/**
	 * @return messageDigest
	 * 
	 */
	private MessageDigest getMessageDigest() {
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance(CHECKTYPE);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// Returns null if SHA1 is unavailable; callers then fail with a NullPointerException on
		// reset().
		return messageDigest;
	}
	
    /**
    * Returns the indexes of the columns that are not LOB columns for the given server type.
    *
    * @param serverType
    * @param meta
    * @return the non-LOB column indexes
 * @throws SQLException
    */
    private List<Integer> retrieveNonLobColumnsListBasedOnServerType(EnumServerType serverType, ResultSetMetaData meta) throws SQLException {
    	int numOfCol = meta.getColumnCount();
		List<Integer> colIndex = new ArrayList<Integer>();
		String colType = null;
		List<String> lobColumnTypes = lobHashMap.get(serverType.getValue()); 
		for (int index = 1; index <= numOfCol; index++) {
			colType = meta.getColumnTypeName(index);
			// Ignore Lob columns
			if (lobColumnTypes == null || !lobColumnTypes.contains(colType)) {
				colIndex.add(index);
			}
		}
		return colIndex;
    }
   /**
    * Performs subclass-specific processing on the given statement.
    *
    * @param statement The statement to preprocess.
    */
   protected void preprocessExecutedStatement(String statement) {
      // Default implementation. Do nothing.
   }

   /**
    * Gather whatever statement identifier information is needed.
    *
    */
   protected void setStatementId() throws SQLException {
      // Default implementation. Do nothing.
   }

   /**
    * Configures the underlying connection to collect statistics on the next execution.
    */
   protected void setUpStatisticsCollecting() throws SQLException {
      // Default implementation. Do nothing.
   }

   /**
    * Returns extended statistics for the row specified by the given identifier(s).
    *
    * @param statementId The id(s) used to identify the statistics.
    *
    * @return A map of statistics (metric -> statistic value)
    */
   public Map<Integer, List<Object>> collectExecutionStatistics(String statementId) {
      // Default implementation. Do nothing.
      return Collections.emptyMap();
   }

   /**
    * Returns the elapsed time of the row associated with the <code>statementId</code> in
    * the appropriate units for the given vendor.
    *
    * @param statementId The id of the statement to return elapsed time information about.
    * @return The elapsed time for the statement.
    */
   public BigDecimal extractExecutionElapsedTime(String statementId) {
      // Default implementation. Do nothing.
      return null;
   }

   /**
    * Execute the given statement.
    *
    * @param statement The statement to execute
    *
    * @return True if the execution was a success; false otherwise.
    */
   public boolean executeStatement(String statement) {
      Statement stmt = null;
      try {
         stmt = connection.createStatement();
         stmt.execute(statement);
      } catch (SQLException e) {
         return false;
      } finally {
         // Close statement
         try {
            if (stmt != null) {
               stmt.close();
            }
         } catch (SQLException e) {
            // Ignore
         }
      }
      return true;
   }

   /**
    * Adjusts resets the value of any negative entry in the given statistic map to
    * zero.
    *
    * @param stats The statistic map to adjust.
    */
   protected void adjustNegativeDeltaStatistics(Map<ETEnumExecutionMetrics, BigDecimal> stats) {
      for (ETEnumExecutionMetrics metric : ETEnumExecutionMetrics.values()) {
         BigDecimal val = stats.get(metric);
         // intValue() truncates, so values between -1 and 0, such as -0.5, are kept as they are.
         if ((val != null) && (val.intValue() < 0)) {
            stats.put(metric, BigDecimal.ZERO);
         }
      }
   }

   /**
    * Computes the difference of two maps of execution statistics.
    *
    * @param stats1 One map of execution statistics.
    * @param stats2 The other map of execution statistics.
    *
    * @return The map of deltas.
    */
   protected Map<ETEnumExecutionMetrics, BigDecimal> computeDelta(Map<ETEnumExecutionMetrics, BigDecimal> stats1, Map<ETEnumExecutionMetrics, BigDecimal> stats2) {
      // Only metrics present in both maps appear in the delta, and the result is stats1 minus
      // stats2.
      Map<ETEnumExecutionMetrics, BigDecimal> deltaStats = new HashMap<ETEnumExecutionMetrics, BigDecimal>(ETEnumExecutionMetrics.values().length);

      for (ETEnumExecutionMetrics metric : ETEnumExecutionMetrics.values()) {
         BigDecimal value1 = stats1.get(metric);
         BigDecimal value2 = stats2.get(metric);
         if ((value1 != null) && (value2 != null)) {
            deltaStats.put(metric, value1.subtract(value2));
         }
      }

      return deltaStats;
   }

   /**
    * Returns the rounded magnitude (power of 10) of the ratio of the two given integers.
    *
    * @param val1 One value.
    * @param val2 The other value.
    *
    * @return The magnitude of the ratio.
    */
   public int getMagnitude(int val1, int val2) {
      int magnitude = 0;
      int n;

      if (val1 > val2) {
         // A zero divisor is treated as 1, so getMagnitude(500, 0) works on 500.
         if (val2 == 0) {
            val2 = 1;
         }
         n = val1 / val2;
      } else {
         if (val1 == 0) {
            val1 = 1;
         }
         n = val2 / val1;
      }

      while (n >= 10) {
         n /= 10;
         magnitude++;
      }

      // Rounds half up on the leading digit: a ratio of 48 gives 1 (4.8 < 5), and 52 gives 2.
      if (n >= 5) {
         magnitude++;
      }

      return magnitude;
   }

   private static class CancelingThread extends Thread {

      /**
       * This flag is written by the executing thread and read by this thread without
       * synchronization, so the stop can be seen late; the 250 ms polling limits the wait.
       */
      private boolean statementExecuted;
      private IProgressMonitor monitor;
      private PreparedStatement statement;

      CancelingThread(IProgressMonitor monitor, PreparedStatement statement) {
         this.monitor = monitor;
         this.statement = statement;
      }

      @Override
	   public void run() {
         boolean canceled;

         do {
            canceled = monitor.isCanceled();

            if (!statementExecuted) {
               // Once canceled, cancel() is called once and then the loop exits.
               if (canceled) {
                  try {
                     statement.cancel();
                  } catch (SQLException e) {
                     // Ignore
                  }
               } else {
                  try {
                     Thread.sleep(250);
                  } catch (InterruptedException e) {
                     // Ignore
                  }
               }
            }

         } while (!canceled && !statementExecuted);
      }

      public void statementExecuted() {
         this.statementExecuted = true;
      }
   }
}
