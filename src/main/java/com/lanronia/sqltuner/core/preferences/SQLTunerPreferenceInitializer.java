package com.lanronia.sqltuner.core.preferences;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;

public class SQLTunerPreferenceInitializer extends AbstractPreferenceInitializer {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#initializeDefaultPreferences
	 * ()
	 */
	@Override
	public void initializeDefaultPreferences() {
		// Defaults are written into the default scope, so values stored in the configuration
		// scope are left untouched by each run of the initializer.
		IEclipsePreferences node = new DefaultScope().getNode("com.lanronia.sqltuner.core"); //$NON-NLS-1$
		// Only these five keys get initial values; the others in SQLTunerGeneralPreferences are
		// not set here.
		node.putBoolean(SQLTunerGeneralPreferences.CASE_EXECUTION_WRAPPED, SQLTunerGeneralPreferences.CASE_EXECUTION_WRAPPED_DEFAULT);
		node.putBoolean(SQLTunerGeneralPreferences.SAME_COUNT, SQLTunerGeneralPreferences.SAME_COUNT_DEFAULT);
		node.putBoolean(SQLTunerGeneralPreferences.SAME_ORDER, SQLTunerGeneralPreferences.SAME_ORDER_DEFAULT);
		node.putBoolean(SQLTunerGeneralPreferences.ELAPSED_TIME_EXCEEDS, SQLTunerGeneralPreferences.ELAPSED_TIME_EXCEEDS_DEFAULT);
		node.putInt(SQLTunerGeneralPreferences.ELAPSED_TIME_PRECISION, SQLTunerGeneralPreferences.ELAPSED_TIME_PRECISION_DEFAULT);
	}
}
