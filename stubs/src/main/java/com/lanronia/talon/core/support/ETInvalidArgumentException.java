/* Stand-in for the maker's com.lanronia.talon plug-in (not available): ETInvalidArgumentException, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.support;

public class ETInvalidArgumentException extends Exception {
	private static final long serialVersionUID = 1L;

	public ETInvalidArgumentException(String message) {
		super(message);
	}

	public ETInvalidArgumentException(String message, Throwable cause) {
		super(message, cause);
	}
}
