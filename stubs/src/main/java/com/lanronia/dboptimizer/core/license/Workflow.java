/* Stand-in for the maker's com.lanronia.dboptimizer plug-in (not available): Workflow, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dboptimizer.core.license;

/** The workflows a licence or trial counts. */
public enum Workflow {
	TUNE
}
