/*
 * Builds a hint whose type the caller supplies, so one class covers several hint types, and limits
 * the per-object check to views and objects standing for views.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

public class NoRewriteHint extends AbstractOracleHint {

	public NoRewriteHint(ObjectProvider objectProvider, EnumHintType hintType) {
		super(objectProvider);
		this.type = hintType;
		name = type.toString();
	}
	

	@Override
	protected boolean isValid(ObjectRoot object) {
		// Holds for a view, or for a synonym or alias whose parent is a view; because && binds
		// before ||, getParent is only reached for synonyms and aliases.
		if (EnumObjectType.VIEW != object.getObjectIdentifier().getType() && 
				(EnumObjectType.SYNONYM != object.getObjectIdentifier().getType() && EnumObjectType.ALIAS != object.getObjectIdentifier().getType() 
				|| EnumObjectType.VIEW != object.getParent().getObjectIdentifier().getType() )) {
			return false;
		}
		return true;
	}
	
}
