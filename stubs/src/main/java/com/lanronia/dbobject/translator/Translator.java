/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): Translator, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.translator;

import java.util.LinkedHashSet;
import java.util.Set;

import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.translator.properties.EnumExtendedProcedureProperties;
import com.lanronia.dbobject.translator.properties.EnumFunctionProperties;
import com.lanronia.dbobject.translator.properties.EnumProcedureProperties;

/**
 * Catalog reader settings for one object type: which properties population reads. All properties
 * of the object type are requested until told otherwise.
 */
public class Translator {
	private final EnumObjectType objectType;
	private final Set<Enum<?>> requestedProperties = new LinkedHashSet<>();

	public Translator(EnumObjectType objectType) {
		this.objectType = objectType;
		if (objectType == EnumObjectType.PROCEDURE) {
			requestedProperties.add(EnumProcedureProperties.Parameters);
		} else if (objectType == EnumObjectType.FUNCTION) {
			requestedProperties.add(EnumFunctionProperties.Parameters);
		} else if (objectType == EnumObjectType.EXTENDEDPROCEDURE) {
			requestedProperties.add(EnumExtendedProcedureProperties.Parameters);
		}
	}

	public EnumObjectType getObjectType() {
		return objectType;
	}

	public void clearAllRequestedProperties() {
		requestedProperties.clear();
	}

	public void setRequestedProperty(Enum<?> property) {
		requestedProperties.add(property);
	}

	public boolean isRequested(Enum<?> property) {
		return requestedProperties.contains(property);
	}
}
