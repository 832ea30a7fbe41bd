/* Stand-in for the maker's com.lanronia.diagram plug-in (not available): EnumIndexProperty, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.diagram.emf;

import org.eclipse.emf.common.util.Enumerator;

/** Properties of an index of the diagram. */
public enum EnumIndexProperty implements Enumerator {
	UNIQUE(0, "UNIQUE", "UNIQUE"),
	CLUSTERED(1, "CLUSTERED", "CLUSTERED");

	private final int value;
	private final String name;
	private final String literal;

	EnumIndexProperty(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public static EnumIndexProperty get(String literal) {
		for (EnumIndexProperty property : values())
			if (property.literal.equals(literal))
				return property;
		return null;
	}

	public static EnumIndexProperty get(int value) {
		for (EnumIndexProperty property : values())
			if (property.value == value)
				return property;
		return null;
	}

	@Override
	public int getValue() {
		return value;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getLiteral() {
		return literal;
	}

	@Override
	public String toString() {
		return literal;
	}
}
