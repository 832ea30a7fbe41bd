package com.lanronia.sqltuner.core.utils;

import com.idera.sql.model.ifaces.ISQLFragment;

/**
 * A filter that can accept or reject a SQLFragment
 */
interface FragmentFilter {
	/**
	 * 
	 * @param fragment
	 * @return true if we should continue to search down this branch
	 */
	public abstract boolean isDeepSearch(ISQLFragment fragment);
	
	/**
	 * 
	 * @param fragment
	 * @return true if this fragment matches the search criteria
	 */
	public abstract boolean acceptFragment(ISQLFragment fragment);
}
