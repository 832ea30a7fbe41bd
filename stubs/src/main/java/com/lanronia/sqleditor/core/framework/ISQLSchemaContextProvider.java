/* Stand-in for the maker's com.lanronia.sqleditor plug-in (not available): ISQLSchemaContextProvider, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.sqleditor.core.framework;

public interface ISQLSchemaContextProvider {
	/** The schema in force at a text offset. */
	String getSchemaForOffset(int offset);
}
