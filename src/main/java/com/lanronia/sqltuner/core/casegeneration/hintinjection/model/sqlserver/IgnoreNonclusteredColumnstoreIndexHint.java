/*
 * QueryHint subclass that sets only the IGNORE_NONCLUSTERED_COLUMNSTORE_INDEX type and its name.
 * Unlike the other query hints here it does not override getValues, so its values are whatever
 * QueryHint supplies.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class IgnoreNonclusteredColumnstoreIndexHint extends QueryHint {


	public IgnoreNonclusteredColumnstoreIndexHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.IGNORE_NONCLUSTERED_COLUMNSTORE_INDEX;
		name = type.toString();
	}

}
