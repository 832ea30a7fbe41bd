/*
 * Oracle CLUSTER hint whose value comes from the inherited getTableValue, with a per-object check
 * that accepts only clustered tables.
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
 * Oracle implementation for hint CLUSTER.<br>
 */
public class ClusterHint extends AbstractOracleHint {

	public ClusterHint(ObjectProvider op) {
		super(op);
		this.type = EnumHintType.CLUSTER;
		this.name = type.toString();
	}

	@Override
	public List<String> getValues() {
		return Collections.singletonList(getTableValue());
	}

	@Override
	protected boolean isValid(ObjectRoot table) {
		// Synonyms and aliases are judged by their parent object, so a synonym of a clustered
		// table qualifies.
		ObjectRoot obj = table.getObjectIdentifier().getType() == EnumObjectType.SYNONYM ||
				table.getObjectIdentifier().getType() == EnumObjectType.ALIAS ?
						table.getParent() : table;
		if (obj.getObjectIdentifier().getType() == EnumObjectType.TABLE) {
			// Only a TABLE with CLUSTER row organization passes; views and tables with any other
			// organization return false.
			if (((Table) obj).getRowOrganization() == EnumTableRowOrganization.CLUSTER) {
				return true;
			}
		}
		return false;
	}
}
