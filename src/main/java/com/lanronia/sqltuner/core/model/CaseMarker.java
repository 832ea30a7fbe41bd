/*
 * Model object holding a marker's type, its message text and the variable name it concerns.
 */
package com.lanronia.sqltuner.core.model;

import org.eclipse.emf.ecore.EObject;

public interface CaseMarker extends EObject
{
    ETEnumMarkerType getType();
    void setType(ETEnumMarkerType value);

    String getMessage();
    void setMessage(String value);

    String getVariableName();
    void setVariableName(String value);
}
