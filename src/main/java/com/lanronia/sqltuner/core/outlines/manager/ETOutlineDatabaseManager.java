/*
 * Finds, drops and enables or disables Oracle stored outlines for a SQL statement, working through
 * connections checked out of the provider's pool and checked back in afterwards. The constructor
 * probes the DBA_OUTLINES view and then the USER_OUTLINES view, keeping the first one readable as
 * the script strategy and recording the result in a state flag. Lookups match outlines either by
 * signature, through a helper database function created on demand, or by scanning every outline
 * and comparing whitespace-free, upper-cased text. Each matched outline gets its hints from a
 * second query.
 */
package com.lanronia.sqltuner.core.outlines.manager;

import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dbconnection.ConnectionRuntimeException;
import com.lanronia.dbconnection.ServerVersion;
import com.lanronia.dboptimizer.core.connection.IConnectionPool;
import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.model.ETOutline;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.tuningjob.manager.IMessager;
import com.lanronia.sqltuner.core.tuningjob.manager.MessageCategoryEnum;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.support.IETContentProvider;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Display;

public class ETOutlineDatabaseManager {
	
	private static final Log LOG = ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), ETOutlineDatabaseManager.class);
	
	/**
	 * Compared case-insensitively with the fourth column, which only the scripts for major version
	 * 10 and later select.
	 */
	private static final String ENABLED = "ENABLED";
	/**
	 * Regex for one whitespace character; with replaceAll it strips every space, tab and line
	 * break from the text.
	 */
	private static final String SLASH_S = "\\s";
	/**
	 * Appended after every hint, so hints "A" and "B" become "A; B; " with a trailing separator.
	 */
	private static final String SCOLON = "; ";
	
	private final IConnectionPoolProvider poolProvider;
	/**
	 * Starts as NEW; each normal return from initialize moves it to INITIALIZED or
	 * FAILED_TO_INITIALIZE, and canProcess reads it before any query.
	 */
	private final AtomicReference<State> init = new AtomicReference<ETOutlineDatabaseManager.State>(State.NEW);
	/**
	 * Null when no outlines view could be read; callers reach it only after canProcess returns
	 * true.
	 */
	private final OutlinesScripts outlinesScripts;
	
	/**
	 * Probing runs here, so creating a manager already checks out a connection and queries the
	 * database.
	 */
	public ETOutlineDatabaseManager(IConnectionPoolProvider poolProvider, final IMessager messager, final ETTuningCase tCase) {
		this.poolProvider = poolProvider;
		this.outlinesScripts = this.initialize(messager, tCase);
	}
	
	/**
	 * Returns the strategy for the first readable view, DBA before USER, or null with the state
	 * set to FAILED_TO_INITIALIZE when there is no pool or neither view can be read.
	 */
	private OutlinesScripts initialize(final IMessager messager, final ETTuningCase tCase) {
		IConnectionPool connectionPool = this.poolProvider.getConnectionPool();
		Connection connection = null;
		if (connectionPool != null) {
			connection = this.poolProvider.getConnectionPool().checkoutConnection();
		} else {
			this.init.set(State.FAILED_TO_INITIALIZE);
			return null;
		}
			OutlinesScripts outlinesScriptsSource = null;
			try {
				// The false condition returns no rows; the query only proves that the view exists
				// and this session may read it.
				this.executeScript(connection, "SELECT NAME FROM DBA_OUTLINES WHERE 1 = 0");
				outlinesScriptsSource = OracleOutlinesStrategy.DBA_OUTLINES;
				this.init.set(State.INITIALIZED);
			} catch (SQLException e) {
				// Without a tuning case there is nothing to attach the message to, so the failure
				// passes silently and the USER view is tried next.
				if(tCase != null)
				{
					// asyncExec queues the message to run later on the UI thread instead of
					// running it on the probing thread.
					Display.getDefault().asyncExec(new Runnable(){
				 	 	/* (non-Javadoc)
						* @see java.lang.Runnable#run()
						*/
						@Override
						public void run() {
								messager.addMessage(tCase, IMessager.INFORMATION, MessageCategoryEnum.OUTLINES, 
									ETMessages.ETOutlineDatabaseManager_5);								
						}
		 		   	});
				}
			}
			// Reached with a null source only when the DBA probe failed, making USER_OUTLINES the
			// fallback.
			if (outlinesScriptsSource == null) {
				try {
					this.executeScript(connection, "SELECT NAME FROM USER_OUTLINES WHERE 1 = 0");
					outlinesScriptsSource = OracleOutlinesStrategy.USER_OUTLINES;
					this.init.set(State.INITIALIZED);
				} catch (SQLException e) {
					LOG.debug(e.getMessage(), e);
					LOG.warn(ETMessages.ETOutlineDatabaseManager_6);
					this.init.set(State.FAILED_TO_INITIALIZE);
				}
			}
			// The pool cannot be null here, because that case already returned; the connection
			// goes back before the result is returned.
			if (connectionPool != null) {
				connectionPool.checkinConnection(connection);
			}
			return outlinesScriptsSource;
	}

	/**
	 * Returns an empty list when the content provider is missing or disconnected, when there is no
	 * pool, or when the monitor is already canceled; otherwise it takes the signature path or the
	 * full scan.
	 */
	public List<ETOutline> getOutlinesForStatement(final String sqlStatement, final IProgressMonitor monitor) {
		
		IETContentProvider contentProvider = ETConfigurationManager.getContentProviderforDatasource(poolProvider.getDatasource().getUniqueIdentifier());
		if (contentProvider == null) {
			LOG.warn(ETMessages.ETOutlineDatabaseManager_4);
			return Collections.emptyList();
		} else {
			if (!contentProvider.isConnected()) {
				LOG.warn(ETMessages.ETOutlineDatabaseManager_4);
				return Collections.emptyList();
			}
			
		}
		
		
		IConnectionPool connectionPool = this.poolProvider.getConnectionPool();
		Connection connection = null;
		if (connectionPool != null) {
			connection = this.poolProvider.getConnectionPool().checkoutConnection();
		} else
		{
			LOG.warn(ETMessages.ETOutlineDatabaseManager_4);			
			return Collections.emptyList();
		}
		// A cancel request before any query still checks the borrowed connection back in.
		if ((null != monitor) && monitor.isCanceled()) {
			connectionPool.checkinConnection(connection);
			return Collections.emptyList();
		}
		List<ETOutline> outlinesList = null;
		// Signature lookup needs major version 9 or later, the helper function to be usable, and a
		// statement short enough to embed as a literal.
		boolean useSignature = contentProvider.getDatasource().getServerVersionNumber().getMajor() >= 9;
		ServerVersion serverVersion = contentProvider.getDatasource().getServerVersionNumber();
		if (	useSignature
			&& 	this.isSignatureAvailable(connection) 
			&&	acceptableStringLength(sqlStatement.length())) {
			outlinesList = this.extractOutlinesDataUsingSignature(sqlStatement, connection, serverVersion);
		} else {
			outlinesList = this.extractOutlinesData(sqlStatement, connection, serverVersion, monitor);
		}
		if (connectionPool != null) {
			connectionPool.checkinConnection(connection);
		}
		return outlinesList;
	}

	/**
	 * Upper bound on the statement length, measured as passed in, for embedding it in a string
	 * literal of the signature query.
	 */
	private static final int MAXIMUM_STRING_LITERAL_LENGTH = 4000;
	private static boolean acceptableStringLength(int length) {
		if (length <= MAXIMUM_STRING_LITERAL_LENGTH) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Does nothing for a null outline or name; a failed DROP is logged rather than thrown.
	 */
	public void dropOutline(final ETOutline outline) {
		if (outline == null || outline.getName() == null) {
			return;
		}
		String dropCommand = "DROP OUTLINE {0}";
		dropCommand = MessageFormat.format(dropCommand, quoteIdentifier(outline.getName()));

		IETContentProvider contentProvider = ETConfigurationManager.getContentProviderforDatasource(poolProvider.getDatasource().getUniqueIdentifier());
		if (contentProvider == null) {
			LOG.warn(ETMessages.ETOutlineDatabaseManager_4);
			return;
		} else {
			if (!contentProvider.isConnected()) {
				LOG.warn(ETMessages.ETOutlineDatabaseManager_4);
				return;
			}
			
		}
		
		IConnectionPool connectionPool = this.poolProvider.getConnectionPool();
		Connection connection = null;
		if (connectionPool != null) {
			connection = this.poolProvider.getConnectionPool().checkoutConnection();
		} else
		{
			LOG.warn(ETMessages.ETOutlineDatabaseManager_4);			
			return;
		}
			try {
				this.executeScript(connection, dropCommand);
			} catch (SQLException e) {
				LOG.warn(e.getMessage(), e);
			}
			if (connectionPool != null) {
				connectionPool.checkinConnection(connection);
			}
	}

	/**
	 * Returns early when the requested state already matches the current one or the category is
	 * null, so repeated calls issue no SQL.
	 */
	public void updateUseOutline(final ETOutline outline) {
		if (outline == null || outline.getCategory() == null || outline.isCurrentlyEnabled() == outline.isEnabled())
			return;

		String alterOutline = null;
		if (outline.isEnabled()) {
			alterOutline = MessageFormat.format("ALTER OUTLINE {0} ENABLE", quoteIdentifier(outline.getName()));
		} else {
			alterOutline = MessageFormat.format("ALTER OUTLINE {0} DISABLE", quoteIdentifier(outline.getName()));
		}
		

		IETContentProvider contentProvider = ETConfigurationManager.getContentProviderforDatasource(poolProvider.getDatasource().getUniqueIdentifier());
		if (contentProvider == null) {
			LOG.warn(ETMessages.ETOutlineDatabaseManager_4);
			return;
		} else {
			// Below major version 10 only an enable request gets past here; a disable request is
			// logged and dropped.
			if (!contentProvider.isConnected() || (!(contentProvider.getDatasource().getServerVersionNumber().getMajor() >= 10 || outline.isEnabled()))) {
				LOG.warn(ETMessages.ETOutlineDatabaseManager_4);
				return;
			}
			
		}
		
		IConnectionPool connectionPool = this.poolProvider.getConnectionPool();
		Connection connection = null;
		if (connectionPool != null) {
			connection = this.poolProvider.getConnectionPool().checkoutConnection();
		} else
		{
			LOG.warn(ETMessages.ETOutlineDatabaseManager_4);			
			return;
		}

			try {
					// On versions before 10 no ALTER is sent, so an enable request only flips the
					// local flag; for example, version 9 with enabled true and currentlyEnabled
					// false ends with currentlyEnabled true.
					if (contentProvider.getDatasource().getServerVersionNumber().getMajor() >= 10) {
						this.executeScript(connection, alterOutline);						
					}					
					// Skipped when the ALTER throws, leaving the two flags different so a later
					// call tries again.
					outline.setCurrentlyEnabled(!outline.isCurrentlyEnabled());
			} catch (SQLException e) {
				LOG.warn(e.getMessage(), e);
			}
			if (connectionPool != null) {
				connectionPool.checkinConnection(connection);
			}
	}

	/**
	 * Wraps the name in double quotes and doubles any embedded quote, so my"ol becomes "my""ol"
	 * and its case is kept exactly.
	 */
	private static String quoteIdentifier(String name) {
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	/**
	 * Runs one statement and discards any result; a close failure is only logged, so the exception
	 * from execute still reaches the caller.
	 */
	private void executeScript(Connection connection, String sqlStatement) throws SQLException {
		Statement stmt = null;
		try {
			stmt = connection.createStatement();
			stmt.execute(sqlStatement);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
					LOG.warn(ETMessages.ETOutlineDatabaseManager_1);
				}
			}
		}
	}
	
	

	/**
	 * Returns true if the test query runs, either at once or after creating the helper function
	 * and retrying; returns false if the creation or the retry fails, or on a connection error.
	 */
	private boolean isSignatureAvailable(Connection connection) {
		if (!this.canProcess()) {
			return false;
		}
		try {
			this.executeScript(connection, this.outlinesScripts.testFunctionScript());
			return true;
		} catch (SQLException e) {
			try {
				this.executeScript(connection, CREATE_FUNCTION);
			} catch (SQLException e1) {
				LOG.error(e1.getMessage(), e1);
				return false;
			}
			catch (ConnectionRuntimeException e1) {
					LOG.debug(e1.getMessage(), e1);
					return false;
			}
			try{
				this.executeScript(connection, this.outlinesScripts.testFunctionScript());
			} catch(final SQLException e1) {
				// The warning points to the package the helper function calls and to the admin
				// script that installs it.
				LOG.warn(MessageFormat.format(ETMessages.ETOutlineDatabaseManager_2, "outln_edit_pkg", "@?/rdbms/admin/dbmsol.sql"));
				return false;
			}
		} catch (ConnectionRuntimeException e) {
			LOG.debug(e.getMessage(), e);
			return false;
		}
		return true;
	}

	/**
	 * Throws for NEW, returns true for INITIALIZED and false for FAILED_TO_INITIALIZE.
	 */
	private boolean canProcess() {
		boolean process;
		final State theInit = this.init.get();
		switch (theInit) {
			case NEW:
				throw new IllegalStateException("Uninitialized");  //$NON-NLS-1$
			case INITIALIZED:
				process = true;
				break;
			default:
				process = false;
				break;
		}
		return process;
	}
	
	/**
	 * Turns off auto-commit, recreates the helper function, then queries outlines whose signature
	 * equals the one computed from the statement text; the finally block rolls back and restores
	 * the saved auto-commit flag whatever happened.
	 */
	private List<ETOutline> extractOutlinesDataUsingSignature(String sql, Connection connection, ServerVersion serverVersion) {
		if (!this.canProcess()) {
			return Collections.emptyList();
		}
		List<ETOutline> outlinesList = new LinkedList<ETOutline>();
		boolean autoCommit = false;
		Statement statement = null;
		try {
			autoCommit = connection.getAutoCommit();
			connection.setAutoCommit(false);
			statement = connection.createStatement();
			statement.execute(CREATE_FUNCTION);
			// Quotes are doubled so the text fits inside the literal; select 'a' from dual is
			// embedded as 'select ''a'' from dual'.
			String instruction = MessageFormat.format(this.outlinesScripts.retrieveOutlinesScript(serverVersion), sql.replaceAll("'", "''")); //$NON-NLS-1$
			ResultSet rs = statement.executeQuery(instruction);

			while (rs.next()) {
				String category = rs.getString(1);

				String name = rs.getString(2);
				boolean enabled = true;
				// Below version 10 the query has no ENABLED column, so outlines count as enabled.
				if (serverVersion.getMajor() >= 10) {
					enabled = rs.getString(4).equalsIgnoreCase(ENABLED);
				}
				ETOutline outline = ETTuningFactory.eINSTANCE.createETOutline();
				outline.setName(name);
				outline.setCategory(category);
				outline.setEnabled(enabled);
				// Both flags start equal, so updateUseOutline does nothing until the caller
				// changes the enabled flag.
				outline.setCurrentlyEnabled(enabled);
				outline.setSqlStatement(sql);
				outlinesList.add(outline);
				PreparedStatement statement2 = null;
				try {

					statement2 = connection.prepareStatement(this.outlinesScripts.retrieveHintsScript());
					statement2.setString(1, name);
					ResultSet rs2 = statement2.executeQuery();
					StringBuilder hints = new StringBuilder();
					while (rs2.next()) {
						hints.append(rs2.getString(1) + SCOLON);
					}
					outline.setHints(hints.toString());
				} catch (SQLException e) {
					LOG.error(e.getMessage());
				} finally {
					if (statement2 != null) {
						try {
							statement2.close();
						} catch (SQLException e) {
							LOG.error(e.getMessage());
						}
					}
				}
			}
		} catch (SQLException e) {
			LOG.error(e.getMessage(), e);
		} finally {
			try {
				if (statement != null) {
					statement.close();
				}
			} catch (SQLException e) {
				LOG.error(e.getMessage(), e);
			}
			try {
				if (connection != null) {
					connection.rollback();
					connection.setAutoCommit(autoCommit);
				}
			} catch (SQLException e) {
				LOG.error(e.getMessage(), e);
			}
		}

		return outlinesList;
	}

	/**
	 * Reads every outline in the chosen view and keeps those whose SQL text equals the statement
	 * once both lose all whitespace and are upper-cased; a canceled monitor returns the matches
	 * found so far.
	 */
	private List<ETOutline> extractOutlinesData(String sqlStatement, Connection connection, ServerVersion serverVersion, IProgressMonitor monitor) {

		if (!this.canProcess()) {
			return Collections.emptyList();
		}
		List<ETOutline> outlinesList = new LinkedList<ETOutline>();
		Statement stmt = null;
		try {
			stmt = connection.createStatement();
			String instruction = this.outlinesScripts.retrieveOutlinesByBruteForceScript(serverVersion);
			ResultSet rs = stmt.executeQuery(instruction);
			// For example, "select *\n from t" and "SELECT * FROM T" both normalize to
			// "SELECT*FROMT" and so match.
			String statement = sqlStatement.replaceAll(SLASH_S, "").toUpperCase(); //$NON-NLS-1$
			while (rs.next()) {
				if ((null != monitor) && monitor.isCanceled()) {
					return outlinesList;
				}
				String sqlText = rs.getString(3);
				if (!StringUtils.isEmpty(sqlText)) {
					sqlText = sqlText.replaceAll(SLASH_S,"").toUpperCase();  //$NON-NLS-1$
				}
				else {
					sqlText = "";
				}
				if (sqlText.equals(statement)) {
					String category = rs.getString(1);
					String name = rs.getString(2);
					boolean enabled = true;
					if (serverVersion.getMajor() >= 10) {
						enabled = rs.getString(4).equalsIgnoreCase(ENABLED);
					}
					ETOutline outline = ETTuningFactory.eINSTANCE.createETOutline();
					outline.setName(name);
					outline.setCategory(category);
					outline.setEnabled(enabled);
					outline.setCurrentlyEnabled(enabled);
					outline.setSqlStatement(sqlStatement);
					outlinesList.add(outline);
					PreparedStatement statement2 = null;
					try {

						statement2 = connection.prepareStatement(this.outlinesScripts.retrieveHintsScript());
						statement2.setString(1, name);
						ResultSet rs2 = statement2.executeQuery();
						// Checked after the hint query runs, so an outline returned here has no
						// hints yet.
						if ((null != monitor) && monitor.isCanceled()) {
							return outlinesList;
						}
						StringBuilder hints = new StringBuilder();
						while (rs2.next()) {
							hints.append(rs2.getString(1) + SCOLON);
						}
						outline.setHints(hints.toString());
					} catch (SQLException e) {
						LOG.error(MessageFormat.format(ETMessages.ETOutlineDatabaseManager_3,e.getMessage()),e);
					} finally {
						if (statement2 != null) {
							try {
								statement2.close();
							} catch (SQLException e) {
								LOG.error(e.getMessage());
							}
						}
					}
				}
			}
			
		} catch (SQLException e) {
			LOG.error(MessageFormat.format(ETMessages.ETOutlineDatabaseManager_3, e.getMessage()), e);
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				LOG.warn(ETMessages.ETOutlineDatabaseManager_1);
			}
		}
		return outlinesList;
	}

	/**
	 * Lifecycle of the view probe that init tracks.
	 */
	private enum State {
		NEW, INITIALIZED, FAILED_TO_INITIALIZE
	}

	/**
	 * Supplies the SQL text for one outline view family, picking version-specific columns where
	 * needed.
	 */
	private interface OutlinesScripts {

		String testFunctionScript();

		String retrieveOutlinesScript(ServerVersion serverVersion);

		String retrieveOutlinesByBruteForceScript(ServerVersion serverVersion);

		String retrieveHintsScript();
	}

	/**
	 * PL/SQL function that returns the outline signature of its text argument through
	 * sys.outln_edit_pkg.generate_signature, replacing a null argument with '1'; CREATE OR REPLACE
	 * makes rerunning it harmless.
	 */
	private static final String CREATE_FUNCTION;
	static {
		StringBuilder buffer = new StringBuilder();
		buffer.append("CREATE OR REPLACE FUNCTION EMBT_GET_SIGNATURE ");
		buffer.append(" (text VARCHAR2)");
		buffer.append(" \nRETURN RAW \n"); //$NON-NLS-1$
		buffer.append("DETERMINISTIC"); //$NON-NLS-1$
		buffer.append("\nAS signature RAW(32);"); //$NON-NLS-1$
		buffer.append("\ntext2 VARCHAR2(32767);"); //$NON-NLS-1$
		buffer.append("\n BEGIN \n"); //$NON-NLS-1$
		buffer.append("text2:=text;"); //$NON-NLS-1$
		buffer.append("\n IF text2 IS NULL THEN \n"); //$NON-NLS-1$
		buffer.append("text2:='1'; \n"); //$NON-NLS-1$
		buffer.append("END IF; \n"); //$NON-NLS-1$
		buffer.append("sys.outln_edit_pkg.generate_signature(text2,signature); \n"); //$NON-NLS-1$
		buffer.append("RETURN signature;"); //$NON-NLS-1$
		buffer.append("\n END;"); //$NON-NLS-1$
		CREATE_FUNCTION = buffer.toString();
	}

	/**
	 * Maps each readable view family to its scripts; versions from 10 on get the queries that also
	 * select ENABLED.
	 */
	private static enum OracleOutlinesStrategy implements OutlinesScripts {

		USER_OUTLINES {

			@Override
			public String retrieveOutlinesScript(ServerVersion serverVersion) {
				return serverVersion.getMajor() < 10 ? ETOutlineDatabaseManager.OUTLINE_DATA_USER_OUTLINES : ETOutlineDatabaseManager.OUTLINE_DATA_USER_OUTLINES_10G;
			}

			@Override
			public String retrieveOutlinesByBruteForceScript(ServerVersion serverVersion) {
				return serverVersion.getMajor() < 10 ? ETOutlineDatabaseManager.BRUTE_FORCE_USER_OUTLINES : ETOutlineDatabaseManager.BRUTE_FORCE_USER_OUTLINES_10G;
			}

			@Override
			public String testFunctionScript() {
				return ETOutlineDatabaseManager.TEST_SQL_USER_OUTLINES;
			}

			@Override
			public String retrieveHintsScript() {
				return ETOutlineDatabaseManager.HINTS_USER_OUTLINES;
			}
		},
		DBA_OUTLINES {

			@Override
			public String retrieveOutlinesScript(ServerVersion serverVersion) {
				return serverVersion.getMajor() < 10 ? ETOutlineDatabaseManager.OUTLINE_DATA_DBA_OUTLINES : ETOutlineDatabaseManager.OUTLINE_DATA_DBA_OUTLINES_10G;
			}

			@Override
			public String retrieveOutlinesByBruteForceScript(ServerVersion serverVersion) {
				return serverVersion.getMajor() < 10 ? ETOutlineDatabaseManager.BRUTE_FORCE_DBA_OUTLINES : ETOutlineDatabaseManager.BRUTE_FORCE_DBA_OUTLINES_10G;
			}

			@Override
			public String testFunctionScript() {
				return ETOutlineDatabaseManager.TEST_SQL_DBA_OUTLINES;
			}

			@Override
			public String retrieveHintsScript() {
				return ETOutlineDatabaseManager.HINTS_DBA_OUTLINES;
			}
		};
	}

	private static final String BRUTE_FORCE_USER_OUTLINES_10G = "SELECT CATEGORY, NAME, SQL_TEXT, ENABLED FROM USER_OUTLINES";
	private static final String BRUTE_FORCE_DBA_OUTLINES_10G = "SELECT CATEGORY, NAME, SQL_TEXT, ENABLED FROM DBA_OUTLINES";
	private static final String BRUTE_FORCE_USER_OUTLINES = "SELECT CATEGORY, NAME, SQL_TEXT FROM USER_OUTLINES";
	private static final String BRUTE_FORCE_DBA_OUTLINES = "SELECT CATEGORY, NAME, SQL_TEXT FROM DBA_OUTLINES";
	private static final String HINTS_USER_OUTLINES = "SELECT HINT FROM USER_OUTLINE_HINTS WHERE NAME = ?"; //$NON-NLS-1$
	private static final String HINTS_DBA_OUTLINES = "SELECT HINT FROM DBA_OUTLINE_HINTS WHERE NAME = ?"; //$NON-NLS-1$
	/**
	 * In a MessageFormat pattern each pair of single quotes yields one quote, so after formatting
	 * the statement sits between single quotes and {0} is replaced.
	 */
	private static final String OUTLINE_DATA_USER_OUTLINES = "SELECT CATEGORY, NAME, SQL_TEXT FROM USER_OUTLINES WHERE SIGNATURE = EMBT_GET_SIGNATURE( ''{0}'' )"; //$NON-NLS-1$
	private static final String OUTLINE_DATA_DBA_OUTLINES =    "SELECT CATEGORY, NAME, SQL_TEXT FROM DBA_OUTLINES WHERE SIGNATURE = EMBT_GET_SIGNATURE( ''{0}'' )"; //$NON-NLS-1$
	private static final String OUTLINE_DATA_USER_OUTLINES_10G = "SELECT CATEGORY, NAME, SQL_TEXT, ENABLED FROM USER_OUTLINES WHERE SIGNATURE = EMBT_GET_SIGNATURE( ''{0}'' )"; //$NON-NLS-1$
	private static final String OUTLINE_DATA_DBA_OUTLINES_10G =    "SELECT CATEGORY, NAME, SQL_TEXT, ENABLED FROM DBA_OUTLINES WHERE SIGNATURE = EMBT_GET_SIGNATURE( ''{0}'' )"; //$NON-NLS-1$
	/**
	 * Calls the helper function on fixed text; any rows returned are ignored, since the call only
	 * shows whether the function works.
	 */
	private static final String TEST_SQL_USER_OUTLINES = "SELECT NAME FROM USER_OUTLINES WHERE SIGNATURE = EMBT_GET_SIGNATURE( 'select * from user_outlines' )";
	private static final String TEST_SQL_DBA_OUTLINES = "SELECT NAME FROM DBA_OUTLINES WHERE SIGNATURE = EMBT_GET_SIGNATURE( 'select * from user_outlines' )";

}
