/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): ObjectNotFoundRuntimeException, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.facilities.objectpopulation;

/** The object is not in the server's catalog. */
public class ObjectNotFoundRuntimeException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ObjectNotFoundRuntimeException(String message) {
		super(message);
	}
}
