/*
 * Turns one processing task at a time into tuning cases for a tuning job. doProcessSource sends an
 * ADD task to addSource, a GENERATE_CASES task to generateCases and a REFRESH task to refreshCase.
 * addSource extracts original cases from a SQL file, database object, Oracle SGA statement or
 * custom text, adds them to the manager, refreshes each one and may request generation. Refreshing
 * reparses the statement and rebuilds markers and bind variables, then runs semantic validation,
 * copies its problems to workspace markers on the job's current file, and validates the case. A
 * synchronized canceled flag is checked between stages and is shared in spirit with the handlers
 * in cancelListeners, which cancel() and each task reset. processSource then applies trial license
 * rules to the cases newly extracted during that call.
 */
package com.lanronia.sqltuner.core.tuningjob.impl;

import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheManager;
import com.lanronia.dboptimizer.core.license.TrialLicenseManager;
import com.lanronia.dboptimizer.core.license.Workflow;
import com.lanronia.dboptimizer.core.util.CacheUtil;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.casegeneration.CaseGenerationOptions;
import com.lanronia.sqltuner.core.model.CaseMarker;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETCaseSource;
import com.lanronia.sqltuner.core.model.ETDBObjectSourceType;
import com.lanronia.sqltuner.core.model.ETEnumIndexOptimizationState;
import com.lanronia.sqltuner.core.model.ETEnumMarkerType;
import com.lanronia.sqltuner.core.model.ETOracleSGASourceType;
import com.lanronia.sqltuner.core.model.ETSQLFileSourceType;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningCaseType;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.model.ETTuningTarget;
import com.lanronia.sqltuner.core.tuningjob.ITuningJobCancelListener;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.sqltuner.core.tuningjob.manager.ProcessTask;
import com.lanronia.sqltuner.core.tuningjob.manager.ProcessTaskEnum;
import com.lanronia.sqltuner.core.tuningjob.manager.TuningCaseDeltaChangeEnum;
import com.lanronia.sqltuner.core.utils.TunerUtils;
import com.lanronia.sqltuner.core.utils.TuningCaseUtils;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.framework.SQLProblem;
import com.lanronia.talon.core.semantics.EnumSeverityLevel;
import com.lanronia.talon.core.semantics.SQLStatementSemanticValidator;
import com.lanronia.talon.core.semantics.SemanticValidatorUtil;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.support.IETContentProvider;
import com.lanronia.talon.core.utils.ETParserVersionSupport;
import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.ifaces.IStatementContainer;
import com.idera.sql.model.infrastructure.EnumCharacterSet;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;
import com.idera.sql.parsingframework.ifaces.IErrorEvent;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Class in charge with parsing source related information, generating and
 * validating {@code ETTuningCase}s
 * 
 * 
 */
@SuppressWarnings("restriction")
public class TuningJobController {
	/**
	 * Supplies the datasource, catalog, schema, root cases and current file path, receives new
	 * cases, and forwards every event built by fireEvent.
	 */
	private ETTuningJobManager tuningJobManager;
	/**
	 * Chosen once in the constructor: the Oracle default when the manager has no datasource,
	 * otherwise the version matching the datasource. Every parse in this class uses it.
	 */
	private EnumParserVersion parserVersion;
	/**
	 * Only read and written through the synchronized isCanceled and setCanceled. It is cleared at
	 * the start of each doProcessSource.
	 */
	private boolean canceled;
	private OriginalCaseExtractionHandler originalCaseExtractionHandler;
	private CaseGenerationHandler caseGenerationHandler;
	private TuningCaseValidator caseValidator;
	private QueryPlanHandler queryPlansHandler;
	private Collection<ITuningJobCancelListener> cancelListeners;
	/**
	 * Recreated by each processSource call and filled by every extract method that returns cases,
	 * so after doProcessSource it holds exactly the cases extracted by this task.
	 */
	private Collection<ETTuningCase> newExtractedCustomCases;
	/**
	 * Stays false when there is no datasource or no content provider for it, so doProcessSource
	 * then does nothing at all.
	 */
	private boolean isValid;

	/**
	 * Used to log parse, marker and extraction failures that are swallowed instead of thrown.
	 */
	private static Log log = ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), TuningJobController.class);
	/**
	 * Constructor
	 * 
	 * @param manager The tuning job manager
	 */
	public TuningJobController(ETTuningJobManager manager) {
		// Both branches build the same CaseGenerationHandler; only the parser choice and the
		// license check differ.
		tuningJobManager = manager;
		IETDatasource datasource = tuningJobManager.getDatasource();
		if (datasource == null) {
			parserVersion = ETParserVersionSupport.getDefaultParser(EnumServerType.ORACLE);
			caseGenerationHandler = new CaseGenerationHandler(tuningJobManager);
		} else {
			IETDBContentProvider contentProvider = (IETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(datasource.getUniqueIdentifier());
			// Licensing is checked per server type of the native datasource behind the content
			// provider; a missing provider leaves the controller unusable.
			isValid = contentProvider != null ? SQLTunerCorePlugin.getDefault().isTunerLicensed(contentProvider.getNativeDatasource().getServerType()) : false;
			parserVersion = ETParserVersionSupport.getParserVersionByDatasource(datasource);
			caseGenerationHandler = new CaseGenerationHandler(tuningJobManager);
		}
		originalCaseExtractionHandler = new OriginalCaseExtractionHandler();
		caseValidator = new TuningCaseValidator();

		queryPlansHandler = new QueryPlanHandler();

		// cancel() and resetCancelListeners walk this list, so any new handler that must stop on
		// cancel has to be added here. The bind variables handler is a shared singleton rather
		// than an owned instance.
		cancelListeners = new ArrayList<ITuningJobCancelListener>();
		cancelListeners.add(originalCaseExtractionHandler);
		cancelListeners.add(caseValidator);
		cancelListeners.add(caseGenerationHandler);
		cancelListeners.add(queryPlansHandler);
		cancelListeners.add(BindVariablesHandler.getInstance());
	}

	/**
	 * Processes the source depending on the especified task
	 * 
	 * @param task
	 * @throws Exception
	 */
	public void processSource(ProcessTask task) throws Exception {
		// Reset before dispatching, so the license logic below only sees cases extracted by this
		// call; REFRESH and GENERATE_CASES tasks leave it empty.
		newExtractedCustomCases = new ArrayList<ETTuningCase>();
		doProcessSource(task);

		if (!newExtractedCustomCases.isEmpty()) {
			// When the TUNE workflow is not allowed, the cases already added and refreshed by
			// addSource keep existing but have their statement and name replaced by the trial
			// message, and no trial use is consumed.
			if (!TrialLicenseManager.canUse(Workflow.TUNE)) {
				// the product cannot be used: replace the statement and name
				// of the extracted cases with the trial message
				for (ETTuningCase extractedCase : newExtractedCustomCases) {
					extractedCase.setStatement(TrialLicenseManager.TRIAL_MESSAGE);
					extractedCase.setName(TrialLicenseManager.TRIAL_MESSAGE);
				}
				return;
				}
			//in trial mode, the trial period is used only if at least one new case can be generated
				if (TrialLicenseManager.isTrial()) {
					// One qualifying case is enough to consume a single trial use, however many
					// cases were extracted.
					boolean atLeastOneValidNewCase = false;
					for (ETTuningCase extractedCase : newExtractedCustomCases) {
						// A case qualifies when computeFlags returns anything other than 64 or
						// when it carries a bind variable marker. For example, three cases that
						// all return 64 and have no bind variable markers consume nothing.
						if (TunerUtils.computeFlags(extractedCase) != 64
								|| (TuningCaseUtils.containsMarkerType(extractedCase, ETEnumMarkerType.BIND_VARIABLE))
								) { // or the case includes bind variables
							atLeastOneValidNewCase = true;
							break;
							}
						

					}
					if (atLeastOneValidNewCase)
						TrialLicenseManager.use(Workflow.TUNE);
					
				}
			
		}
	}

	/**
	 * Adds source
	 * 
	 * @param source
	 * @param provider
	 */
	private void addSource(ETCaseSource source, IETContentProvider provider) {
		// Fired before extraction, so listeners see the start even when extraction yields no
		// cases.
		fireEvent(TuningJobControllerEvent.CASE_EXTRACTION_STARTED, source);
		Collection<ETTuningCase> cases = extractAndAddOriginalCases(source);
		// A null result comes from an unhandled source type. Cases extracted before a cancel stay
		// in newExtractedCustomCases even though they are not added to the manager here.
		if ((tuningJobManager.getDatasource() == null) || (cases == null) || cases.isEmpty() || isCanceled()) {
			return;
		}

		// An empty catalog on the source falls back to the job's catalog, and an empty schema
		// falls back to the job's parsing user.
		String catalog = StringUtils.isEmpty(source.getCatalog()) ? tuningJobManager.getCatalog() : source.getCatalog();
		String schema = StringUtils.isEmpty(source.getSchema()) ? tuningJobManager.getParsingUser() : source.getSchema();

		// Bind variables
		BindVariablesHandler.getInstance().populateBindVariablesForSource(source, catalog, schema, tuningJobManager.getDatasourceID());

		// Set case source
		for (ETTuningCase tuningCase : cases) {
			// Each case gets its own EcoreUtil copy of the source instead of sharing the single
			// instance.
			tuningCase.setSource(EcoreUtil.copy(source));
		}

		// Cases are handed to the manager before the refresh loop, so the events fired during
		// refresh concern cases the manager already holds.
		tuningJobManager.addCases(cases);

		for (ETTuningCase tuningCase : cases) {
			// A full ALL refresh: children cleared, statement reparsed, bind variables computed
			// and semantic validation run. The forced-generation flag is then unset on the case's
			// own source copy.
			refreshCase(tuningCase, provider, TuningCaseDeltaChangeEnum.ALL);
			tuningCase.getSource().unsetGenerateForced();
		}

		// Generate cases if corresponding preference is set
		if (CaseGenerationOptions.getInstance().isGenerateAutomatically())
			tuningJobManager.generateCases(cases.toArray(new ETTuningCase[0]));
	}

	/**
	 * Generate cases
	 * 
	 * @param tuningCase
	 * @param provider
	 */
	private void generateCases(ETTuningCase tuningCase, IETContentProvider provider) {
		// Generation silently stops without a datasource, after cancel, for an empty statement, or
		// for a case outside the root cases that is SIMPLE or has no parent.
		if ((tuningJobManager.getDatasource() == null) || !canContinueProcessing(tuningCase)) {
			return;
		}

		IFragmentManager fragmentManager = getFragmentManager(tuningCase.getStatement());
		// A statement with parse errors is skipped without an event; refreshCase is where such
		// errors become markers.
		if (!fragmentManager.getErrors().isEmpty()) {
			return;
		}

		// More than one statement in a case is treated as a programming error and the exception
		// propagates out of processSource.
		if (fragmentManager.getStatementCount() != 1) {
			throw new RuntimeException("A single tuning cases may have only one statement.");
		}
		Assert.isTrue(fragmentManager.getStatementCount() == 1);

		// Checked again because parsing may take long enough for a cancel to arrive.
		if (!canContinueProcessing(tuningCase)) {
			return;
		}

		fireEvent(TuningJobControllerEvent.CASE_GENERATE_CASES_STARTED, tuningCase);

		IStatementContainer statement = fragmentManager.getLastStatement();

		String catalog = tuningJobManager.getCatalog(tuningCase);
		String schema = tuningJobManager.getSchema(tuningCase);

		// Referenced identifiers are cached under the provider's identifier, catalog and schema
		// before generation so the handlers can look them up.
		CacheUtil.cacheReferredIdentifiers(statement.getStatement(), provider.getUniqueIdentifier(), catalog, schema);

		caseGenerationHandler.computeGeneratedCasesForCase(tuningCase, fragmentManager, queryPlansHandler);

		// On cancel after generation, neither validation nor the finished event happens.
		if (!canContinueProcessing(tuningCase)) {
			return;
		}

		fireEvent(TuningJobControllerEvent.CASE_VALIDATION_STARTED, tuningCase);
		caseValidator.validateCase(parserVersion, tuningCase, (IETDBContentProvider) provider);
		fireEvent(TuningJobControllerEvent.HANDLER_OPERATION_FINISHED, tuningCase);
	}

	/**
	 * Refreshes the case
	 * 
	 * @param tuningCase
	 * @param provider
	 * @param delta
	 */
	private void refreshCase(ETTuningCase tuningCase, IETContentProvider provider, TuningCaseDeltaChangeEnum delta) {
		// Both start events are fired for every delta, before any state is reset.
		fireEvent(TuningJobControllerEvent.CASE_MESSAGES_REFRESH_STARTED, tuningCase);
		fireEvent(TuningJobControllerEvent.CASE_VALIDATION_STARTED, tuningCase);
		// TEXT and ALL drop child cases and reset the case; VARIABLES_VALUE only resets the case
		// and its children; any other delta keeps the previous state and only reparses and
		// revalidates.
		switch (delta) {
		case TEXT:
		case ALL:
			tuningCase.getChildrenCases().clear();
			resetTuningCase(tuningCase);
			break;
		case VARIABLES_VALUE:
			resetTuningCase(tuningCase);
			break;
		default:
			break;
		}

		// A fresh parser is used per refresh. An IOException is only logged, and processing
		// continues with whatever the parser produced.
		IFragmentManager fragmentManager = FragmentManagerFactory.createFragmentManager(parserVersion);
		try {
			fragmentManager.parse(tuningCase.getStatement());
		} catch (IOException ex) {
			log.error(ex.getMessage(), ex);
		}

		// Only the first parse error becomes a SEMANTIC marker, with the invalid display text and
		// the case marked invalid. Marker generation and validation still run afterwards.
		if (fragmentManager.getErrors().size() > 0) {
			IErrorEvent error = fragmentManager.getErrors().iterator().next();
			CaseMarker marker = ETTuningFactory.eINSTANCE.createCaseMarker();
			tuningCase.setDisplayText(ETMessages.TuningJobController_Invalid);
			marker.setMessage(error.getMessage());
			marker.setType(ETEnumMarkerType.SEMANTIC);
			tuningCase.getMarkers().add(marker);
			tuningCase.setValid(false);
		}

		// Generate markers
		caseGenerationHandler.generateMarkers(tuningCase, fragmentManager, tuningJobManager.getDatasourceID());

		// Stops after markers are generated, leaving the executable statement, bind variables and
		// validation from before this refresh unset, since resetTuningCase cleared them.
		if (isCanceled()) {
			return;
		}

		// Compute the executable statement
		tuningJobManager.getExecutableStatement(tuningCase);

		// Bind variables
		if (TuningCaseDeltaChangeEnum.ALL.equals(delta) || TuningCaseDeltaChangeEnum.TEXT.equals(delta)) {

			// Bind variables are recomputed only when the text may have changed, that is for ALL
			// or TEXT deltas.
			fireEvent(TuningJobControllerEvent.CASE_COMPUTE_BIND_VARIABLES_STARTED, tuningCase);

			String catalog = tuningJobManager.getCatalog(tuningCase);
			String schema = tuningJobManager.getSchema(tuningCase);

			// Only the first parsed statement is passed to the bind variable handler.
			Collection<IStatementContainer> fragColl = new ArrayList<IStatementContainer>();

			fragColl.add(fragmentManager.getStatement(0));

			((ETDBContentProvider) provider).setSelectedSchema(schema);

			// The provider's selected schema is set to the case schema just for this call and
			// cleared right after.
			BindVariablesHandler.getInstance().populateBindVariablesForCase(fragColl, tuningCase, catalog, schema, tuningJobManager.getDatasourceID(), fragmentManager);
			((ETDBContentProvider) provider).setSelectedSchema(null);

		}// end if
		// identify local records and set in lookup hash
		Collection<String> identifiersToIgnore = new ArrayList<String>();
		// Identifiers declared by loop statements in the first statement are collected and later
		// passed to the validator as local record references.
		for (String identifier : SemanticValidatorUtil.getIdentifiersFromLoopStatements(fragmentManager.getStatement(0).getStatement())) {
			identifiersToIgnore.add(identifier);
		}

		// Semantic validate
		if (delta != TuningCaseDeltaChangeEnum.VARIABLES_VALUE) {
			// Skipped for VARIABLES_VALUE deltas. A CoreException from marker creation is logged
			// and the refresh continues.
			fireEvent(TuningJobControllerEvent.SEMANTICALLY_VALIDATION_STARTED, tuningCase);
			try {
				semanticallyValidate(tuningCase, fragmentManager, tuningJobManager.getDatasourceID(), identifiersToIgnore);
			} catch (CoreException e) {
				log.error(e.getLocalizedMessage(), e);
			}
		}

		// On cancel, the final validation and REFRESH_COMPLETE are skipped.
		if (isCanceled()) {
			return;
		}

		// Validation runs last so it sees the markers, bind variables and validity set by the
		// earlier steps.
		caseValidator.validateCase(parserVersion, tuningCase, (IETDBContentProvider) provider);
		fireEvent(TuningJobControllerEvent.REFRESH_COMPLETE, tuningCase);
	}

	private void doProcessSource(ProcessTask task) throws Exception {
		// The flag and the listeners are reset at the start of every task, so a cancel of an
		// earlier task does not stop this one.
		setCanceled(false);
		resetCancelListeners();
		if ((tuningJobManager.getDatasource() == null) || !isValid) {
			return;
		}

		IETContentProvider provider;
		provider = ETConfigurationManager.getContentProviderforDatasource(tuningJobManager.getDatasourceID());
		if (provider == null) {
			return;
		}
		
		// An ADD task whose target is not an ETCaseSource is ignored. GENERATE_CASES and REFRESH
		// cast the target to ETTuningCase, so any other target type throws ClassCastException.
		// Other task kinds do nothing.
		if ((task.getTask() == ProcessTaskEnum.ADD) && (task.getTarget() instanceof ETCaseSource)) {
			addSource((ETCaseSource) task.getTarget(), provider);
		} else if (task.getTask() == ProcessTaskEnum.GENERATE_CASES) {
			generateCases((ETTuningCase) task.getTarget(), provider);
		} else if (task.getTask() == ProcessTaskEnum.REFRESH) {
			refreshCase((ETTuningCase) task.getTarget(), provider, task.getDelta());
		}
	}

	/**
	 * Markers are cleared only on a root case, so child cases keep theirs. The reset recurses
	 * through all descendants; after a TEXT or ALL delta the children are already gone.
	 */
	private static void resetTuningCase(ETTuningCase tuningCase) {
		if (tuningCase.getParent() == null)
			tuningCase.getMarkers().clear();
		tuningCase.setExecutableStatement(null);
		tuningCase.setValid(true);
		tuningCase.unsetExecutionState();
		tuningCase.unsetStatistics();
		tuningCase.setCost(null);
		tuningCase.setQuery(null);
		if (!tuningCase.getChildrenCases().isEmpty()) {
			for (ETTuningCase childCase : tuningCase.getChildrenCases())
				resetTuningCase(childCase);
		}
	}

	/**
	 * Builds the event message and fires the event through the tuning job
	 * manager.
	 * 
	 * @param eventType
	 *            The event type
	 * @param tuningTarget
	 *            The target
	 */
	protected void fireEvent(int eventType, ETTuningTarget tuningTarget) {
		// Each known event type appends its localized message to the empty string. Types without a
		// case, such as HANDLER_OPERATION_FINISHED, are sent with an empty message.
		String message = ""; //$NON-NLS-1$

		switch (eventType) {
		case TuningJobControllerEvent.CASE_EXTRACTION_STARTED:
			message += ETMessages.TuningJobController_0;
			break;

		case TuningJobControllerEvent.CASE_VALIDATION_STARTED:
			message += ETMessages.TuningJobController_4;
			break;

		case TuningJobControllerEvent.CASE_COMPUTE_BIND_VARIABLES_STARTED:
			message += ETMessages.TuningJobController_2;
			break;

		case TuningJobControllerEvent.CASE_COMPUTE_QUERY_PLAN_STARTED:
			message += ETMessages.TuningJobController_3;
			break;
		case TuningJobControllerEvent.CASE_GENERATE_CASES_STARTED:
			message += ETMessages.TuningJobController_1;
			break;
		case TuningJobControllerEvent.CASE_INDEX_ANALYSIS_STARTED:
			message += ETMessages.TuningJobController_6;
			break;
		case TuningJobControllerEvent.SEMANTICALLY_VALIDATION_STARTED:
			message += ETMessages.TuningJobController_7;
			break;
		case TuningJobControllerEvent.CASE_MESSAGES_REFRESH_STARTED:
			message += ETMessages.TuningJobController_9;
			break;
		case TuningJobControllerEvent.REFRESH_COMPLETE:
			message += ETMessages.TuningJobController_10;
			break;
		default:
			break;
		}

		// Events go out only through the manager, which owns the listener list.
		tuningJobManager.fireHandlerChanged(new TuningJobControllerEvent(eventType, message, tuningTarget));
	}

	/**
	 * Semantic validate
	 * 
	 * @param tuningCase
	 * @param fragmentManager
	 * @param datasourceId
	 * @param identifiersToIgnore
	 * @throws CoreException
	 */
	private void semanticallyValidate(ETTuningCase tuningCase, IFragmentManager fragmentManager, String datasourceId, Collection<String> identifiersToIgnore) throws CoreException {
		// Returns without touching markers when parsing produced no statements or the datasource
		// has no content provider.
		IStatementContainer[] statements = fragmentManager.getStatements();

		if ((statements == null) || (statements.length == 0)) {
			return;
		}

		SQLStatementSemanticValidator validator = new SQLStatementSemanticValidator(DatabaseObjectCacheManager.LOOKUP_ENGINE);

		IETDBContentProvider contentProvider;
		contentProvider = (IETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(datasourceId);

		List<SQLProblem> problems;
		List<CaseMarker> markers;
		if (contentProvider == null) {
			return;
		}
		IFile file = null;
		IPath currentfile = tuningJobManager.getCurrentfilePath();
		String catalog = tuningJobManager.getCatalog(tuningCase);
		String schema = tuningJobManager.getSchema(tuningCase);
		// set local identifiers table

		Map<Integer, Collection<String>> localIdentifiers = new HashMap<Integer, Collection<String>>();

		// A null argument is replaced with an empty list so the lookup map always holds a
		// collection under LOCAL_RECORD_REFERENCES.
		if (identifiersToIgnore == null) {
			identifiersToIgnore = Collections.emptyList();
		}

		// The case's bind variable names are registered under LOCAL_IDENTIFIERS for the validator.
		Collection<String> bindVariables = new ArrayList<String>();
		for (ETBindVariable bindVariable : tuningCase.getBindVariables())
			bindVariables.add(bindVariable.getName());
		localIdentifiers.put(SQLStatementSemanticValidator.LOCAL_IDENTIFIERS, bindVariables);

		localIdentifiers.put(SQLStatementSemanticValidator.LOCAL_RECORD_REFERENCES, identifiersToIgnore);
		// Set when any statement yields a new TABLE problem; the case is marked invalid only after
		// all statements are checked.
		boolean invalidateCase=false;
		for (IStatementContainer stmt : statements) {
			boolean noProblemsForStatement = true;

			((ETDBContentProvider) contentProvider).setSelectedSchema(tuningJobManager.getSchema(tuningCase));
			
			// The provider's selected schema is set around each validation call and cleared again
			// afterwards.
			problems = validator.performValidation(contentProvider, stmt, catalog, schema, localIdentifiers);

			((ETDBContentProvider) contentProvider).setSelectedSchema(null);

			// Starts from the case's current markers, so a problem whose message already matches a
			// marker is not added twice within this statement.
			markers = new ArrayList<CaseMarker>(tuningCase.getMarkers());

			// Without a current file path, only case markers are updated and no workspace markers
			// are created.
			if (currentfile != null) {
				file = ResourcesPlugin.getWorkspace().getRoot().getFile(currentfile);
			}

			IMarker imarkers[] = null;
			if (file != null) {
				int depth = IResource.DEPTH_INFINITE;
				try {
					// If looking up the workspace markers fails, an empty array is used, so the
					// loops below find no existing markers.
					imarkers = file.findMarkers(IMarker.PROBLEM, true, depth);
				} catch (CoreException e1) {
					log.error(e1.getLocalizedMessage(), e1);
					// Falling back to an empty array makes the loops below find no existing
					// workspace marker, so a marker is created for every problem.
					imarkers = new IMarker[0];
				}
			}

			TuningCaseUtils.getRoot(tuningCase);

			// Matching is by message text only. For example, a problem with the same message as an
			// existing case marker produces nothing new, even at a different offset.
			for (SQLProblem problem : problems) {
				boolean found = false;
				for (CaseMarker cm : markers) {
					if (cm.getMessage().equals(problem.getMessage())) {
						found = true;
						break;
					}
				}
				if (!found) {
					CaseMarker marker = ETTuningFactory.eINSTANCE.createCaseMarker();
					marker.setMessage(problem.getMessage());
					marker.setType(ETEnumMarkerType.SEMANTIC);

					// COLUMN and DBLINK subtypes both become SEMANTIC_COLUMN, and TABLE becomes
					// SEMANTIC_TABLE. A missing or other subtype stays SEMANTIC.
					if (problem.getSubType() != null) {
						if (problem.getSubType().equals(SQLProblem.EnumSQLSemanticProblemType.COLUMN)) {
							marker.setType(ETEnumMarkerType.SEMANTIC_COLUMN);
						} else if (problem.getSubType().equals(SQLProblem.EnumSQLSemanticProblemType.DBLINK)) {
							marker.setType(ETEnumMarkerType.SEMANTIC_COLUMN);
						} else if (problem.getSubType().equals(SQLProblem.EnumSQLSemanticProblemType.TABLE)) {
							marker.setType(ETEnumMarkerType.SEMANTIC_TABLE);
							invalidateCase=true;
						}
					}

					markers.add(marker);
				}
			}

			if (file != null) {

				for (SQLProblem problem : problems) {
					// Any problem for the statement, even one that already has a workspace marker,
					// clears noProblemsForStatement.
					noProblemsForStatement = false;
					boolean foundiMarker = false;
					for (IMarker imarker : imarkers) {
						if (imarker.getAttribute(IMarker.MESSAGE).equals(problem.getMessage())) {
							foundiMarker = true;
							break;
						}
					}

					if (!foundiMarker) {
						// The marker type depends on the problem type, and fixable transformation
						// problems get extra attributes before the message and position are set.
						IMarker imarker = file.createMarker(getMarkerType(problem.getType()));

						addAdditionalAttributes(problem, imarker);

						imarker.setAttribute(IMarker.MESSAGE, problem.getMessage());
						int offset = problem.getOffset();
						int length = problem.getLength();
						EnumSeverityLevel severity = problem.getSeverity();
						
						// Negative or zero offsets start at 0. For example, offset 10 and length 5
						// give 10 to 15, while offset 0 and length 5 give 0 to 5. The line is
						// always 1.
						imarker.setAttribute(IMarker.CHAR_START, (offset > 0) ? offset : 0);
						imarker.setAttribute(IMarker.CHAR_END, (offset > 0) ? (offset + length) : length);
						imarker.setAttribute(IMarker.LINE_NUMBER, 1);

						imarker.setAttribute(IMarker.SEVERITY, translateSeverityLevel(severity));
						imarker.setAttribute(IMarker.SOURCE_ID, tuningJobManager.getTuningJob().getName());

					}
				}

				// Add markers
				if (noProblemsForStatement) {
					// Only when the statement had no problems, every case marker without a
					// workspace marker of the same message gets an error-severity PROBLEM marker
					// on the file.
					for (CaseMarker cm : markers) {
						boolean foundiMarker = false;
						for (IMarker imarker : imarkers) {
							if (imarker.getAttribute(IMarker.MESSAGE).equals(cm.getMessage())) {
								foundiMarker = true;
								break;
							}
						}

						if (!foundiMarker) {
							IMarker imarker = file.createMarker(IMarker.PROBLEM);
							imarker.setAttribute(IMarker.MESSAGE, cm.getMessage());
							imarker.setAttribute(IMarker.LINE_NUMBER, 1);
							imarker.setAttribute(IMarker.SOURCE_ID, tuningJobManager.getTuningJob().getName());
							imarker.setAttribute(IMarker.SEVERITY, IMarker.SEVERITY_ERROR);
						}
					}
				}
			}
			// Appends this statement's list, which began as a copy of the case's markers, back
			// onto the case.
			tuningCase.getMarkers().addAll(markers);
		}
		
		// Applied after all statements, so one TABLE problem anywhere marks the whole case
		// invalid.
		if (invalidateCase)
			tuningCase.setValid(false);
		
	}

	/**
	 * Transformation optimization problems use the editor's transformation marker type; every
	 * other problem type is a plain PROBLEM marker.
	 */
	private static String getMarkerType(SQLProblem.EnumSQLProblemType problemType) {
		String markerType = IMarker.PROBLEM;

		if (problemType == SQLProblem.EnumSQLProblemType.TRANSFORMATION_OPTIMIZATION)
			markerType = "com.lanronia.sqleditor.transformations.marker";

		return markerType;
	}

	/**
	 * Only fixable transformation problems get a TRANSFORMATION_TYPE attribute, taken from the
	 * subtype's toString.
	 */
	private static void addAdditionalAttributes(SQLProblem problem, IMarker marker) throws CoreException {
		if (problem.getType() == SQLProblem.EnumSQLProblemType.TRANSFORMATION_OPTIMIZATION) {
			if (problem.isFixable()) {
				marker.setAttribute("TRANSFORMATION_TYPE", problem.getSubType().toString());
			}
		}
	}

	/**
	 * Maps the three known levels to marker severities. Any other value throws
	 * IllegalArgumentException, which refreshCase does not catch, and a null severity fails in the
	 * switch itself.
	 */
	private static int translateSeverityLevel(EnumSeverityLevel severity) {
		switch (severity) {
			case ERROR:
				return IMarker.SEVERITY_ERROR;
			case WARNING:
				return IMarker.SEVERITY_WARNING;
			case INFO:
				return IMarker.SEVERITY_INFO;
			default:
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Checks if case processing can continue
	 * 
	 * @param tuningCase
	 * @return True if case processing can continue
	 */
	private boolean canContinueProcessing(ETTuningCase tuningCase) {
		// For example, a SIMPLE case that is not a root case cannot continue, while a non-simple
		// child case that has a parent can.
		if (isCanceled() || StringUtils.isEmpty(tuningCase.getStatement()) || (!tuningJobManager.getRootCases().contains(tuningCase) && ((tuningCase.getType() == ETTuningCaseType.SIMPLE) || (tuningCase.getParent() == null)))) {
			return false;
		}

		return true;
	}

	/**
	 * Extracts original cases from source
	 * 
	 * @param sourceIdentifier
	 * @return The extracted original cases
	 */
	private Collection<ETTuningCase> extractAndAddOriginalCases(ETCaseSource sourceIdentifier) {
		// Source types without a branch return null, which addSource treats like an empty
		// extraction.
		switch (sourceIdentifier.getSourceType().getType()) {
			case SQLFILE:
				return extractTextFromFilePathsAndAddCases(sourceIdentifier);
			case DBOBJECT:
				return extractDbObjectsAndAddCases(sourceIdentifier);
			case ORACLESGA:
				return extractFromOracleSGAAndAddCases(sourceIdentifier);
			case CUSTOM:
				return extractFromCustomSourceAndAddCases(sourceIdentifier);
			default:
				return null;
		}
	}

	/**
	 * Extracts cases based on source and statements
	 * 
	 * @param tuningSource
	 *            The tuning source
	 * @param statements
	 *            The statements
	 * @return The extracted cases
	 */
	private Collection<ETTuningCase> extractCases(ETCaseSource tuningSource, Collection<IStatementContainer> statements) {
		// Keeps only the first case for each executable statement, compared ignoring whitespace.
		// For example, "SELECT 1 FROM t" and "SELECT  1 FROM  t" yield one case. Each case is
		// compared with every kept case.
		Collection<ETTuningCase> tempCases = originalCaseExtractionHandler.extractCases(tuningSource, statements, parserVersion);
		Collection<ETTuningCase> originalCases = new ArrayList<ETTuningCase>();
		boolean isAlreadyAdded;

		for (ETTuningCase tuningCase : tempCases) {
			isAlreadyAdded = false;
			for (ETTuningCase originalCase : originalCases) {

				if (TunerUtils.compareIgnoringWhiteSpace(tuningJobManager.getExecutableStatement(originalCase), tuningJobManager.getExecutableStatement(tuningCase))) {
					isAlreadyAdded = true;
					break;
				}
			}
			if (!isAlreadyAdded) {
				originalCases.add(tuningCase);
			}
		}
		return originalCases;
	}

	/**
	 * Extract db objects and add cases
	 * 
	 * @param sourceIdentifier
	 *            The source identifier
	 * @return Extracted cases
	 */
	private Collection<ETTuningCase> extractDbObjectsAndAddCases(ETCaseSource sourceIdentifier) {
		// A missing or disconnected provider gives a warning and no cases rather than an error.
		IETDatasource datasource = tuningJobManager.getDatasource();
		IETContentProvider provider;
		provider = ETConfigurationManager.getContentProviderforDatasource(tuningJobManager.getDatasourceID());

		if (provider == null || !provider.isConnected()) {
			log.warn(ETMessages.TuningJobController_8);
			return Collections.emptyList();
		}
		String sql = ""; //$NON-NLS-1$

		ObjectIdentifier objId = ((ETDBObjectSourceType) sourceIdentifier.getSourceType()).getObjectIdentifier();

		// SQL text already on the source wins. Otherwise the object's source is fetched from the
		// database, and any failure is logged and yields no cases.
		if (StringUtils.isEmpty(sourceIdentifier.getSqlText())) {
			try {
				sql = TunerUtils.extractDBObject(objId, datasource);
			} catch (Exception e) {
				log.error(e.getMessage());
				return Collections.emptyList();
			}
		} else {
			sql = sourceIdentifier.getSqlText();
		}

		if (isCanceled() || StringUtils.isEmpty(sql)) {
			return Collections.emptyList();
		}
		List<IStatementContainer> statements = Arrays.asList(getFragmentManager(sql).getStatements());

		if (isCanceled()) {
			return Collections.emptyList();
		}

		// The object's catalog and schema overwrite the source's, so addSource later uses them
		// instead of the job defaults.
		sourceIdentifier.setCatalog(objId.getCatalog());
		sourceIdentifier.setSchema(objId.getSchema());

		// The parsed statements are recorded on the source as well as turned into cases.
		sourceIdentifier.getStatements().addAll(statements);

		Collection<ETTuningCase> extractedCases = extractCases(sourceIdentifier, statements);
		newExtractedCustomCases.addAll(extractedCases);
		return extractedCases;
	}

	/**
	 * Extract from custom and add cases
	 * 
	 * @param sourceIdentifier
	 *            The source identifier
	 * @return The extracted case
	 */
	private Collection<ETTuningCase> extractFromCustomSourceAndAddCases(ETCaseSource sourceIdentifier) {

		// An IOException is only logged, and whatever statements were parsed are still used.
		IFragmentManager fragmentManager = FragmentManagerFactory.createFragmentManager(parserVersion);
		try {
			fragmentManager.parse(sourceIdentifier.getSqlText());
		} catch (IOException ex) {
			log.error(ex.getMessage(), ex);
		}
		List<IStatementContainer> statements = Arrays.asList(fragmentManager.getStatements());

		if (isCanceled()) {
			return Collections.emptyList();
		}

		Collection<ETTuningCase> extractedCases = extractCases(sourceIdentifier, statements);
		// When nothing can be extracted, a selected placeholder case holding the raw text, or an
		// empty string, is created, so a custom source always yields at least one case.
		if (extractedCases.isEmpty()) {
			ETTuningCase tuningCase = ETTuningFactory.eINSTANCE.createETTuningCase();

			tuningCase.setDisplayText(ETMessages.TuningJobCasesManager_2);
			tuningCase.setStatement(StringUtils.isEmpty(sourceIdentifier.getSqlText()) ? "" : sourceIdentifier.getSqlText());
			tuningCase.setName(ETMessages.TuningJobCasesManager_1);
			tuningCase.setExecutableStatement(""); //$NON-NLS-1$
			tuningCase.setIndexOptimizationState(ETEnumIndexOptimizationState.NOT_ANALYZED);
			tuningCase.setSelected(true);

			extractedCases.add(tuningCase);
		}

		sourceIdentifier.getStatements().addAll(statements);

		newExtractedCustomCases.addAll(extractedCases);
		return extractedCases;
	}

	/**
	 * Extract text and add cases
	 * 
	 * @param sourceIdentifier
	 *            The source identifier
	 * @return The extracted case
	 */
	private Collection<ETTuningCase> extractTextFromFilePathsAndAddCases(ETCaseSource sourceIdentifier) {
		ETSQLFileSourceType sourceType = (ETSQLFileSourceType) sourceIdentifier.getSourceType();
		List<IStatementContainer> statements;
		// The source's last-modified information is updated before the file is read.
		TunerUtils.changeLastModifiedForSQLSource(sourceType);

		File file;
		Charset charset = null;
		
		// A workspace path is read through its resource location with the resource's charset. Any
		// other path is read as a plain file with the default charset, as is a workspace file
		// whose charset lookup fails.
		if (ResourcesPlugin.getWorkspace().getRoot().exists(sourceType.getPath())) {
			IFile f = ResourcesPlugin.getWorkspace().getRoot().getFile(sourceType.getPath());
			try {
				charset = Charset.forName(f.getCharset());
			} catch (CoreException e) {
				log.error(e.getLocalizedMessage(), e);
			}
			file = f.getLocation().toFile();
		} else {
			file = sourceType.getPath().toFile();
		}

		// A missing file yields no cases instead of an error.
		if (isCanceled() || !file.exists()) {
			return Collections.emptyList();
		}

		statements = getParsedStatements(file, charset);

		if (isCanceled()) {
			return Collections.emptyList();
		}

		sourceIdentifier.getStatements().addAll(statements);
		Collection<ETTuningCase> cases = extractCases(sourceIdentifier, statements);
		newExtractedCustomCases.addAll(cases);
		return cases;
	}

	/**
	 * Extract from Oracle SGA and add cases
	 * 
	 * @param sourceIdentifier
	 *            The source identifier
	 * @return The extracted cases
	 */
	private Collection<ETTuningCase> extractFromOracleSGAAndAddCases(ETCaseSource sourceIdentifier) {
		// An SGA source already holds its single statement, so nothing is parsed here.
		if (isCanceled()) {
			return Collections.emptyList();
		}

		ETOracleSGASourceType sourceType = (ETOracleSGASourceType) sourceIdentifier.getSourceType();
		List<IStatementContainer> statements = Arrays.asList(new IStatementContainer[] { sourceType.getStatement() });
		sourceIdentifier.getStatements().addAll(statements);

		Collection<ETTuningCase> cases = extractCases(sourceIdentifier, statements);
		newExtractedCustomCases.addAll(cases);
		return cases;
	}

	/**
	 * Checks if isCanceled
	 * 
	 * @return True if processing is canceled
	 */
	private synchronized boolean isCanceled() {
		// Reads and writes go through synchronized methods, so a value set by cancel() on one
		// thread is visible to processing on another.
		return canceled;
	}

	/**
	 * Sets canceled
	 * 
	 * @param canceled
	 */
	private synchronized void setCanceled(boolean canceled) {
		this.canceled = canceled;
	}

	/**
	 * Cancels processing
	 */
	public void cancel() {
		// The own flag is set first, then each handler is told to stop. The flag stays set until
		// the next doProcessSource resets it.
		setCanceled(true);
		for (ITuningJobCancelListener listener : cancelListeners) {
			listener.cancel();
		}
	}

	/**
	 * Resets cancel listeners
	 */
	private void resetCancelListeners() {
		for (ITuningJobCancelListener listener : cancelListeners) {
			listener.reset();
		}
	}

	/**
	 * Gets parsed statements for SQL pointed by the file path and given charset
	 * 
	 * @param file
	 *            The file path
	 * @param charset
	 * @return The parsed statement
	 */
	private List<IStatementContainer> getParsedStatements(File file, Charset charset) {
		// With a known charset the file is parsed using the matching character set; otherwise the
		// parser's default is used. Read errors are logged, and the statements parsed so far are
		// returned.
		IFragmentManager fragmentManager = FragmentManagerFactory.createFragmentManager(parserVersion);
		try {
			if (charset != null)
				fragmentManager.parse(file, EnumCharacterSet.valueFromCharset(charset));
			else
				fragmentManager.parse(file);
		} catch (IOException ex) {
			log.error(ex.getMessage(), ex);
		}
		return Arrays.asList(fragmentManager.getStatements());
	}

	/**
	 * Gets fragment manager for SQL
	 * 
	 * @param sql
	 *            The SQL text
	 * @return The fragment manager
	 */
	private IFragmentManager getFragmentManager(String sql) {
		// The manager is returned even after an IOException, so callers check its errors or
		// statement count themselves.
		IFragmentManager fragmentManager = FragmentManagerFactory.createFragmentManager(parserVersion);
		try {
			fragmentManager.parse(sql);
		} catch (IOException ex) {
			log.error(ex.getMessage(), ex);
		}
		return fragmentManager;
	}
}
