/* Stand-in for the maker's com.lanronia.objectindex plug-in (not available): RemoteObjectsCacheUtil, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.objectindex;

/** Oracle schemas reached through a database link, written SCHEMA@LINK. */
public final class RemoteObjectsCacheUtil {
	private RemoteObjectsCacheUtil() {
	}

	/** Whether the schema carries a database link; false for null. */
	public static boolean isDBLinkSchema(String schema) {
		if (schema == null)
			return false;
		int at = schema.indexOf('@');
		return at >= 0 && at < schema.length() - 1;
	}

	/** The link part of the schema, including the @; null when there is none. */
	public static String getDBLinkFromSchema(String schema) {
		return isDBLinkSchema(schema) ? schema.substring(schema.indexOf('@')) : null;
	}
}
