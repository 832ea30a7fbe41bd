/* Stand-in for the maker's com.lanronia.talon plug-in (not available): ETLicenseManager, written from its callers in com.lanronia.sqltuner.core.
   There is no licence source: every check refuses, and nothing can make it grant. */
package com.lanronia.talon.core.license;

import com.lanronia.dbconnection.EnumServerType;

public final class ETLicenseManager {
	private ETLicenseManager() {
	}

	/** Whether a licensed feature (e.g. "tuning") is enabled for a platform: never, without a licence. */
	public static boolean isFeatureLicensed(String feature, EnumServerType platform) {
		return false;
	}

	/** Whether SQL transformations and rewrites are licensed for a platform: never, without a licence. */
	public static boolean isTransformationLicensed(EnumServerType platform) {
		return false;
	}
}
