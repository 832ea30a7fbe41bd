/*
 * Builds candidate distinct-operator hints for the original select. Each column under DISTINCT
 * that belongs to a table is matched to a table reference in the statement. For that reference it
 * emits three variants (distinct_sorted, distinct_sorting, distinct_hashing) over a table scan,
 * and three more over each index scan whose leading column is that column. Columns come from the
 * whole select list when the select has a DISTINCT preamble, otherwise only from select columns
 * carrying a distinct keyword token. Tables are matched by comparing cached object identifiers
 * with the column's parent table identifier. Chained queries, or nesting inside an insert, update
 * or delete, give an empty list.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase;

import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.Index;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheManager;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseColumnElement;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.idera.sql.facilities.editor.FragmentEditorUtil;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.commands.ifaces.dml.ISelectColumn;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumTokenClass;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;

@SuppressWarnings("restriction")
public class DistinctHint extends AbstractSybaseHint {

	/**
	 * Used only to log object cache lookup failures in getValues.
	 */
	private static final Log LOG = ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), DistinctHint.class);

	/**
	 * Sets the inherited type and name fields that identify this hint as DISTINCT.
	 */
	public DistinctHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.DISTINCT;
		name = "DISTINCT"; //$NON-NLS-1$
	}

	/** 
	 * This hint is not applicable for
	   1. Chained queries
	   2. Selects nested within insert, update or delete statements
	*/
	@Override
	public List<String> getValues() {
		// The cast assumes the original statement is a select; any other statement type fails here
		// with a ClassCastException.
		ISelectStatement select = (ISelectStatement)objectProvider.getOriginalStatement();

		if (select.getChainedQueriesClauses().length > 0) {
			return Collections.emptyList();
		}
		
		// Walks every ancestor, not just the direct parent, so a select nested several levels
		// inside an insert, update or delete is still rejected.
		for (ISQLFragment parent = select.getParent(); parent != null; parent = parent.getParent()) {
			if (parent.getType() == EnumFragmentType.INSERTSTATEMENT 
					|| parent.getType() == EnumFragmentType.UPDATESTATEMENT
					|| parent.getType() == EnumFragmentType.DELETESTATEMENT) {
				return Collections.emptyList();
			}
		}
		
		// Starts as an immutable empty list; each branch below replaces it before use.
		List<ETDatabaseColumnElement> distinctColumns = Collections.emptyList();
		if(select.getPreamble() == null || (!select.getPreamble().isDistinctPresent())) {
			// without a DISTINCT preamble only columns marked by a distinct keyword are considered
			distinctColumns = new ArrayList<ETDatabaseColumnElement>();
			for (ISelectColumn column : select.getSelectClause().getColumns()) {
				// A column with several distinct keyword tokens adds its resolutions more than
				// once; the resulting duplicate hints collapse in the set below.
				for (ITokenDescriptor descriptor : column.getTokens()) {
					if (descriptor.getTokenClass() == EnumTokenClass.KEYWORD
							&& "distinct".equalsIgnoreCase(descriptor.getValue())) {
						for(ISQLFragment col : column.getFragments(EnumFragmentType.COLUMNNAME)) {
							// One column name may resolve to several database columns; all of them
							// are kept.
							distinctColumns.addAll(objectProvider.getFragmentAnalyzer().getColumnResolutions((IColumnName)col, null));
						}
						
					}
				}
			}
		} else {
			distinctColumns = objectProvider.getFragmentAnalyzer().getColumnsUsingSelectClause(null);
		}
		IETDBContentProvider contentProvider = (IETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(objectProvider
				.getDatasourceID());

		Set<String> values = new HashSet<String>();
		// Without a content provider for the datasource no table identifiers can be built, so the
		// result is empty.
		if (contentProvider != null) {
			for (ETDatabaseColumnElement column : distinctColumns) {
				ETDatabaseElement table = column.getParent();
				// Columns whose parent is a view or any other non-table object get no hints.
				if (table.getType() != EnumObjectType.TABLE) {
					continue;
				}
				try {
					// only the first table reference resolving to the column's table is used
					for (ITableReference tableRef : FragmentEditorUtil.retrieveTableReferences(select)) {
						// The reference plus the provider's catalog and schema build the
						// identifier, which is then forced to TABLE type before the cache lookup.
						ObjectIdentifier tableIdentifier = OptimizerUtils.buildObjectIdentifier(tableRef, contentProvider,
								objectProvider.getCatalog(), objectProvider.getSchema());
						tableIdentifier.setType_(EnumObjectType.TABLE);
						ObjectRoot tableRefResolution = DatabaseObjectCacheManager.getInstance().getObject(objectProvider.getDatasourceID(),
								tableIdentifier);
						if (tableRefResolution == null || tableRefResolution.getObjectIdentifier().getType_() != EnumObjectType.TABLE) {
							continue;
						}
						// Skips references to other tables; for a column of orders in a join of
						// orders and customers, only the orders reference passes.
						if (!tableRefResolution.getObjectIdentifier().equals(table.buildObjectIdentifier())) {
							continue;
						}
						String tableString = getTableReference(tableRef);
						String derivedTable = getTableScan(tableString); 
						values.addAll(createDistinctHints(derivedTable));
						// Index hints are added only where the index's first column name equals
						// the column's name, compared case-sensitively; an index on (id, created)
						// qualifies for id but not for created.
						for (ObjectRoot indexObject : getIndexes(tableIdentifier)) {
							Index index = (Index) indexObject;
							if (index.getColumns().size() > 0) {
								if (!index.getColumns().get(0).getName().equals(column.getName())) {
									continue;
								}
								derivedTable = getIndexScan(tableString, MODEL_UTIL.delimitIfNecessary(index.getName()));
								values.addAll(createDistinctHints(derivedTable));
							}
						}
						// Stops at the first reference resolving to the column's table, so a table
						// joined twice under two aliases gets hints for the first alias only.
						break;
					}
				} catch (DatabaseObjectCacheException e) {
					// A cache failure is logged and processing moves on to the next column; hints
					// already added stay in the set.
					LOG.error(e.getMessage());
				}
			}
		}

		// the set eliminates duplicates
		return new ArrayList<String>(values);
	}

	/**
	 * Returns three hints over the same derived table; the doubled quotes are MessageFormat's
	 * escape for a literal single quote, so each hint comes out single-quoted.
	 */
	private Collection<String> createDistinctHints(String derivedTable) {
		Collection<String> result = new ArrayList<String>(4);
		result.add(MessageFormat.format("''( distinct_sorted {0} )''", derivedTable)); //$NON-NLS-1$
		result.add(MessageFormat.format("''( distinct_sorting {0} )''", derivedTable)); //$NON-NLS-1$
		result.add(MessageFormat.format("''( distinct_hashing {0} )''", derivedTable)); //$NON-NLS-1$
		return result;
	}

}
