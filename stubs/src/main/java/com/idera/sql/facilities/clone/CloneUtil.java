/* Stand-in for the maker's com.idera.sql parser plug-in (not available): CloneUtil, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.facilities.clone;

import com.idera.sql.impl.Trees;
import com.idera.sql.model.ifaces.ISQLFragment;

public class CloneUtil {
    /**
     * Deep copy of the subtree: same runtime types, texts and offsets; null for null. The copy's root is no child of
     * anything but keeps the original's parent as its parent, so code editing a cloned nested query can still climb out.
     */
    public static ISQLFragment cloneFragment(ISQLFragment fragment) { return Trees.cloneFragment(fragment); }
}
