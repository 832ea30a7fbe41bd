package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dbobject.generic.Index;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.dboptimizer.core.util.TableReferenceInfo;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.HintInjectionUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.talon.core.sqlassist.analyzers.framework.SQLStatementAnalyzer;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseColumnElement;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.commands.ifaces.dml.IWhereClause;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.utils.FragmentUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IndexJoinHint extends AbstractOracleIndexHint {

	private Map<String, ETDatabaseColumnElement> columns;
	private Collection<ObjectRoot> allIndexes;
	/**
	 * Filled during isValid and read by getValues, so isValid must run first. Repeated isValid
	 * calls append more names, because the list is never cleared.
	 */
	private List<String> hintIndexes = new ArrayList<String>();
	private ObjectRoot object;
	/**
	 * At most 5 distinct resolved WHERE columns are allowed, and at least 3 matched indexes are
	 * needed.
	 */
	private static final int MAX_COLUMNS = 5;
	private static final int MIN_INDEXES = 3;

	public IndexJoinHint(ObjectProvider objectProvider) {
		super(objectProvider);

		this.type = EnumHintType.INDEX_JOIN;
		this.name = type.toString();
	}

	/**
	 * collect columns whose owners are only a single ETDB object. columns that
	 * resolve to multiple objects are not included because they would be
	 * ambiguous in a SQL statement.
	 */
	private void collectColumns() {
		// Collected only once per instance. Later calls keep the first result, even an empty map
		// left by a missing analyzer or missing WHERE clause.
		if (columns != null) {
			return;
		}
		columns = new HashMap<String, ETDatabaseColumnElement>();
		SQLStatementAnalyzer analyzer = null;
		analyzer = objectProvider.getFragmentAnalyzer();

		if (analyzer == null) {
			return;
		}

		IWhereClause where = HintInjectionUtil
				.getWhereClause(objectProvider.getOriginalStatement());
		if (where == null) {
			return;
		}

		IColumnName[] columnNames = FragmentUtils.getTypeFragment(
				IColumnName.class, where
						.getFragments(EnumFragmentType.COLUMNNAME));

		for (IColumnName col : columnNames) {
			List<ETDatabaseColumnElement> elems = analyzer.getColumnResolutions(
					col, null);
			// Only columns with exactly one resolution are kept. When two columns share a name,
			// the first one wins, so keys stay unique.
			if (elems != null && elems.size() == 1) {
				ETDatabaseColumnElement elem = elems.get(0);
				String key = elem.getName();
				if (!columns.containsKey(key)) {
					columns.put(key, elem);
				}
			}
		}
	}

	private void collectIndexes(final ObjectRoot object) {
		try {
			allIndexes = getIndexes(object.getObjectIdentifier());
		} catch (DatabaseObjectCacheException e) {
			// A cache failure is logged and treated as having no indexes, so isValid returns false
			// instead of throwing.
			allIndexes = Collections.emptyList();
			log.error(e.getMessage());
		}
	}

	/**
	 * invalid if total number of eligible columns is greater than max allowed.
	 * a column is eligible if it has only one resolution and matches a column
	 * from the look up table. for each eligible column, check if it is a leading
	 * column in an index. eligible columns and their found indexes are mapped.
	 * it is invalid if the number of mapped columns is less than the minimum
	 * allowed.
	 * 
	 * @return true or false
	 */
	@Override
	public boolean isValid() {
		if (!super.isValid()) {
			return false;
		}

		try {
			// A lookup failure is handled the same way as finding no table: the hint is invalid.
			object = HintUtil.getTable(getTablesAndViews(), objectProvider);
		} catch (DatabaseObjectCacheException e) {
			log.error(e.getMessage());
			object = null;
		}
		if (object == null) {
			return false;
		}

		collectColumns();
		// Zero columns, or more than MAX_COLUMNS, rejects the hint. For example, 6 resolved
		// columns gives false.
		if (columns.size() < 1 || columns.size() > MAX_COLUMNS) {
			return false;
		}

		collectIndexes(object);
		if (allIndexes == null || allIndexes.size() == 0) {
			return false;
		}

		for (ETDatabaseColumnElement column : columns.values()) {
			// Columns that belong to another table are skipped.
			if (!objectContainsColumn(object, column)) {
				continue;
			}

			for (ObjectRoot root : allIndexes) {
				Index index = (Index) root;

				// Takes the first index led by this column and stops. One column adds at most one
				// index name, although two columns can add the same index.
				if (HintUtil.isLeadingColumnInIndex(column.getName(), index)) {
					hintIndexes.add(index.getName());
					break;
				}
			}
		}
		if (hintIndexes.size() < MIN_INDEXES) {
			return false;
		}
		return true;
	}

	private boolean objectContainsColumn(ObjectRoot object,
			ETDatabaseColumnElement column) {
		if (column.getParent() == null) {
			return false;
		}
		// Compares the object identifier with one built from the column's parent. A column with no
		// parent never matches.
		return object.getObjectIdentifier().equals(
				column.getParent().buildObjectIdentifier());
	}

	@Override
	public List<String> getValues() {
		// Guards against getValues being called before a successful isValid.
		if (object == null) { // just make sure
			return Collections.singletonList("");
		}

		// Uses the first alias reported for the object. The output looks like "INDEX_JOIN ( t idx1
		// idx2 idx3 )".
		TableReferenceInfo objectInfo = HintUtil.getObjectAliases(object,
				objectProvider).get(0);

		StringBuilder sb = new StringBuilder();
		sb.append(getHintName());
		sb.append(space).append(lparen).append(space);

		sb.append(objectInfo.getAlias());

		for (String indexName : hintIndexes) {
			sb.append(space).append(indexName);
		}

		sb.append(space).append(rparen).append(space);

		if (hasOptionalTextComment()) {
			sb.append(space).append(getOptionalTextComment());
		}
		return Collections.singletonList(sb.toString());
	}
}
