/* Stand-in for the maker's com.lanronia.diagram plug-in (not available): Index, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.diagram.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

import com.lanronia.dbobject.generic.EnumIndexType;

/** An existing or suggested index shown for a case. */
public interface Index extends EObject {

	/** The name; never null (empty when unset). */
	String getName();

	void setName(String value);

	/** The base index type. */
	EnumIndexType getType();

	void setType(EnumIndexType value);

	EList<EnumIndexProperty> getProperties();

	boolean hasProperty(EnumIndexProperty property);

	/** Proposed by the advisor, as opposed to existing. */
	boolean isSuggested();

	void setSuggested(boolean value);

	/** Used by the case's plan. */
	boolean isUsed();

	void setUsed(boolean value);

	boolean isCandidate();

	void setCandidate(boolean value);
}
