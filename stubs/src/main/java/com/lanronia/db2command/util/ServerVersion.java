/* Stand-in for the maker's com.lanronia.db2command plug-in (not available): ServerVersion, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.db2command.util;

/** A dotted version of any number of numeric parts, e.g. "10.2.0.4.0". Immutable. */
public class ServerVersion implements Comparable<ServerVersion> {
	private final int[] parts;

	/**
	 * @throws IllegalArgumentException when a part is not a number
	 */
	public ServerVersion(String version) {
		String[] texts = version.trim().split("\\."); //$NON-NLS-1$
		parts = new int[texts.length];
		for (int i = 0; i < texts.length; i++) {
			try {
				parts[i] = Integer.parseInt(texts[i].trim());
			} catch (NumberFormatException e) {
				throw new IllegalArgumentException("Not a version: " + version, e); //$NON-NLS-1$
			}
		}
	}

	public String getPeriodSeparatedString() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			sb.append(i == 0 ? "" : ".").append(parts[i]); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return sb.toString();
	}

	/** Part by part, as numbers; a missing part counts as 0. */
	@Override
	public int compareTo(ServerVersion other) {
		for (int i = 0; i < Math.max(parts.length, other.parts.length); i++) {
			int c = Integer.compare(i < parts.length ? parts[i] : 0, i < other.parts.length ? other.parts[i] : 0);
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}
}
