/* Stand-in for the maker's com.lanronia.talon plug-in (not available): PopulationFailedException, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.sqlassist.exceptions;

/** Database metadata could not be read. */
public class PopulationFailedException extends Exception {
	private static final long serialVersionUID = 1L;

	public PopulationFailedException(String message) {
		super(message);
	}

	public PopulationFailedException(String message, Throwable cause) {
		super(message, cause);
	}
}
