/*
 * Turns an EnumHintType constant into a newly constructed Hint for one of four database dialects:
 * DB2, Oracle, SQL Server or Sybase. createHint is the only public entry point. It first sends any
 * constant whose hasParameters() is true to createParameterizedHint, which reads that constant's
 * configured parameter strings from the CaseGenerationOptions singleton. Every other constant is
 * routed by its EnumHintCategory to a per-dialect builder, which switches on the constant again
 * and constructs one concrete class. Every constructor receives the ObjectProvider, and a subset
 * also receives the IConnectionPoolProvider. No state is kept between calls, and a constant that
 * the chosen builder does not list ends in UnsupportedOperationException.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection;

import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.sqltuner.core.casegeneration.CaseGenerationOptions;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.db2.FetchFirstHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.db2.OptimizeForHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.AllRowsHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.AndEqualHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.AppendHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.AppendValuesHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.BindAwareHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.CacheHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.ChooseHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.ClusterHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.CursorSharingExactHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.DrivingSiteHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.DynamicSamplingHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.ExpandGSetToUnionHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.FactHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.FirstRowsHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.FullHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.GatherOptimizerStatisticsHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.HashAJHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.HashHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.HashSJHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.IndexAscHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.IndexCombineHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.IndexDescHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.IndexFfsHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.IndexHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.IndexJoinHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.IndexRsAscHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.IndexRsDescHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.IndexSSAscHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.IndexSSDescHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.IndexSSHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.LeadingHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.MergeAJHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.MergeHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.MergeSJHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.ModelMinAnalysisHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.MonitorHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NLAJHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NLJBatchingHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NLSJHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NativeFullOuterJoinHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoAppendHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoBindAwareHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoCacheHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoExpandHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoFactHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoGatherOptimizerStatisticsHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoIndexFfsHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoIndexHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoIndexSsHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoMergeHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoMonitorHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoNLJBatchingHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoNativeFullOuterJoinHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoPXJoinFilterHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoParallelHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoParallelIndexHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoPqConcurrentUnionHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoPqSkewHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoPushPredHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoPushSubqHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoQueryTransformationHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoResultCacheHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoRewriteHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoStarTransformationHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoStatementQueuingHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoUnnestHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoUseHashAggregationHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoUseHashHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoUseInvisibleIndexesHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoUseMergeHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoUseNLHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoXMLDmlRewriteHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoXMLIndexRewriteHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.NoXMLQueryRewriteHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.OptParamHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.OrderedHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.OrderedPredicatesHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.PQDistributeHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.PXJoinFilterHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.ParallelHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.ParallelIndexHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.PqConcurrentUnionHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.PqFilterHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.PqSkewHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.PrecomputeSubqueryHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.PushPredHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.PushSubqHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.ResultCacheHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.RewriteHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.RowIDHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.RuleHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.StarHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.StarTransformationHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.StatementQueuingHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.UnnestHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.UseConcatHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.UseHashAggregationHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.UseHashHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.UseInvisibleIndexesHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.UseMergeHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.UseNLHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.UseNLWithIndexHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.ConcatUnionHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.ExpandViewsHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.ForceOrderHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.ForcescanTableHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.ForceseekTableHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.HashGroupHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.HashJoinHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.HashJoinQueryHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.HashUnionHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.HoldlockHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.IgnoreConstraintsHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.IgnoreNonclusteredColumnstoreIndexHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.IgnoreTriggersHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.IndexTableHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.KeepDefaultsHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.KeepFixedPlanHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.KeepIdentityHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.KeepPlanHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.LoopJoinHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.LoopJoinQueryHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.MaxdopHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.MergeJoinHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.MergeJoinQueryHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.MergeUnionHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.NoLockTableHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.NoWaitHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.OptimizeForUnknownHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.OrderGroupHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.PaglockTableHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.ReadCommitedHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.ReadCommitedLockHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.ReadPastHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.ReadUncommittedTableHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.RecompileQueryHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.RemoteJoinHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.RepeatablereadTableHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.RobustPlanHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.RowlockTableHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.SerializableHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.SpatialWindowMaxCellsHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.TablockTableHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.TablockxTableHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.UpdlockTableHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver.XlockTableHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.DistinctHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.ExchangeSybaseHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.FullTableScanHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.GroupHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.HashUnionDistinctSybaseHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.IndexScanHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.MergeUnionAllHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.MergeUnionDistinctHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.MultiScanHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.NestedLoopJoinHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.PropSybaseHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.SortHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.SybaseHashJoinHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.SybaseMergeJoinHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.UnionAllHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.UnionHint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.List;

/**
 * Static-only factory: the class is final and its constructor private, so callers go through
 * createHint and never hold an instance. A new hint type becomes constructible only when it has a
 * case in the builder that its parameter flag or its category routes it to. Without that case the
 * constant reaches a default branch and throws UnsupportedOperationException, not a null result.
 */
public final class HintFactory {
    /**
     * Builds the DB2 hints; createHint calls it only for the DB2_DEFAULT category. Only
     * OPTIMIZE_FOR and FETCH_FIRST have cases, and both are built from the ObjectProvider alone.
     * poolProvider is accepted, as in every builder, but no DB2 hint is given it.
     */
    private static Hint createDB2Hint(final EnumHintType hintType, final ObjectProvider objectProvider,
            final IConnectionPoolProvider poolProvider) {
        Hint hint = null;
        switch (hintType) {
            case OPTIMIZE_FOR:
                hint = new OptimizeForHint(objectProvider);
                break;
            case FETCH_FIRST:
                hint = new FetchFirstHint(objectProvider);
                break;
            // A DB2_DEFAULT constant without a case above lands here. The category assignment and
            // this switch must therefore be kept in step when DB2 hints are added.
            default:
                throw new UnsupportedOperationException();
        }
        // Never null at this point: each case assigns a new object before its break, and the
        // default branch throws instead of returning.
        return hint;
    }

    /**
     * Chooses between two independent routes. The parameter check runs first, so a constant that
     * reports parameters is built by createParameterizedHint and its category is never consulted.
     * All other constants are dispatched on getCategory(): the eight ORACLE_* categories share one
     * builder, the three SQLSERVER_* categories share another, and DB2_DEFAULT and SYBASE_DEFAULT
     * each have their own. The outcome is either a fresh Hint or an UnsupportedOperationException.
     */
    public static Hint createHint(final EnumHintType hintType, final ObjectProvider objectProvider,
            final IConnectionPoolProvider poolProvider) {
        Hint hint = null;
        // hintType must be non-null on entry, since hasParameters() is invoked on it here before
        // anything else reads it.
        if (hintType.hasParameters()) {
            // Worked example: if PARALLEL reports parameters, control comes here.
            // createParameterizedHint then reads the options list stored under the key "PARALLEL"
            // and returns a ParallelHint built from the ObjectProvider, that list and the pool
            // provider.
            hint = createParameterizedHint(hintType, objectProvider, poolProvider);
        } else {
            EnumHintCategory category = null;
            if (hintType != null) {
                category = hintType.getCategory();
            }
            // Each case group forwards the same three arguments unchanged to a builder, which
            // switches again on the constant itself. A constant is therefore constructible only if
            // its category is listed here and the constant also has a case in that builder.
            switch (category) {
                case DB2_DEFAULT:
                    hint = createDB2Hint(hintType, objectProvider, poolProvider);
                    break;
                // All eight Oracle categories fall through to a single builder. For construction
                // it makes no difference which Oracle category a constant carries, only that it
                // carries one of these.
                case ORACLE_ACCESS_PATHS:
                case ORACLE_JOIN_OPERATIONS:
                case ORACLE_JOIN_ORDERS:
                case ORACLE_OPTIMIZATION_APPROACHES:
                case ORACLE_PARALLEL_EXECUTION:
                case ORACLE_QUERY_TRANSFORMATIONS:
                case ORACLE_REAL_TIME:
                case ORACLE_OTHER:
                    hint = createOracleHint(hintType, objectProvider, poolProvider);
                    break;
                // The three SQL Server categories likewise share one builder, so the
                // join/query/table split has no effect on which class gets built.
                case SQLSERVER_JOIN:
                case SQLSERVER_QUERY:
                case SQLSERVER_TABLE:
                    hint = createSQLServerHint(hintType, objectProvider, poolProvider);
                    break;
                case SYBASE_DEFAULT:
                    hint = createSybaseHint(hintType, objectProvider, poolProvider);
                    break;
                // Reached by a category value not named above. Because the parameter route is
                // taken first, only constants without parameters can arrive here.
                default:
                    throw new UnsupportedOperationException();
            }
        }
        // Whichever route ran, hint holds a newly created object. Nothing is cached, so two calls
        // with the same constant return two distinct instances.
        return hint;
    }

    /**
     * Largest builder, reached for any ORACLE_* category. Most cases build from the ObjectProvider
     * alone, and a few also take the pool provider. The alias pairs NOPARALLEL/NO_PARALLEL,
     * NOPARALLEL_INDEX/NO_PARALLEL_INDEX, NO_FACT/NOFACT and NO_REWRITE/NOREWRITE each share one
     * class that additionally receives hintType. FIRST_ROWS, PARALLEL, PARALLEL_INDEX,
     * DYNAMIC_SAMPLING and PQ_FILTER have no case here; in this file they are constructed only by
     * createParameterizedHint.
     */
    private static Hint createOracleHint(final EnumHintType hintType, final ObjectProvider objectProvider,
            final IConnectionPoolProvider poolProvider) {
        Hint hint = null;
        // Case order carries no meaning: each case assigns and breaks. Only the alias pairs rely
        // on fall-through, so new cases can go anywhere as long as they end in break.
        switch (hintType) {
            case ALL_ROWS:
                hint = new AllRowsHint(objectProvider);
                break;
            case RULE:
                hint = new RuleHint(objectProvider);
                break;
            case CHOOSE:
                hint = new ChooseHint(objectProvider);
                break;
            case FULL:
                hint = new FullHint(objectProvider);
                break;

            case CLUSTER:
                hint = new ClusterHint(objectProvider);
                break;
            case HASH:
                hint = new HashHint(objectProvider);
                break;
            case INDEX:
                hint = new IndexHint(objectProvider);
                break;
            // INDEX_RS_ASC and INDEX_RS_DESC are the only index-access hints in this block that
            // also receive poolProvider. INDEX, INDEX_ASC, INDEX_DESC, INDEX_COMBINE, INDEX_FFS,
            // INDEX_JOIN, the INDEX_SS family and the NO_INDEX variants get just the
            // ObjectProvider.
            case INDEX_RS_ASC:
                hint = new IndexRsAscHint(objectProvider, poolProvider);
                break;
            case INDEX_RS_DESC:
                hint = new IndexRsDescHint(objectProvider, poolProvider);
                break;
            case INDEX_ASC:
                hint = new IndexAscHint(objectProvider);
                break;
            case INDEX_COMBINE:
                hint = new IndexCombineHint(objectProvider);
                break;
            case INDEX_DESC:
                hint = new IndexDescHint(objectProvider);
                break;
            case INDEX_FFS:
                hint = new IndexFfsHint(objectProvider);
                break;
            case INDEX_JOIN:
                hint = new IndexJoinHint(objectProvider);
                break;
            case INDEX_SS:
                hint = new IndexSSHint(objectProvider);
                break;
            case INDEX_SS_ASC:
                hint = new IndexSSAscHint(objectProvider);
                break;
            case INDEX_SS_DESC:
                hint = new IndexSSDescHint(objectProvider);
                break;
            case NO_INDEX_FFS:
                hint = new NoIndexFfsHint(objectProvider);
                break;
            case NO_INDEX:
                hint = new NoIndexHint(objectProvider);
                break;
            case NO_INDEX_SS:
                hint = new NoIndexSsHint(objectProvider);
                break;
            // NOPARALLEL falls through to NO_PARALLEL, so both build a NoParallelHint. The
            // hintType argument is the only thing that tells the resulting instance which of the
            // two constants was requested.
            case NOPARALLEL:
            case NO_PARALLEL:
                hint = new NoParallelHint(objectProvider, hintType);
                break;
            // The native full outer join hint and its negation both take poolProvider. The
            // join-method hints further down (USE_HASH, USE_MERGE, USE_NL and their NO_ forms) do
            // not.
            case NATIVE_FULL_OUTER_JOIN:
                hint = new NativeFullOuterJoinHint(objectProvider, poolProvider);
                break;
            case NO_NATIVE_FULL_OUTER_JOIN:
                hint = new NoNativeFullOuterJoinHint(objectProvider, poolProvider);
                break;
            // Same alias pattern as NOPARALLEL: one NoParallelIndexHint class for both spellings,
            // given hintType to distinguish them. The positive PARALLEL_INDEX is absent here
            // because it is built on the parameterized route.
            case NOPARALLEL_INDEX:
            case NO_PARALLEL_INDEX:
                hint = new NoParallelIndexHint(objectProvider, hintType);
                break;
            // The statement-queuing and monitoring on/off pairs each use two separate classes
            // rather than one class with hintType. Both forms are built from the ObjectProvider
            // alone.
            case STATEMENT_QUEUING:
                hint = new StatementQueuingHint(objectProvider);
                break;
            case NO_STATEMENT_QUEUING:
                hint = new NoStatementQueuingHint(objectProvider);
                break;
            case MONITOR:
                hint = new MonitorHint(objectProvider);
                break;
            case NO_MONITOR:
                hint = new NoMonitorHint(objectProvider);
                break;

            // APPEND and NOAPPEND are distinct classes with no shared alias handling, unlike
            // NO_FACT/NOFACT and NO_REWRITE/NOREWRITE below.
            case APPEND:
                hint = new AppendHint(objectProvider);
                break;
            case NOAPPEND:
                hint = new NoAppendHint(objectProvider);
                break;
            case STAR_TRANSFORMATION:
                hint = new StarTransformationHint(objectProvider);
                break;
            case NO_STAR_TRANSFORMATION:
                hint = new NoStarTransformationHint(objectProvider);
                break;
            case USE_HASH:
                hint = new UseHashHint(objectProvider);
                break;
            // USE_HASH_AGGREGATION and its negation both receive poolProvider, although the
            // adjacent USE_HASH and the other join-method cases do not. Check each constructor's
            // parameters rather than copying a neighbouring case.
            case USE_HASH_AGGREGATION:
                hint = new UseHashAggregationHint(objectProvider, poolProvider);
                break;
            case NO_USE_HASH_AGGREGATION:
                hint = new NoUseHashAggregationHint(objectProvider, poolProvider);
                break;
            case USE_MERGE:
                hint = new UseMergeHint(objectProvider);
                break;
            case USE_NL:
                hint = new UseNLHint(objectProvider);
                break;
            case USE_NL_WITH_INDEX:
                hint = new UseNLWithIndexHint(objectProvider);
                break;
            case NO_USE_HASH:
                hint = new NoUseHashHint(objectProvider);
                break;
            case NO_USE_MERGE:
                hint = new NoUseMergeHint(objectProvider);
                break;
            case NO_USE_NL:
                hint = new NoUseNLHint(objectProvider);
                break;
            case NO_EXPAND:
                hint = new NoExpandHint(objectProvider);
                break;
            case USE_CONCAT:
                hint = new UseConcatHint(objectProvider);
                break;
            case DRIVING_SITE:
                hint = new DrivingSiteHint(objectProvider);
                break;
            case NLJ_BATCHING:
                hint = new NLJBatchingHint(objectProvider);
                break;
            case NO_NLJ_BATCHING:
                hint = new NoNLJBatchingHint(objectProvider);
                break;

            case AND_EQUAL:
                hint = new AndEqualHint(objectProvider);
                break;

            case STAR:
                hint = new StarHint(objectProvider);
                break;

            case CACHE:
                hint = new CacheHint(objectProvider);
                break;

            case NOCACHE:
                hint = new NoCacheHint(objectProvider);
                break;

            case CURSOR_SHARING_EXACT:
                hint = new CursorSharingExactHint(objectProvider);
                break;

            // LEADING and ORDERED are separate constants with separate classes. Neither takes
            // parameters from the options here, so anything they depend on must come through the
            // ObjectProvider.
            case LEADING:
                hint = new LeadingHint(objectProvider);
                break;
            case ORDERED:
                hint = new OrderedHint(objectProvider);
                break;
            case MODEL_MIN_ANALYSIS:
                hint = new ModelMinAnalysisHint(objectProvider);
                break;
            case PUSH_SUBQ:
                hint = new PushSubqHint(objectProvider);
                break;
            case NO_PUSH_SUBQ:
                hint = new NoPushSubqHint(objectProvider);
                break;
            // PRECOMPUTE_SUBQUERY is the one subquery-related hint in this switch that receives
            // poolProvider; PUSH_SUBQ and NO_PUSH_SUBQ do not.
            case PRECOMPUTE_SUBQUERY:
                hint = new PrecomputeSubqueryHint(objectProvider, poolProvider);
                break;
            case PUSH_PRED:
                hint = new PushPredHint(objectProvider);
                break;
            case NO_PUSH_PRED:
                hint = new NoPushPredHint(objectProvider);
                break;
            case HASH_AJ:
                hint = new HashAJHint(objectProvider);
                break;
            case MERGE_AJ:
                hint = new MergeAJHint(objectProvider);
                break;
            case NL_AJ:
                hint = new NLAJHint(objectProvider);
                break;
            case FACT:
                hint = new FactHint(objectProvider);
                break;
            // NO_FACT falls through to NOFACT, so both spellings build a NoFactHint. The two are
            // told apart only by the hintType passed alongside the ObjectProvider.
            case NO_FACT: // fall through
            case NOFACT:
                hint = new NoFactHint(objectProvider, hintType);
                break;
            case MERGE:
                hint = new MergeHint(objectProvider);
                break;
            case NO_MERGE:
                hint = new NoMergeHint(objectProvider);
                break;
            case HASH_SJ:
                hint = new HashSJHint(objectProvider);
                break;
            case MERGE_SJ:
                hint = new MergeSJHint(objectProvider);
                break;
            case NL_SJ:
                hint = new NLSJHint(objectProvider);
                break;
            case REWRITE:
                hint = new RewriteHint(objectProvider);
                break;
            // NO_REWRITE falls through to NOREWRITE in the same way: one NoRewriteHint class, with
            // hintType recording which spelling was chosen.
            case NO_REWRITE: // fall through
            case NOREWRITE:
                hint = new NoRewriteHint(objectProvider, hintType);
                break;
            case ROWID:
                hint = new RowIDHint(objectProvider);
                break;
            case NO_QUERY_TRANSFORMATION:
                hint = new NoQueryTransformationHint(objectProvider);
                break;
            case NO_XML_QUERY_REWRITE:
                hint = new NoXMLQueryRewriteHint(objectProvider);
                break;
            // Of the three XML rewrite negations, only NO_XML_DML_REWRITE is given poolProvider.
            // NO_XML_QUERY_REWRITE and NO_XMLINDEX_REWRITE use the ObjectProvider alone.
            case NO_XML_DML_REWRITE:
                hint = new NoXMLDmlRewriteHint(objectProvider, poolProvider);
                break;
            case NO_XMLINDEX_REWRITE:
                hint = new NoXMLIndexRewriteHint(objectProvider);
                break;
            case UNNEST:
                hint = new UnnestHint(objectProvider);
                break;
            case NO_UNNEST:
                hint = new NoUnnestHint(objectProvider);
                break;
            case EXPAND_GSET_TO_UNION:
                hint = new ExpandGSetToUnionHint(objectProvider);
                break;
            case PQ_DISTRIBUTE:
                hint = new PQDistributeHint(objectProvider);
                break;

            case ORDERED_PREDICATES:
                hint = new OrderedPredicatesHint(objectProvider);
                break;
            case PX_JOIN_FILTER:
                hint = new PXJoinFilterHint(objectProvider);
                break;
            case NO_PX_JOIN_FILTER:
                hint = new NoPXJoinFilterHint(objectProvider);
                break;
            // OPT_PARAM is built here without any list from the options. Unlike the parameterized
            // hints, it never reads CaseGenerationOptions on this path.
            case OPT_PARAM:
                hint = new OptParamHint(objectProvider);
                break;
            case APPEND_VALUES:
                hint = new AppendValuesHint(objectProvider);
                break;
            case BIND_AWARE:
                hint = new BindAwareHint(objectProvider);
                break;
            case NO_BIND_AWARE:
                hint = new NoBindAwareHint(objectProvider);
                break;
            case RESULT_CACHE:
                hint = new ResultCacheHint(objectProvider);
                break;
            case NO_RESULT_CACHE:
                hint = new NoResultCacheHint(objectProvider);
                break;
            case USE_INVISIBLE_INDEXES:
                hint = new UseInvisibleIndexesHint(objectProvider);
                break;
            case NO_USE_INVISIBLE_INDEXES:
                hint = new NoUseInvisibleIndexesHint(objectProvider);
                break;
            case GATHER_OPTIMIZER_STATISTICS:
                hint = new GatherOptimizerStatisticsHint(objectProvider);
                break;
            case NO_GATHER_OPTIMIZER_STATISTICS:
                hint = new NoGatherOptimizerStatisticsHint(objectProvider);
                break;
            case PQ_CONCURRENT_UNION:
                hint = new PqConcurrentUnionHint(objectProvider);
                break;
            case NO_PQ_CONCURRENT_UNION:
                hint = new NoPqConcurrentUnionHint(objectProvider);
                break;
            case PQ_SKEW:
                hint = new PqSkewHint(objectProvider);
                break;
            case NO_PQ_SKEW:
                hint = new NoPqSkewHint(objectProvider);
                break;
            // Any Oracle-category constant without a case above throws. Adding an Oracle hint
            // therefore needs both an ORACLE_* category and a case in this switch, or a parameter
            // flag plus a case in the parameterized builder.
            default:
                throw new UnsupportedOperationException();
        }
        // Never null here: every case assigns a fresh hint before break, and unknown constants
        // leave through the throwing default.
        return hint;
    }

    /**
     * Builds the hints whose constructors take a list of parameter strings. createHint selects
     * this builder only through hasParameters(), never through category, so it mixes Oracle hints
     * with the SQL Server SpatialWindowMaxCellsHint. The list is looked up once, before the
     * switch, under the constant's enum name. For example, DYNAMIC_SAMPLING is looked up under the
     * key "DYNAMIC_SAMPLING", and that same list object is handed to DynamicSamplingHint.
     */
    private static Hint createParameterizedHint(final EnumHintType hintType, final ObjectProvider objectProvider,
            final IConnectionPoolProvider poolProvider) {
        Hint hint = null;
        // The lookup runs even for a constant that the switch then rejects. This method performs
        // no null or emptiness check on the list, so whatever getParameters returns reaches the
        // constructor as is.
        final List<String> hintParameters = CaseGenerationOptions.getInstance().getParameters(hintType.name());
        switch (hintType) {
            case FIRST_ROWS:
                hint = new FirstRowsHint(objectProvider, hintParameters);
                break;
            // PARALLEL and PARALLEL_INDEX are the only parameterized hints that also need
            // poolProvider. Their argument order places the parameter list between the two
            // providers.
            case PARALLEL:
                hint = new ParallelHint(objectProvider, hintParameters, poolProvider);
                break;
            case PARALLEL_INDEX:
                hint = new ParallelIndexHint(objectProvider, hintParameters, poolProvider);
                break;
            case DYNAMIC_SAMPLING:
                hint = new DynamicSamplingHint(objectProvider, hintParameters);
                break;
            case PQ_FILTER:
                hint = new PqFilterHint(objectProvider, hintParameters);
                break;
            // In this file, SPATIAL_WINDOW_MAX_CELLS is constructed only here; the SQL Server
            // builder names it solely to send it to its throwing default.
            case SPATIAL_WINDOW_MAX_CELLS:
                hint = new SpatialWindowMaxCellsHint(objectProvider, hintParameters);
                break;
            // A constant that reports parameters but has no case here throws. createHint has no
            // fallback to category routing, even when a dialect builder could have built it.
            default:
                throw new UnsupportedOperationException();
        }
        return hint;
    }

    /**
     * Builds SQL Server join, query and table hints for the three SQLSERVER_* categories. Only
     * FORCESEEK and FORCESCAN receive poolProvider; every other case uses the ObjectProvider
     * alone. Class names do not always mirror the constants: TABLE_INDEX builds IndexTableHint and
     * READCOMMITTED builds ReadCommitedHint. Locate a case by its constant, not by class name,
     * when changing it.
     */
    private static Hint createSQLServerHint(final EnumHintType hintType, final ObjectProvider objectProvider,
            final IConnectionPoolProvider poolProvider) {
        Hint hint = null;
        switch (hintType) {
            // Join hints come in two sets with their own classes: LOOP_JOIN, MERGE_JOIN, HASH_JOIN
            // and REMOTE_JOIN here, and LOOP_JOIN_QUERY, MERGE_JOIN_QUERY and HASH_JOIN_QUERY
            // further down.
            case LOOP_JOIN:
                hint = new LoopJoinHint(objectProvider);
                break;
            case MERGE_JOIN:
                hint = new MergeJoinHint(objectProvider);
                break;
            case HASH_JOIN:
                hint = new HashJoinHint(objectProvider);
                break;
            case REMOTE_JOIN:
                hint = new RemoteJoinHint(objectProvider);
                break;
            case FORCE_ORDER:
                hint = new ForceOrderHint(objectProvider);
                break;
            case IGNORE_NONCLUSTERED_COLUMNSTORE_INDEX:
                hint = new IgnoreNonclusteredColumnstoreIndexHint(objectProvider);
                break;
            case RECOMPILE_QUERY:
                hint = new RecompileQueryHint(objectProvider);
                break;
            case KEEP_PLAN:
                hint = new KeepPlanHint(objectProvider);
                break;
            case KEEPFIXED_PLAN:
                hint = new KeepFixedPlanHint(objectProvider);
                break;
            case ROBUST_PLAN:
                hint = new RobustPlanHint(objectProvider);
                break;
            case EXPAND_VIEWS:
                hint = new ExpandViewsHint(objectProvider);
                break;
            case HASH_GROUP:
                hint = new HashGroupHint(objectProvider);
                break;
            case ORDER_GROUP:
                hint = new OrderGroupHint(objectProvider);
                break;
            case MERGE_UNION:
                hint = new MergeUnionHint(objectProvider);
                break;
            case HASH_UNION:
                hint = new HashUnionHint(objectProvider);
                break;
            case CONCAT_UNION:
                hint = new ConcatUnionHint(objectProvider);
                break;
            case LOOP_JOIN_QUERY:
                hint = new LoopJoinQueryHint(objectProvider);
                break;
            case MERGE_JOIN_QUERY:
                hint = new MergeJoinQueryHint(objectProvider);
                break;
            case HASH_JOIN_QUERY:
                hint = new HashJoinQueryHint(objectProvider);
                break;
            case OPTIMIZE_FOR_UNKNOWN:
                hint = new OptimizeForUnknownHint(objectProvider);
                break;
            case MAXDOP:
                hint = new MaxdopHint(objectProvider);
                break;

            // KEEPIDENTITY and KEEPDEFAULTS each have their own class and, like all cases in this
            // builder, receive no hintType argument.
            case KEEPIDENTITY:
                hint = new KeepIdentityHint(objectProvider);
                break;
            case KEEPDEFAULTS:
                hint = new KeepDefaultsHint(objectProvider);
                break;

            // From here the cases are table-level locking and isolation hints. HOLDLOCK and
            // SERIALIZABLE, like each other constant in this block, map to a distinct class rather
            // than sharing one.
            case REPEATABLEREAD:
                hint = new RepeatablereadTableHint(objectProvider);
                break;
            case IGNORE_CONSTRAINTS:
                hint = new IgnoreConstraintsHint(objectProvider);
                break;
            case IGNORE_TRIGGERS:
                hint = new IgnoreTriggersHint(objectProvider);
                break;
            case TABLE_INDEX:
                hint = new IndexTableHint(objectProvider);
                break;
            case SERIALIZABLE:
                hint = new SerializableHint(objectProvider);
                break;
            case HOLDLOCK:
                hint = new HoldlockHint(objectProvider);
                break;
            case NOLOCK:
                hint = new NoLockTableHint(objectProvider);
                break;
            case TABLOCK:
                hint = new TablockTableHint(objectProvider);
                break;
            case UPDLOCK:
                hint = new UpdlockTableHint(objectProvider);
                break;
            case XLOCK:
                hint = new XlockTableHint(objectProvider);
                break;
            case READUNCOMMITTED:
                hint = new ReadUncommittedTableHint(objectProvider);
                break;
            case NOWAIT:
                hint = new NoWaitHint(objectProvider);
                break;
            case READCOMMITTED:
                hint = new ReadCommitedHint(objectProvider);
                break;
            case ROWLOCK:
                hint = new RowlockTableHint(objectProvider);
                break;
            case PAGLOCK:
                hint = new PaglockTableHint(objectProvider);
                break;
            case READCOMMITTEDLOCK:
                hint = new ReadCommitedLockHint(objectProvider);
                break;
            // FORCESEEK and FORCESCAN are the SQL Server hints given poolProvider; the other table
            // hints around them are not.
            case FORCESEEK:
                hint = new ForceseekTableHint(objectProvider, poolProvider);
                break;
            case FORCESCAN:
                hint = new ForcescanTableHint(objectProvider, poolProvider);
                break;
            case TABLOCKX:
                hint = new TablockxTableHint(objectProvider);
                break;
            case READPAST:
                hint = new ReadPastHint(objectProvider);
                break;
            // SPATIAL_WINDOW_MAX_CELLS is grouped with default, so this builder never constructs
            // it. Its only constructor call in this file is in createParameterizedHint.
            case SPATIAL_WINDOW_MAX_CELLS:
            default:
                throw new UnsupportedOperationException();
        }
        // Never null on return: every listed constant assigns a new object, and the rest throw
        // UnsupportedOperationException.
        return hint;
    }

    /**
     * Builds the Sybase hints for the SYBASE_DEFAULT category. Every case uses only the
     * ObjectProvider. As in the DB2 builder, poolProvider is accepted but passed to no hint.
     */
    private static Hint createSybaseHint(final EnumHintType hintType, final ObjectProvider objectProvider,
            final IConnectionPoolProvider poolProvider) {
        Hint hint = null;
        switch (hintType) {
            // Union handling is spread over several constants, each with its own class:
            // M_UNION_ALL and M_UNION_DISTINCT here, and UNION_ALL, H_UNION_DISTINCT and UNION
            // further down.
            case M_UNION_ALL:
                hint = new MergeUnionAllHint(objectProvider);
                break;
            case M_UNION_DISTINCT:
                hint = new MergeUnionDistinctHint(objectProvider);
                break;
            case XCHG:
                hint = new ExchangeSybaseHint(objectProvider);
                break;

            case T_SCAN:
                hint = new FullTableScanHint(objectProvider);
                break;
            case I_SCAN:
                hint = new IndexScanHint(objectProvider);
                break;
            case M_SCAN:
                hint = new MultiScanHint(objectProvider);
                break;

            // The join constants are not adjacent: NL_JOIN sits here while H_JOIN and M_JOIN come
            // later. Since each case breaks, their position has no effect on dispatch.
            case NL_JOIN:
                hint = new NestedLoopJoinHint(objectProvider);
                break;
            case PROP:
                hint = new PropSybaseHint(objectProvider);
                break;

            case UNION_ALL:
                hint = new UnionAllHint(objectProvider);
                break;
            case H_UNION_DISTINCT:
                hint = new HashUnionDistinctSybaseHint(objectProvider);
                break;
            case UNION:
                hint = new UnionHint(objectProvider);
                break;
            case H_JOIN:
                hint = new SybaseHashJoinHint(objectProvider);
                break;
            case M_JOIN:
                hint = new SybaseMergeJoinHint(objectProvider);
                break;
            case SORT:
                hint = new SortHint(objectProvider);
                break;
            case DISTINCT:
                hint = new DistinctHint(objectProvider);
                break;
            case GROUP:
                hint = new GroupHint(objectProvider);
                break;
            // A SYBASE_DEFAULT constant without a case above throws, so the category and this
            // switch must grow together.
            default:
                throw new UnsupportedOperationException();
        }
        return hint;
    }

    /**
     * Private so the factory cannot be instantiated; the explicit super() only invokes Object's
     * constructor.
     */
    private HintFactory() {
        super();
    }

}
