/*
 * Renders a metric value from the tuning case's statistics map as text, scaling the three time
 * metrics and leaving the rest unchanged.
 */
package com.lanronia.sqltuner.core.execution.oracle;

import com.lanronia.sqltuner.core.model.ETEnumExecutionMetrics;
import com.lanronia.sqltuner.core.model.ETTuningCase;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MetricFormat {

    private ETTuningCase tuningCase;
    
    private static final DecimalFormat FORMATTER = new DecimalFormat("#0.00");
    private static final BigDecimal ONE_THOUSAND = new BigDecimal(1000);

    public MetricFormat(ETTuningCase tuningCase) {
        this.tuningCase = tuningCase;
    }

    public String format(ETEnumExecutionMetrics metric) {
        BigDecimal value = tuningCase.getStatistics().get(metric);

        if (value == null) {
            return null;
        }
        
        switch (metric) {
            case ELAPSED_TIME:
            case CPU_TIME:
            case PARSE_CPU_TIME:
                // The 0.00 pattern forces at least one integer digit and two decimals, so 7
                // becomes 0.007 and prints as 0.01.
                return FORMATTER.format(value.divide(ONE_THOUSAND)).toString();

            default:
                // Other metrics keep the full precision and scale of the stored value.
                return value.toString();

        }
    }
}
