/*
 * Defines a HASH hint that emits a single value, the inherited table value, and accepts a table
 * only when its row organization is CLUSTER.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.EnumTableRowOrganization;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dbobject.generic.Table;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.Collections;
import java.util.List;

/**
 * 
 * Allows to inject HASH hint
 * 
 * 
 */
public class HashHint extends AbstractOracleHint {

	public HashHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.HASH;
		this.name = type.toString();
	}

	@Override
	public List<String> getValues() {
		return Collections.singletonList(getTableValue());
	}

	@Override
	protected boolean isValid(ObjectRoot table) {
		// Synonyms and aliases are resolved exactly one level up to their parent object before the
		// check, so a synonym that points at a clustered table also qualifies.
		ObjectRoot obj = table;
		if (table.getObjectIdentifier().getType() == EnumObjectType.SYNONYM
				|| table.getObjectIdentifier().getType() == EnumObjectType.ALIAS) {
			obj = table.getParent();
		}
		// The TABLE type test is evaluated before the cast, so views or other non-table objects
		// return false instead of throwing ClassCastException.
		return obj.getObjectIdentifier().getType() == EnumObjectType.TABLE
				&& ((Table) obj).getRowOrganization() == EnumTableRowOrganization.CLUSTER;
	}
}
