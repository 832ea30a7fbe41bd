/* Stand-in for the maker's com.lanronia.talon plug-in (not available): ETStringMatcher, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.sqlassist.objectengine;

/** Root of the name-matching strategies: names match without regard to case. */
public class ETStringMatcher {
	/** Whether the name matches the wanted one. */
	public boolean matches(String wanted, String name) {
		return wanted != null && wanted.equalsIgnoreCase(name);
	}

	/** Matches only the name parts that were specified: an unspecified (null) wanted name matches any. */
	public static class SpecifiedInfoMatcher extends ETStringMatcher {
		private static final SpecifiedInfoMatcher INSTANCE = new SpecifiedInfoMatcher();

		public static SpecifiedInfoMatcher getInstance() {
			return INSTANCE;
		}

		@Override
		public boolean matches(String wanted, String name) {
			return wanted == null || super.matches(wanted, name);
		}
	}
}
