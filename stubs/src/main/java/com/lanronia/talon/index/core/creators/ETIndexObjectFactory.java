/* Stand-in for the maker's com.lanronia.talon plug-in (not available): ETIndexObjectFactory (com.lanronia.talon.index.core.creators), written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.index.core.creators;

import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.lanronia.talon.index.core.ETResourceObject.ETResourceType;

public final class ETIndexObjectFactory {
	private ETIndexObjectFactory() {
	}

	/** The resource type of a statement fragment type; never null (OTHER for non-DML statements). */
	public static ETResourceType convertToResourceType(EnumFragmentType fragmentType) {
		if (fragmentType == null)
			return ETResourceType.OTHER;
		switch (fragmentType) {
		case SELECTSTATEMENT:
			return ETResourceType.SELECT;
		case INSERTSTATEMENT:
			return ETResourceType.INSERT;
		case UPDATESTATEMENT:
			return ETResourceType.UPDATE;
		case DELETESTATEMENT:
			return ETResourceType.DELETE;
		case MERGE:
			return ETResourceType.MERGE;
		default:
			return ETResourceType.OTHER;
		}
	}
}
