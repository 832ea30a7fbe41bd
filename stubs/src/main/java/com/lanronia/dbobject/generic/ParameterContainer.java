/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): ParameterContainer, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.generic;

import java.util.List;

/** An object with parameters (procedure, function, extended procedure). */
public interface ParameterContainer {
	/** The parameters in declaration order; null until they are read. */
	List<Parameter> getParameters();
}
