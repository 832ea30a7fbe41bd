/* Stand-in for the maker's com.lanronia.sqleditor plug-in (not available): SQLTransformationsEngine, written from its callers in com.lanronia.sqltuner.core.
   No transformation can be computed from the callers, so it offers none. */
package com.lanronia.sqleditor.core.transformations;

import java.util.ArrayList;

import com.idera.sql.model.ifaces.IFragmentManager;
import com.lanronia.sqleditor.core.framework.ISQLCatalogContextProvider;
import com.lanronia.sqleditor.core.framework.ISQLSchemaContextProvider;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.sqlassist.objectengine.IETLookupEngine;

public class SQLTransformationsEngine {
	/** It offers no transformation, so nothing of what it is built with is kept. */
	public SQLTransformationsEngine(IFragmentManager fragmentManager, IETDBContentProvider contentProvider,
			ISQLCatalogContextProvider catalogProvider, ISQLSchemaContextProvider schemaProvider, IETLookupEngine lookupEngine) {
	}

	/** One transformation per type of the platform, in a fresh mutable list: none here. */
	public Iterable<ITransformation> getAvailableTransformations() {
		return new ArrayList<ITransformation>();
	}

	/** Drops cached statement analyzers (it keeps none). */
	public void clearCache() {
	}
}
