/* Stand-in for the maker's com.lanronia.talon plug-in (not available): ETDBContentProviderEvent, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.contentproviders;

import com.lanronia.talon.core.support.IETModelChangeEvent;

public class ETDBContentProviderEvent implements IETModelChangeEvent {
	/** The datasource connected. */
	public static final int CONNECTION_CHANGED = 1;

	private final int eventType;

	public ETDBContentProviderEvent(int eventType) {
		this.eventType = eventType;
	}

	@Override
	public int getEventType() {
		return eventType;
	}
}
