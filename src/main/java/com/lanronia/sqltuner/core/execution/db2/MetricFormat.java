/*
 * Turns one tuning case's stored statistic into display text, returning null when the case holds
 * no value for that metric.
 */
package com.lanronia.sqltuner.core.execution.db2;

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
                // Time metrics are divided by 1000 and printed with exactly two decimals, e.g.
                // 1500 becomes 1.5 and prints as 1.50; dividing by 1000 always terminates, so this
                // divide cannot throw.
                return FORMATTER.format(value.divide(ONE_THOUSAND)).toString();

            default:
                return value.toString();

        }
    }
}
