/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): ActionManager, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.facilities.actions;

import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.dbobject.generic.EnumObjectType;

/** Gives the actions of a server for an object type. */
public class ActionManager {
	/** Never null. */
	public static ActionMap getActionMap(ServerIdentifier serverIdentifier, EnumObjectType objectType) {
		return new ActionMap(serverIdentifier);
	}
}
