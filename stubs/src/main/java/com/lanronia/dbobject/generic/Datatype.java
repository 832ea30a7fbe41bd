/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): Datatype, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.generic;

/** A datatype of a platform: its name and its {@link java.sql.Types} code. */
public class Datatype {
	private final String name;
	private final int baseType;

	public Datatype(String name, int baseType) {
		this.name = name;
		this.baseType = baseType;
	}

	public String getName() {
		return name;
	}

	public Integer getBaseType() {
		return baseType;
	}

	public int getBaseType_() {
		return baseType;
	}

	@Override
	public String toString() {
		return name;
	}
}
