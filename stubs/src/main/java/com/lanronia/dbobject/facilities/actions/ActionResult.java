/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): ActionResult, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.facilities.actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** What an action gave: success, its output (one reader per script) and its failures. */
public class ActionResult {
	private final List<Object> output;
	private final List<Exception> exceptions;

	public ActionResult(List<Object> output, List<Exception> exceptions) {
		this.output = output;
		this.exceptions = new ArrayList<>(exceptions);
	}

	/** True when nothing failed. */
	public boolean getSuccess() {
		return exceptions.isEmpty();
	}

	public Collection<?> getOutput() {
		return output;
	}

	/** The first failure, or null. */
	public Exception getNextException() {
		return exceptions.isEmpty() ? null : exceptions.get(0);
	}

	public List<Exception> getExceptions() {
		return exceptions;
	}
}
