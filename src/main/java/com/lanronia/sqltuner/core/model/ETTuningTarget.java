/*
 * The shared base for tuning items, which carry a name and a processed flag.
 */
package com.lanronia.sqltuner.core.model;

import org.eclipse.emf.ecore.EObject;

public interface ETTuningTarget extends EObject {

	boolean isProcessed();

	void setProcessed(boolean value);

	String getName();

	void setName(String value);

}
