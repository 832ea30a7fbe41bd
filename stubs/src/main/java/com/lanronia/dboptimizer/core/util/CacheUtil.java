/* Stand-in for the maker's com.lanronia.dboptimizer plug-in (not available): CacheUtil, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dboptimizer.core.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.LogFactory;

import com.idera.sql.facilities.editor.FragmentEditorUtil;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheManager;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.sqlassist.analyzers.framework.DMLAnalyzerUtil;
import com.lanronia.talon.core.support.ETConfigurationManager;

/** Finds and caches the database objects a DML statement refers to. */
public final class CacheUtil {

	private CacheUtil() {
	}

	/**
	 * The objects that one DML fragment's own query block refers to (unqualified names default to
	 * catalog/schema; inline views and T-SQL UPDATE/DELETE targets named by an alias left out),
	 * loaded into DatabaseObjectCacheManager, which sets the type and parent of the identifiers it
	 * finds. Each reference is listed with its exposed name as written (alias, else table name). An
	 * object of another database (Oracle table@link) has the link in its schema (SCHEMA@LINK).
	 */
	public static Map<ObjectIdentifier, List<TableReferenceInfo>> cacheReferredIdentifiers(ISQLFragment fragment, String datasourceId,
			String catalog, String schema) {
		Map<ObjectIdentifier, List<TableReferenceInfo>> result = new LinkedHashMap<ObjectIdentifier, List<TableReferenceInfo>>();
		if (fragment == null)
			return result;
		IETDBContentProvider provider = (IETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(datasourceId);
		List<ITableReference> references = FragmentEditorUtil.retrieveTableReferences(fragment);
		Set<String> aliases = new HashSet<String>();
		for (ITableReference reference : references)
			if (reference.getAlias() != null)
				aliases.add(DMLAnalyzerUtil.stripDelimiters(reference.getAlias().getValue()).toUpperCase());
		for (ITableReference reference : references) {
			if (reference.isNestedTable() || !reference.hasTableName())
				continue;
			// T-SQL UPDATE t ... FROM tab t: the target is named by the alias of a table listed already
			if (reference.getAlias() == null && reference.getSchema() == null
					&& aliases.contains(DMLAnalyzerUtil.stripDelimiters(reference.getTableName().getValue()).toUpperCase()))
				continue;
			ObjectIdentifier identifier = OptimizerUtils.buildObjectIdentifier(reference, provider, catalog, schema);
			if (reference.getDbLink() != null) {
				String link = reference.getDbLink().getValue();
				identifier.setSchema((identifier.getSchema() == null ? "" : identifier.getSchema()) + (link.startsWith("@") ? link : "@" + link)); //$NON-NLS-1$ //$NON-NLS-2$
			}
			String exposed = (reference.getAlias() != null ? reference.getAlias() : reference.getTableName()).getValue();
			result.computeIfAbsent(identifier, k -> new ArrayList<TableReferenceInfo>()).add(new TableReferenceInfo(exposed));
		}
		try {
			DatabaseObjectCacheManager.getInstance().cacheObjects(datasourceId, result.keySet(), false);
		} catch (DatabaseObjectCacheException e) {
			LogFactory.getLog(CacheUtil.class).warn("Objects of " + datasourceId + " not cached: " + e.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return result;
	}
}
