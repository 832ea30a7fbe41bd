/* Stand-in for the maker's com.lanronia.dbconnection plug-in (not available): BooleanOption, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbconnection.utils.options.framework;

/** A named yes/no option. */
public class BooleanOption {
	private final String name;
	private boolean value;

	public BooleanOption(String name, boolean value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public boolean getValue() {
		return value;
	}

	/** Takes a Boolean or its text ("true"/"false"). */
	public void setValue(Object value) {
		if (value instanceof Boolean) {
			this.value = (Boolean) value;
		} else if (value instanceof String && ("true".equalsIgnoreCase((String) value) || "false".equalsIgnoreCase((String) value))) { //$NON-NLS-1$ //$NON-NLS-2$
			this.value = Boolean.parseBoolean((String) value);
		} else {
			throw new IllegalArgumentException("Option " + name + " takes true or false, not " + value); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	public boolean equalsFalse() {
		return !value;
	}
}
