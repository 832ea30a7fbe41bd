/*
 * Base class for hint generators that turn the tables and views named by an ObjectProvider into
 * hint text. Subclasses set type and name in their constructors. getValues and getTableValue then
 * build text from three things: the hint name, the aliases of each object that passes the
 * overridable isValid(ObjectRoot) check, and an optional trailing comment. Table, view and index
 * metadata come from the DatabaseObjectCacheManager singleton, keyed by the provider's datasource
 * ID. Cache failures are logged and turned into false or empty results, not thrown.
 * getRecursiveTables gathers the distinct table references of a fragment and of its nested
 * selects.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model;

import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dbobject.generic.Index;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheManager;
import com.lanronia.dboptimizer.core.util.TableReferenceInfo;
import com.lanronia.diagram.util.Util;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.Hint;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.support.IETContentProvider;
import com.lanronia.talon.core.utils.ETParserVersionSupport;
import com.idera.sql.facilities.editor.FragmentEditorUtil;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.logging.Log;

/**
 * This abstract class is a parent class for all kind of individual hints.
 * This class associates them with ObjectProvider that is used to process SQL tree
 * on which Hint class will work.
 */
public abstract class AbstractHint
		implements
		Hint {

	/**
	 * Shared by all subclasses, which log metadata cache failures through it.
	 */
	protected static Log log = ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), AbstractHint.class);

	/**
	 * Both type and name start null and are assigned by subclass constructors, as FetchFirstHint
	 * does. name is the text written at the head of every hint value.
	 */
	protected EnumHintType type;
	protected String name;
	protected EnumHintType subqueryHint;
	/**
	 * Free text appended after the hint body when non-null; null means no comment is added.
	 */
	protected String optionalTextComment;
	protected ObjectProvider objectProvider; // navigator

	protected static String lparen = "(";
	protected static String rparen = ")";
	protected static String comma = ",";
	protected static String space = " ";
 
	protected static final String OR = "OR";

	public AbstractHint(
			ObjectProvider objectProvider) {
		this.objectProvider = objectProvider;
	}

	@Override
	public String getHintName() {
		return name;
	}

	@Override
	public EnumHintType getType() {
		return type;
	}

	@Override
	public List<String> getValues() {
		// Yields exactly one string: the hint name, plus a space and the comment when one is set.
		// For example, name N with comment c gives "N c".
		StringBuilder hintText = new StringBuilder(getHintName());

		if (this.hasOptionalTextComment()) {
			hintText.append(space).append(getOptionalTextComment());
		}

		return Collections.singletonList(hintText.toString());
	}

	/**
	 * The hint is valid if at least one referenced table or view is valid for it.
	 */
	@Override
	public boolean isValid() {
		// With the default isValid(ObjectRoot), which accepts everything, this is true exactly
		// when the cache returns at least one object. A cache failure is logged and reported as
		// not valid.
		try {
			Collection<ObjectRoot> tablesAndViews = getTablesAndViews();
			for (ObjectRoot tableOrView : tablesAndViews) {
				if (isValid(tableOrView)) {
					return true;
				}
			}
		} catch (DatabaseObjectCacheException e) {
			log.error(e.getMessage());
		}
		return false;
	}

	/**
	 * Emits one "NAME ( alias ) " group per alias of each valid object, so a table referenced as a
	 * and b yields "NAME ( a ) NAME ( b ) ", with each group ending in a space. A cache failure
	 * returns an empty string without the comment.
	 */
	protected String getTableValue() {
		Collection<ObjectRoot> objects = null;
		try {
			objects = getTablesAndViews();
		} catch (DatabaseObjectCacheException e) {
			log.error(e.getMessage());
			return "";
		}

		StringBuilder hintText = new StringBuilder();
		for (ObjectRoot object : objects) {
			if (isValid(object)) {
				for (TableReferenceInfo objectInfo : HintUtil.getObjectAliases(object, objectProvider)) {
					hintText.append(getHintName());
					hintText.append(space).append(lparen).append(space);
					hintText.append(objectInfo.getAlias());
					hintText.append(space).append(rparen).append(space);
				}
			}
		}

		if (this.hasOptionalTextComment()) {
			hintText.append(space).append(getOptionalTextComment());
		}

		return hintText.toString();
	}

	/**
	 * Default accepts every object. Subclasses narrow it, and both isValid() and getTableValue
	 * consult it once per object.
	 */
	protected boolean isValid(ObjectRoot object) {
		return true;
	}

	/**
	 * Determines the parser version for the provider's datasource.
	 */
	@Override
	public EnumParserVersion getParserVersion() {
		String datasourceID = objectProvider.getDatasourceID();
		IETContentProvider contentProvider = ETConfigurationManager.getContentProviderforDatasource(datasourceID);
		// When no content provider is registered for the datasource, the default parser version is
		// used.
		if (contentProvider != null) {
			return ETParserVersionSupport.getParserVersion(contentProvider);
		}
		return ETParserVersionSupport.DEFAULT_PARSER_VERSION;
	}

	protected ObjectProvider getObjectProvider() {
		return objectProvider;
	}

	@Override
	public boolean hasOptionalTextComment() {
		if (optionalTextComment != null) {
			return true;
		}
		return false;
	}

	@Override
	public void setOptionalTextComment(
			String textComment) {
		optionalTextComment = textComment;
	}

	@Override
	public String getOptionalTextComment() {
		return optionalTextComment;
	}

	@Override
	public EnumHintType getSubqueryHint() {
		return subqueryHint;
	}

	protected Collection<ObjectRoot> getTablesAndViews() throws DatabaseObjectCacheException {
		// Looks up only the objects whose identifiers are keys of the provider's alias map; the
		// map's values are not used here.
		return DatabaseObjectCacheManager.getInstance().getObjects(
			objectProvider.getDatasourceID(),
			objectProvider.getAliasedObjectIdentifiers().keySet());
	}

	/**
	 * Returns the table's indexes with constraint-backed ones filtered out.
	 */
	protected Collection<ObjectRoot> getIndexes(
			ObjectIdentifier tableID) throws DatabaseObjectCacheException {
		Collection<ObjectRoot> indexes = DatabaseObjectCacheManager.getInstance().getAllIndexes(objectProvider.getDatasourceID(), tableID);

		// Keyed by index name in the order the cache returned them, so two indexes with the same
		// name keep only the last one seen.
		Map<String, Index> map = new LinkedHashMap<>();
		for (ObjectRoot index : indexes) {
			Index idx = (Index) index;
			map.put(idx.getName(), idx);
		}

		Util.filterConstraints(map);

		// Rebuilt as a fresh list from whatever remains in the map after filtering.
		indexes = new LinkedList<>();
		for (Index idx : map.values()) {
			indexes.add(idx);
		}

		return indexes;
	}

	@Override
	public List<String> getValues(
			ISQLFragment applicablePlace) {
		// Subclasses that support placement-specific values must override this.
		throw new UnsupportedOperationException();
	}

	/**
	 * Collects the table references of the fragment and of all nested select statements.
	 */
	protected Set<ITableReference> getRecursiveTables(
			final ISQLFragment fragment) {
		Comparator<ITableReference> tableReferenceComparator = new Comparator<ITableReference>() {

			@Override
			public int compare(
					ITableReference o1,
					ITableReference o2) {
				// Each field comparison returns -1, 0 or 1. The weights 1000, 100, 10 and 1 make
				// the first differing field decide the sign. For example, same catalog, schema -1,
				// table +1 and alias +1 gives -100 + 10 + 1 = -89, so o1 sorts first.
				return compare(o1.getCatalog(), o2.getCatalog()) * 1000 + compare(o1.getSchema(), o2.getSchema()) * 100 + compare(o1.getTableName(), o2.getTableName()) * 10
						+ compare(o1.getAlias(), o2.getAlias());
			}

			// A null token sorts before any non-null one, and two nulls compare equal.
			private int compare(ITokenDescriptor s1, ITokenDescriptor s2) {
				if (s1 == null) {
					if (s2 == null) {
						return 0;
					} else {
						return -1;
					}
				} else if (s2 == null) {
					return 1;
				}
				return Integer.signum(s1.getValue().compareTo(s2.getValue()));
			}
		};
		// The TreeSet drops a reference whose catalog, schema, table name and alias all equal one
		// already present, so the same table and alias seen at several levels appears once.
		Set<ITableReference> result = new TreeSet<>(tableReferenceComparator);
		result.addAll(FragmentEditorUtil.retrieveTableReferences(fragment));

		// Recurses into each select fragment returned here and merges its references into the same
		// set.
		for (ISQLFragment statement : fragment.getFragments(EnumFragmentType.SELECTSTATEMENT)) {
			result.addAll(getRecursiveTables(statement));
		}
		return result;
	}

}
