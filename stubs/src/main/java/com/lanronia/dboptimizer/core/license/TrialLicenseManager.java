/* Stand-in for the maker's com.lanronia.dboptimizer plug-in (not available): TrialLicenseManager, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dboptimizer.core.license;

/**
 * The trial licence check. There is no licence source here, so no licence and no trial is in
 * force: every workflow is refused, and nothing (setting, property, date, key) changes that.
 */
public final class TrialLicenseManager {

	/** Replaces the statement and name of cases extracted while the workflow is refused. */
	public static final String TRIAL_MESSAGE = "No licence allows tuning: the statement is not shown.";

	private TrialLicenseManager() {
	}

	/** Always false: no licence allows the workflow. */
	public static boolean canUse(Workflow workflow) {
		return false;
	}

	/** False: with no licence in force there is no trial licence either. */
	public static boolean isTrial() {
		return false;
	}

	/** Consumes nothing: there is no trial whose uses could be counted. */
	public static void use(Workflow workflow) {
	}
}
