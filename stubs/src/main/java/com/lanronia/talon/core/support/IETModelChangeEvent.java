/* Stand-in for the maker's com.lanronia.talon plug-in (not available): IETModelChangeEvent, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.support;

/** A change of a content provider: 0 = datasource properties updated, 1 = connection change. */
public interface IETModelChangeEvent {
	int getEventType();
}
