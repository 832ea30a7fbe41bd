/*
 * A tuning source that points at a file on disk, giving its path and a last-modified timestamp.
 */
package com.lanronia.sqltuner.core.model;

import org.eclipse.core.runtime.IPath;

public interface ETSQLFileSourceType extends ETTuningSourceType {

	IPath getPath();

	void setPath(IPath value);

	long getLastModified();

	void setLastModified(long value);
}
