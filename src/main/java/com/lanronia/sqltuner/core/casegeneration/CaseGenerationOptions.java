/*
 * Holds the process-wide settings used to generate test cases. There are two maps: on/off flags
 * keyed by a hint name, a setup name or GENERATE_AUTOMATICALLY, and comma-separated hint
 * parameters keyed by the hint name plus ".params". A lazily created singleton fills both maps
 * from defaults. setPreferences, setParameters and Eclipse preference change events all go through
 * setPreference. setPreference sends a key ending in the suffix to the parameter map and turns any
 * other value into a Boolean flag. Readers get the live flag map from getPreferences and the split
 * parameter values from getParameters.
 */
package com.lanronia.sqltuner.core.casegeneration;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.InvalidParameterException;
import com.lanronia.sqltuner.core.casegeneration.setups.EnumSetupType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Preferences;

public final class CaseGenerationOptions implements Preferences.IPropertyChangeListener {
	//Preferences for the different hints to use to generate cases
	public static final String GENERATE_AUTOMATICALLY = "GENERATE_AUTOMATICALLY";
	/**
	 * Added to a hint name to make a parameter key, so PARALLEL becomes "PARALLEL.params";
	 * setPreference uses this suffix to tell parameters from flags.
	 */
	public static final String PARAMETERS_SUFIX = ".params";
	public static final Boolean GENERATE_AUTOMATICALLY_DEFAULT = Boolean.FALSE ;
	/**
	 * Comma-separated on purpose: getParameters splits on commas, so "2,4" yields the two values
	 * "2" and "4".
	 */
	public static final String PARAM_NUM = "2,4";
	public static final String PARAM_PQ_FILTER = "SERIAL,NONE,HASH,RANDOM";
	
	/**
	 * Built on the first getInstance call; getInstance is synchronized so concurrent first calls
	 * still create only one instance.
	 */
	private static CaseGenerationOptions instance = null;

	/**
	 * Insertion-ordered flag map from getDefaultPreferences; setPreference only adds or overwrites
	 * entries and never removes any.
	 */
	private Map<String, Boolean> preferences;

	/**
	 * Keys carry the ".params" suffix; values stay as raw comma-separated text until getParameters
	 * splits them.
	 */
	private Map<String, String> parameters;

	private CaseGenerationOptions() {
		this.preferences = getDefaultPreferences();
		this.parameters = getDefaultParameters();
	}
	
	public Map<String,String> getDefaultParameters(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put(EnumHintType.DYNAMIC_SAMPLING.name()+PARAMETERS_SUFIX, "4");
		params.put(EnumHintType.FIRST_ROWS.name()+PARAMETERS_SUFIX, "10");
		params.put(EnumHintType.PARALLEL.name()+PARAMETERS_SUFIX, PARAM_NUM);
		params.put(EnumHintType.PARALLEL_INDEX.name()+PARAMETERS_SUFIX, PARAM_NUM);
		params.put(EnumHintType.SPATIAL_WINDOW_MAX_CELLS.name()+PARAMETERS_SUFIX, "1024");
		params.put(EnumHintType.PQ_FILTER.name()+PARAMETERS_SUFIX, PARAM_PQ_FILTER);
		return params;
	}
	
	public synchronized static CaseGenerationOptions getInstance() {
		if (instance == null) {
			instance = new CaseGenerationOptions();
		}
		return instance;
	}
	
	public void validateParameters(EnumHintType hint, String values) throws InvalidParameterException {
		// The string is split before the hint checks it, so "2,4" reaches the hint's
		// validateParameters as ["2","4"]; a null string throws in split.
		hint.validateParameters(extractValues(values));
	}

	private List<String> extractValues(String values) {
		// String.split drops trailing empty strings, so "2,4," also gives two elements; the list
		// from Arrays.asList is fixed-size, so callers cannot add to it.
		return Arrays.asList(values.split(","));
	}
	
	public void setPreferences(Map<String, Boolean> caseGenerationPreferences) {
		for (Map.Entry<String, Boolean> entry : caseGenerationPreferences
				.entrySet()) {
			// Each Boolean is turned into text so that it takes the same string path as event
			// values; a key ending in ".params" would land in the parameter map instead.
			setPreference(entry.getKey(), entry.getValue().toString());
		}
	}
	
	public void setParameters(Map<String, String> hintsParameters) {
		for (Map.Entry<String, String> entry : hintsParameters
				.entrySet()) {
			// Callers pass bare hint names and the suffix is added here, so a key that already
			// ends in ".params" gets it twice.
			setPreference(entry.getKey()+ PARAMETERS_SUFIX, entry.getValue());
		}
	}
	
	@Override
	public void propertyChange(Preferences.PropertyChangeEvent event) {
		// Only String values are applied; a null or non-String new value leaves both maps
		// unchanged.
		if(!(event.getNewValue() instanceof String)) return;
		setPreference(event.getProperty(), (String)event.getNewValue());
	}

	private void setPreference(String property, String newValue) {
		// The suffix check comes first so parameter text such as "2,4" is never coerced into a
		// Boolean.
		if(property.endsWith(PARAMETERS_SUFIX)){
			this.parameters.put(property, newValue);
			return;
		}
		// Any value other than "false", in any letter case, counts as true; "no" or "0" therefore
		// enable the flag.
		if(newValue.equalsIgnoreCase("false")) {
			preferences.put(property, Boolean.FALSE);
		} else {
			preferences.put(property, Boolean.TRUE);
		}
	}
	
	public Map<String,Boolean> getPreferences() {
		// Returns the live map itself, so changes a caller makes to it alter the singleton's
		// state.
		return this.preferences;
	}

	public List<String> getParameters(String hintName) {
		// For a hint with no stored parameters, such as FULL in the defaults, the map lookup gives
		// null and split then throws a NullPointerException.
		return extractValues(this.parameters.get(hintName + PARAMETERS_SUFIX));		
	}
	
	
	public boolean isGenerateAutomatically() {
		// Unboxes the stored Boolean; the key is seeded FALSE by getDefaultPreferences, so it is
		// present unless removed through the live map.
		return getPreferences().get(GENERATE_AUTOMATICALLY);
	}
	
	/**
	 * Establishes the preferences which will be used to generate test cases
	 * @return Map of preferences
	 */
	public Map<String,Boolean> getDefaultPreferences() {
		// LinkedHashMap keeps the first-insertion order: GENERATE_AUTOMATICALLY, then the hint
		// names, then the setup names. The later puts below change values but keep each key's
		// position.
		Map<String, Boolean> defaultPrefs = new LinkedHashMap<String, Boolean>();
		defaultPrefs.put(GENERATE_AUTOMATICALLY, GENERATE_AUTOMATICALLY_DEFAULT);
		//Activate the preferences for every non-Oracle provider
		for (EnumHintType hintType : EnumHintType.values()) {
			// The loop turns Oracle-server hints off and the hints of every other server on; the
			// explicit puts after it then switch chosen hints to TRUE.
			if(hintType.getCategory().getServer() == EnumServerType.ORACLE) {
				defaultPrefs.put(hintType.name(), Boolean.FALSE);
			} else {
				defaultPrefs.put(hintType.name(), Boolean.TRUE);
			}
			
		}
		//Activate selected oracle hints by default
		defaultPrefs.put(EnumHintType.FULL.name(), Boolean.TRUE);
		
		defaultPrefs.put(EnumHintType.INDEX.name(), Boolean.TRUE);
		defaultPrefs.put(EnumHintType.INDEX_RS_ASC.name(), Boolean.TRUE);
		defaultPrefs.put(EnumHintType.INDEX_RS_DESC.name(), Boolean.TRUE);
		defaultPrefs.put(EnumHintType.INDEX_COMBINE.name(), Boolean.TRUE);
		defaultPrefs.put(EnumHintType.INDEX_FFS.name(), Boolean.TRUE);
		defaultPrefs.put(EnumHintType.INDEX_JOIN.name(), Boolean.TRUE);
		defaultPrefs.put(EnumHintType.INDEX_SS.name(), Boolean.TRUE);
		
		defaultPrefs.put(EnumHintType.NO_INDEX.name(), Boolean.TRUE);
		
		defaultPrefs.put(EnumHintType.NO_USE_MERGE.name(), Boolean.TRUE);
		
		defaultPrefs.put(EnumHintType.USE_NL.name(), Boolean.TRUE);
		defaultPrefs.put(EnumHintType.NO_USE_NL.name(), Boolean.TRUE);
		
		defaultPrefs.put(EnumHintType.USE_HASH.name(), Boolean.TRUE);
		defaultPrefs.put(EnumHintType.USE_HASH_AGGREGATION.name(), Boolean.TRUE);
		defaultPrefs.put(EnumHintType.NO_USE_HASH_AGGREGATION.name(), Boolean.TRUE);
		// These two are forced off whatever the loop set for them.
		defaultPrefs.put(EnumHintType.NATIVE_FULL_OUTER_JOIN.name(), Boolean.FALSE);
		defaultPrefs.put(EnumHintType.NO_NATIVE_FULL_OUTER_JOIN.name(), Boolean.FALSE);
		
		defaultPrefs.put(EnumHintType.REWRITE.name(), Boolean.TRUE);
		defaultPrefs.put(EnumHintType.LEADING.name(), Boolean.TRUE);
		defaultPrefs.put(EnumHintType.ORDERED.name(), Boolean.TRUE);
		defaultPrefs.put(EnumHintType.ALL_ROWS.name(), Boolean.TRUE);
		defaultPrefs.put(EnumHintType.FIRST_ROWS.name(), Boolean.TRUE);
		defaultPrefs.put(EnumHintType.RULE.name(), Boolean.TRUE);
		defaultPrefs.put(EnumHintType.DYNAMIC_SAMPLING.name(), Boolean.TRUE);
		defaultPrefs.put(EnumHintType.NO_PUSH_SUBQ.name(), Boolean.TRUE);
		defaultPrefs.put(EnumHintType.PRECOMPUTE_SUBQUERY.name(), Boolean.TRUE);
		defaultPrefs.put(EnumHintType.NO_UNNEST.name(), Boolean.TRUE);
		// Setup types are added last and start off; because they share one map with the hints, a
		// setup name equal to a hint name would overwrite that hint's flag.
		for (EnumSetupType hintType : EnumSetupType.values()) {
			defaultPrefs.put(hintType.name(), Boolean.FALSE);				
		}
		return defaultPrefs;
	}
}
