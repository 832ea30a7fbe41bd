/* Stand-in for the maker's com.lanronia.sqleditor plug-in (not available): NoTransformationPossibleException, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.sqleditor.core.transformations;

public class NoTransformationPossibleException extends Exception {
	private static final long serialVersionUID = 1L;

	public NoTransformationPossibleException(String message) {
		super(message);
	}
}
