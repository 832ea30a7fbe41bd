package com.lanronia.sqltuner.core.utils;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.dbconnection.ServerVersion;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.model.CaseMarker;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETEnumCaseExecution;
import com.lanronia.sqltuner.core.model.ETEnumExecutionMetrics;
import com.lanronia.sqltuner.core.model.ETEnumMarkerType;
import com.lanronia.sqltuner.core.model.ETEnumOptimizationState;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningCaseType;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.sqltuner.core.variableanalysis.BindVariablesPopulator;
import com.lanronia.sqltuner.core.variableanalysis.ProcessedStatement;
import com.lanronia.talon.core.sqlassist.util.ETModelUtil;

import java.math.BigDecimal;
import java.math.MathContext;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * This class provides general utilities for tuning cases.
 * 
 */
public final class TuningCaseUtils {

    private TuningCaseUtils() {
        // hidden constructor
    }

    /**
     * Calculates the relative value of a property not as a comparison between the current node
     * relative to its parent, but relative to the root in the hierarchy.
     * 
     * The result is value * 100 / (2 * value of the root).
     * 
     * @param tuningCase
     * @param propertyName
     *            Property for which relative value should be calculated.
     * @return Value relative to the root in the hierarchy, or null if the root has no value for
     *         the property.
     * 
     */
    public static BigDecimal getRelativeValue(ETTuningCase tuningCase, String propertyName) {
        BigDecimal value = getPropertyValue(tuningCase, propertyName);

        // A null or zero value is returned unchanged, before the root is looked up.
        if (value == null || value.compareTo(BigDecimal.ZERO) == 0) {
            return value;
        }
        // Get the original case of the tuning
        ETTuningCase originalCase = getRoot(tuningCase);
        // Get the value of the desired property
        BigDecimal maximumValue = value;
        maximumValue = getPropertyValue(originalCase, propertyName);
        if (maximumValue == null) {
            return null;
        }

        // A zero root value returns the raw value instead of dividing by zero, so the result is
        // not scaled in that case.
        if (maximumValue.compareTo(BigDecimal.ZERO) == 0) {
            return value;
        }

        // Worked example: a value of 50 against a root value of 200 gives 50 * 100 / 400 = 12.5,
        // so the root itself maps to 50 rather than 100. The quotient is rounded to 12 significant
        // digits, which avoids an exception for non-terminating decimals such as a divisor of 3.
        return value.multiply(new BigDecimal(100)).divide(maximumValue.multiply(new BigDecimal(2)), new MathContext(12));
    }

    /**
     * Retrieves the root of the passed in tuning case.
     * 
     * @param tuningCase
     *            Tuning case for which the root should be identified.
     * @return Root tuning case.
     * 
     */
    public static ETTuningCase getRoot(ETTuningCase tuningCase) {
        if (tuningCase.getParent() == null) {
            return tuningCase;
        } else {
            return getRoot(tuningCase.getParent());
        }
    }

    /**
     * Retrieves the property value from the passed in tuning case. TODO: Not generic. Need a
     * solution to retrieve the property from the object generically.
     * 
     * @param tuningCase
     *            Tuning case to be tested.
     * @param propertyName
     *            Property name to be tested for a value.
     * @return Value for the property given as parameter, from the tuning case given as input.
     * 
     */
    public static BigDecimal getPropertyValue(ETTuningCase tuningCase, String propertyName) {
        if (propertyName.equalsIgnoreCase("cost")) { //$NON-NLS-1$
            // Infinite and NaN costs yield null, because new BigDecimal(float) throws
            // NumberFormatException on them. The float is widened exactly, so a cost such as 0.1f
            // gives its binary expansion rather than 0.1.
            return tuningCase.getCost() != null && !tuningCase.getCost().isInfinite() && !tuningCase.getCost().isNaN()
                    ? new BigDecimal(tuningCase.getCost().floatValue())
                    : null;
        } else if (propertyName.equalsIgnoreCase("elapsedTime")) { //$NON-NLS-1$
            // The statistics map holds a BigDecimal under ELAPSED_TIME; when that entry is absent
            // the result is null.
            return tuningCase.isSetStatistics()
                    ? tuningCase.getStatistics().get(ETEnumExecutionMetrics.ELAPSED_TIME)
                    : null;
        }

        // Any property name other than cost or elapsedTime, compared case-insensitively, yields
        // null.
        return null;
    }

    /**
     * Returns the list of categories in which the tuning case passed in as a parameter belongs. TODO: make it on one pass to the tree and eliminate
     * doubled functions.
     * 
     * @param tuningCase
     *            Tuning case for which categories are to be calculated.
     * @return List containing the categories in which the tuning case passed in as a parameter belongs.
     * 
     */
    public static List<EnumTuningCaseCategory> getCategories(ETTuningCase tuningCase) {
        List<EnumTuningCaseCategory> categories = new ArrayList<>();
        ETTuningCase originalCase = TuningCaseUtils.getRoot(tuningCase);
        // Only the root is tested for optimization state; descendants are compared against the
        // root instead.
        if (originalCase.equals(tuningCase)) {
            if (tuningCase.getOptimizationState() == ETEnumOptimizationState.NON_OPTIMIZABLE) {
                categories.add(EnumTuningCaseCategory.NON_OPTIMIZABLE_CASES);
            }
            if (tuningCase.getOptimizationState() == ETEnumOptimizationState.OPTIMIZED) {
                categories.add(EnumTuningCaseCategory.OPTIMIZED_CASES);
            }
        } else {
            // SAME_PLAN applies only from the grandchild level downwards, since direct children of
            // the root are skipped here.
            if ((tuningCase.getParent() != originalCase)) {
                if (tuningCase.getParent().getType() == ETTuningCaseType.SIMPLE && tuningCase.getType() == ETTuningCaseType.SIMPLE) {
                    categories.add(EnumTuningCaseCategory.SAME_PLAN);
                }
            }

            Float originalCost = originalCase.getCost();
            Float descendantCost = tuningCase.getCost();

            if (!isBest(tuningCase)) {
                categories.add(EnumTuningCaseCategory.ALL_BUT_BEST_COST);
            }

            if (originalCost != null && descendantCost != null && originalCost.compareTo(descendantCost) < 0) {
                categories.add(EnumTuningCaseCategory.WORSE_PLAN_COST_TUNING_CASES);
            }

            // Unlike getPropertyValue, these lines do not check isSetStatistics before reading the
            // statistics map.
            BigDecimal originalTime = originalCase.getStatistics().get(ETEnumExecutionMetrics.ELAPSED_TIME);
            BigDecimal descendantTime = tuningCase.getStatistics().get(ETEnumExecutionMetrics.ELAPSED_TIME);

            if (originalTime != null && descendantTime != null && originalTime.compareTo(descendantTime) < 0) {
                categories.add(EnumTuningCaseCategory.WORSE_ELAPSED_TIME_TUNING_CASES);
            }
        }
        // NONE is appended to every result, so the returned list is never empty.
        categories.add(EnumTuningCaseCategory.NONE);
        return categories;
    }

    private static boolean isBest(ETTuningCase tuningCase) {
        // Chained-statement and transformation cases always count as best; each one starts a
        // separate subtree for the cost comparison.
        if (tuningCase.getType() == ETTuningCaseType.CHAINED_STATEMENT || tuningCase.getType() == ETTuningCaseType.TRANSFORMATION) {
            return true;
        }

        ETTuningCase parent = tuningCase;
        // Walks up to the nearest chained-statement or transformation ancestor, or to the root if
        // there is none. The best cost is then searched only below that ancestor.
        while (parent.getParent() != null) {
            parent = parent.getParent();
            if (parent.getType() == ETTuningCaseType.CHAINED_STATEMENT || parent.getType() == ETTuningCaseType.TRANSFORMATION) {
                break;
            }
        }
        Float cost = tuningCase.getCost();
        Float bestCost = getBestCost(parent);

        // A case without a cost is best only when no case in the subtree has a cost. A cost equal
        // to the best cost still counts as best.
        if (cost == null) {
            if (bestCost == null) {
                return true;
            } else {
                return false;
            }
        }
        if (bestCost != null && bestCost.compareTo(cost) < 0) {
            return false;
        } else {
            return true;
        }
    }

    private static Float getBestCost(ETTuningCase tuningCase) {
        Float cost = null;
        // The children are copied before iteration, so changes to the case's child list during the
        // walk do not affect it.
        List<ETTuningCase> iterableChldrenCasesList = new ArrayList<>(tuningCase.getChildrenCases());

        Iterator<ETTuningCase> iterator = iterableChldrenCasesList.iterator();
        while (iterator.hasNext()) {
            ETTuningCase childCase = iterator.next();
            // Chained-statement and transformation children are skipped together with their whole
            // subtrees, so their costs never compete.
            if (childCase.getType() != ETTuningCaseType.CHAINED_STATEMENT && childCase.getType() != ETTuningCaseType.TRANSFORMATION) {

                Float childCost = childCase.getCost();
                if (childCost != null && (cost == null || childCost.compareTo(cost) < 0)) {
                    cost = childCase.getCost();
                }

                childCost = getBestCost(childCase);

                if (childCost != null && (cost == null || childCost.compareTo(cost) < 0)) {
                    cost = childCost;
                }
            }
        }
        return cost;
    }

    /**
     * Removes the specified marker type from the tuning case.
     *
     * @param tcase
     *            Destination tuning case.
     * @param type
     *            Type of markers to be removed.
     */
    public static void removeSpecificCaseMarkers(ETTuningCase tcase, ETEnumMarkerType type) {
        Collection<CaseMarker> toBeRemoved = new ArrayList<>();
        Iterator<CaseMarker> iter = tcase.getMarkers().iterator();
        while (iter.hasNext()) {
            CaseMarker marker = iter.next();
            if (marker.getType() == type) {
                toBeRemoved.add(marker);
            }
        }
        // Matching markers are collected first and removed afterwards, which avoids changing the
        // marker list while iterating over it.
        tcase.getMarkers().removeAll(toBeRemoved);

        // The flags below are reset only when no marker of the related types remains. They are
        // never set in the other direction here.
        if (!containsMarkerType(tcase, ETEnumMarkerType.SEMANTIC) && !containsMarkerType(tcase, ETEnumMarkerType.BIND_VARIABLE)
                && !containsMarkerType(tcase, ETEnumMarkerType.SEMANTIC_TABLE)) {
            tcase.setValid(true);
        }
        if (!containsMarkerType(tcase, ETEnumMarkerType.APPLICABLE_TRANSFORMATION) && !containsMarkerType(tcase, ETEnumMarkerType.NOT_APPLICABLE_TRANSFORMATION)) {
            tcase.setTransformable(false);
        }
        if (!containsMarkerType(tcase, ETEnumMarkerType.EXECUTION_FAIL)) {
            tcase.setExecutionState(ETEnumCaseExecution.READY_TO_EXECUTE);
        }
    }

    /**
     * Checks if the specified marker type is present.
     *
     * @param tcase
     *            Tuning Case to be checked.
     * @param type
     *            Type to be checked.
     * @return if type is present in the markers list.
     */
    public static boolean containsMarkerType(ETTuningCase tcase, ETEnumMarkerType type) {
        // The marker list is iterated over a copy, so a concurrent add during the scan does not
        // disturb it.
        Iterator<CaseMarker> iter = new LinkedList<>(tcase.getMarkers()).iterator();
        while (iter.hasNext()) {
            CaseMarker marker = iter.next();
            if (marker.getType() == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Retrieves all markers of the specified type present in the tuning case markers list.
     *
     * @param tcase
     *            Tuning Case to be checked.
     * @param type
     *            Type to be searched.
     * @return Markers of the specified type.
     */
    public static List<CaseMarker> getCaseMarkers(ETTuningCase tcase, ETEnumMarkerType type) {
        List<CaseMarker> markers = new ArrayList<>();
        Iterator<CaseMarker> iter = new LinkedList<>(tcase.getMarkers()).iterator();
        while (iter.hasNext()) {
            CaseMarker marker = iter.next();
            if (marker.getType() == type) {
                markers.add(marker);
            }
        }
        return markers;
    }

    /**
     * Adds the specified marker to the tuning case markers list, if one of the same type and with the same message doesn't already exist.
     *
     * @param tcase
     *            Destination tuning case.
     * @param marker
     *            Marker to be added.
     * 
     * @return Result of the operation.
     */
    public static boolean addCaseMarker(ETTuningCase tcase, CaseMarker marker) {
        Iterator<CaseMarker> iter = new LinkedList<>(tcase.getMarkers()).iterator();

        while (iter.hasNext()) {
            CaseMarker cm = iter.next();
            // Duplicates are matched by type and message. A marker with a null message throws
            // NullPointerException here.
            if (cm.getType() == marker.getType() && cm.getMessage().equals(marker.getMessage())) {
                return false;
            }
        }
        tcase.getMarkers().add(marker);
        return true;
    }

    /**
     * Checks if the case is valid for execution
     * 
     * @param tcase
     *            Destination Tuning case
     * @return The result of the check
     */
    public static boolean isValidForExecution(ETTuningCase tcase) {
        // A case with bind-variable markers is not executable even when it is flagged valid.
        if (tcase.isValid() && !containsMarkerType(tcase, ETEnumMarkerType.BIND_VARIABLE)) {
            return true;
        }
        return false;
    }

    /**
     * Retrieves all cases of the specified tuning case, including itself.
     * 
     * @param tCase
     *            Tuning Case to be checked.
     * @return All cases of the specified tuning case.
     */
    public static List<ETTuningCase> getAllCases(ETTuningCase tCase) {
        List<ETTuningCase> tCases = new ArrayList<>();
        tCases.add(tCase);
        return getAllCases(tCases);
    }

    /**
     * Retrieves all cases of the specified tuning cases.
     *
     * @param tCases
     *            Tuning cases to be checked.
     * @return All cases including the tuning cases passed in, and their sub-hierarchy.
     */
    public static List<ETTuningCase> getAllCases(List<ETTuningCase> tCases) {
        List<ETTuningCase> allCases = new ArrayList<>();
        for (ETTuningCase tCase : tCases) {
            getAllCasesRecursive(tCase, allCases);
        }
        return allCases;
    }

    private static void getAllCasesRecursive(ETTuningCase parentCase, List<ETTuningCase> allCases) {
        allCases.add(parentCase);
        for (ETTuningCase tCase : parentCase.getChildrenCases()) {
            getAllCasesRecursive(tCase, allCases);
        }
    }

    /**
     * A null list counts as success. Any statement that fails throws SQLException and stops the
     * remaining statements from running.
     */
    public static boolean executeContextChangeStatements(List<String> statementsToBeExecuted, Statement stmt) throws SQLException {
        if (statementsToBeExecuted == null) {
            return true;
        }
        for (String sqlStatement : statementsToBeExecuted) {
            stmt.execute(sqlStatement);
        }
        return true;
    }

    public static List<String> prepareContextChangeStatements(List<String> statements, EnumServerType serverType, boolean concatenateStatements) {
        // empty statements set
        if (statements == null || statements.size() == 0) {
            // A null or empty list is returned as is, not replaced by a new list.
            return statements;
        }

        // don't concatenate statements for DB2, Oracle, or SQLServer when concatenation isn't requested
        if (serverType == EnumServerType.DB2 || serverType == EnumServerType.ORACLE || (serverType == EnumServerType.SQLSERVER && !concatenateStatements)) {
            return statements;
        }

        // concatenate all statements in a single one
        String result = statements.get(0);

        for (int i = 1; i < statements.size(); i++) {
            // Worked example: for ["A", "B", "C"] the result is the single statement "A\nB\nC".
            result = result + '\n' + statements.get(i);
        }

        // replace the set
        List<String> processedStatements = new ArrayList<>();
        processedStatements.add(result);
        return processedStatements;
    }

    /**
     * Removes original user statements.
     * 
     * @param tuningCase
     *            Tuning case which has statements to be updated.
     * @param tuningManager
     *            Tuning manager to get the current user and connection
     */
    public static void updateContextStatements(ETTuningCase tuningCase, ETTuningJobManager tuningManager) {
        updateContextStatements(tuningCase, tuningManager, false);
    }

    /**
     * Removes original user statements.
     * 
     * @param tuningCase
     *            Tuning case which has statements to be updated.
     * @param tuningManager
     *            Tuning manager to get the current user and connection
     */
    public static void updateContextStatements(ETTuningCase tuningCase, ETTuningJobManager tuningManager, boolean isUpdate) {
        if (tuningManager.getParsingUser() == null) {
            return;
        }
        EnumServerType serverType = tuningManager.getDatasource().getServerType();
        ServerVersion serverVersion = tuningManager.getDatasource().getServerVersionNumber();
        ETModelUtil modelUtil = ETModelUtil.getInstance(serverType, tuningManager.getDatasource().getServerVersionNumber());
        String originalCatalog = tuningManager.getCatalog();
        String originalSchema = tuningManager.getParsingUser();
        String catalog = modelUtil.delimitIfNecessary(tuningManager.getCatalog(tuningCase));
        String schema = modelUtil.delimitIfNecessary(tuningManager.getSchema(tuningCase));
        // On SQL Server from version 9.0, the schema may be replaced by the user that owns it,
        // when such a user is found.
        if (serverType.equals(EnumServerType.SQLSERVER) && serverVersion.compareTo(ServerVersion.V9_0) >= 0) {
            String user = findUserforSchema(originalCatalog, catalog, schema, tuningManager);
            if (!StringUtils.isEmpty(user)) {
                schema = modelUtil.delimitIfNecessary(user);
            }
        }
        // When the catalog and schema match the original context, the context-change statements
        // are stripped and nothing new is added. A null originalCatalog never matches a non-empty
        // catalog.
        if ((StringUtils.isEmpty(catalog) && StringUtils.isEmpty(originalCatalog)) || (catalog != null && originalCatalog != null && catalog.compareTo(originalCatalog) == 0)) {
            if (schema.compareTo(originalSchema) == 0) {
                OptimizerUtils.removeContextChangeStatements(tuningCase.getSetupStatements(), tuningManager.getDatasource().getServerType());
                OptimizerUtils.removeContextChangeStatements(tuningCase.getCleanupStatements(), tuningManager.getDatasource().getServerType());
                return;
            }
        }

        List<String> setupStatements = tuningCase.getSetupStatements();
        List<String> cleanupStatements = tuningCase.getCleanupStatements();

        // These results are assigned to locals only; they are not stored back on the tuning case
        // here.
        setupStatements = OptimizerUtils.processSetupStatements(serverType, setupStatements, catalog, schema);
        cleanupStatements = OptimizerUtils.processCleanupStatements(serverType, cleanupStatements, originalCatalog, originalSchema);
    }

    private static String findUserforSchema(String originalCatalog, String catalog, String schema, ETTuningJobManager manager) {

        if (schema == null) {
            return null;
        }

        Connection con = manager.getConnectionPool().checkoutConnection();

        Statement stmt = null;
        String result = "";

        try {
            stmt = con.createStatement();

            // The lookup runs after switching to the case's catalog. The finally block switches
            // back, so a pooled connection is not returned in the wrong database.
            stmt.execute(ETMessages.bind(ETMessages.TuningCaseUtils_1, catalog));

            String command = ETMessages.bind(ETMessages.TuningCaseUtils_0, schema);
            ResultSet rs = null;
            stmt.execute(command);
            rs = stmt.getResultSet();
            if (rs != null && rs.next()) {
                result = rs.getString(1);
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            try {
                if (stmt != null) {
                    // restore original database
                    if (StringUtils.isNotEmpty(originalCatalog)) {
                        stmt.execute(ETMessages.bind(ETMessages.TuningCaseUtils_1, originalCatalog));
                    }
                    stmt.close();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

            // The connection is checked back in on every path, including after an SQLException.
            manager.getConnectionPool().checkinConnection(con);
        }
        // Returns an empty string, not null, when no user row is found or the query failed.
        // Callers test the result with isEmpty.
        if (!StringUtils.isEmpty(result)) {
            return result;
        }
        return "";
    }

    /**
     * Removes bind variables values from the specified case.
     * 
     * @param tuningCase
     *            Tuning Case to be checked.
     * @param tuningManager
     *            Tuning Manager.
     * @param serverIdentifier
     *            Server profile.
     * @return Executable statement without the bind variables values.
     */
    public static String removeBindVariablesValues(ETTuningCase tuningCase, ETTuningJobManager tuningManager, ServerIdentifier serverIdentifier) {
        String executableStatement = tuningManager.getExecutableStatement(tuningCase);
        List<ETBindVariable> vars = tuningCase.getBindVariables();
        // Without bind variables, the executable statement is returned unchanged.
        if (vars != null && vars.size() > 0) {
            ProcessedStatement statementWithoutVars = BindVariablesPopulator.extractExecutionStatement(executableStatement, vars, serverIdentifier);
            executableStatement = statementWithoutVars.getProcessedStatement();
        }
        return executableStatement;
    }
}
