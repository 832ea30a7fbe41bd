/*
 * Builds six cases, one with no marker and one for each listed marker type, and filters the same
 * list twice with TunerUtils.filterAnalyzableCases. The first call runs while the manager has no
 * datasource, the second after it is set to oracle. The answer gives the names kept by each call,
 * joined by commas.
 */
package com.lanronia.sqltuner.core.utils;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import com.lanronia.sqltuner.core.model.ETEnumMarkerType;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;

/** Inside the bundle: the cases left for analysis by a tuning job without, then with, a datasource. */
public class AnalyzableCases implements Callable<String> {

    @Override
    public String call() {
        List<ETTuningCase> cases = new java.util.ArrayList<>();
        // The null entry gives the unmarked case named "plain".
        for (ETEnumMarkerType type : new ETEnumMarkerType[] { null, ETEnumMarkerType.NO_STATS, ETEnumMarkerType.SEMANTIC,
                ETEnumMarkerType.SEMANTIC_TABLE, ETEnumMarkerType.CACHE_FAIL, ETEnumMarkerType.BIND_VARIABLE }) {
            ETTuningCase tuningCase = TuningCaseUtilsTest.tuningCase(null, type == null ? "plain" : type.getName(), null, null);
            if (type != null) {
                TuningCaseUtilsTest.mark(tuningCase, type);
            }
            cases.add(tuningCase);
        }
        ETTuningJobManager manager = new ETTuningJobManager(ETTuningFactory.eINSTANCE.createETTuningJob());
        try {
            // The unset datasource has to come first, since setting it changes the same manager
            // for the second call.
            String without = names(TunerUtils.filterAnalyzableCases(cases, manager));
            manager.setDatasourceUniqueIdentifier("oracle"); //$NON-NLS-1$
            return "no datasource: " + without + "; oracle: " + names(TunerUtils.filterAnalyzableCases(cases, manager));
        } finally {
            // The manager is disposed even if filtering throws.
            manager.dispose();
        }
    }

    private static String names(List<ETTuningCase> cases) {
        // The names keep the filter's output order and are joined without spaces.
        return cases.stream().map(ETTuningCase::getName).collect(Collectors.joining(","));
    }
}
