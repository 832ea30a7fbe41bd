/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): FactoryTranslator, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.translator;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.dbconnection.ServerVersion;
import com.lanronia.dbobject.generic.EnumObjectType;

/** Creates translators. */
public class FactoryTranslator {
	public static Translator create(ServerIdentifier serverIdentifier, EnumObjectType objectType) {
		return new Translator(objectType);
	}

	public static Translator create(EnumServerType serverType, ServerVersion serverVersion, EnumObjectType objectType) {
		return new Translator(objectType);
	}
}
