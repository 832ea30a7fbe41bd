/* Stand-in for the maker's com.lanronia.sqleditor plug-in (not available): SQLEditorCorePlugin, written from its callers in com.lanronia.sqltuner.core.
   It is no bundle of its own here: it holds the editor's preferences (one severity per transformation type). */
package com.lanronia.sqleditor.core;

import org.eclipse.core.runtime.Preferences;

@SuppressWarnings("deprecation")
public class SQLEditorCorePlugin {
	private static final SQLEditorCorePlugin DEFAULT = new SQLEditorCorePlugin();

	private final Preferences preferences = new Preferences();

	public static SQLEditorCorePlugin getDefault() {
		return DEFAULT;
	}

	public Preferences getPluginPreferences() {
		return preferences;
	}
}
