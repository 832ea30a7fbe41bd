/*
 * Builds the tree of child tuning cases under one tuning case for a single parsed SQL statement,
 * then asks the query plan handler for that case's plans. computeGeneratedCasesForCase is the
 * entry point. A statement with chained subqueries is split into one child per top-level DML
 * statement. Otherwise it gets a transformation case, hint cases for each DML tree node, SQL
 * rewrite cases and, where allowed, context cases that wrap the query in setup and cleanup
 * statements. Hint work relies on DML trees and the per-node object providers in nodeProviders,
 * while markers on the case record cache misses, missing statistics and transformation results.
 * Many steps poll isCanceled and stop early, keeping whatever children were already added.
 */
package com.lanronia.sqltuner.core.tuningjob.impl;

import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbobject.generic.Alias;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dbobject.generic.Synonym;
import com.lanronia.dbobject.generic.Table;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheManager;
import com.lanronia.dboptimizer.core.connection.IConnectionPool;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.diagram.analysis.dmltree.DMLNode;
import com.lanronia.diagram.analysis.dmltree.DMLTree;
import com.lanronia.plan.core.model.PlanMetadata;
import com.lanronia.sqleditor.core.SQLEditorCorePlugin;
import com.lanronia.sqleditor.core.framework.impl.SQLProblemDetection;
import com.lanronia.sqleditor.core.transformations.EnumTransformationType;
import com.lanronia.sqleditor.core.transformations.IProblem;
import com.lanronia.sqleditor.core.transformations.ITransformation;
import com.lanronia.sqleditor.core.transformations.NoTransformationPossibleException;
import com.lanronia.sqleditor.core.transformations.SQLTransformationsEngine;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintCategory;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.Hint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.HintFactory;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.HintInjection;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.sqltuner.core.casegeneration.setups.EnumSetupType;
import com.lanronia.sqltuner.core.casegeneration.setups.ISetupCase;
import com.lanronia.sqltuner.core.casegeneration.setups.SetupEngine;
import com.lanronia.sqltuner.core.model.CaseMarker;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETEnumMarkerType;
import com.lanronia.sqltuner.core.model.ETEnumOptimizationState;
import com.lanronia.sqltuner.core.model.ETEnumSourceType;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningCaseType;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.EnumSQLRewriteType;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.ISQLRewrite;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.SQLRewriteEngine;
import com.lanronia.sqltuner.core.tuningjob.sqlRewrite.SQLRewriteException;
import com.lanronia.sqltuner.core.utils.TunerUtils;
import com.lanronia.sqltuner.core.utils.TuningCaseUtils;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.semantics.EnumSeverityLevel;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.support.IETContentProvider;
import com.lanronia.talon.core.utils.ETParserVersionSupport;
import com.idera.sql.facilities.clone.CloneUtil;
import com.idera.sql.facilities.describe.SQLObjectDescription;
import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.ifaces.ISQLErrorCommand;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.ifaces.IStatementContainer;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;

import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class CaseGenerationHandler extends BaseCaseHandler {

	/**
	 * Shared by all instances, and used for the connection warnings, SQL errors and the debug
	 * traces of transformations and rewrites.
	 */
	private static Log log = ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), CaseGenerationHandler.class);
	/**
	 * Supplies the datasource, catalog, schema, executable statements and connection pool for each
	 * case this handler builds.
	 */
	private final ETTuningJobManager tuningManager;

	public CaseGenerationHandler(final ETTuningJobManager tuningManager) {
		this.tuningManager = tuningManager;
	}

	/**
	 * Returns the plan metadata computed for the case, or null on cancellation, on an error
	 * statement, or when plan computation throws UnsupportedOperationException. The fragment
	 * manager must hold exactly one statement, as the assertion enforces.
	 */
	public PlanMetadata computeGeneratedCasesForCase(final ETTuningCase tuningCase, final IFragmentManager fragmentManager, final QueryPlanHandler queryPlansHandler) {
		if (isCanceled())
			return null;
		Assert.isTrue(fragmentManager.getStatementCount() == 1);
		// The content provider's selected schema is set to the case's schema while cases are
		// generated and reset to null just before the normal return.
		ETDBContentProvider provider = (ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(tuningManager.getDatasource().getUniqueIdentifier());
		final String schema = tuningManager.getSchema(tuningCase);
		if (provider != null && !StringUtils.isEmpty(schema))
			provider.setSelectedSchema(schema);

		final IStatementContainer statement = fragmentManager.getLastStatement();
		/*
		 * nothing happens for statements with errors
		 */
		if (statement instanceof ISQLErrorCommand)
			return null;

		// For chained subqueries, each top-level DML statement becomes a CHAINED_STATEMENT child
		// that only gets a placeholder child here, and the parent itself receives hint cases for
		// its root node only.
		if (TunerUtils.hasChainedSubqueries(statement.getStatement())) {
			List<ISQLFragment> casesSources = OptimizerUtils.extractAllTopLevelDMLStatements(statement.getStatement());
			// The counter counts down while the index counts up, so with three extracted
			// statements the children are named with the suffixes 3, 2 and 1 in list order.
			int counter = casesSources.size();
			int index = 0;
			while (index < casesSources.size()) {
				ISQLFragment caseSource = casesSources.get(index++);
				if (isCanceled())
					return null;
				ETTuningCase newTuningCase = ETTuningFactory.eINSTANCE.createETTuningCase();
				newTuningCase.setStatement(caseSource.getSQL());
				newTuningCase.setDisplayText(SQLObjectDescription.getDisplayText(caseSource));
				newTuningCase.setName(ETMessages.TuningJobCasesManager_3 + " " + counter--);
				newTuningCase.setParent(tuningCase);
				newTuningCase.setSelected(tuningCase.isSelected());
				newTuningCase.setType(ETTuningCaseType.CHAINED_STATEMENT);
				// Bind variables are deep-copied so each child owns its own instances instead of
				// sharing the parent's.
				newTuningCase.getBindVariables().addAll(copyBindVariables(tuningCase.getBindVariables()));
				// The "..." child has no statement; it only gives the new case an expandable
				// branch and is removed by checkAndRemoveFakeChild once real children exist.
				final ETTuningCase fakeChild = ETTuningFactory.eINSTANCE.createETTuningCase();
				fakeChild.setName("..."); //$NON-NLS-1$
				fakeChild.setParent(newTuningCase);
				fakeChild.setSelected(newTuningCase.isSelected());
				newTuningCase.getChildrenCases().add(fakeChild);
				tuningCase.getChildrenCases().add(newTuningCase);
			}
			generateRootHintCases(tuningCase, fragmentManager);
		} else {
			// No transformation case is built for a case that is itself a SQL rewrite, or for a
			// case whose objects could not be cached (a CACHE_FAIL marker is present).
			if((tuningCase.getType() != ETTuningCaseType.SQL_REWRITE) && (!TuningCaseUtils.containsMarkerType(tuningCase, ETEnumMarkerType.CACHE_FAIL)))
				generateTransformationCase(tuningCase, statement);
			// Runs after the transformation case is added; the placeholder, if any, is still the
			// first child because it was added when this case was created.
			checkAndRemoveFakeChild(tuningCase);
			if (isCanceled())
				return null;
			generateHintCases(tuningCase, fragmentManager);
			if (isCanceled())
				return null;
			
			// Rewrite cases are only added for cases that are neither transformations nor
			// rewrites, so rewrites are never stacked on generated statements, and only for the
			// five listed server types.
			if (((tuningCase.getType() != ETTuningCaseType.TRANSFORMATION) && 
			   (tuningCase.getType() != ETTuningCaseType.SQL_REWRITE)) && 
			   ((tuningManager.getDatasource().getServerType() == EnumServerType.ORACLE) 
			     || (tuningManager.getDatasource().getServerType() == EnumServerType.SQLSERVER) 
			     || (tuningManager.getDatasource().getServerType() == EnumServerType.SYBASE) 
			     || (tuningManager.getDatasource().getServerType() == EnumServerType.POSTGRESQL)
			     || (tuningManager.getDatasource().getServerType() == EnumServerType.DB2)
			   ))
				generateSQLRewriteCase(tuningCase, statement, tuningManager.getDatasource().getServerType());
			if (isCanceled())
				return null;
		}
		// Context cases are added for root cases and for transformation or rewrite cases, not for
		// hint or chained children.
		if (tuningCase.getParent() == null || tuningCase.getType() == ETTuningCaseType.TRANSFORMATION || tuningCase.getType() == ETTuningCaseType.SQL_REWRITE)
			generateContextCases(tuningCase, fragmentManager);
		PlanMetadata metadata = null;
		try {
			// An UnsupportedOperationException from the plan handler is swallowed, leaving
			// metadata null while the optimization state is still set below.
			metadata = queryPlansHandler.computeQueryPlansForCase(tuningManager, tuningManager.getCatalog(tuningCase), fragmentManager.getParserType(), tuningCase);
		} catch (UnsupportedOperationException ex) {
			//ignore
		}
		// Any child, including a placeholder left on a CHAINED child, counts as something to
		// optimize; a case with no children is marked non-optimizable.
		if (tuningCase.getChildrenCases().size() > 0)
			tuningCase.setOptimizationState(ETEnumOptimizationState.NOT_OPTIMIZED);
		else
			tuningCase.setOptimizationState(ETEnumOptimizationState.NON_OPTIMIZABLE);

		if (provider != null)
			provider.setSelectedSchema(null);
		return metadata;
	}

	/**
	 * Adds one child per setup case that the SetupEngine generates, but only for DB2 and for
	 * Oracle parsers from ORACLE_92 on, and only when a connected content provider and a
	 * connection pool are available.
	 */
	private void generateContextCases(final ETTuningCase tuningCase, final IFragmentManager fragmentManager) {
		EnumParserVersion parserVersion = fragmentManager.getParserType();
		if (!parserVersion.isDB2() && !parserVersion.isOracle())
			return;
		// compareTo follows the enum declaration order, so any Oracle parser version declared
		// before ORACLE_92 produces no context cases.
		if (parserVersion.isOracle() && parserVersion.compareTo(EnumParserVersion.ORACLE_92) < 0)
			return;
		final ISQLFragment fragment = fragmentManager.getLastStatement().getStatement();

		IETContentProvider contentProvider = ETConfigurationManager.getContentProviderforDatasource(tuningManager.getDatasource().getUniqueIdentifier());
		// The missing provider, the disconnected provider and the missing pool each log the same
		// warning and add no children.
		if (contentProvider == null) {
			log.warn(ETMessages.CaseGenerationHandler_1);
			return;
		}
		if (!contentProvider.isConnected()) {
			log.warn(ETMessages.CaseGenerationHandler_1);
			return;
		}
		// Setups are chosen for the statement fragment alone; the flag passed here is the same
		// true value that HintInjection.getApplicableHints receives.
		Set<EnumSetupType> applicableSetups = SetupEngine.getApplicableSetups(parserVersion, fragment, true);
		IConnectionPool connectionPool = tuningManager.getConnectionPool();
		Connection connection = null;
		if (connectionPool != null) {
			// One connection is checked out for all setup types and is checked back in by the
			// finally block, also when an SQLException ends the loop; cases added before the
			// exception stay on the parent.
			connection = tuningManager.getConnectionPool().checkoutConnection();
			try {
				for (EnumSetupType type : applicableSetups) {
					List<ISetupCase> cases = SetupEngine.generateSetupCases(fragment, type, connection);
					for (ISetupCase setupCase : cases) {
						ETTuningCase contextCase = ETTuningFactory.eINSTANCE.createETTuningCase();
						contextCase.getSetupStatements().addAll(setupCase.getSetupStatements());
						contextCase.getCleanupStatements().addAll(setupCase.getCleanupStatements());
						// The setup and cleanup statements appear only as comment lines. For setup
						// S and cleanup C the text is "-- S", a blank line, the SQL with a ";"
						// appended when it lacks one, another blank line, then "-- C".
						StringBuilder statement = new StringBuilder();
						if (parserVersion.isOracle() || parserVersion.isDB2()) {
							for (String setup : contextCase.getSetupStatements())
								statement.append("-- " + setup + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
							if (contextCase.getSetupStatements().size() > 0)
								statement.append("\n"); //$NON-NLS-1$
						}
						statement.append(fragment.getSQL());
						if (!fragment.getSQL().trim().endsWith(";")) //$NON-NLS-1$
							statement.append(";"); //$NON-NLS-1$
						if (parserVersion.isOracle() || parserVersion.isDB2()) {
							if (contextCase.getCleanupStatements().size() > 0)
								statement.append("\n"); //$NON-NLS-1$
							for (String cleanup : contextCase.getCleanupStatements())
								statement.append("\n-- " + cleanup); //$NON-NLS-1$
						}
						tuningManager.getExecutableStatement(contextCase);
						contextCase.setStatement(statement.toString());
						contextCase.setDisplayText(type.getDescription());
						// The name is the label for the setup type followed by the setup case's
						// value.
						contextCase.setName(getName(type) + setupCase.getValue());
						contextCase.setParent(tuningCase);
						contextCase.setSelected(tuningCase.isSelected());
						contextCase.getBindVariables().addAll(copyBindVariables(tuningCase.getBindVariables()));
						// The parent's setup and cleanup statements are inserted at index 0 so
						// they come before this case's own; the displayed text built above lists
						// only this case's own statements.
						contextCase.getSetupStatements().addAll(0, tuningCase.getSetupStatements());
						contextCase.getCleanupStatements().addAll(0, tuningCase.getCleanupStatements());
						tuningCase.getChildrenCases().add(contextCase);
					}

				}
			} catch (SQLException ex) {
				log.error(ex.getMessage(), ex);
			} finally {
				if (connectionPool != null)
					connectionPool.checkinConnection(connection);
			}
		} else {
			log.warn(ETMessages.CaseGenerationHandler_1);
			return;
		}
	}

	/**
	 * Maps the two setup types handled here to their display labels; any other type yields null.
	 */
	private String getName(final EnumSetupType type) {
		String name = null;
		switch (type) {
		case OPTIMIZATION_LEVEL:
			name = ETMessages.CaseGenerationHandler_QUERY_OPTIMIZATION;
			break;
		case OPTIMIZER_FEATURES_ENABLE:
			name = ETMessages.CaseGenerationHandler_OPTIMIZER_FEATURES_ENABLE;
			break;
		}
		return name;
	}

	/**
	 * Adds hint cases for every node of the statement's DML tree and, for chained, transformation,
	 * rewrite or custom-source cases, also checks each node's objects for cache and statistics
	 * markers. The fragment manager must hold exactly one statement.
	 */
	public void generateHintCases(final ETTuningCase tuningCase, final IFragmentManager fragmentManager) {
		Assert.isTrue(fragmentManager.getStatementCount() == 1);
		// Only these case types are checked, because their statements are produced by generation
		// or by the user rather than coming from a checked source.
		boolean checkRequired = (tuningCase.getType() != null) && (tuningCase.getType() == ETTuningCaseType.CHAINED_STATEMENT ||
			tuningCase.getType() == ETTuningCaseType.TRANSFORMATION || tuningCase.getType() == ETTuningCaseType.SQL_REWRITE
			|| (tuningCase.getSource() != null && tuningCase.getSource().getSourceType().getType() == ETEnumSourceType.CUSTOM));
		final ISQLFragment fragment = fragmentManager.getLastStatement().getStatement();
		DMLTree dmlTree = buildDMLTree(fragment, tuningManager.getDatasource().getUniqueIdentifier(), tuningManager.getCatalog(tuningCase), tuningManager.getSchema(tuningCase));
		List<DMLNode> dmlTreeNodes = dmlTree.getAllNodes();
		// On Sybase the executable statement can differ from the fragment's SQL; when the two
		// differ beyond whitespace, hints are generated for both and the executable text is
		// attached to each case.
		if (fragmentManager.getParserType().isSybase()) {
			String statement = fragment.getExecutableSQL(fragmentManager.getParserType());
			String qualifiedStatement = tuningManager.getExecutableStatement(tuningCase);
			if (!TunerUtils.compareIgnoringWhiteSpace(statement, qualifiedStatement)) {
				// The qualified statement is parsed into a separate manager; an IOException from
				// parsing is ignored and the tree is still built from whatever statement the
				// manager holds.
				IFragmentManager qualifiedFragmentManager = FragmentManagerFactory.createFragmentManager(fragmentManager.getParserType());
				try {
					qualifiedFragmentManager.parse(qualifiedStatement);
				} catch (IOException e) {
					//ignore
				}
				DMLTree qualifiedDmlTree = buildDMLTree(qualifiedFragmentManager.getLastStatement().getStatement(),
						tuningManager.getDatasource().getUniqueIdentifier(), tuningManager.getCatalog(tuningCase), tuningManager.getSchema(tuningCase));
				List<DMLNode> qualifiedDmlTreeNodes = qualifiedDmlTree.getAllNodes();
				// Nodes of the two trees are paired by position, which relies on both statements
				// producing the same number of nodes in the same order.
				for (int index = 0; index < dmlTreeNodes.size(); index++) {
					if (isCanceled())
						return;
					DMLNode node = dmlTreeNodes.get(index);
					DMLNode qualifiedNode = qualifiedDmlTreeNodes.get(index);
					if (checkRequired)
						addMarkersToCase(tuningCase, fragmentManager, node, dmlTree.getRoot() == node);
					tuningCase.getChildrenCases().addAll(createSybaseCases(tuningCase, fragmentManager, node, dmlTree, qualifiedFragmentManager, qualifiedNode, qualifiedDmlTree));
				}
				// Returns here so the generic loop below does not add a second set of cases for
				// the same nodes.
				return;
			}
		}

		/*
		 * For every relation, we could have an available hint, so basically here we generate one hint at a time
		 */
		for (int index = 0; index < dmlTreeNodes.size(); index++) {
			if (isCanceled())
				return;
			DMLNode node = dmlTreeNodes.get(index);
			// The root flag lets addMarkersToCase clear old CACHE_FAIL markers once, when it
			// visits the root of a tree that has child nodes.
			if (checkRequired)
				addMarkersToCase(tuningCase, fragmentManager, node, dmlTree.getRoot() == node);
			tuningCase.getChildrenCases().addAll(createCases(tuningCase, fragmentManager, node, dmlTree));
		}
	}

	/**
	 * Checks a case's objects against the object cache for every DML tree node, or marks the case
	 * invalid when its text is not one DML statement.
	 */
	public void generateMarkers(final ETTuningCase tuningCase, final IFragmentManager fragmentManager, final String datasourceID) {
		if (fragmentManager.getStatementCount() == 1) {
			final ISQLFragment fragment = fragmentManager.getLastStatement().getStatement();
			// A single non-DML statement gets an added SEMANTIC marker and is set invalid, but its
			// existing markers are kept.
			if (OptimizerUtils.isDMLStatement(fragment)) {
				DMLTree dmlTree = buildDMLTree(fragment, datasourceID, tuningManager.getCatalog(tuningCase), tuningManager.getSchema(tuningCase));
				for (DMLNode node : dmlTree) {
					if (isCanceled())
						return;
					addMarkersToCase(tuningCase, fragmentManager, node, dmlTree.getRoot() == node);
				}
			} else {
				CaseMarker marker = ETTuningFactory.eINSTANCE.createCaseMarker();
				tuningCase.setDisplayText(ETMessages.TuningJobController_Invalid);
				marker.setMessage(ETMessages.TuningJobController_Invalid);
				marker.setType(ETEnumMarkerType.SEMANTIC);
				tuningCase.getMarkers().add(marker);
				tuningCase.setValid(false);
			}
		} else {
			CaseMarker marker = ETTuningFactory.eINSTANCE.createCaseMarker();
			tuningCase.setDisplayText(ETMessages.CaseGenerationHandler_2);
			marker.setMessage(ETMessages.CaseGenerationHandler_2);
			marker.setType(ETEnumMarkerType.SEMANTIC);
			tuningCase.setValid(false);
			// With zero or several statements all earlier markers are dropped, leaving only the
			// SEMANTIC marker.
			tuningCase.getMarkers().clear();
			tuningCase.getMarkers().add(marker);
		}
	}

	/**
	 * Adds hint cases for the root node of the DML tree only, following the same Sybase
	 * executable-statement pairing that generateHintCases uses.
	 */
	private void generateRootHintCases(final ETTuningCase tuningCase, final IFragmentManager fragmentManager) {
		Assert.isTrue(fragmentManager.getStatementCount() == 1);
		DMLTree dmlTree = buildDMLTree(fragmentManager.getLastStatement().getStatement(), tuningManager.getDatasource().getUniqueIdentifier(), tuningManager.getCatalog(tuningCase), tuningManager.getSchema(tuningCase));
		if (isCanceled())
			return;
		if (fragmentManager.getParserType().isSybase()) {
			String qualifiedStatement = tuningManager.getExecutableStatement(tuningCase);
			String statement = fragmentManager.getLastStatement().getStatement().getExecutableSQL(fragmentManager.getParserType());
			if (!TunerUtils.compareIgnoringWhiteSpace(statement, qualifiedStatement)) {
				IFragmentManager qualifiedFragmentManager = FragmentManagerFactory.createFragmentManager(fragmentManager.getParserType());
				try {
					qualifiedFragmentManager.parse(qualifiedStatement);
				} catch (IOException e) {
					//ignore
				}
				DMLTree qualifiedDmlTree = buildDMLTree(qualifiedFragmentManager.getLastStatement().getStatement(),
						tuningManager.getDatasource().getUniqueIdentifier(), tuningManager.getCatalog(tuningCase), tuningManager.getSchema(tuningCase));
				final List<ETTuningCase> cases = createSybaseCases(tuningCase, fragmentManager, dmlTree.getRoot(), dmlTree, qualifiedFragmentManager, qualifiedDmlTree.getRoot(), qualifiedDmlTree);
				tuningCase.getChildrenCases().addAll(cases);
				return;
			}
		}

		final List<ETTuningCase> cases = createCases(tuningCase, fragmentManager, dmlTree.getRoot(), dmlTree);
		tuningCase.getChildrenCases().addAll(cases);

	}

	/**
	 * Turns the per-hint-type fragment lists for one node into child cases, one case per generated
	 * statement variant.
	 */
	private List<ETTuningCase> createCases(final ETTuningCase tuningCase, final IFragmentManager fragmentManager, final DMLNode dmlNode, final DMLTree dmlTree) {
		Map<EnumHintType, List<ISQLFragment>> hintCases = generateHintCasesForDMLNode(fragmentManager, dmlNode, dmlTree);
		List<ETTuningCase> childrenCases = new ArrayList<ETTuningCase>();
		for (Map.Entry<EnumHintType, List<ISQLFragment>> entry : hintCases.entrySet()) {
			// Numbering starts at 1 only when a hint type yields several variants: an UNNEST entry
			// with three fragments names its cases UNNEST1, UNNEST2 and UNNEST3, while a single
			// fragment gives just UNNEST.
			int hintValueIndex = entry.getValue().size() > 1 ? 1 : 0;
			for (ISQLFragment fragment : entry.getValue()) {
				final ETTuningCase generatedCase = createCase(tuningCase, hintValueIndex++, entry.getKey(), fragment);
				childrenCases.add(generatedCase);
			}
		}
		return childrenCases;
	}

	/**
	 * Builds the same cases as createCases from the original fragments and sets each case's
	 * executable statement from the fragment at the same index for the same hint type in the
	 * qualified statement.
	 */
	private List<ETTuningCase> createSybaseCases(final ETTuningCase tuningCase, final IFragmentManager fragmentManager, final DMLNode dmlNode,
			DMLTree dmlTree, final IFragmentManager qualifiedFragmentManager, final DMLNode qualifiedDmlNode, final DMLTree qualifiedDmlTree) {
		Map<EnumHintType, List<ISQLFragment>> hintCases = generateHintCasesForDMLNode(fragmentManager, dmlNode, dmlTree);
		Map<EnumHintType, List<ISQLFragment>> executableHintCases = generateHintCasesForDMLNode(qualifiedFragmentManager, qualifiedDmlNode, qualifiedDmlTree);
		List<ETTuningCase> childrenCases = new ArrayList<ETTuningCase>();
		for (Map.Entry<EnumHintType, List<ISQLFragment>> entry : hintCases.entrySet()) {
			EnumHintType hintType = entry.getKey();
			List<ISQLFragment> fragments = entry.getValue();
			List<ISQLFragment> qualifiedFragments = executableHintCases.get(hintType);
			int hintValueIndex = entry.getValue().size() > 1 ? 1 : 0;
			for (int index = 0; index < fragments.size(); index++) {
				final ETTuningCase generatedCase = createCase(tuningCase, hintValueIndex++, hintType, fragments.get(index));
				// This assumes the qualified statement yields at least as many fragments for the
				// hint type as the original does.
				generatedCase.setExecutableStatement(qualifiedFragments.get(index).getSQL());
				childrenCases.add(generatedCase);
			}
		}
		return childrenCases;
	}

	/**
	 * The name is the hint type's enum name plus the index when the index is positive; the
	 * statement and display text come from the hinted fragment.
	 */
	private ETTuningCase createCase(final ETTuningCase tuningCase, final int hintValueIndex, final EnumHintType hintType, final ISQLFragment fragment) {
		String generatedCaseName = hintType.name();
		if (hintValueIndex > 0)
			generatedCaseName += hintValueIndex;
		final ETTuningCase generatedCase = ETTuningFactory.eINSTANCE.createETTuningCase();
		generatedCase.setSelected(tuningCase.isSelected());
		generatedCase.setParent(tuningCase);
		generatedCase.setName(generatedCaseName);
		generatedCase.setStatement(fragment.getSQL());
		generatedCase.setDisplayText(SQLObjectDescription.getDisplayText(fragment));

		generatedCase.setHintType(hintType);
		generatedCase.getBindVariables().addAll(copyBindVariables(tuningCase.getBindVariables()));
		return generatedCase;
	}

	/**
	 * Each variable is copied with EcoreUtil.copy, so the new list holds fresh instances and the
	 * source list is left unchanged.
	 */
	public List<ETBindVariable> copyBindVariables(final List<ETBindVariable> bindVariableToCopy) {
		ArrayList<ETBindVariable> copiedBindVariables = new ArrayList<ETBindVariable>();
		for (ETBindVariable var : bindVariableToCopy)
			copiedBindVariables.add(EcoreUtil.copy(var));
		return copiedBindVariables;
	}

	/**
	 * Uses the object provider of the node: CTE names are filtered out and the catalog and schema
	 * are applied, then every remaining object is cached and looked up. Misses add a CACHE_FAIL
	 * marker and make the case invalid, while hits go through the statistics check.
	 */
	private void addMarkersToCase(final ETTuningCase tuningCase, final IFragmentManager fragmentManager, final DMLNode node, final boolean isRootNode) {
		final ObjectProvider provider = nodeProviders.get(node);
		DatabaseObjectCacheManager cacheManager = DatabaseObjectCacheManager.getInstance();
		// Visiting the root of a tree with child nodes clears CACHE_FAIL markers from earlier
		// checks before the objects are looked up again.
		if (isRootNode && node.getChildren() != null && !node.getChildren().isEmpty())
			TuningCaseUtils.removeSpecificCaseMarkers(tuningCase, ETEnumMarkerType.CACHE_FAIL);
		TunerUtils.filterCTEs(provider.getAliasedObjectIdentifiers().keySet(), provider.getFragmentAnalyzer());
		OptimizerUtils.useCorrectCatalogAndSchema(provider.getAliasedObjectIdentifiers().keySet(),
				tuningManager.getCatalog(tuningCase), tuningManager.getSchema(tuningCase));
		try {
			// A failure to cache is ignored; the individual lookups below decide which objects get
			// a cache-fail marker.
			cacheManager.cacheObjects(provider.getDatasourceID(), provider.getAliasedObjectIdentifiers().keySet(), false);
		} catch (DatabaseObjectCacheException e) {
			//don't mind this
		}
		/*
		 * for every root object dependent on the statement, check if it's in the cache
		 */
		for (ObjectIdentifier objectIdentifier : provider.getAliasedObjectIdentifiers().keySet()) {
			if (isCanceled())
				return;
			try {
				// Lookup exceptions are ignored for that object, so it gets neither a cache-fail
				// marker nor a statistics check.
				final ObjectRoot objectRoot = cacheManager.getObject(provider.getDatasourceID(), objectIdentifier);
				if (objectRoot == null) {
					addCacheFailMarker(tuningCase, objectIdentifier);
				} else {
					/*
					 * check stats
					 */
					checkStats(tuningCase, objectRoot);
				}
			} catch (DatabaseObjectCacheException e) {
				//don't mind this
			}
		}
	}

	/**
	 * The message is the cache-fail prefix followed by the object's name; the marker is added
	 * through TuningCaseUtils and the case is marked invalid.
	 */
	private void addCacheFailMarker(final ETTuningCase tuningCase, final ObjectIdentifier objectIdentifier) {
		StringBuilder markerMessage = new StringBuilder();
		markerMessage.append(ETMessages.CaseGenerationHandler_0);
		markerMessage.append(objectIdentifier.getName());
		final CaseMarker marker = ETTuningFactory.eINSTANCE.createCaseMarker();
		marker.setMessage(markerMessage.toString());
		marker.setType(ETEnumMarkerType.CACHE_FAIL);
		tuningCase.setValid(false);
		TuningCaseUtils.addCaseMarker(tuningCase, marker);
	}

	/**
	 * Adds at most one NO_STATS marker per case; the first table without a row count triggers it,
	 * and the message differs for Oracle and for other servers.
	 */
	private void checkStats(final ETTuningCase tuningCase, final ObjectRoot objectRoot) {
		if (hasNoStatsMarker(tuningCase))
			return;
		ObjectRoot table;
		// A synonym or alias is resolved to its parent object, so the check applies to the object
		// it points to.
		if (objectRoot instanceof Synonym || objectRoot instanceof Alias)
			table = objectRoot.getParent();
		else
			table = objectRoot;
		// Only a Table whose row count was never set counts as missing statistics; other object
		// kinds never produce the marker.
		if (table instanceof Table && !((Table) table).isSetNumberOfRows()) {
			CaseMarker marker = ETTuningFactory.eINSTANCE.createCaseMarker();
			marker.setMessage(tuningManager.getDatasource().getServerType() == EnumServerType.ORACLE ?
					ETMessages.TuningJobCaseGenerationStatsOracle : ETMessages.TuningJobCaseGenerationStatsOthers);
			marker.setType(ETEnumMarkerType.NO_STATS);
			tuningCase.getMarkers().add(marker);
		}
	}

	/**
	 * Lets checkStats skip work once a NO_STATS marker is present, which keeps the marker single
	 * per case.
	 */
	private boolean hasNoStatsMarker(final ETTuningCase tuningCase) {
		for (CaseMarker marker : tuningCase.getMarkers())
			if (marker.getType() == ETEnumMarkerType.NO_STATS)
				return true;
		return false;
	}

	/*
	 * generate the actual hint cases, create it as a matrix
	 */
	private Map<EnumHintType, List<ISQLFragment>> generateHintCasesForDMLNode(final IFragmentManager fragmentManager, final DMLNode node,
			DMLTree originalTree) {
		// Maps each valid hint type that applies to the node to the list of full statement
		// variants that HintInjection produces; on cancellation the map built so far is returned.
		final Map<EnumHintType, List<ISQLFragment>> generatedHintCases = new HashMap<EnumHintType, List<ISQLFragment>>();
		final Set<EnumHintType> applicableHints = HintInjection.getApplicableHints(fragmentManager.getParserType(), node.getDMLFragment(), true);
		final ISQLFragment tuningCaseStatement = fragmentManager.getLastStatement().getStatement();
		for (final EnumHintType hint : applicableHints) {
			if (isCanceled())
				return generatedHintCases;
			// The hint is created from the node's object provider, so its validity and its places
			// depend on the objects that node references.
			Hint hintToInject = HintFactory.createHint(hint, nodeProviders.get(node), tuningManager);
			/*
			 * check if hint is valid
			 */
			if (hintToInject.isValid()) {
				// Keyed by the fragment to inject into, each entry collects every hint for that
				// spot, so one variant can carry hints on several query blocks.
				final Map<ISQLFragment, List<Hint>> hintsMap = new HashMap<ISQLFragment, List<Hint>>();
				final List<ISQLFragment> places = hintToInject.getApplicablePlaces();
				/*
				 * for every place, add the hint
				 */
				for (ISQLFragment place : places) {
					final List<Hint> hints = getHintsForFragment(place, hintsMap);
					hints.add(hintToInject);
				}
				/*
				 * if this hint has any subquery hints, then we also have to add them
				 */
				if (hintToInject.getSubqueryHint() != null) {
					// Every node below this node, but not the node itself, gets the subquery hint
					// created from its own object provider.
					DMLTree subtree = new DMLTree(node);
					for (final DMLNode subtreeNode : subtree) {
						if (isCanceled())
							return generatedHintCases;
						if (subtreeNode != node) {
							Hint subqueryHintToInject = HintFactory.createHint(hintToInject.getSubqueryHint(), nodeProviders.get(subtreeNode), tuningManager);
							final List<Hint> hints = getHintsForFragment(subtreeNode.getDMLFragment(), hintsMap);
							hints.add(subqueryHintToInject);
						}
					}
				}
				if (isCanceled())
					return generatedHintCases;
				// Extra hints are added to the same map before injection, and the variants are
				// generated from the whole statement, so each variant is a complete statement.
				addSpecificHints(originalTree, hint, hintsMap);
				final List<ISQLFragment> hintCases = HintInjection.generateHintCases(tuningCaseStatement, hintsMap);
				generatedHintCases.put(hint, hintCases);
			}
		}
		return generatedHintCases;
	}

	/**
	 * For Oracle hint categories, adds NO_UNNEST to every non-root node of the whole tree, so each
	 * generated variant also keeps its subqueries from being unnested.
	 */
	private void addSpecificHints(final DMLTree originalTree, final EnumHintType hint, final Map<ISQLFragment, List<Hint>> hintsMap) {
		switch (hint.getCategory()) {
		case ORACLE_ACCESS_PATHS:
		case ORACLE_JOIN_OPERATIONS:
		case ORACLE_JOIN_ORDERS:
		case ORACLE_OPTIMIZATION_APPROACHES:
		case ORACLE_PARALLEL_EXECUTION:
		case ORACLE_QUERY_TRANSFORMATIONS:
		case ORACLE_REAL_TIME:
		case ORACLE_OTHER:
			// Hints that already control unnesting or subquery precomputation are left alone, so
			// NO_UNNEST is never added next to them.
			if (hint != EnumHintType.UNNEST && hint != EnumHintType.NO_UNNEST && hint != EnumHintType.PRECOMPUTE_SUBQUERY) {
				for(final DMLNode dmlNode:originalTree) {
					if(dmlNode != originalTree.getRoot()) {
						Hint noUnnestHint = HintFactory.createHint(EnumHintType.NO_UNNEST, nodeProviders.get(dmlNode), tuningManager);
						final List<Hint> hints = getHintsForFragment(dmlNode.getDMLFragment(), hintsMap);
						hints.add(noUnnestHint);
					}
				}
			}	
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the hint list for the fragment, creating and storing an empty LinkedList on the
	 * first request so later additions go into the map.
	 */
	private static List<Hint> getHintsForFragment(final ISQLFragment dmlFragment, final Map<ISQLFragment, List<Hint>> hintsMap) {
		List<Hint> hints = hintsMap.get(dmlFragment);
		if (hints == null) {
			hints = new LinkedList<Hint>();
			hintsMap.put(dmlFragment, hints);
		}
		return hints;
	}

	/*
	 * fake generated child used to create branch and make the expand button available for all case, we have to remove it if
	 * during analysis there were valid children.
	 */
	private static void checkAndRemoveFakeChild(final ETTuningCase tuningCase) {
		// Removes only the first child, and only when the case is not SIMPLE and that child has no
		// statement, which is how the "..." placeholder looks.
		if (tuningCase.getType() != ETTuningCaseType.SIMPLE && !tuningCase.getChildrenCases().isEmpty() &&
				tuningCase.getChildrenCases().get(0).getStatement() == null)
			tuningCase.getChildrenCases().remove(0);
	}

	/**
	 * Runs the enabled SQL transformations over the query and adds a transformation case when any of them applies
	 * @param tuningCaseStatement
	 * @param tuningCase
	 */
	private void generateTransformationCase(final ETTuningCase tuningCase, final IStatementContainer tuningCaseStatement) {
		// Without a content provider no transformation case and no transformation markers are
		// produced.
		final IETDBContentProvider contentProvider = (IETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(tuningManager.getDatasourceID());
		if (contentProvider == null)
			return;
		EnumParserVersion parserVersion = ETParserVersionSupport.getParserVersionByDatasource(tuningManager.getDatasource());
		final IFragmentManager fragManager = FragmentManagerFactory.createFragmentManager(parserVersion);
		String catalog = tuningManager.getCatalog(tuningCase);
		String schema = tuningManager.getSchema(tuningCase);
		// The engine resolves objects with the case's catalog and schema and its own fragment
		// manager for the datasource's parser version.
		TunerSQLDefaultCatalogProvider catalogProvider = new TunerSQLDefaultCatalogProvider(catalog, fragManager);
		TunerSQLDefaultSchemaProvider schemaProvider = new TunerSQLDefaultSchemaProvider(schema);
		
		final SQLTransformationsEngine engine = new SQLTransformationsEngine(fragManager, contentProvider,
				catalogProvider, schemaProvider, DatabaseObjectCacheManager.LOOKUP_ENGINE);

		Iterable<ITransformation> iterable = engine.getAvailableTransformations();
		Preferences preferences = SQLEditorCorePlugin.getDefault().getPluginPreferences();

		// Transformations whose preference severity turns off problem detection are removed from
		// the same iterable that applyTransformations walks below.
		for (Iterator<ITransformation> it = iterable.iterator(); it.hasNext();)
		{
			ITransformation transformation = it.next();
			String prefKey = transformation.getType().getPreferenceKey();
			String severity = preferences.getString(prefKey);
			EnumSeverityLevel severityLevel = SQLProblemDetection.getSeverityLevel(severity);
			if (!SQLProblemDetection.shouldDetectProblems(severityLevel))
			{
				it.remove();
			}
		}
		ISQLFragment fragment = tuningCaseStatement.getStatement();
		ISQLFragment newFragment = null;
		// The original statement is never changed; the transformations modify a clone. When
		// nothing is left, newFragment stays null, but the empty iterable then gives an empty map
		// and no case is built.
		if (iterable.iterator().hasNext()) {
			newFragment = CloneUtil.cloneFragment(fragment);			
		}
		Map<EnumTransformationType, Boolean> foundTransformations = applyTransformations(newFragment, iterable);
		

		final Collection<CaseMarker> transformationCaseMarkers = new ArrayList<CaseMarker>();
		// Each marker message is the transformation type's ordinal as a decimal string, so ordinal
		// 4 becomes "4". Applied types go on the new case, while types found not applicable go on
		// the parent and mark it transformable.
		for (Map.Entry<EnumTransformationType, Boolean> entry : foundTransformations.entrySet()) {
			final CaseMarker marker = ETTuningFactory.eINSTANCE.createCaseMarker();
			marker.setMessage(entry.getKey().ordinal() + ""); //$NON-NLS-1$
			if (entry.getValue()) {
				marker.setType(ETEnumMarkerType.APPLICABLE_TRANSFORMATION);
				transformationCaseMarkers.add(marker);
			} else {
				marker.setType(ETEnumMarkerType.NOT_APPLICABLE_TRANSFORMATION);
				TuningCaseUtils.addCaseMarker(tuningCase, marker);
				tuningCase.setTransformable(true);
			}
		}
		
		// A single transformation case holds the combined result of every transformation applied
		// to the clone, with a placeholder child for its own later generation.
		if (transformationCaseMarkers.size() > 0) {
			final ETTuningCase transformationCase = ETTuningFactory.eINSTANCE.createETTuningCase();
			transformationCase.getMarkers().addAll(transformationCaseMarkers);			
			transformationCase.setStatement(newFragment.getSQL());
			transformationCase.setDisplayText(SQLObjectDescription.getDisplayText(newFragment));
			transformationCase.setName(ETMessages.TuningJobCaseGenerationHandler_0);
			transformationCase.setParent(tuningCase);
			transformationCase.setSelected(tuningCase.isSelected());
			transformationCase.setType(ETTuningCaseType.TRANSFORMATION);
			transformationCase.getBindVariables().addAll(copyBindVariables(tuningCase.getBindVariables()));

			final ETTuningCase fakeChild = ETTuningFactory.eINSTANCE.createETTuningCase();
			fakeChild.setName("..."); //$NON-NLS-1$
			fakeChild.setParent(transformationCase);
			fakeChild.setSelected(transformationCase.isSelected());
			transformationCase.getChildrenCases().add(fakeChild);
			tuningCase.getChildrenCases().add(transformationCase);
		}
		// The engine is created per call, and its cache is cleared once the case is built.
		engine.clearCache();
	}

	/**
	 * Applies every fixable problem of every transformation to the fragment in place and records
	 * TRUE for a type when its change altered the SQL. A non-fixable problem records FALSE, and a
	 * later entry for the same type replaces an earlier one.
	 */
	private Map<EnumTransformationType, Boolean> applyTransformations(final ISQLFragment fragment, final Iterable<ITransformation> iterable) {
		final Map<EnumTransformationType, Boolean> foundTransformations = new HashMap<EnumTransformationType, Boolean>();

		for (final Iterator<ITransformation> iterator = iterable.iterator(); iterator.hasNext();) {
			if (isCanceled())
				return foundTransformations;
			final ITransformation transformation = iterator.next();			

			List<IProblem> problems = transformation.getProblems(fragment);
			for (IProblem problem : problems) {
				if (isCanceled())
					return foundTransformations;
				if (problem.isFixable()) {
					try {
						String sql = fragment.getSQL();
						transformation.transform(problem.getFragment());
						// The SQL text before and after the transformation is compared, so a
						// transform that reports success without changing the text is not counted.
						if (!sql.equals(fragment.getSQL())) {
							foundTransformations.put(transformation.getType(), Boolean.TRUE);
						} else {
							log.debug("A fixable transformation had no effect"); //$NON-NLS-1$
						}
					} catch (NoTransformationPossibleException ex) {
						log.debug("Could not apply a transformation reported as fixable", ex); //$NON-NLS-1$
					}
				} else {
					// keep track of transformation as no problem for this types
					foundTransformations.put(transformation.getType(), Boolean.FALSE);
				}
			}
		}
		// When this pass changed the fragment, another pass runs on the result and its entries are
		// merged over this pass's map; the passes stop once one produces no TRUE entry.
		if (foundTransformations.values().contains(Boolean.TRUE)) {
			/*
			 * the fragment was modified, so look for further transformations on it
			 */
			final Map<EnumTransformationType, Boolean> transformationsFound = applyTransformations(fragment, iterable);
			foundTransformations.putAll(transformationsFound);
		}
		return foundTransformations;
	}
	
	/**
	 * Adds one SQL_REWRITE child per rewrite type that produced output, each with a placeholder
	 * child; nothing is added without a content provider.
	 */
	private void generateSQLRewriteCase(final ETTuningCase tuningCase, final IStatementContainer tuningCaseStatement, EnumServerType serverType) {
		final IETDBContentProvider contentProvider = (IETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(tuningManager.getDatasourceID());
		if (contentProvider == null)
			return;
		EnumParserVersion parserVersion = ETParserVersionSupport.getParserVersionByDatasource(tuningManager.getDatasource());
		final IFragmentManager fragManager = FragmentManagerFactory.createFragmentManager(parserVersion);
		String catalog = tuningManager.getCatalog(tuningCase);
		String schema = tuningManager.getSchema(tuningCase);
		TunerSQLDefaultCatalogProvider catalogProvider = new TunerSQLDefaultCatalogProvider(catalog, fragManager);
		TunerSQLDefaultSchemaProvider schemaProvider = new TunerSQLDefaultSchemaProvider(schema);
		
		final SQLRewriteEngine engine = new SQLRewriteEngine(fragManager, contentProvider, catalogProvider, schemaProvider);
		
		Iterable<ISQLRewrite> iterable = engine.getAvailableSQLRewrites();
		ISQLFragment fragment = tuningCaseStatement.getStatement();
		Map<EnumSQLRewriteType, List<ISQLFragment>> foundSQLRewrites = rewrite(fragment, iterable, serverType);

		// Children follow the HashMap's key order rather than the engine's order; the statements
		// of a multi-fragment rewrite are concatenated with no separator.
		for (EnumSQLRewriteType type : foundSQLRewrites.keySet()) {			
			final ETTuningCase sqlRewriteCase = ETTuningFactory.eINSTANCE.createETTuningCase();
			StringBuilder statement = new StringBuilder();
			StringBuilder displayText = new StringBuilder();
			for(ISQLFragment stm : foundSQLRewrites.get(type)) {
				statement.append(stm.getSQL());
				displayText.append(SQLObjectDescription.getDisplayText(stm));
			}
			sqlRewriteCase.setStatement(statement.toString());
			sqlRewriteCase.setDisplayText(displayText.toString());
			// A type whose string form is X gives the name "[X] SQLRewrite " with a trailing
			// space.
			sqlRewriteCase.setName("[" + type.toString() + "] SQLRewrite "); //$NON-NLS-1$ //$NON-NLS-2$
			sqlRewriteCase.setParent(tuningCase);
			sqlRewriteCase.getBindVariables().addAll(copyBindVariables(tuningCase.getBindVariables()));
			sqlRewriteCase.setSelected(tuningCase.isSelected());
			sqlRewriteCase.setType(ETTuningCaseType.SQL_REWRITE);
	
			final ETTuningCase fakeChild = ETTuningFactory.eINSTANCE.createETTuningCase();
			fakeChild.setName("..."); //$NON-NLS-1$
			fakeChild.setParent(sqlRewriteCase);
			fakeChild.setSelected(sqlRewriteCase.isSelected());
			sqlRewriteCase.getChildrenCases().add(fakeChild);
			tuningCase.getChildrenCases().add(sqlRewriteCase);
		}
		engine.clearCache();		
	}

	/**
	 * Each rewrite receives its own clone of the statement, so rewrites never see each other's
	 * changes, unlike the cumulative transformations. A SQLRewriteException is logged at debug
	 * level and that rewrite is skipped, as are null or empty results.
	 */
	private Map<EnumSQLRewriteType, List<ISQLFragment>> rewrite(final ISQLFragment fragment, final Iterable<ISQLRewrite> iterable, EnumServerType serverType) {
		final Map<EnumSQLRewriteType, List<ISQLFragment>> foundSQLRewrites = new HashMap<EnumSQLRewriteType, List<ISQLFragment>>();
	
		for (final Iterator<ISQLRewrite> iterator = iterable.iterator(); iterator.hasNext();) {
			if (isCanceled())
				return foundSQLRewrites;
			final ISQLRewrite sqlRewrite = iterator.next();			

			List<ISQLFragment> result = null;
			
			try {
				result = sqlRewrite.rewrite(CloneUtil.cloneFragment(fragment), serverType);
			} catch (SQLRewriteException e) {
				log.debug("SqlRewrite encountered a problem", e);
			} 
			if(result != null && !result.isEmpty()) {
				foundSQLRewrites.put(sqlRewrite.getRewriteType(), result);
			}
		}
		return foundSQLRewrites;
	}
}
