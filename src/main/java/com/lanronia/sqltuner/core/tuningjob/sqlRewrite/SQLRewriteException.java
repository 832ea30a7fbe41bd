/*
 * Checked exception for a rewrite that cannot complete; every constructor starts the message with
 * the same fixed text.
 */
package com.lanronia.sqltuner.core.tuningjob.sqlRewrite;

import org.apache.commons.lang.StringUtils;

public class SQLRewriteException extends Exception {

	private static final long serialVersionUID = 1L;

	private static final String MESSAGE = "The rewrite couldn't be finished.";

	public SQLRewriteException() {
		super(MESSAGE);
	}

	/**
	 * The text is capitalized and appended right after the fixed message with no space, e.g. "no
	 * table" gives "The rewrite couldn't be finished.No table".
	 */
	public SQLRewriteException(String errorText) {
		super(MESSAGE + StringUtils.capitalize(errorText));
	}

	public SQLRewriteException(Throwable cause) {
		super(MESSAGE, cause);
	}
}
