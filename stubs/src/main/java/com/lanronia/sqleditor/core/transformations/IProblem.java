/* Stand-in for the maker's com.lanronia.sqleditor plug-in (not available): IProblem, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.sqleditor.core.transformations;

import com.idera.sql.model.ifaces.ISQLFragment;

public interface IProblem {
	boolean isFixable();

	ISQLFragment getFragment();
}
