/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): ActionMap, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.facilities.actions;

import com.lanronia.dbconnection.ServerIdentifier;

/** The actions of a server for an object type: "Extract" (script the object's source). */
public class ActionMap {
	public static final String EXTRACT = "Extract"; //$NON-NLS-1$

	private final ServerIdentifier serverIdentifier;

	public ActionMap(ServerIdentifier serverIdentifier) {
		this.serverIdentifier = serverIdentifier;
	}

	/** A new action of that name, or null when there is no such action. */
	public Action getAction(String name) {
		return EXTRACT.equals(name) ? new Action(serverIdentifier) : null;
	}
}
