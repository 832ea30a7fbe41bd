package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerVersion;
import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheManager;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.sqlassist.util.ETModelUtil;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.ifaces.ISQLFragment;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Table hint "INDEX(<index>)": one value per index of the referenced table, so the values depend
 * on the table reference and are read through getValues(ISQLFragment). Only tables with at least
 * one index take it.
 */
public class IndexTableHint extends TableHint {

	private static final String INDEX_PATTERN = "INDEX({0})"; //$NON-NLS-1$

	private static final ETModelUtil MODEL_UTIL = ETModelUtil.getInstance(EnumServerType.SQLSERVER, ServerVersion.V9_0);

	public IndexTableHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.TABLE_INDEX;
		name = type.toString();
	}

	@Override
	protected boolean canApplyHint(ITableReference tableRefernece) {
		// Indexes backing constraints are left out here. A table whose only index is its primary
		// key does not take INDEX, but it does take FORCESEEK.
		return !getTableIndexes(tableRefernece).isEmpty();
	}

	/**
	 * The name of this hint is not T-SQL, so the values are built from the indexes of the table
	 * the given place refers to, in the order the cache returns them.
	 */
	@Override
	public List<String> getValues(ISQLFragment tableReference) {
		List<String> values = new ArrayList<String>();
		if (tableReference instanceof ITableReference) {
			// Tables with indexes ix1 and ix2 give "INDEX(ix1)" and "INDEX(ix2)". A reference of
			// another kind gives an empty list.
			for (ObjectRoot index : getTableIndexes((ITableReference) tableReference)) {
				values.add(MessageFormat.format(INDEX_PATTERN, MODEL_UTIL.delimitIfNecessary(index.getName())));
			}
		}
		return values;
	}

	/**
	 * Resolves a named table reference to the table it reads and returns that table's indexes
	 * (those backing constraints left out, as AbstractHint.getIndexes does). Inline views, views,
	 * unknown tables and cache failures give an empty list. ForceseekTableHint reads the indexes
	 * through this method too.
	 */
	Collection<ObjectRoot> getTableIndexes(ITableReference tableReference) {
		return getTableIndexes(tableReference, false);
	}

	/**
	 * As getTableIndexes(ITableReference); with withConstraints, the indexes backing constraints
	 * (a primary key's) are kept.
	 */
	Collection<ObjectRoot> getTableIndexes(ITableReference tableReference, boolean withConstraints) {
		// Inline views and unnamed references return before any cache or content-provider access.
		if (tableReference.getTableName() == null || tableReference.isNestedTable()) {
			return Collections.emptyList();
		}
		IETDBContentProvider contentProvider = (IETDBContentProvider) ETConfigurationManager
				.getContentProviderforDatasource(objectProvider.getDatasourceID());
		if (contentProvider == null) {
			return Collections.emptyList();
		}
		// Names without a qualifier are resolved against the provider's catalog and schema.
		ObjectIdentifier tableIdentifier = OptimizerUtils.buildObjectIdentifier(tableReference, contentProvider,
				objectProvider.getCatalog(), objectProvider.getSchema());
		if (tableIdentifier == null) {
			return Collections.emptyList();
		}
		// The lookup asks for a table. The check below still rejects a cached object of another
		// type with the same identifier, such as a view.
		tableIdentifier.setType_(EnumObjectType.TABLE);
		try {
			ObjectRoot object = DatabaseObjectCacheManager.getInstance().getObject(objectProvider.getDatasourceID(),
					tableIdentifier);
			if (object == null || object.getObjectIdentifier().getType_() != EnumObjectType.TABLE) {
				return Collections.emptyList();
			}
			return withConstraints ? DatabaseObjectCacheManager.getInstance().getAllIndexes(objectProvider.getDatasourceID(),
					object.getObjectIdentifier()) : getIndexes(object.getObjectIdentifier());
		} catch (DatabaseObjectCacheException e) {
			// A cache failure is only logged. It reads as "no indexes", so canApplyHint returns
			// false for that table.
			log.error(e.getMessage());
			return Collections.emptyList();
		}
	}
}
