/*
 * Index hints list, for each alias of a table or view, the names of that table's indexes after
 * constraint filtering, and skip tables that have none. getValues returns the single string built
 * by getTableWithIndexValue. The overridden isValid(ObjectRoot) makes both that builder and the
 * inherited isValid() depend on an index lookup.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model;

import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.dboptimizer.core.util.TableReferenceInfo;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * This abstract class is a parent class for index hints, which name a table
 * alias together with the table's indexes.
 */
public abstract class AbstractIndexHint
		extends
		AbstractHint {

	public AbstractIndexHint(
			ObjectProvider objectProvider) {
		super(objectProvider);
	}

	@Override
	public List<String> getValues() {
		return Collections.singletonList(getTableWithIndexValue());
	}

	/**
	 * Builds "NAME ( alias idx1 idx2 ) " per alias. A failed index lookup is logged and the group
	 * is still closed, giving "NAME ( alias ) ". A failure loading tables returns an empty string
	 * without the comment.
	 */
	protected String getTableWithIndexValue() {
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
				for (TableReferenceInfo objectInfo : HintUtil.getObjectAliases(object, getObjectProvider())) {
					hintText.append(getHintName());
					hintText.append(space).append(lparen).append(space);
					hintText.append(objectInfo.getAlias());

					try {
						// Indexes are fetched again here for every alias, separately from the
						// lookup already made in isValid.
						Collection<ObjectRoot> indexTypes = getIndexes(object.getObjectIdentifier());
						for (ObjectRoot indexTypeObject : indexTypes) {
							hintText.append(space).append(indexTypeObject.getName());
						}
					} catch (DatabaseObjectCacheException e) {
						log.error(e.getMessage());
					}
					hintText.append(space).append(rparen).append(space);
				}
			}
		}

		if (this.hasOptionalTextComment()) {
			hintText.append(space).append(getOptionalTextComment());
		}

		return hintText.toString();
	}

	@Override
	protected boolean isValid(ObjectRoot object) {
		// A null result, an empty result or a failed lookup each make the object invalid, so
		// tables left with no indexes after filtering produce no hint text.
		try {
			Collection<ObjectRoot> indexes = getIndexes(object.getObjectIdentifier());
			if (indexes == null || indexes.isEmpty()) {
				return false;
			}
		} catch (DatabaseObjectCacheException e) {
			log.error(e.getMessage());
			return false;
		}
		return true;
	}
}
