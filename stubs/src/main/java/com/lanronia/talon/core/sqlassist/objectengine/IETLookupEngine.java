/* Stand-in for the maker's com.lanronia.talon plug-in (not available): IETLookupEngine, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.sqlassist.objectengine;

/** Answers which database objects exist and what their columns are, from the object cache. */
public interface IETLookupEngine {
}
