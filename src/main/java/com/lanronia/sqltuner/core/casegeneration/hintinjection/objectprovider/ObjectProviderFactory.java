package com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider;

import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dboptimizer.core.util.TableReferenceInfo;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.impl.ObjectProviderImpl;
import com.idera.sql.model.ifaces.ISQLFragment;

import java.util.List;
import java.util.Map;

/**
 * Object provider factory class.
 */
public final class ObjectProviderFactory {

	private ObjectProviderFactory() {
	}

	/**
	 * Creates the object provider implementation.
	 *
	 * @param datasourceID the datasource ID.
	 * @param aliasedObjectIdentifiers the map view of the all aliases and the object information mapping.
	 * @param originalStatement the original SQL statement.
	 * @param catalog the underlying catalog name or null.
	 * @param schema the underlying schema name or null.
	 * 
	 * @return the implementation of {@link ObjectProvider}.
	 */
	public static ObjectProviderImpl createObjectProvider(final String datasourceID,
			final Map<ObjectIdentifier, List<TableReferenceInfo>> aliasedObjectIdentifiers,
			final ISQLFragment originalStatement, final String catalog, final String schema) {
		// Every call builds a new provider, so the lazy analyzer and joined-tables map are never
		// shared between callers.
		return new ObjectProviderImpl(datasourceID, aliasedObjectIdentifiers, originalStatement, catalog, schema);
	}
}
