/* Stand-in for the maker's com.lanronia.talon plug-in (not available): IETModelChangeListener, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.support;

public interface IETModelChangeListener {
	void onModelChanged(IETModelChangeEvent event);
}
