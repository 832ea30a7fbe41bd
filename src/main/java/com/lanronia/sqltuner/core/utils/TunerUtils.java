/*
 * Static helpers for the SQL tuner. They derive warning and error flags from a tuning case's
 * markers and state, and check fragment, element, resource and server types against fixed tables.
 * They also run statement lists over a connection taken from a pool provider, extract an object's
 * source through the action framework, and compare or match SQL text regardless of whitespace.
 * Other helpers clone fragments without their assignment clauses, filter tuning cases and CTE
 * names, fill in a job's catalog and schema, and match table references to database elements. The
 * only shared state is the static type tables; each run method checks out one connection and
 * returns it to the pool before it exits.
 */
package com.lanronia.sqltuner.core.utils;

import com.lanronia.common.datasource.core.support.ETElementTypeEnum;
import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dbconnection.ConnectionRuntimeException;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.dbobject.facilities.actions.Action;
import com.lanronia.dbobject.facilities.actions.ActionManager;
import com.lanronia.dbobject.facilities.actions.ActionMap;
import com.lanronia.dbobject.facilities.actions.ActionResult;
import com.lanronia.dbobject.generic.FactoryObjectRoot;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dboptimizer.core.connection.IConnectionPool;
import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.objectindex.RemoteObjectsCacheUtil;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.actions.thunderbolt.ExtractSourceAction;
import com.lanronia.sqltuner.core.model.ETEnumMarkerType;
import com.lanronia.sqltuner.core.model.ETSQLFileSourceType;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningJob;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.talon.core.sqlassist.analyzers.framework.DMLAnalyzerUtil;
import com.lanronia.talon.core.sqlassist.analyzers.framework.SQLStatementAnalyzer;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.lanronia.talon.core.sqlassist.util.ETModelUtil;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.utils.ETParserVersionSupport;
import com.lanronia.talon.index.core.ETResourceObject;
import com.idera.sql.facilities.clone.CloneUtil;
import com.idera.sql.facilities.editor.FragmentModifier;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.ifaces.IStatementContainer;
import com.idera.sql.model.infrastructure.EnumFragmentType;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public final class TunerUtils {

    private static final Log LOG = ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), TunerUtils.class);

    /**
     * Element types accepted by isElementTypeSupported. getSupportedTypes returns this same array
     * rather than a copy, so writing into the returned array changes what is accepted.
     */
    private static ETElementTypeEnum[] supportedTypes = new ETElementTypeEnum[] {
            ETElementTypeEnum.FUNCTION,
            ETElementTypeEnum.TRIGGER,
            ETElementTypeEnum.PACKAGEBODY,
            ETElementTypeEnum.VIEW,
            ETElementTypeEnum.MATERIALIZEDVIEW,
            ETElementTypeEnum.STOREDOUTLINE,
            ETElementTypeEnum.PROCEDURE,
            ETElementTypeEnum.PACKAGE
            };

    /**
     * Resource types accepted by isResourceTypeSupported: the five DML statement kinds.
     */
    private static ETResourceObject.ETResourceType[] supportedResourceTypes = new ETResourceObject.ETResourceType[] {
            ETResourceObject.ETResourceType.SELECT,
            ETResourceObject.ETResourceType.INSERT,
            ETResourceObject.ETResourceType.UPDATE,
            ETResourceObject.ETResourceType.DELETE,
            ETResourceObject.ETResourceType.MERGE
            };
    
    /**
     * Fragment types accepted by isSupportedDDL. Besides the CREATE statements, the list also
     * admits DECLARE and PL/SQL block fragments.
     */
    private static Collection<EnumFragmentType> supportedDDLs = new ArrayList<EnumFragmentType>(Arrays.asList(new EnumFragmentType[] {
            EnumFragmentType.CREATEPROCEDURE,
            EnumFragmentType.CREATEFUNCTION,
            EnumFragmentType.CREATETRIGGER,
            EnumFragmentType.CREATEPACKAGEBODY,
            EnumFragmentType.CREATEVIEW,
            EnumFragmentType.CREATEMATERIALIZEDVIEW,
            EnumFragmentType.DECLARE,
            EnumFragmentType.PLSQLBLOCK
    }));
    
    /**
     * WARNING and ERROR are separate bits, so computeFlags can OR both into one int; callers test
     * them with a mask such as (flags & ERROR) != 0.
     */
    public static final int WARNING = 0x20;
    public static final int ERROR = 0x40;
    public static final String ELLIPSIS = "..."; //$NON-NLS-1$

    public static final String EXTRACT = "Extract";
    
    /**
     * Matches a run of one or more whitespace characters; both collapseWhitespace and
     * getPatternIgnoringWhitespace replace each run as a unit.
     */
    public static final String WS_REGEX = "(\\s)+";

    private TunerUtils() {
        // Just to prevent instantiation
    }

    /**
     * Compute the flags for the given tuning case
     */
    public static int computeFlags(ETTuningCase tuningCase) {
        // no flags, initially
        int returnFlag = 0;

        // check if we have transformed cases
        if (tuningCase.isTransformable()) {
            // Flags accumulate with OR, so a WARNING raised twice (transformable plus a NO_STATS
            // marker) still gives 0x20, while a transformable case that is also invalid gives
            // 0x60.
            returnFlag |= WARNING;
        }

        // check if tuning case is not valid
        if (!tuningCase.isValid()) {
            returnFlag |= ERROR;
        }

        // check if there are any potential issues in the case
        if (TuningCaseUtils.containsMarkerType(tuningCase, ETEnumMarkerType.NO_STATS)
                || TuningCaseUtils.containsMarkerType(tuningCase, ETEnumMarkerType.SEMANTIC_COLUMN)) {
            returnFlag |= WARNING;
        }

        // check for any tuning errors
        if (TuningCaseUtils.containsMarkerType(tuningCase, ETEnumMarkerType.CACHE_FAIL)
                || TuningCaseUtils.containsMarkerType(tuningCase, ETEnumMarkerType.SEMANTIC)
                || TuningCaseUtils.containsMarkerType(tuningCase, ETEnumMarkerType.SEMANTIC_TABLE)) {
            returnFlag |= ERROR;
        }

        // Zero means none of the state checks or marker checks raised anything.
        return returnFlag;
    }

    /**
     * Return a string representation of the Tuning Case SQL text with a trailing
     * semicolon removed.
     * 
     * @return text with a trailing semicolon removed
     */
    public static String removeTrailingSemicolon(ETTuningCase tcase) {

        // Trim whitespace off the ends of the statement first
        String text = tcase.getStatement().trim();

        // Check for text length to prevent errors
        if (!StringUtils.isEmpty(text)) {
            // Strip off trailing semicolon if necessary
            if (text.charAt(text.length() - 1) == ';') {
                // Only one trailing semicolon is cut: "SELECT 1;;" becomes "SELECT 1;", and
                // "SELECT 1 ;" becomes "SELECT 1 " because trimming ran before the cut.
                text = text.substring(0, text.length() - 1);
            }
        }

        // An empty or all-whitespace statement comes back as the empty string.
        return text;
    }

    public static boolean isSupportedDDL(EnumFragmentType type) {
        // A null type is simply not found in the list and yields false.
        if(supportedDDLs.contains(type)) return true;
        return false;
    }
    
    public static boolean isServerTypeSupported(EnumServerType serverType) {
        // Every server type except NOTFOUND counts as supported.
        if (serverType != EnumServerType.NOTFOUND) {
            return true;
        }
        return false;
    }
    
    public static boolean isElementTypeSupported(ETElementTypeEnum type) {
        boolean isSupported = false;   
        for(int i = 0; i < supportedTypes.length; i ++) {
            // Linear scan of the eight entries; type must not be null, since calling equals on
            // null throws NullPointerException.
            if(type.equals(supportedTypes[i])) {
                isSupported = true;
                break;
            }
        }     
        return isSupported;
    }
    
    public static boolean isResourceTypeSupported(ETResourceObject.ETResourceType type) {
        boolean isSupported = false;   
        for(int i = 0; i < supportedResourceTypes.length; i ++) {
            // Same scan as isElementTypeSupported, over the five resource types; a null type
            // throws NullPointerException.
            if(type.equals(supportedResourceTypes[i])) {
                isSupported = true;
                break;
            }
        }     
        return isSupported;
    }

    public static ETElementTypeEnum[] getSupportedTypes() {
        return supportedTypes;
    }

    public static boolean hasChainedSubqueries(ISQLFragment fragment) {
        boolean chainedSubqueries = false;

        // Only a fragment that is itself a SELECT statement is examined. Any other type returns
        // false, including a statement that merely contains a SELECT.
        if (fragment.getType() == EnumFragmentType.SELECTSTATEMENT) {
            chainedSubqueries = ((ISelectStatement) fragment).getChainedQueriesClauses().length > 0;
        }

        return chainedSubqueries;
    }

    /**
     * Runs the statement within the context of an SQL transaction.
     * 
     * @param statements - the statements to run.
     * @throws SQLExecutionException - if there was a problem running the statements 
     */
    @SuppressWarnings("resource")
    public static void runStatements(IStatementContainer[] statements, IConnectionPoolProvider poolProvider,
            boolean usePreparedStatement) {
        
        // Indices into the statements array, where batch separators keep their positions. They are
        // passed to SQLExecutionException so the caller can tell which statements executed.
        final List<Integer> successStatements = new ArrayList<Integer>();
        IConnectionPool connectionPool = poolProvider.getConnectionPool();
        Connection connection = null;
        if(connectionPool != null) {
            connection = poolProvider.getConnectionPool().checkoutConnection();
        }

        Statement stmt = null;
        final StringBuilder errorMessageBuilder = new StringBuilder();
        // Holds the connection's original auto-commit mode so the finally block can restore it
        // before the connection goes back to the pool.
        boolean autoCommit = false;
        try {
            autoCommit = connection.getAutoCommit();
            // With auto-commit off, all statements form one transaction that is committed together
            // after the loop.
            connection.setAutoCommit(false);

            for(int i=0; i < statements.length;i++) {
                // Batch separator fragments are not executed and are not recorded as successes.
                if (statements[i].getStatement().getType() != EnumFragmentType.BATCHSEPARATOR) {
                    // The SQL text is generated for the parser version that matches the provider's
                    // datasource.
                    String sql = statements[i].getStatement().getExecutableSQL(
                            ETParserVersionSupport.getParserVersionByDatasource(poolProvider.getDatasource()));
                    
                    try {
                        // Closing the previous statement before creating the next keeps at most
                        // one open Statement on the connection at a time.
                        if(stmt != null)
                            stmt.close();
                        if(usePreparedStatement) {
                            // Each iteration closes the previous stmt before replacing it; the
                            // last statement is closed in the finally block.
                            stmt = connection.prepareStatement(sql);
                            ((PreparedStatement)stmt).execute();
                        } else {
                            stmt = connection.createStatement();
                            stmt.execute(sql);
                        }
                        // An index is recorded only after execute returns without throwing.
                        successStatements.add(i);
                    } catch (Exception e) {
                        LOG.warn(e.getMessage() + ETMessages.TunerUtils_1 + sql);
                        errorMessageBuilder.append(e.getMessage());
                        // The first failure rolls back everything run so far in this transaction
                        // and ends the loop. Indices already in successStatements stay there, even
                        // though their effects were rolled back.
                        connection.rollback();
                        break;
                    }
                }
            }
                
            // Also reached after a failure's break; by then the rollback has discarded the earlier
            // work, so the commit has nothing of it left to apply.
            connection.commit();
        } catch (SQLException sqle) {
            LOG.warn(sqle.getMessage());
            errorMessageBuilder.append(sqle.getMessage());
        } finally {
            try {
                if(stmt != null)
                    stmt.close();
                // Restores the saved auto-commit mode, so the pooled connection goes back in the
                // state it was checked out in.
                connection.setAutoCommit(autoCommit);
            } catch (SQLException e) {
                LOG.warn(e.getMessage());
            }
            if(connectionPool != null) {
                // The connection is checked back in on every path, success or failure.
                connectionPool.checkinConnection(connection);
            }
        }

        // Any statement failure, and any SQLException from turning auto-commit off or from the
        // commit, is reported to the caller this way; restoring auto-commit afterwards is only
        // logged.
        if (!errorMessageBuilder.toString().equals("")) { //$NON-NLS-1$
                throw new SQLExecutionException(errorMessageBuilder.toString(), successStatements);
        }
    }

    /**
     * Runs each statement as a prepared statement, stopping when the monitor is canceled.
     * Failing statements are logged and the remaining ones are still run.
     * 
     * @param statements - the statements to run.
     * @throws SQLExecutionException - if there was a problem running the statements 
     */
    @SuppressWarnings("resource")
    public static void runStatements(IStatementContainer[] statements, IConnectionPoolProvider poolProvider,
            IProgressMonitor monitor) {

        // Indices of statements that executed without throwing, reported through
        // SQLExecutionException.
        final List<Integer> successStatements = new ArrayList<Integer>();
        
        IConnectionPool connectionPool = poolProvider.getConnectionPool();
        Connection connection = null;
        if(connectionPool != null) {
            connection = poolProvider.getConnectionPool().checkoutConnection();
        }

        PreparedStatement stmt = null;
        final StringBuilder errorMessageBuilder = new StringBuilder();
        
        try {
            // There is no transaction handling here: statements run under the connection's current
            // auto-commit mode, and a failure rolls nothing back.
            for(int i=0; i < statements.length;i++) {
                // SQL text is generated for every entry, batch separators included, before the
                // type check decides whether to run it.
                String sql = statements[i].getStatement().getExecutableSQL(
                        ETParserVersionSupport.getParserVersionByDatasource(poolProvider.getDatasource()));
                if (statements[i].getStatement().getType() != EnumFragmentType.BATCHSEPARATOR) {
                    try {
                        // Cancellation is checked before each non-separator statement. Statements
                        // that ran before the cancel keep their effects, and cancelling alone
                        // raises no exception.
                        if (monitor.isCanceled()) {
                            break;
                        }
                        if(stmt != null)
                            stmt.close();
                        stmt = connection.prepareStatement(sql);
                        stmt.execute();
                        successStatements.add(i);
                    } catch (Exception e) {
                        LOG.warn(e.getMessage() + ETMessages.TunerUtils_1 + sql);
                        // Unlike the transactional variant, the loop does not break here, so later
                        // statements still run. Messages from several failures are appended back
                        // to back with no separator.
                        errorMessageBuilder.append(e.getMessage());
                    } 
                }
            }
        } finally {
            try {
                if(stmt != null)
                    stmt.close();
            } catch (SQLException e) {
                LOG.warn(e.getMessage());
            }
            if (connectionPool != null) {
                connectionPool.checkinConnection(connection);
            }
        }

        if (!errorMessageBuilder.toString().equals("")) { //$NON-NLS-1$
            // Thrown only after the connection has been checked in; it carries every collected
            // message and the indices that succeeded.
            throw new SQLExecutionException(errorMessageBuilder.toString(), successStatements);
        }
    }

    /**
     * Extracts the sql for the given database object
     * 
     * @param objectIdentifier the database object
     * @param datasource the datasource the object belongs to
     * @return sql for the database object
     * @throws Exception if there was an error extracting the object
     */
    public static String extractDBObject(ObjectIdentifier objectIdentifier, IETDatasource datasource) throws Exception {

        ActionMap amap = null;
        // The action map is chosen by the server registered under the datasource's alias and by
        // the object's type.
        amap = ActionManager.getActionMap(ETConfigurationManager.getServerManager().getServer(datasource.getAlias()), objectIdentifier.getType());

        // ExtractSourceAction wraps the "Extract" action taken from that map and receives the
        // single object root. The dependency, storage and use script options are switched off
        // before it runs.
        ExtractSourceAction exAction = new ExtractSourceAction(EXTRACT);
        Action tbAction = amap.getAction(EXTRACT);

        Collection<ObjectRoot> objectRoots = new ArrayList<ObjectRoot>();
        objectRoots.add(FactoryObjectRoot.create(objectIdentifier));

        exAction.setTBoltAction(tbAction);
        exAction.setObjectRoots(objectRoots);
        exAction.addOption("ScriptDependencies", false); //$NON-NLS-1$
        exAction.addOption("ScriptStorage", false); //$NON-NLS-1$
        exAction.addOption("ScriptUse", false); //$NON-NLS-1$

        //Make sure the connection has been established
        if (((ServerIdentifier) datasource.getData()).getConnectionDef() == null) {
            try {
                ETConfigurationManager.getServerManager().makeServerConnection((ServerIdentifier) datasource.getData());
            } catch (ConnectionRuntimeException cre) {
                cre.printStackTrace();
            }
        }
        try {
            exAction.run();
        }
        // Thunderbolt may throw a ConcurrentModificationException; retry once
        catch (ConcurrentModificationException cme) {
            // The second run is not guarded, so a repeated ConcurrentModificationException
            // propagates to the caller.
            exAction.run();
        } 

        ActionResult result = exAction.getResult();
        // On success the extracted text is returned. A failure with no exception yields the empty
        // string; otherwise all exceptions are logged and the next one is thrown.
        if (result.getSuccess()) {
            return exAction.getExtractedText();
        } else {
            if (result.getNextException() == null) {
                return ""; //$NON-NLS-1$
            } else {
                LOG.error(result.getExceptions());
                throw result.getNextException();
            }
        }
    }

    public static void changeLastModifiedForSQLSource(ETSQLFileSourceType source) {
        IPath path = source.getPath();
        long fileTime = 0;
        // The path is first resolved as a workspace resource and read from its file-system
        // location. Failing that, it is tried directly as a file-system path; if neither exists,
        // fileTime stays 0.
        if (ResourcesPlugin.getWorkspace().getRoot().exists(path)) {
             fileTime = ResourcesPlugin.getWorkspace().getRoot().getFile(path).getLocation().toFile().lastModified();
        } else if (path.toFile().exists()) {
            fileTime = path.toFile().lastModified();
        }
         // Zero is stored when the file was found in neither place.
         source.setLastModified(fileTime);
    }
    
    public static boolean compareIgnoringWhiteSpace(String first, String second) {
        // Two nulls count as equal; exactly one null counts as unequal.
        if (first == null && second == null) {
            return true;
        } else if (first == null || second == null) {
            return false;
        } else {
            // Example: "SELECT *\n  FROM t " and "SELECT * FROM t" both collapse to "SELECT * FROM
            // t", giving true; letter case still has to match.
            return collapseWhitespace(first).equals(collapseWhitespace(second));
        }
    }
    
    private static String collapseWhitespace(String initial) {
        // The ends are trimmed first, then each interior whitespace run becomes one space.
        return initial.trim().replaceAll(WS_REGEX, " "); //$NON-NLS-1$
    }

    public static String getPatternIgnoringWhitespace(String text) {
        if (text == null) {
            throw new IllegalArgumentException();
        }
        // Each literal stretch is wrapped in \Q...\E quoting, and whitespace runs become (\s)+.
        // Example: "a  b" becomes "a\E(\s)+\Qb", then "\Qa\E(\s)+\Qb\E", which matches "a" and "b"
        // separated by any amount of whitespace.
        return text.replaceAll(WS_REGEX, "\\\\E(\\\\s)+\\\\Q").replaceAll("^",  //$NON-NLS-1$ //$NON-NLS-2$
                "\\\\Q").replaceAll("$", "\\\\E"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public static ISQLFragment cloneWithoutIntoClause(ISQLFragment fragment) {
        ISQLFragment result = fragment;
        // A clone is made only when an INTO clause exists. Otherwise the same instance is
        // returned, so changing the result would change the input.
        if (result.getFragments(EnumFragmentType.SELECTINTOCLAUSE).length > 0) {
            result = CloneUtil.cloneFragment(fragment);
            for (ISQLFragment intoClause : result.getFragments(EnumFragmentType.SELECTINTOCLAUSE)) {
                // Each INTO clause's parent is cast to ISelectStatement and stripped of it; the
                // removal is done on the clone, leaving the input fragment intact.
                FragmentModifier.removeIntoClauseFromStatement((ISelectStatement) intoClause.getParent());
            }
        }
        return result;
    }

    public static ISQLFragment cloneWithoutSelectColumn(ISQLFragment fragment) {
        // Always works on a fresh copy, so the caller's fragment is never modified.
        ISQLFragment result = CloneUtil.cloneFragment(fragment);
        FragmentModifier.removeSelectColumnFromStatement(result);
        return result;
    }

    public static ISQLFragment cloneWithoutAssignments(ISQLFragment fragment, EnumServerType serverType) {
        // ORACLE and DB2 get the INTO clause removed; every other server type gets the select
        // column removed.
        if (serverType == EnumServerType.ORACLE || serverType == EnumServerType.DB2) {
            return cloneWithoutIntoClause(fragment);
        } else {
            return cloneWithoutSelectColumn(fragment);
        }
    }

    /**
     * Returns <code>true</code> if the given fragment contains any handled DML statements.
     * This method uses fragment.getFragments(DML_TYPE) so no statements that are the super parent are tested. 
     * @param fragment - the <code>ISQLFragment</code> to test.
     * @return <code>true</code> if the fragment contains any handled DML statements.
     * @throws <code>IllegalArgumentException</code> if fragment is <code>null</code>.
     */
    public static boolean containsDmlStatements(ISQLFragment fragment) {
        // A null fragment is rejected before any lookup.
        if (fragment == null) {
            throw new IllegalArgumentException();
        }
        // Tries each DML fragment type in turn and returns true on the first one with at least one
        // match inside the fragment.
        for (Iterator<EnumFragmentType> iterator =  OptimizerUtils.getDMLFragments().iterator(); iterator.hasNext();) {
            EnumFragmentType fragType = iterator.next();
            if (fragment.getFragments(fragType).length > 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Filters out Common Table Expression table names from the given set.
     * @param set
     * @param analyzer
     */
    public static void filterCTEs(Set<ObjectIdentifier> set, SQLStatementAnalyzer analyzer) {
        // The CTE names come from the analyzer, called with null for both arguments. For each CTE,
        // the whole set is scanned and every identifier with the same name, compared without case,
        // is removed. The set is changed in place, so it must support Iterator.remove.
        for (ETDatabaseElement cte : analyzer.getCommonTableExpressions(null, null)) {
            Iterator<ObjectIdentifier> it = set.iterator();
            while (it.hasNext()) {
                 ObjectIdentifier objIdentfier = it.next();
                 if (objIdentfier.getName().equalsIgnoreCase(cte.getName())) {
                     it.remove(); //drop names matching a CTE
                 }
            }
        }
    }
    
    /**
     * Fill in catalog and schema if they are empty.
     * 
     * @param tuningJob
     * @param datasource
     */
	public static void updateTuningJob(ETTuningJob tuningJob, IETDatasource datasource) {
		// Nothing is done when either the job or the datasource is null.
		if (tuningJob != null && datasource != null) {
			String catalog = OptimizerUtils.getDefaultCatalog(tuningJob.getDatasourceID());
			// The catalog is filled in only when a default exists and the job's catalog is null or
			// empty.
			if (catalog != null && StringUtils.isEmpty(tuningJob.getCatalog())) {
				tuningJob.setCatalog(catalog);
			}
			ETModelUtil modelUtil = ETModelUtil.getInstance(datasource.getServerType(), datasource.getServerVersionNumber());
			// The schema lookup uses the job's catalog after any fill-in above, delimited as the
			// server type and version require.
			String schema = OptimizerUtils.getDefaultSchema(modelUtil.delimitIfNecessary(tuningJob.getCatalog()), tuningJob.getDatasourceID());
			// The parsing user is set only when a default schema exists and the job has no parsing
			// user yet.
			if (schema != null && StringUtils.isEmpty(tuningJob.getParsingUser())) {
				tuningJob.setParsingUser(schema);
			}
		}
	}

    /**
     * Return a list that only include cases that are tunable.
     * @param tuningCases to be filtered 
     * @return the filtered list of tuning cases
     */
    public static List<ETTuningCase> filterAnalyzableCases(List<ETTuningCase> tuningCases, ETTuningJobManager tuningJobManager) {
        // A new list is built, so the input list is left unchanged and its order is kept.
        List<ETTuningCase> filteredCases = new LinkedList<ETTuningCase>();
        IETDatasource dataSource = tuningJobManager.getDatasource();
        for (ETTuningCase tuningCase : tuningCases) {
            if (!TuningCaseUtils.containsMarkerType(tuningCase, ETEnumMarkerType.SEMANTIC) 
                    && !TuningCaseUtils.containsMarkerType(tuningCase, ETEnumMarkerType.SEMANTIC_TABLE)
                    && !TuningCaseUtils.containsMarkerType(tuningCase, ETEnumMarkerType.CACHE_FAIL)
                    && !(dataSource != null && TuningCaseUtils.containsMarkerType(tuningCase, ETEnumMarkerType.BIND_VARIABLE))) {
                filteredCases.add(tuningCase);
            }
        }
        return filteredCases;
    }

    public static boolean equalsTable(ITableReference tableRef, ETDatabaseElement table) {
        
        // Delimiters are stripped from the catalog and schema on both sides before comparing.
        String catalog = table.getCatalog() != null ? DMLAnalyzerUtil.stripDelimiters(table.getCatalog()) : null;
        String catalogRef;
        if (tableRef.getCatalog() != null) {
            catalogRef = DMLAnalyzerUtil.stripDelimiters(tableRef.getCatalog().getValue());
        } else {
            catalogRef = null;
        }
        
        String schema = table.getSchema() != null ? DMLAnalyzerUtil.stripDelimiters(table.getSchema()) : null;
        String schemaRef;
        if (tableRef.getSchema() != null) {
            schemaRef = DMLAnalyzerUtil.stripDelimiters(tableRef.getSchema().getValue());
        } else {
            schemaRef = null;
        }
        
        // The element's alias is preferred. Its plain name is used as is, without stripping
        // delimiters, when there is no alias.
        String name = table.getAlias() != null ? DMLAnalyzerUtil.stripDelimiters(table.getAlias()) : table.getName();
        
        String nameRef = null;
        
        // On the reference side the alias is preferred, then the table name; a reference with
        // neither never matches.
        if (tableRef.getAlias() != null) {
            nameRef = DMLAnalyzerUtil.stripDelimiters(tableRef.getAlias().getValue());
        } else if (tableRef.getTableName() != null) {
            nameRef = DMLAnalyzerUtil.stripDelimiters(tableRef.getTableName().getValue());
        } else {
            return false;
        }
        
        // Catalogs are compared only when both are known, so a catalog missing on either side is
        // not a mismatch.
        if (catalogRef != null && catalog != null && !catalogRef.equalsIgnoreCase(catalog)) {
            return false;
        }
        
        // A schema mismatch is ignored when RemoteObjectsCacheUtil reports the element's schema as
        // a DB link schema.
        if (schemaRef != null && schema != null && !schemaRef.equalsIgnoreCase(schema) && !RemoteObjectsCacheUtil.isDBLinkSchema(schema)) {
            return false;    
        }
        
        // Example: element SCOTT.EMP with no alias against reference "emp" with no schema: no
        // catalog or schema check applies, and "EMP" equals "emp" ignoring case, so the result is
        // true.
        return name.equalsIgnoreCase(nameRef);
    }

}
