/* Stand-in for the maker's com.lanronia.common plug-in (not available): ETLogFactory, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.common.datasource.logging;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.eclipse.core.runtime.Plugin;

/** Log factory: hands on to commons-logging. */
public class ETLogFactory {
	/**
	 * The commons-logging log of the class. The plug-in (null outside OSGi) is not needed for the
	 * routing here.
	 */
	public static Log getLog(Plugin plugin, Class<?> clazz) {
		return LogFactory.getLog(clazz);
	}
}
