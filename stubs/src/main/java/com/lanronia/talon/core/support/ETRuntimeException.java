/* Stand-in for the maker's com.lanronia.talon plug-in (not available): ETRuntimeException, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.support;

public class ETRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ETRuntimeException(String message) {
		super(message);
	}

	public ETRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
