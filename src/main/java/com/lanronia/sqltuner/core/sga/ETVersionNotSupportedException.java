/*
 * Signals that no query variant exists for the server version in use, with
 * SGAQueryMessages.VersionNotSupported as its message.
 */
package com.lanronia.sqltuner.core.sga;

import com.lanronia.talon.core.support.ETInvalidArgumentException;

public class ETVersionNotSupportedException extends ETInvalidArgumentException {

	private static final long serialVersionUID = 8503836240982268546L;

	public ETVersionNotSupportedException() {
		super(SGAQueryMessages.VersionNotSupported);
	}
}
