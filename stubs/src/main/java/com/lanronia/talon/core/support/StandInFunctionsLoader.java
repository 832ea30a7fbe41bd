/* Stand-in for the maker's com.lanronia.talon plug-in (not available): lets H2 load StandInFunctions from this bundle (under OSGi, H2's own class loader does not see it). */
package com.lanronia.talon.core.support;

import org.h2.util.JdbcUtils;
import org.h2.util.Utils;

final class StandInFunctionsLoader implements Utils.ClassFactory {
	private static boolean registered;

	private StandInFunctionsLoader() {
	}

	static synchronized void register() {
		if (!registered) {
			JdbcUtils.addClassFactory(new StandInFunctionsLoader());
			registered = true;
		}
	}

	@Override
	public boolean match(String name) {
		return StandInFunctions.class.getName().equals(name);
	}

	@Override
	public Class<?> loadClass(String name) throws ClassNotFoundException {
		return StandInFunctions.class;
	}
}
