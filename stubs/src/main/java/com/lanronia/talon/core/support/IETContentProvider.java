/* Stand-in for the maker's com.lanronia.talon plug-in (not available): IETContentProvider, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.support;

import com.lanronia.common.datasource.core.support.IETDatasource;

/** Live view of one datasource: its configuration, connection state and change notification. */
public interface IETContentProvider {
	IETDatasource getDatasource();

	String getUniqueIdentifier();

	boolean isConnected();

	void addModelChangeListener(IETModelChangeListener listener);

	void removeModelChangeListener(IETModelChangeListener listener);
}
