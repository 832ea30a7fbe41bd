/*
 * Builds small trees of tuning cases in memory and checks how they are classified into categories,
 * scaled relative to the root, walked and flagged with warnings and errors. One helper creates a
 * SIMPLE case with an optional cost and elapsed time and hangs it under a parent. Another adds a
 * marker whose message is its type's name. The last test runs a database-backed check through
 * OsgiHost and compares the summary string it returns.
 */
package com.lanronia.sqltuner.core.utils;

import static com.lanronia.sqltuner.core.utils.EnumTuningCaseCategory.ALL_BUT_BEST_COST;
import static com.lanronia.sqltuner.core.utils.EnumTuningCaseCategory.NONE;
import static com.lanronia.sqltuner.core.utils.EnumTuningCaseCategory.NON_OPTIMIZABLE_CASES;
import static com.lanronia.sqltuner.core.utils.EnumTuningCaseCategory.SAME_PLAN;
import static com.lanronia.sqltuner.core.utils.EnumTuningCaseCategory.WORSE_ELAPSED_TIME_TUNING_CASES;
import static com.lanronia.sqltuner.core.utils.EnumTuningCaseCategory.WORSE_PLAN_COST_TUNING_CASES;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.lanronia.host.OsgiHost;
import com.lanronia.sqltuner.core.model.CaseMarker;
import com.lanronia.sqltuner.core.model.ETEnumExecutionMetrics;
import com.lanronia.sqltuner.core.model.ETEnumMarkerType;
import com.lanronia.sqltuner.core.model.ETEnumOptimizationState;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningCaseType;
import com.lanronia.sqltuner.core.model.ETTuningFactory;

class TuningCaseUtilsTest {

    /**
     * A null parent makes a root; a null elapsedTime leaves ELAPSED_TIME out of the statistics,
     * which is how getRelativeValue is later shown to return null for USE_NL.
     */
    static ETTuningCase tuningCase(ETTuningCase parent, String name, Float cost, String elapsedTime) {
        ETTuningCase tuningCase = ETTuningFactory.eINSTANCE.createETTuningCase();
        tuningCase.setName(name);
        tuningCase.setType(ETTuningCaseType.SIMPLE);
        tuningCase.setCost(cost);
        if (elapsedTime != null) {
            tuningCase.getStatistics().put(ETEnumExecutionMetrics.ELAPSED_TIME, new BigDecimal(elapsedTime));
        }
        if (parent != null) {
            parent.getChildrenCases().add(tuningCase);
        }
        return tuningCase;
    }

    /**
     * Goes through TuningCaseUtils.addCaseMarker, the same call whose markers computeFlags and
     * removeSpecificCaseMarkers later read.
     */
    static void mark(ETTuningCase tuningCase, ETEnumMarkerType type) {
        CaseMarker marker = ETTuningFactory.eINSTANCE.createCaseMarker();
        marker.setType(type);
        marker.setMessage(type.getName());
        TuningCaseUtils.addCaseMarker(tuningCase, marker);
    }

    @Test
    void childrenAreClassifiedAgainstTheRootAndTheBestCost() {
        // The tree is Original(100, 2.0) with children FULL(40, 1.0), INDEX(150, 3.0) and
        // USE_NL(60, no time), and FULL[1](40) under FULL; FULL holds the lowest cost, 40.
        ETTuningCase root = tuningCase(null, "Original", 100f, "2.0");
        ETTuningCase full = tuningCase(root, "FULL", 40f, "1.0");
        ETTuningCase samePlan = tuningCase(full, "FULL[1]", 40f, null);
        ETTuningCase index = tuningCase(root, "INDEX", 150f, "3.0");
        ETTuningCase useNl = tuningCase(root, "USE_NL", 60f, null);

        // NON_OPTIMIZABLE_CASES depends on the root's optimization state: NOT_OPTIMIZED yields
        // only NONE, while NON_OPTIMIZABLE adds the category in front; NONE ends every list.
        root.setOptimizationState(ETEnumOptimizationState.NOT_OPTIMIZED);
        assertEquals(List.of(NONE), TuningCaseUtils.getCategories(root));
        root.setOptimizationState(ETEnumOptimizationState.NON_OPTIMIZABLE);
        assertEquals(List.of(NON_OPTIMIZABLE_CASES, NONE), TuningCaseUtils.getCategories(root));
        assertEquals(List.of(NONE), TuningCaseUtils.getCategories(full));
        // FULL[1] is classed SAME_PLAN; its cost equals its parent FULL's 40.
        assertEquals(List.of(SAME_PLAN, NONE), TuningCaseUtils.getCategories(samePlan));
        // INDEX, at 150 against the root's 100 and 3.0 against 2.0, is worse on both counts and is
        // not the best cost; USE_NL, at 60, is only not the best, having no elapsed time to
        // compare.
        assertEquals(List.of(ALL_BUT_BEST_COST, WORSE_PLAN_COST_TUNING_CASES, WORSE_ELAPSED_TIME_TUNING_CASES, NONE),
                TuningCaseUtils.getCategories(index));
        assertEquals(List.of(ALL_BUT_BEST_COST, NONE), TuningCaseUtils.getCategories(useNl));

        // relative to twice the root's value: the root itself is 50
        assertEquals(new BigDecimal("50"), TuningCaseUtils.getRelativeValue(root, "cost"));
        // FULL's cost 40 over twice the root's 100 gives 40/200×100 = 20; INDEX's elapsed time 3.0
        // over twice 2.0 gives 3/4×100 = 75.
        assertEquals(new BigDecimal("20"), TuningCaseUtils.getRelativeValue(full, "cost"));
        assertEquals(new BigDecimal("75"), TuningCaseUtils.getRelativeValue(index, "elapsedTime"));
        assertNull(TuningCaseUtils.getRelativeValue(useNl, "elapsedTime"));

        // The walk is depth-first, parent before children, in insertion order, so FULL[1] comes
        // right after FULL and before INDEX.
        List<String> walk = new ArrayList<>();
        new TuningCaseIterator(root).forEachRemaining(c -> walk.add(c.getName()));
        assertEquals(List.of("Original", "FULL", "FULL[1]", "INDEX", "USE_NL"), walk);
        // getRoot climbs from FULL[1] through FULL up to Original.
        assertEquals(root, TuningCaseUtils.getRoot(samePlan));
    }

    @Test
    void warningsAndErrorsComeFromMarkersValidityAndTransformations() {
        // Flags are OR-ed bits: NO_STATS alone sets WARNING, and adding CACHE_FAIL sets ERROR as
        // well.
        ETTuningCase noStats = tuningCase(null, "a", null, null);
        mark(noStats, ETEnumMarkerType.NO_STATS);
        assertEquals(TunerUtils.WARNING, TunerUtils.computeFlags(noStats));
        mark(noStats, ETEnumMarkerType.CACHE_FAIL);
        assertEquals(TunerUtils.WARNING | TunerUtils.ERROR, TunerUtils.computeFlags(noStats));

        // An invalid case with no markers is an ERROR. After a BIND_VARIABLE marker is added and
        // removed, the flags drop to 0 even though setValid(false) was called, so removing those
        // markers also resets what made the case an error.
        ETTuningCase invalid = tuningCase(null, "b", null, null);
        invalid.setValid(false);
        assertEquals(TunerUtils.ERROR, TunerUtils.computeFlags(invalid));
        mark(invalid, ETEnumMarkerType.BIND_VARIABLE);
        TuningCaseUtils.removeSpecificCaseMarkers(invalid, ETEnumMarkerType.BIND_VARIABLE);
        assertEquals(0, TunerUtils.computeFlags(invalid));
    }

    @Test
    void casesWithErrorsAndUnboundVariablesAreNotAnalyzed() throws Exception {
        // AnalyzableCases reports the case names per datasource; on oracle the BIND_VARIABLE case
        // is missing from the list.
        assertEquals("no datasource: plain,NO_STATS,BIND_VARIABLE; oracle: plain,NO_STATS", OsgiHost.call(AnalyzableCases.class));
    }
}
