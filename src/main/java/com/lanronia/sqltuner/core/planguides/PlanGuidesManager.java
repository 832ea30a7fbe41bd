package com.lanronia.sqltuner.core.planguides;

import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dbconnection.ServerVersion;
import com.lanronia.dboptimizer.core.connection.IConnectionPool;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.model.ETPlanGuide;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.planguides.scripts.PlanGuidesScriptBuilder;
import com.lanronia.sqltuner.core.planguides.scripts.PlanGuidesScriptsBundle;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.sqltuner.core.tuningjob.manager.IMessager;
import com.lanronia.sqltuner.core.tuningjob.manager.MessageCategoryEnum;
import com.lanronia.sqltuner.core.utils.TuningCaseUtils;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.support.IETContentProvider;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.widgets.Display;

/**
 * This class implements the main logic of Plan Guides feature
 * 
 */
public class PlanGuidesManager {
	/**
	 * Logger.
	 */
	private static final Log LOG = ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), PlanGuidesManager.class);
	/**
	 * WHITE_SPACE
	 */
	private static final String WHITE_SPACE =  "\\s"; //$NON-NLS-1$
	/**
	 * Query to retrieve plan guides form sys.plan_guides view.
	 */
	private static final String SELECT_PLAN_GUIDES = "SELECT PLAN_GUIDE_ID, NAME, IS_DISABLED, QUERY_TEXT, SCOPE_TYPE," +//$NON-NLS-1$
			"SCOPE_OBJECT_ID, SCOPE_BATCH, PARAMETERS, HINTS FROM sys.plan_guides "; //$NON-NLS-1$
	/**
	 * Query to retrieve schema and name of object by ID.
	 */
	private static final String OBJECT_NAME_QUERY = "SELECT SCHEMA_NAME(UID), NAME FROM sysobjects WHERE ID = "; //$NON-NLS-1$

	
	
	/**
	 * Tuning Job Manager.
	 */
	private final ETTuningJobManager tuningJobManager;
    /**
     * Tuning Case.
     */
	private ETTuningCase tuningCase;
	
	/**
	 * Script Builder.
	 */
	private PlanGuidesScriptBuilder scriptBuilder;
	
	/**
	 * Plan Guides change listeners.
	 */
	private static Set<IPlanGuidesListener> planGuideChangesListeners;

	/**
     * State values for the manager.
     *
     */
    private enum State {
        /**
         * Plan Guides Manager is created but not initialized.
         */
        NEW,  
        /**
         * Plan Guides Manager is initialized properly.
         */
        INITIALIZED,
        /**
         * Plan Guides Manager failed to been initialized.
         */   
        FAILED_TO_INITIALIZE};
	
    /**
     * Starts as NEW and becomes INITIALIZED only when the probe query in initialize succeeds. It
     * becomes FAILED_TO_INITIALIZE when the probe fails or there is no connection pool. canProcess
     * reads this state before any plan guide data is read.
     */
    private final AtomicReference<State> init = new AtomicReference<State>(State.NEW);
	
	/**
	 * Constructor.
	 * 
	 * @param tuningJobManager the Tuning Job Manager
	 * @param tCase the current tuning case
	 * @param messager the messager to register an error if any
	 */
	public PlanGuidesManager(ETTuningJobManager tuningJobManager, ETTuningCase tCase, final IMessager messager) {
		this.tuningJobManager = tuningJobManager;
		tuningCase = tCase;
		scriptBuilder = new PlanGuidesScriptBuilder();
		// check that the plan guides view can be queried
		initialize(messager);
		// The listener set is static and shared by every manager instance. The first constructor
		// creates it, so listeners added through one manager are seen by all of them.
		if(planGuideChangesListeners == null) {
			planGuideChangesListeners = new HashSet<IPlanGuidesListener>();
		}
	}
	
	/**
	 * Checks that the plan guides view can be queried and sets the manager state.
	 * 
	 * @param messager the messager to draw an error if any
	 */
	private void initialize(final IMessager messager) {
        IConnectionPool connectionPool = tuningJobManager.getConnectionPool();
        Connection connection = null;
        if (connectionPool != null) {
            connection = tuningJobManager.getConnectionPool().checkoutConnection();
            try {
            	// The WHERE 1 = 0 probe never returns rows. It only checks that sys.plan_guides
            	// exists and can be read on this connection.
            	executeScript(connection,"SELECT name FROM sys.plan_guides WHERE 1 = 0"); //$NON-NLS-1$
                init.set(State.INITIALIZED);
            } catch (SQLException e) {
            	e.printStackTrace();
            	init.set(State.FAILED_TO_INITIALIZE);
            	// add a critical error
            	if(tuningCase != null) {
					// The message is posted asynchronously on the SWT UI thread, so the messager
					// is called after the constructor has returned.
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							messager.addMessage(tuningCase, IMessager.INFORMATION, MessageCategoryEnum.PLAN_GUIDES, "");
						}
					});
            	}
            }
            connectionPool.checkinConnection(connection);
        } else {
            init.set(State.FAILED_TO_INITIALIZE);
        }
	}
	
	/**
	 * Helper method to obtain the current connection pool.
	 * 
	 * @return the connection pool
	 */
	private IConnectionPool getConnectionPool() {
		// Both checks only log a warning. The pool is still returned and may be null, so every
		// caller must test it.
		IETContentProvider contentProvider = ETConfigurationManager.
				getContentProviderforDatasource(tuningJobManager.getDatasource().getUniqueIdentifier());
		if (contentProvider == null || !contentProvider.isConnected()) {
			LOG.warn(Messages.PlanGuidesManager_2);
		}
		
		IConnectionPool connectionPool = tuningJobManager.getConnectionPool();
		if (connectionPool == null) {
			LOG.warn(Messages.PlanGuidesManager_2);
		}
		return connectionPool;
	}
	
	/**
     * Executes the statement with passed SQL query.
     * 
     * @param connection the connection to use.
     * @param sqlStatement the SQL query.
     * @throws SQLException if an error occurs during execution.
     */
    private void executeScript(final Connection connection, final String sqlStatement) throws SQLException {
    	Statement stmt = null;
		try {
			stmt = connection.createStatement();
			stmt.execute(sqlStatement);
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				//ignore
				LOG.warn(Messages.PlanGuidesManager_1);
			}
		}
	}
	
	
	/**
     * Indicates whether the manager is initialized and ready to work.
     * 
     * @return
     *      the boolean value to indicate if the plan guides manager can 
     *      be used.
     */
    private boolean canProcess() {
        boolean process;
        // NEW throws IllegalStateException. FAILED_TO_INITIALIZE makes callers return empty
        // results instead.
        switch (init.get()) {
        case NEW:
            throw new IllegalStateException("Uninitialized"); //$NON-NLS-1$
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
	 * This operation retrieves the list of plan guides for the current tuning case.
	 * This list is the union of 2 lists:
	 * 1) list of plan guides for the actual query text
	 * 2) list of plan guides for the query template
	 * 
	 * @param sqlStatement the sql for what plan guides should be returned
	 * @param monitor the progress monitor to cancel querying
	 * @return the list of plan guides of the given sql statement
	 */
	public List<ETPlanGuide> getPlanGuidesForStatement(String sqlStatement, IProgressMonitor monitor) {
		IConnectionPool connectionPool = getConnectionPool();
		// Cancellation is checked before a connection is checked out. When cancelled or without a
		// pool, the result is an empty immutable list.
		if(connectionPool != null && (monitor == null || !monitor.isCanceled())) {
			Connection connection = connectionPool.checkoutConnection();
			List<ETPlanGuide> planGuideList = extractPlanGuidesData(sqlStatement, connection, monitor);
			// validate plan guides one by one if found any
			if(planGuideList.size() > 0) {
				validatePlanGuides(planGuideList);
			}
			connectionPool.checkinConnection(connection);
			return planGuideList;
		}
		return Collections.emptyList();
	}
	
	/**
	 * Extracts a list of plan guides.
	 * 
	 * @param sqlStatement the sql statement to compare plan guide's text with
	 * @param connection the database connection
	 * @param monitor the progress monitor to cancel operation
	 * @return the list of plan guides
	 */
	private List<ETPlanGuide> extractPlanGuidesData(String sqlStatement, Connection connection, IProgressMonitor monitor) {
		if(!canProcess()) {
			return Collections.emptyList();
		}
		List<ETPlanGuide> planGuideList = new ArrayList<ETPlanGuide>();
		
		ResultSet resultSet = null;
		Statement stmt = null;

		try {
			// sys.plan_guides is read in the current database, so the catalog is switched to the
			// case's catalog first. Otherwise guides from another database would be listed.
			connection.setCatalog(tuningJobManager.getCatalog(tuningCase));
			
			// remove all the white spaces from case's text and make all letters uppercase
			String statement = normalizeQueryText(sqlStatement);
			// get the prepared template for the current statement and modify it as well
			
			String templateText = null, normalizedTemplateText = null; 
			try {
				// The template is built from the statement with bind values inlined. If building
				// it fails, the template stays null and only guides matching the exact statement
				// text are found.
				String[] templateResult = getQueryTemplate(PlanGuidesUtil.replaceBindVariablesInStatement(sqlStatement, tuningCase.getBindVariables()));
				templateText = templateResult[0];
				if(StringUtils.isNotEmpty(templateText)) {
					normalizedTemplateText = normalizeQueryText(templateText);
				}
			} catch (SQLException e) {
				//ignore
			}
			
			stmt = connection.createStatement();
			resultSet = stmt.executeQuery(SELECT_PLAN_GUIDES);

			while(resultSet.next()) {
				if(monitor != null && monitor.isCanceled()) {
					// On cancellation the guides collected so far are returned as a partial list.
					return planGuideList;
				}
				// Column numbers follow the column order of SELECT_PLAN_GUIDES. Reordering that
				// query requires updating every index here.
				String sqlText = resultSet.getString(4);// QUERY_TEXT
				
				// remove all the white spaces from plan guide's text and make all letters uppercase
				sqlText = StringUtils.isNotEmpty(sqlText) ? normalizeQueryText(sqlText) : ""; //$NON-NLS-1$
				// compare plan guide's sql statement with sql from case
				// if both sqls are equal then a plan guide is valid and needs to be added
				sqlText = sqlText.equals(statement) ? sqlStatement 
													// it may possible that plan guide is applied to the query template
													// then compare plan guide's statement with query template 
										: sqlText.equals(normalizedTemplateText) ? templateText : null;
				if(StringUtils.isNotEmpty(sqlText)) {
					int id = resultSet.getInt(1); // PLAN_GUIDE_ID
					String planName = resultSet.getString(2); // NAME
					int isDisabled = resultSet.getInt(3); // IS_DISABLED
					int scopeType = resultSet.getInt(5); // SCOPE_TYPE
					int scopeObjectId = resultSet.getInt(6); // SCOPE_OBJECT_ID
					String parameters = resultSet.getString(8); // PARAMETERS
					String hints = resultSet.getString(9); // HINTS
					
					ETPlanGuide plan = ETTuningFactory.eINSTANCE.createETPlanGuide();
					plan.setPlanId(id);
					plan.setName(planName);
					// set original sql statement from the case, not the normalized one
					plan.setSqlStatement(sqlText);
					// set the appropriate plan guide's type
					EnumPlanGuideType type = EnumPlanGuideType.getPlanType(scopeType);
					plan.setType(type);
					if(type == EnumPlanGuideType.OBJECT) {
						// Only OBJECT-scoped guides get a module name. It is null when the object
						// lookup finds no row or fails.
						plan.setModuleOrBatch(getObjectName(connection, scopeObjectId));
					}
					plan.setParams(parameters);
					plan.setHints(hints);
					// Only an IS_DISABLED value of exactly 1 marks the guide disabled.
					plan.setDisabled(isDisabled == 1 ? true : false);
						
					planGuideList.add(plan);
				}
			}
		} catch (SQLException e) {
			LOG.error(MessageFormat.format(Messages.PlanGuidesManager_3, e.getMessage()), e);
		} finally {
			try {
				if(stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				//ignore
				LOG.warn(Messages.PlanGuidesManager_1);
			}
		}
		return planGuideList;
	}
	
	/**
	 * Helper method that obtains the name of an object by its ID.
	 * 
	 * @param connection the database connection
	 * @param objectId the object ID
	 * @return the schema and name of object separated by dot: <i>schema.name</i>
	 */
	private String getObjectName(Connection connection, int objectId) {
		String objectName = null;
		Statement stmt = null;
		ResultSet resultSet = null;
		try {
			stmt = connection.createStatement();
			// The numeric id is appended directly to the query text.
			resultSet = stmt.executeQuery(OBJECT_NAME_QUERY + objectId);
			if(resultSet.next()) {
				objectName = PlanGuidesUtil.getPlanGuideObjectName(resultSet.getString(1), resultSet.getString(2));
			}
		} catch (SQLException e) {
			LOG.error(e.getMessage(), e);
		} finally {
			try {
				if(stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				//ignore
				LOG.warn(Messages.PlanGuidesManager_1);
			}
		}
		return objectName;
	}
	
	/**
	 * Removes whitespaces from the query string and converts it to uppercase.
	 * 
	 * @param query query string
	 * @return query string with all whitespaces removed and uppercase
	 */
	private String normalizeQueryText(String query) {
		// \s matches one whitespace character, so runs of spaces, tabs and newlines are all
		// removed.
		query = query.replaceAll(WHITE_SPACE, ""); //$NON-NLS-1$
		query = query.toUpperCase();
		return query;
	}
	
	/**
	 * Enables/disables given plan guide.
	 * 
	 * @param planGuide plan guide itself
	 * @return <code>true</code> if operation has been executed successfully, otherwise <code>false</code>.
	 */
	public boolean enableDisablePlanGuide(ETPlanGuide planGuide) {
		// The option follows the guide's current flag: a guide already flagged disabled gets
		// DISABLE, otherwise ENABLE. The flag must hold the wanted state before this call.
		return controlPlanGuideOption(planGuide, planGuide.isDisabled() ? ControlOption.DISABLE : ControlOption.ENABLE);
	}
	
	/**
	 * Deletes the given plan guide.
	 * 
	 * @param planGuide plan guide itself
	 * @return <code>true</code> if operation has been executed successfully, otherwise <code>false</code>.
	 */
	public boolean dropPlanGuide(ETPlanGuide planGuide) {
		return controlPlanGuideOption(planGuide, ControlOption.DROP);
	}
	
	/**
	 * Takes one of three possible options: drop, disable, enable; and applies it to the given plan guide.
	 * 
	 * @param planGuide plan guide
	 * @param option one of three possible statement control options
	 * @return <code>true</code> if operation has been executed successfully, otherwise <code>false</code>.
	 */
	private boolean controlPlanGuideOption(ETPlanGuide planGuide, ControlOption option) {
		boolean success = false;
		IConnectionPool connectionPool = getConnectionPool();
		if(connectionPool == null) {
			return success;
		}
	    Connection connection = connectionPool.checkoutConnection();
	    Statement stmt = null;
		try {
		    connection.setCatalog(tuningJobManager.getCatalog(tuningCase));
			stmt = connection.createStatement();
			// format predefined template #PlanGuidesControlProcedure for each possible control option
			String controlStatSql = MessageFormat.format(PlanGuidesScriptsBundle.PlanGuidesControlProcedure, option, 
							planGuide.getName());
			stmt.execute(controlStatSql);
			success = true;
		} catch (SQLException e) {
			LOG.error(MessageFormat.format(Messages.PlanGuidesManager_3, e.getMessage()), e);
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				//ignore
				LOG.warn(Messages.PlanGuidesManager_1);
			}
			// The connection is returned to the pool even when the statement fails.
			connectionPool.checkinConnection(connection);
		}
		return success;
	}
	
	/**
	 * Obtains the query template for the given statement.
	 * If no template is obtained then first element of array is <code>null</code>.
	 * 
	 * @param statementSql query statement
	 * @throws SQLException if any error occurs
	 * @return 
	 * 1 element of array is query template if found.
	 * <br/>
	 * 2 element of array is query text used to generate query template if found.
	 */
	public String[] getQueryTemplate(String statementSql) throws SQLException {
		IConnectionPool connectionPool = getConnectionPool();
		String[] result = new String[2];
		if(connectionPool == null) {
			return result;
		}
	    Connection connection = connectionPool.checkoutConnection();
	    Statement stmt = null;
		try {
			stmt = connection.createStatement();
			ResultSet resultSet = stmt.executeQuery(scriptBuilder.getQueryTemplateScript(statementSql));
			// If the script returns several rows, the last row wins. With no rows, both elements
			// stay null.
			while(resultSet.next()) {
				result[0] = resultSet.getString(1);
				result[1] = resultSet.getString(2);
			}
		} catch (SQLException e) {
			// Errors are rethrown rather than logged so the caller decides. extractPlanGuidesData
			// ignores them and falls back to exact-text matching.
			throw e;
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				//ignore
				LOG.warn(Messages.PlanGuidesManager_1);
			}
			connectionPool.checkinConnection(connection);
		}
		return result;
	}
	
	/**
	 * Gets list of plan names.
	 * 
	 * @return the list of plan names in the given case.
	 */
	public List<String> getPlanGuideNames() {
		List<String> results = new ArrayList<String>();
		IConnectionPool connectionPool = getConnectionPool();
		if(connectionPool == null) {
			return results;
		}
	    Connection connection = connectionPool.checkoutConnection();
	    Statement stmt = null;
		try {
			// Names come from the case's catalog, the same database the guides are listed from.
			connection.setCatalog(tuningJobManager.getCatalog(tuningCase));
			stmt = connection.createStatement();
			ResultSet resultSet = stmt.executeQuery(scriptBuilder.getPlanGuidesNamesQueryScript());
			while(resultSet.next()) {
				results.add(resultSet.getString(1));
			}
		} catch (SQLException e) {
			LOG.error(MessageFormat.format(Messages.PlanGuidesManager_3, e.getMessage()), e);
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				//ignore
				LOG.warn(Messages.PlanGuidesManager_1);
			}
			connectionPool.checkinConnection(connection);
		}
		return results;
	}
	
	/**
	 * Retrieves all the plan guides from the given list and validates each one of them.
	 * Validation runs on the all elements and the result is saved to the field validationMsg.
	 * 
	 * @param planGuides all the plan guides in the given case. 
	 */
	public void validatePlanGuides(List<ETPlanGuide> planGuides) {
		// the operation make sense only for version 10.0 and greater
		if(new ServerVersion(tuningJobManager.getDatasource().getServerVersion()).compareTo(ServerVersion.V10_0) < 0) {
			return;
		}
		IConnectionPool connectionPool = getConnectionPool();
		if(connectionPool == null) {
			return;
		}
	    Connection connection = connectionPool.checkoutConnection();
	    Statement stmt = null;
	    // Ids keep the order of the given list and are passed to the validation script in that
	    // order.
	    List<Integer> ids = new ArrayList<Integer>();
	    // create a list of plan guides ids
	    for (ETPlanGuide plan : planGuides) {
	    	ids.add(plan.getPlanId());
		}
		try {
			connection.setCatalog(tuningJobManager.getCatalog(tuningCase));
			stmt = connection.createStatement();
			// get the result of script execution
			// possibly it can return more than 1 row
			ResultSet resultSet = stmt.executeQuery(scriptBuilder.getPlanGuidesValidationScript(ids));
			// Only one message is kept per plan id; a later row for the same id overwrites an
			// earlier one.
			Map<Integer, String> results = new HashMap<Integer, String>();
			while(resultSet.next()) {
				int planId = resultSet.getInt(1);// PLAN_ID
				int msgnum = resultSet.getInt(2);// MSGNUM
				int severity = resultSet.getInt(3);// SEVERITY
				int state = resultSet.getInt(4);// STATE
				String msg = resultSet.getString(5);// MSGTEXT
				
				results.put(planId, MessageFormat.format(
						Messages.PlanGuidesManager_0, msgnum, severity, state, msg));
			}
			// finally sets a validation message to each plan guide
			for (ETPlanGuide plan : planGuides) {
				// Guides with no row get null, which clears any earlier validation message.
				plan.setValidationMsg(results.get(plan.getPlanId()));
			}
		} catch (SQLException e) {
			// On failure no messages are set, and the guides keep whatever they held before.
			LOG.error(MessageFormat.format(Messages.PlanGuidesManager_4, e.getMessage()), e);
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				//ignore
				LOG.warn(Messages.PlanGuidesManager_1);
			}
			connectionPool.checkinConnection(connection);
		}
	}
	
	/**
	 * Adds a listener for plan guide changes.
	 * 
	 * @param listener listener to be added
	 */
	public void addPlanGuideListener(IPlanGuidesListener listener) {
		planGuideChangesListeners.add(listener);
	}
	
	/**
	 * Removes a listener.
	 * 
	 * @param listener listener to be removed
	 */
	public void removePlanGuideListener(IPlanGuidesListener listener) {
		planGuideChangesListeners.remove(listener);
	}
	
    /**
	 * Call update action on the listener depending on whether it is attached to the current case.
	 */
	public void updateListeners() {
		for (IPlanGuidesListener listener : planGuideChangesListeners) {
			// Only listeners whose current case is the root of this manager's case are updated.
			// Null entries are skipped.
			if(listener != null && TuningCaseUtils.getRoot(tuningCase).equals(listener.getCurrentTuningCase())) {
				listener.update();
			}
		}
	}

	/**
	 * @return the tuning case
	 */
	public ETTuningCase getTuningCase() {
		return tuningCase;
	}

	/**
	 * @param tuningCase the tuning case to set
	 */
	public void setTuningCase(ETTuningCase tuningCase) {
		// Changing the case also changes the catalog used and the listeners matched by later
		// calls.
		this.tuningCase = tuningCase;
	}

	
	/**
     * The plan guide control options.
     *
     */
	public enum ControlOption {
        /**
         * Drops the statement.
         */
        DROP,
        /**
         * Disables the statement.
         */
		DISABLE,
        /**
         * Enables the statement.
         */
		ENABLE;
    };
};
