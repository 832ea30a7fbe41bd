/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): Routine, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.generic;

import java.util.List;

/** A procedure, function or extended procedure, with its parameters once they are read. */
public class Routine extends ObjectRoot implements ParameterContainer {
	private List<Parameter> parameters;

	public Routine(ObjectIdentifier objectIdentifier) {
		super(objectIdentifier);
	}

	@Override
	public List<Parameter> getParameters() {
		return parameters;
	}

	public void setParameters(List<Parameter> parameters) {
		this.parameters = parameters;
	}
}
