/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): Parameter, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.generic;

/** A parameter of a procedure or function. */
public class Parameter {
	private final String name;
	private final Datatype datatype;
	private final String mode;

	/**
	 * @param mode IN, OUT or INOUT
	 */
	public Parameter(String name, Datatype datatype, String mode) {
		this.name = name;
		this.datatype = datatype;
		this.mode = mode;
	}

	public String getName() {
		return name;
	}

	public Datatype getDatatype() {
		return datatype;
	}

	@Override
	public String toString() {
		return name + " " + mode + " " + datatype; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
