package com.lanronia.sqltuner.core.tuningjob.impl;

import com.lanronia.sqleditor.core.framework.SQLDefaultCatalogProvider;
import com.idera.sql.model.ifaces.IFragmentManager;

/**
 * SQL Tuner implementation for SQL Default catalog provider.
 * Explicitly sets the default catalog if needed for parsing
 */
public class TunerSQLDefaultCatalogProvider extends SQLDefaultCatalogProvider {

	private final String defaultCatalog;
	
	public TunerSQLDefaultCatalogProvider(String defaultCatalog, IFragmentManager fragmentManager) {
		super(fragmentManager, null);
		this.defaultCatalog = defaultCatalog;
	}

	@Override
	public String getCatalogForOffset(int offset) {
		// A catalog found by the parent class wins; the fixed default is used only when none is
		// found.
		String catalog = super.getCatalogForOffset(offset);
		return catalog == null ? defaultCatalog : catalog;
	}
}
