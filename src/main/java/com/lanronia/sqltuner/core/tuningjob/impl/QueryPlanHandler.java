/*
 * Computes execution plans for a tuning case and its direct children in one batch, stores each
 * plan's cost on its case, and folds SIMPLE children that got the same plan under one
 * representative. computeQueryPlansForCase builds one CaseContext per case and borrows a
 * connection from the job manager's pool, switching catalog if needed. It then asks PlanCache for
 * the plans, restores the catalog, returns the connection and passes the plan array to
 * groupTuningCases. Cancellation, checked through BaseCaseHandler before setup, after building
 * statements and after fetching plans, returns null. A missing generator, provider, connection or
 * plan array also returns null.
 */
package com.lanronia.sqltuner.core.tuningjob.impl;

import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.dboptimizer.core.connection.IConnectionPool;
import com.lanronia.diagram.util.PlanCache;
import com.lanronia.plan.core.facilities.queryplan.PlanGenerator;
import com.lanronia.plan.core.model.CaseContext;
import com.lanronia.plan.core.model.PlanMetadata;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningCaseType;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.sqltuner.core.utils.TuningCaseUtils;
import com.lanronia.sqltuner.core.variableanalysis.BindVariablesPopulator;
import com.lanronia.sqltuner.core.variableanalysis.ProcessedStatement;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;
import com.lanronia.talon.core.explainplan.ExplainPlanUtils;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.idera.sql.model.infrastructure.EnumParserVersion;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

/**
 *
 *         Common handler for query plans
 */
public class QueryPlanHandler extends BaseCaseHandler
{
    private static Log log = ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), QueryPlanHandler.class);

    /**
     * Replaced on every call; the shown code only tests it for null to decide whether plans can be
     * produced for this datasource and catalog.
     */
    private PlanGenerator generator;

    public PlanMetadata computeQueryPlansForCase(ETTuningJobManager tuningManager,
                                                 String catalog,
                                                 EnumParserVersion enumParserVersion,
                                                 ETTuningCase tuningCase)
    {
        generator = ExplainPlanUtils.getGenerator(tuningManager.getDatasourceID(), catalog);
        // Nothing to compute after cancellation or without a plan generator
        if (!isCanceled() && generator != null)
        {
            // A missing or disconnected content provider is logged and yields null before any
            // statement is built.
            ETDBContentProvider provider = (ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(tuningManager.getDatasourceID());
            if (provider == null)
            {
                log.warn(ETMessages.QueryPlanHandler_1);
                return null;
            }
            if (!provider.isConnected())
            {
                log.warn(ETMessages.QueryPlanHandler_1);
                return null;
            }
            
            // A copy of the children list; index i in the arrays maps to the parent at 0 and to
            // child i-1 otherwise, so with two children size is 3.
            List<ETTuningCase> tempTuningCases = new ArrayList<ETTuningCase>(tuningCase.getChildrenCases());

            int size = tempTuningCases.size() + 1;
            CaseContext[] executableSQL = new CaseContext[size];
            ServerIdentifier serverIdentifier = provider.getNativeDatasource();
            for (int i = 0; i < size; i++)
            {
                ETTuningCase theCase = (i == 0) ? tuningCase : tempTuningCases.get(i - 1);
                // Bindings always come from the root of the parent case, so every child is
                // explained with the same bind values.
                List<ETBindVariable> bindVariables = TuningCaseUtils.getRoot(tuningCase).getBindVariables();
                ProcessedStatement stmt =
                        BindVariablesPopulator.extractExplainPlanStatement((tuningManager.getExecutableStatement(theCase)), bindVariables, serverIdentifier);
                //in case when user want to recalculate query plan with removed bind values we should use initial statement to avoid excess replacements
                
                executableSQL[i] =  new CaseContext(stmt.getProcessedStatement(), theCase.getSetupStatements(), theCase.getCleanupStatements());
                executableSQL[i].setInitialStatement(stmt.getInitialStatement());
            }

            if (isCanceled())
            {
                return null; // cancel detected after statements setup
            }

            Connection connection = null;

            IConnectionPool connectionPool = tuningManager.getConnectionPool();
            // With no pool the connection stays null and the call returns null.
            if (connectionPool != null)
            {
                connection = connectionPool.checkoutConnection();
            }

            if (connection == null)
            {
                log.warn(ETMessages.QueryPlanHandler_1);
                return null;
            }

            PlanMetadata[] metadata = null;
            String initialCatalog = tuningManager.getCatalog();
            try
            {
                // The catalog is switched only when the manager has a non-empty catalog that
                // differs from the requested one; with an empty manager catalog the connection is
                // used as it is.
                if (!StringUtils.isEmpty(initialCatalog) && !initialCatalog.equals(catalog))
                {
                    connection.setCatalog(catalog);
                }
                Map<PlanGenerator.Param, String> paramMap = new HashMap<PlanGenerator.Param, String>();
                // The parsing user is always the case's schema; the SQL id and child number are
                // added only when the parent case has them.
                paramMap.put(PlanGenerator.Param.PARSING_USER, tuningManager.getSchema(tuningCase));
                if (!StringUtils.isEmpty(tuningCase.getSqlId()))
                {
                    paramMap.put(PlanGenerator.Param.SQL_ID, tuningCase.getSqlId());
                }
                if (tuningCase.getChildNo() != null)
                {
                    paramMap.put(PlanGenerator.Param.CHILD_NUMBER, tuningCase.getChildNo().toString());
                }
                // The returned array is read by the same indexes as executableSQL.
                metadata = PlanCache.getPlanMetadata(tuningManager.getDatasourceID(), catalog, executableSQL, connection, paramMap, false);
            }
            catch (SQLException sqlexception)
            {
                // On an SQLException metadata stays null and the method later returns null.
                log.warn(ETMessages.QueryPlanHandler_0 + sqlexception.getMessage());
            }
            finally
            {
                // Mirrors the switch condition above: a switched connection is reset before
                // check-in, and one whose catalog cannot be reset is closed instead of going back
                // to the pool.
                if (!StringUtils.isEmpty(initialCatalog) && !initialCatalog.equals(catalog))
                {
                    try
                    {
                        connection.setCatalog(initialCatalog);
                        connectionPool.checkinConnection(connection);
                    }
                    catch (SQLException ex)
                    {
                        log.warn(ETMessages.QueryPlanHandler_0 + ex.getMessage());
                        try
                        {
                            connection.close();
                        }
                        catch (SQLException ex1)
                        {
                            log.warn(ETMessages.QueryPlanHandler_0 + ex1.getMessage());
                        }
                    }
                }
                else
                {
                    connectionPool.checkinConnection(connection);
                }
            }

            if (isCanceled())
            {
                return null; // cancel detected after retrieving the plans
            }

            if (metadata != null)
            {
                for (int i = 0; i < size; i++)
                {
                    // Cases without a plan or without a cost keep whatever cost they had.
                    if (metadata[i] != null && metadata[i].getCost() != null)
                    {
                        ETTuningCase theCase = (i == 0) ? tuningCase : tempTuningCases.get(i - 1);
                        theCase.setCost(metadata[i].getCost());
                    }
                }
            }
            else
            {
                // nullifies the return plan
                return null;
            }

            groupTuningCases(tuningCase, metadata);

            // The parent's plan; it can still be null if only child plans were produced.
            return metadata[0];
        }

        return null;
    }

    /**
     * Groups the SIMPLE children by equal plan metadata, using PlanMetadata's equals and hashCode.
     * Children whose plan is null are removed from the parent, and a plan held by only one child
     * changes nothing. For a shared plan the first child in order stays; the others become its
     * children, are removed from the parent and are deselected. For children A, B and C with plans
     * P, P and Q, B moves under A and is deselected, while A and C stay.
     */
    private void groupTuningCases(ETTuningCase tuningCase, PlanMetadata[] metadata)
    {
        HashMap<PlanMetadata, List<ETTuningCase>> groups = new HashMap<PlanMetadata, List<ETTuningCase>>();
        for (int i = 1; i < metadata.length; i++)
        {
            // Stops once metadata has more entries than the parent has children; no child is
            // removed in this loop, so index i still matches child i-1.
            if (tuningCase.getChildrenCases().size() == 0 || tuningCase.getChildrenCases().size() <= (i - 1))
            {
                break;
            }
            ETTuningCase tCase = tuningCase.getChildrenCases().get(i - 1);
            if (tCase.getType() == ETTuningCaseType.SIMPLE)
            {
                if (groups.containsKey(metadata[i]))
                {
                    groups.get(metadata[i]).add(tCase);
                }
                else
                {
                    List<ETTuningCase> list = new LinkedList<ETTuningCase>();
                    list.add(tCase);
                    groups.put(metadata[i], list);
                }
            }
        }

        for (Map.Entry<PlanMetadata, List<ETTuningCase>> plan : groups.entrySet())
        {
            if (plan.getKey() == null)
            {
                for (ETTuningCase child : plan.getValue())
                {
                    tuningCase.getChildrenCases().remove(child);
                }
                continue;
            }
            if (plan.getValue().size() <= 1)
            {
                continue;
            }

            ETTuningCase groupCase = null;
            for (ETTuningCase child : plan.getValue())
            {
                if (groupCase == null)
                {
                    groupCase = child;
                    continue;
                }
                child.setParent(groupCase);
                tuningCase.getChildrenCases().remove(child);
                child.setSelected(false);
            }
        }
    }

}
