/* Stand-in for the maker's com.lanronia.talon plug-in (not available): ETTalonCore, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.utils;

import com.lanronia.talon.core.sqllog.ETSQLLogManager;
import com.lanronia.talon.core.sqllog.IETSQLLogManager;

public final class ETTalonCore {
	private static final ETSQLLogManager SQL_LOG_MANAGER = new ETSQLLogManager();

	private ETTalonCore() {
	}

	/** The product-wide SQL log; never null. */
	public static IETSQLLogManager getSQLLogManager() {
		return SQL_LOG_MANAGER;
	}
}
