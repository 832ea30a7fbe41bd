/*
 * Runs a set of tuning cases against the database and stores averaged execution metrics on each
 * case. The constructor sorts the cases into groups: a case joins a group that already holds one
 * of its ancestors. run first resets every case's state and failure markers. It then checks out
 * one pooled connection and, for each group, runs setup statements, executes the cases
 * oldest-first, and runs cleanup statements. executeCaseWithStats repeats each statement, averages
 * the metrics, attaches failure or warning markers, and may detach a case whose row count differs
 * from its root case's. The case being executed is published through a synchronized getter.
 */
package com.lanronia.sqltuner.core.execution;

import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.model.CaseMarker;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETEnumCaseExecution;
import com.lanronia.sqltuner.core.model.ETEnumExecutionMetrics;
import com.lanronia.sqltuner.core.model.ETEnumMarkerType;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.sqltuner.core.utils.SQLExecutionException;
import com.lanronia.sqltuner.core.utils.TuningCaseUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.ConfigurationScope;

/**
 * Job executing tuning cases, grouped by their ancestor cases.
 */
public class TuningCasesExecutionJob extends Job {

	private ETTuningJobManager tuningManager;
	private List<List<ETTuningCase>> groupedCases;
	private int fetchSize, numberOfExecutions;

	private ETTuningCase currentExecutingCase;

	private boolean isSameCountChecked;

	private boolean isSameOrderChecked;

	private static final BigDecimal ONE_THOUSAND = new BigDecimal(1000);
	
	private static final BigDecimal MULTIPLICATION_FACTOR = new BigDecimal(1.5);

	private static final int SCALE = 20;

	private static final Log LOG = 
		ETLogFactory
			.getLog(SQLTunerCorePlugin.getDefault(), 
					TuningCasesExecutionJob.class);

	/**
	 * Grouping depends on input order: a case joins a group only if one of its ancestors was
	 * grouped earlier, so a child listed before its parent starts its own group.
	 */
	public TuningCasesExecutionJob(String name, ETTuningJobManager tuningManager,
			Collection<ETTuningCase> casesToExecute, int fetch, int repetitions, 
			boolean isSameCountChecked, boolean isSameOrderChecked) {
		super(name);
		this.tuningManager = tuningManager;
		this.fetchSize = fetch;
		this.numberOfExecutions = repetitions;
		this.groupedCases = new ArrayList<List<ETTuningCase>>();
		this.isSameCountChecked = isSameCountChecked;
		this.isSameOrderChecked = isSameOrderChecked;
		// This placeholder list can never receive a case, because contains is false on an empty
		// list. That is why it is removed below.
		groupedCases.add(new ArrayList<ETTuningCase>());
		for (ETTuningCase tCase : casesToExecute) {
			groupCase(tCase);
		}
		if (groupedCases.size() > 0 && groupedCases.get(0).isEmpty()) {
			groupedCases.remove(0);
		}
		for (int i = 0; i < groupedCases.size(); i++) {
			// Only the first element of each group is checked, and it is the most recently
			// prepended case, not the group's seed.
			if (groupedCases.get(i).size() > 0 && groupedCases.get(i).get(0).getSetupStatements().size() == 0) {
				TuningCaseUtils.updateContextStatements(groupedCases.get(i).get(0), tuningManager);
			}

		}
	}

	private void groupCase(ETTuningCase tCase) {
		boolean added = false;
		for (List<ETTuningCase> group : groupedCases) {
			if (addToGroup(tCase, group)) {
				added = true;
				break;
			}
		}
		if (!added) {
			List<ETTuningCase> newGroup = new ArrayList<ETTuningCase>();
			newGroup.add(tCase);
			groupedCases.add(newGroup);
		}
	}

	private boolean addToGroup(ETTuningCase tCase, List<ETTuningCase> group) {
		ETTuningCase ancestor = tCase.getParent();
		for (; ancestor != null; ancestor = ancestor.getParent()) {
			if (group.contains(ancestor)) {
				group.add(0, tCase);
				return true;
			}
		}
		return false;
	}

	synchronized public ETTuningCase getCurrentExecutingCase() {
		return currentExecutingCase;
	}

	synchronized private void setCurrentExecutingCase(
			ETTuningCase currentExecutingCase) {
		this.currentExecutingCase = currentExecutingCase;
	}

	@Override
	protected IStatus run(IProgressMonitor monitor) {
		monitor.beginTask(getName(), groupedCases.size());
		// All cases are reset before any connection is checked out, so a cancel here returns
		// without touching the pool.
		for (List<ETTuningCase> group : groupedCases) {
			for (ETTuningCase tuningCase : group) {
				if (monitor.isCanceled()) {
					onCancel();
					return Status.CANCEL_STATUS;
				}
				prepareExecution(tuningCase);
			}
		}
		if (monitor.isCanceled()) {
			onCancel();
			return Status.CANCEL_STATUS;
		}

		Connection connection = null;
		try {
			connection = tuningManager.getConnectionPool()
					.checkoutConnection();
			Statement stmt = null;
			EnumServerType serverType = tuningManager.getDatasource().getServerType();
			
			for (List<ETTuningCase> group : groupedCases) {
				if ((!group.isEmpty())) {
					// Executing context changing statements, if any. 
					stmt = null;
					// canChangeContext may also strip the context-change statements from the first
					// case's lists as a side effect. For that reason it is called before the setup
					// list is read.
					boolean canChangeContext = canChangeContext(group.get(0), tuningManager, connection);
					List<String> setupStatements = group.get(0).getSetupStatements();
					// On DB2, a non-empty setup list is run even when catalog and schema already
					// match. For other servers, setup runs only when canChangeContext is true.
					if (canChangeContext || ((serverType == EnumServerType.DB2) && (!setupStatements.isEmpty()))) {	
						TuningCaseUtils.updateContextStatements(group.get(0), tuningManager);				
						try {
							stmt = connection.createStatement();
							List<String> preparedSetupStatements = 
								TuningCaseUtils.prepareContextChangeStatements(setupStatements,
																			   serverType,
																			   true);						
							try {
                                TuningCaseUtils.executeContextChangeStatements(preparedSetupStatements,
                                                                               stmt);
							} catch (SQLException e) {
								// A failing setup statement is only logged, and the group's cases
								// still run on the connection.
								LOG.warn(e.getMessage(), e);
							}
						} catch (SQLException e) {
							
						}
					}
										
					// Executing regular statements.
					ListIterator<ETTuningCase> groupIterator = group.listIterator(group.size());
					// count is the 1-based position of the case in this execution order within the
					// group.
					int count = 0;
					while (groupIterator.hasPrevious()) {
						count++;
						ETTuningCase tuningCase = groupIterator.previous();
						if (monitor.isCanceled()) {
							onCancel();				
							return Status.CANCEL_STATUS;
						}
						// Cases without statement text are not run, but they still advance the
						// monitor.
						if (StringUtils.isNotEmpty(tuningCase.getStatement())) {
							setCurrentExecutingCase(tuningCase);
							executeCaseWithStats(connection, tuningCase, monitor, count);		
						}
						monitor.worked(1);
					}
					
					// Executing context changing statements, if any.
					List<String> cleanupStatements = group.get(0).getCleanupStatements();
					// Cleanup runs under the same condition as setup, but tested against the
					// cleanup list. So on DB2 it can run even when setup did not.
					if (canChangeContext || ((serverType == EnumServerType.DB2) && (!cleanupStatements.isEmpty()))) {
						List<String> preparedCleanupStatements = 
							TuningCaseUtils.prepareContextChangeStatements(cleanupStatements,
																		   serverType,
																		   false);
						try {
                            // stmt was created in the setup branch; when setup did not run for
                            // this group, it is created here.
                            if (stmt == null) {
                                stmt = connection.createStatement();
                            }
                            TuningCaseUtils.executeContextChangeStatements(preparedCleanupStatements,
                                                                           stmt);
						} catch (SQLException e) {
							LOG.warn(e.getMessage(), e);
						}
					}
				}
			}
		} finally {
			if (connection != null){
				tuningManager.getConnectionPool().checkinConnection(connection);		
			}
		}
		// The current case is cleared here only on normal completion. Each cancel path clears it
		// through onCancel.
		setCurrentExecutingCase(null);
		monitor.done();
		return Status.OK_STATUS;
	}

	private void onCancel() {
		setCurrentExecutingCase(null);

	}

	private void prepareExecution(ETTuningCase tuningCase) {

		// remove markers of failed executions
		Collection<CaseMarker> markers = new ArrayList<CaseMarker>(tuningCase.getMarkers());
		for (CaseMarker marker : markers) {
			if (marker.getType() == ETEnumMarkerType.EXECUTION_FAIL) {
				tuningCase.getMarkers().remove(marker);
			}
		}

		// Notification delivery is switched off around the state change, so listeners are not told
		// of the reset.
		tuningCase.eSetDeliver(false);
		tuningCase.setExecutionState(ETEnumCaseExecution.READY_TO_EXECUTE);
		tuningCase.eSetDeliver(true);
	}

	private void executeCaseWithStats(Connection connection,
			ETTuningCase tuningCase, IProgressMonitor monitor, int count) {
		
		// The query may record a warning through this callback. After a run without errors, that
		// warning becomes a NO_STATS marker on the case.
		IExecutionCallback executionCallback =  new IExecutionCallback() {
			
			// Warning message
			private String message = ""; //$NON-NLS-1$

			@Override
			public void setMessage(String message) {
				this.message = message;
			}

			@Override
			public String getMessage() {
				return this.message;
			}
		};
		
		StatisticQuery query = StatisticQueryFactory.createStatisticQuery(
				tuningManager, connection, executionCallback);
		
		query.setFetchSize(fetchSize);
		query.setSameOrderChecked(isSameOrderChecked);
		query.setTunningCase(tuningCase);
		tuningCase.setExecutionState(ETEnumCaseExecution.EXECUTING);

		// Bind variables always come from the root of the case tree, so derived cases run with the
		// same values as their original.
		List<ETBindVariable> bindVar = TuningCaseUtils.getRoot(tuningCase).getBindVariables(); 
		
		String errorMessage = null;
		try {
			List<Map<ETEnumExecutionMetrics, BigDecimal>> statsList = 
				new ArrayList<Map<ETEnumExecutionMetrics, BigDecimal>>();
			
			int threshold = determineThreshold(tuningCase);
			
			String executableStatement = tuningManager.getExecutableStatement(tuningCase);
			
			// With no executable text, the case returns to READY_TO_EXECUTE and gets no marker.
			if (StringUtils.isEmpty(executableStatement)) {
				tuningCase.setExecutionState(ETEnumCaseExecution.READY_TO_EXECUTE);
				return;
			}
			
			// Whether advanced statistics are available is decided once per case, not once per
			// repetition.
			boolean canExecuteWithStats = query.canExecuteWithStats();
			
			for (int i = 0; i < numberOfExecutions; i++) {
				if (monitor.isCanceled()) {
					tuningCase.setExecutionState(ETEnumCaseExecution.READY_TO_EXECUTE);
					return;
				}
				
				Map<ETEnumExecutionMetrics, BigDecimal> stats = null;
				EnumServerType serverType = tuningManager.getDatasource().getServerType();
				
				if (canExecuteWithStats) {
					stats = query.executeWithStats(monitor, 
							executableStatement, serverType, bindVar, threshold);
				} 
				else {
					stats = query.
						executeWithoutAdvancedStats(monitor, 
															executableStatement,
															serverType,
															bindVar, threshold);
				}
				String queryId = query.getLatestExecutedQueryId();
				// The stored SQL id and child number are replaced whenever the query reports a
				// non-empty id that differs from the stored one.
				if (!StringUtils.isEmpty(queryId) && 
					(StringUtils.isEmpty(tuningCase.getSqlId()) 
							|| (!StringUtils.isEmpty(tuningCase.getSqlId()) 
								&& !queryId.equals(tuningCase.getSqlId())))) {
					tuningCase.setSqlId(queryId);
					tuningCase.setChildNo(query.getLatestExecutedChildNo());
				}
				
				// When an id is known, the elapsed time the query extracts for that id replaces
				// the measured value for this repetition.
				if (!StringUtils.isEmpty(tuningCase.getSqlId())) {
					BigDecimal elapsedTime = query.extractExecutionElapsedTime(tuningCase.getSqlId());
					if (elapsedTime !=  null) {
						stats.put(ETEnumExecutionMetrics.ELAPSED_TIME, elapsedTime);
					}
				}
				
				// The preference is reread on every repetition and defaults to false, so the
				// elapsed-time abort below is off unless it is set.
				boolean elapsedTimeExceeds = new ConfigurationScope().
					getNode("com.lanronia.sqltuner.core").getBoolean("ELAPSED_TIME_EXCEEDS", false);
				
				// Example: with threshold 5 and a measured ELAPSED_TIME of 5200, the quotient 5.2
				// exceeds 5 and the case fails. A root case's threshold is MIN_VALUE, so it is
				// never aborted.
				if (stats.get(ETEnumExecutionMetrics.ELAPSED_TIME).divide(ONE_THOUSAND).floatValue() > threshold && 
					threshold != Integer.MIN_VALUE &&
					threshold > 0 &&
					elapsedTimeExceeds) {
					throw new SQLExecutionException("Elapsed time is more than Original");//$NON-NLS-1$
				}
				
				statsList.add(stats);
			}
			
			Map<ETEnumExecutionMetrics, BigDecimal> averageStats = new HashMap<ETEnumExecutionMetrics, BigDecimal>();
			if (statsList.size() > 0) {
				// getAverageStats writes into the first repetition's map. That map is then copied
				// into the case statistics with notifications suppressed, and only the EXECUTED
				// state change is delivered.
				averageStats = getAverageStats(statsList);
				tuningCase.eSetDeliver(false);
				tuningCase.getStatistics().putAll(averageStats);
				tuningCase.eSetDeliver(true);
				tuningCase.setExecutionState(ETEnumCaseExecution.EXECUTED);
				if (isSameCountChecked) {
					removeTuningCaseIfCountDiffers(tuningCase);
				}
			}
			// The id is taken from the last executed query even when no repetitions were stored.
			tuningCase.setId(query.getLatestExecutedQueryId());
		} catch (BindVariableException bve) {
			errorMessage = MessageFormat.format(
				ETMessages.TuningCasesExecutionJob_0,
				bve.getBindVariable().getName());
		} catch (SQLExecutionException see) {
			errorMessage = see.getMessage();
		}

		if (errorMessage != null) {
			// An EXECUTION_FAIL marker added here is removed again by prepareExecution on the next
			// run.
			tuningCase.setExecutionState(ETEnumCaseExecution.NOT_EXECUTABLE);
			CaseMarker marker = ETTuningFactory.eINSTANCE.createCaseMarker();
			marker.setMessage(errorMessage);
			marker.setType(ETEnumMarkerType.EXECUTION_FAIL);
			TuningCaseUtils.addCaseMarker(tuningCase, marker);
		}
		else {
			String warningMessage = executionCallback.getMessage();
			if (!StringUtils.isEmpty(warningMessage)) {
				CaseMarker marker = ETTuningFactory.eINSTANCE.createCaseMarker();
				marker.setMessage(warningMessage);
				marker.setType(ETEnumMarkerType.NO_STATS);
				TuningCaseUtils.addCaseMarker(tuningCase, marker);
			}
		}
	}

	/**
	 * The comparison is made against the root case, but the removal is from the direct parent's
	 * children list.
	 */
	private void removeTuningCaseIfCountDiffers(ETTuningCase tuningCase) {
		ETTuningCase parent = getParentCase(tuningCase);
		if (isRowCountDifferent(tuningCase, parent)) {
			tuningCase.getParent().getChildrenCases().remove(tuningCase);
		}
	}

	/**
	 * BigDecimal.equals also compares scale, so 10 and 10.0 count as different. A case with no
	 * ROWS_RETURNED differs from a root that has one, but a root without the value never reports a
	 * difference.
	 */
	private boolean isRowCountDifferent(ETTuningCase tuningCase, ETTuningCase parent) {
		if (parent != null &&
			parent.getStatistics().get(ETEnumExecutionMetrics.ROWS_RETURNED) != null &&
			(!parent.getStatistics().get(ETEnumExecutionMetrics.ROWS_RETURNED)
			.equals(tuningCase.getStatistics().get(ETEnumExecutionMetrics.ROWS_RETURNED)))) { 
			return true;
		}
		return false;
	}

	private ETTuningCase getParentCase(ETTuningCase tuningCase) {
		if (tuningCase.getParent() == null) {
			return null;
		}
		ETTuningCase parentCase = tuningCase.getParent();
		while (parentCase.getParent() != null) {
			parentCase = parentCase.getParent();				
		}
		return parentCase;
	}
	
	/**
	 * A root case returns MIN_VALUE, which disables the elapsed-time abort. Otherwise the limit is
	 * computed from the root of the parent's tree.
	 */
	private static int determineThreshold(ETTuningCase tcase) {
		if (tcase.getParent()!= null) {
			return findThreshold(tcase.getParent());	
		}
		return Integer.MIN_VALUE;
	}
	
	private static int findThreshold(ETTuningCase tcase) {
		if (tcase == null) {
			return Integer.MIN_VALUE;
		}
		return computeThreshold(tcase);
	}
	
	/**
	 * The root's ELAPSED_TIME is divided by 1000 with rounding mode 2 (ceiling) at the dividend's
	 * scale. It is then scaled by the factor and truncated, and 1 is added. Example: 4500 gives 5,
	 * times 1.5 gives 7.5, truncated to 7, plus 1 is 8. With the preference set, the factor is 1
	 * and the result is 6.
	 */
	private static int computeThreshold(ETTuningCase tcase) {
		ETTuningCase rootCase = getRootCase(tcase);
		boolean elapsedTimeExceeds = new ConfigurationScope().
			getNode("com.lanronia.sqltuner.core").getBoolean("ELAPSED_TIME_EXCEEDS", false);
		BigDecimal threshold = 
			rootCase.getStatistics().get(ETEnumExecutionMetrics.ELAPSED_TIME);
		int timeout;
		// Without a root elapsed time, MIN_VALUE signals that no threshold applies.
		if (threshold == null) {
			timeout = Integer.MIN_VALUE;
		}
		else {
			BigDecimal factor = elapsedTimeExceeds ? new BigDecimal(1) : MULTIPLICATION_FACTOR;  
			timeout = 
				(threshold.divide(ONE_THOUSAND, 2).multiply(factor).intValue()) + 1;
		}
		return timeout; 
	}
	
	/**
	 * Unlike getParentCase, a case without a parent is returned as its own root rather than null.
	 */
	private static ETTuningCase getRootCase(ETTuningCase tuningCase) {
		if (tuningCase.getParent() == null) {
			return tuningCase;
		}
		ETTuningCase parentCase = tuningCase.getParent();
		while (parentCase.getParent() != null) {
			parentCase = parentCase.getParent();				
		}
		return parentCase;
	}

	/**
	 * The keys come from the first map, and every other map must hold each of them, since adding a
	 * null BigDecimal throws. The first map is overwritten and returned, not copied.
	 */
	private Map<ETEnumExecutionMetrics, BigDecimal> getAverageStats(
			List<Map<ETEnumExecutionMetrics, BigDecimal>> statsList) {

		Map<ETEnumExecutionMetrics, BigDecimal> result = statsList.get(0);
		Iterator<ETEnumExecutionMetrics> iterator;
		int size = statsList.size();
		iterator = result.keySet().iterator();
		
		while (iterator.hasNext()) {
			ETEnumExecutionMetrics metric = iterator.next();
			BigDecimal average = BigDecimal.ZERO;
			Iterator<Map<ETEnumExecutionMetrics, BigDecimal>> temp = statsList
					.iterator();
			while (temp.hasNext()) {
				average = average.add(temp.next().get(metric));
			}
			// Time metrics keep 20 decimal places, rounded up: 10 and 11 average to 10.5. Every
			// other metric keeps only the integral quotient: 3 and 4 give 3.
			switch (metric) {
			case ELAPSED_TIME:
			case CPU_TIME:
			case PARSE_CPU_TIME:
				average = average.divide(BigDecimal.valueOf(size),
						SCALE, RoundingMode.UP);
				break;
			default:
				average = average.divideToIntegralValue(BigDecimal
						.valueOf(size));
				break;
			}
			result.put(metric, average);
		}
		return result;
	}

	private boolean canChangeContext(ETTuningCase tuningCase, 
			ETTuningJobManager tuningManager, Connection connection) {
		// Precedence groups this as: (both catalogs empty, or catalogs equal) and parsing user
		// equals the case's schema. When both hold, the connection is already in the right
		// context, so the context-change statements are stripped and false is returned.
		if ((StringUtils.isEmpty(tuningManager.getCatalog()) && StringUtils.isEmpty(tuningManager.getCatalog(tuningCase))
				|| (tuningManager.getCatalog().equals(tuningManager.getCatalog(tuningCase)))
			)
			&& tuningManager.getParsingUser().equals(tuningManager.getSchema(tuningCase))) {
			OptimizerUtils.removeContextChangeStatements(tuningCase.getSetupStatements(), tuningManager.getDatasource().getServerType());
			OptimizerUtils.removeContextChangeStatements(tuningCase.getCleanupStatements(), tuningManager.getDatasource().getServerType());
			return false;
		}
		return true;
	}
}
