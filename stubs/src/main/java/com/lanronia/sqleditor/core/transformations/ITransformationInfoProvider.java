/* Stand-in for the maker's com.lanronia.sqleditor plug-in (not available): ITransformationInfoProvider, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.sqleditor.core.transformations;

public interface ITransformationInfoProvider {
	/** The catalog in force at a text offset. */
	String getCurrentCatalog(int startOffset);
}
