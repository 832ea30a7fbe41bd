/* Stand-in for the maker's com.lanronia.dbconnection plug-in (not available): ConnectionRuntimeException, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbconnection;

/** Unchecked failure to connect to, or talk with, a server. */
public class ConnectionRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ConnectionRuntimeException(String message) {
		super(message);
	}

	public ConnectionRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
