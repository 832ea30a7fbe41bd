/* Stand-in for the maker's com.lanronia.sqleditor plug-in (not available): EnumTransformationType, written from its callers in com.lanronia.sqltuner.core.
   The project names no transformation type and SQLTransformationsEngine offers none, so there is no constant. */
package com.lanronia.sqleditor.core.transformations;

public enum EnumTransformationType {
	;

	/** Key of this transformation's severity preference in SQLEditorCorePlugin's preferences. */
	public String getPreferenceKey() {
		return "com.lanronia.sqleditor.transformations." + name();
	}
}
