/* Stand-in for the maker's com.lanronia.dbconnection plug-in (not available): OptionSet, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbconnection.utils.options;

import java.util.LinkedHashMap;
import java.util.Map;

import com.lanronia.dbconnection.utils.options.framework.BooleanOption;

/** Options of an operation, by category and name. */
public class OptionSet {
	private final Map<String, Map<String, BooleanOption>> categories = new LinkedHashMap<>();

	public void addOption(String category, BooleanOption option) {
		categories.computeIfAbsent(category, c -> new LinkedHashMap<>()).put(option.getName(), option);
	}

	/**
	 * Sets the value of the option of that name, whatever its category.
	 * 
	 * @throws IllegalArgumentException when no option has that name
	 */
	public void setOption(String optionName, Object value) {
		for (Map<String, BooleanOption> options : categories.values()) {
			BooleanOption option = options.get(optionName);
			if (option != null) {
				option.setValue(value);
				return;
			}
		}
		throw new IllegalArgumentException("No option " + optionName); //$NON-NLS-1$
	}

	/** The option object, or null when the category has no option of that name. */
	public Object getOption(String category, String optionName) {
		Map<String, BooleanOption> options = categories.get(category);
		return options == null ? null : options.get(optionName);
	}

	/** The value of a yes/no option of any category; false when there is none. */
	public boolean isSet(String optionName) {
		for (Map<String, BooleanOption> options : categories.values()) {
			BooleanOption option = options.get(optionName);
			if (option != null) {
				return option.getValue();
			}
		}
		return false;
	}
}
