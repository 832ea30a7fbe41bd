/*
 * The base for tuning sources: a source-type value and a read-only name.
 */
package com.lanronia.sqltuner.core.model;

import org.eclipse.emf.ecore.EObject;

public interface ETTuningSourceType extends EObject {

	ETEnumSourceType getType();

	void setType(ETEnumSourceType value);

	String getName();
}
