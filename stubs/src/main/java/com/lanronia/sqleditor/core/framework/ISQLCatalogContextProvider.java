/* Stand-in for the maker's com.lanronia.sqleditor plug-in (not available): ISQLCatalogContextProvider, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.sqleditor.core.framework;

public interface ISQLCatalogContextProvider {
	/** The catalog in force at a text offset. */
	String getCatalogForOffset(int offset);
}
