package com.lanronia.sqltuner.core.execution;

import com.lanronia.sqltuner.core.model.ETEnumExecutionMetrics;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.preferences.SQLTunerGeneralPreferences;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.preferences.ConfigurationScope;

public class MetricFormat {
	
	private ETTuningCase tuningCase;
	private static final DecimalFormat FORMATTER = new DecimalFormat( "#0.00" ); //$NON-NLS-1$
	private static final BigDecimal ONE_THOUSAND = new BigDecimal( 1000 );

	private static final String DIGIT = "0"; //$NON-NLS-1$
	private static final String DIGIT_DECIMAL = "#0."; //$NON-NLS-1$
	
	private static String timePrecisionPattern = new String();
	private static int precision;
	
	/**
	 * Instantiates a new metric format.
	 *
	 * @param tuningCase
	 *            the tuning case
	 */
	public MetricFormat( ETTuningCase tuningCase ) {
		this.tuningCase = tuningCase;
	}
	
	/**
	 * Formats the value of a metric.
	 *
	 * @param metric
	 *            the metric
	 * @return the formatted value, or null if the metric has no value
	 */
	public String format( ETEnumExecutionMetrics metric ) {
		// Statistics are expected to hold BigDecimal values, otherwise reading the value throws
		// ClassCastException.
		BigDecimal value = tuningCase.getStatistics().get( metric );
	
		if( value == null ) {
			return null;
		}
		
		switch( metric ) {
			case CPU_TIME:
			case PARSE_CPU_TIME:
				// Stored times are divided by 1000 and always shown with two decimals, e.g. 12345
				// gives "12.35".
				return FORMATTER.format( value.divide( ONE_THOUSAND ) ).toString();
			case ELAPSED_TIME:
				// Elapsed time uses a configurable number of decimals instead of the fixed two.
				DecimalFormat formatter = new DecimalFormat( getTimePrecision() );
				return formatter.format( value.divide( ONE_THOUSAND ) ).toString();
			default:
				return value.toString();
		}
	}	
	
	private String getTimePrecision() {
		int storedPrecision = new ConfigurationScope().getNode( "com.lanronia.sqltuner.core" ).getInt( "ELAPSED_TIME_PRECISION", SQLTunerGeneralPreferences.ELAPSED_TIME_PRECISION_DEFAULT ); //$NON-NLS-1$ //$NON-NLS-2$
		
		// The pattern is rebuilt only when the preference changes; the static cache is shared by
		// all instances without locking.
		if( StringUtils.isEmpty( timePrecisionPattern ) || storedPrecision != precision ) {
			precision = storedPrecision;
			// Precision 3 gives "#0.000"; zero or negative gives "0", with no decimal point.
			timePrecisionPattern = precision > 0 ? DIGIT_DECIMAL : DIGIT;
			for( int i = 0; i < precision; i++ ) {
				timePrecisionPattern = timePrecisionPattern.concat( DIGIT );
			}
		}
		
		return timePrecisionPattern;
	}

}
