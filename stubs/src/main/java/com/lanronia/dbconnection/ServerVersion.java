/* Stand-in for the maker's com.lanronia.dbconnection plug-in (not available): ServerVersion, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbconnection;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Server version as major and minor number, each compared as an integer (10.50 is above 10.2).
 * Immutable.
 */
public class ServerVersion implements Comparable<ServerVersion> {
	private static final Pattern VERSION = Pattern.compile("(\\d+)(?:\\.(\\d+))?"); //$NON-NLS-1$

	/** No version known (no datasource); below every real version. */
	public static final ServerVersion UNKNOWN = new ServerVersion(0, 0);
	public static final ServerVersion V9_0 = new ServerVersion(9, 0);
	public static final ServerVersion V10_0 = new ServerVersion(10, 0);
	public static final ServerVersion V10_2 = new ServerVersion(10, 2);
	public static final ServerVersion V11_2 = new ServerVersion(11, 2);
	public static final ServerVersion V12_0 = new ServerVersion(12, 0);
	public static final ServerVersion V15_0 = new ServerVersion(15, 0);

	private final int major;
	private final int minor;
	private final String text;

	/**
	 * Reads the first "major[.minor...]" number group of the text, e.g. "11.2.0.1",
	 * "10.50.1600.1" or "Adaptive Server Enterprise/15.7"; the text is kept as given.
	 * 
	 * @throws IllegalArgumentException when the text holds no number
	 */
	public ServerVersion(String version) {
		Matcher m = VERSION.matcher(version == null ? "" : version); //$NON-NLS-1$
		if (!m.find()) {
			throw new IllegalArgumentException("Not a server version: " + version); //$NON-NLS-1$
		}
		major = Integer.parseInt(m.group(1));
		minor = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
		text = version.trim();
	}

	public ServerVersion(int major, int minor) {
		this.major = major;
		this.minor = minor;
		this.text = major + "." + minor; //$NON-NLS-1$
	}

	public int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}

	@Override
	public int compareTo(ServerVersion other) {
		int c = Integer.compare(major, other.major);
		return c != 0 ? c : Integer.compare(minor, other.minor);
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ServerVersion && compareTo((ServerVersion) obj) == 0;
	}

	@Override
	public int hashCode() {
		return major * 1000 + minor;
	}

	/** The version text as given (or "major.minor"). */
	@Override
	public String toString() {
		return text;
	}
}
