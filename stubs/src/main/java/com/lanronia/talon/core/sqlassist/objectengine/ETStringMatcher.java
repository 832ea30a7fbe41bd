/* Stand-in for the maker's com.lanronia.talon plug-in (not available): ETStringMatcher, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.sqlassist.objectengine;

/** Root of the name-matching strategies. */
public class ETStringMatcher {
	/** Matches only the name parts that were specified. */
	public static class SpecifiedInfoMatcher extends ETStringMatcher {
		private static final SpecifiedInfoMatcher INSTANCE = new SpecifiedInfoMatcher();

		public static SpecifiedInfoMatcher getInstance() {
			return INSTANCE;
		}
	}
}
