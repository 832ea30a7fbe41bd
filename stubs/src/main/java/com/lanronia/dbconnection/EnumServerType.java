/* Stand-in for the maker's com.lanronia.dbconnection plug-in (not available): EnumServerType, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbconnection;

/**
 * Database platform, in the style of an EMF enumeration (value, name, literal). The literal of each
 * constant is its name, so a persisted literal is read back by {@link #getByName(String)} as well as
 * by {@link #get(String)}.
 */
public enum EnumServerType {
	NOTFOUND(0), DB2(1), ORACLE(2), SQLSERVER(4), SYBASE(5), POSTGRESQL(16);

	private final int value;

	EnumServerType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name();
	}

	public String getLiteral() {
		return name();
	}

	/** The constant with that literal, or null. */
	public static EnumServerType get(String literal) {
		for (EnumServerType type : values()) {
			if (type.getLiteral().equals(literal)) {
				return type;
			}
		}
		return null;
	}

	/** The constant with that name, or null. */
	public static EnumServerType getByName(String name) {
		for (EnumServerType type : values()) {
			if (type.getName().equals(name)) {
				return type;
			}
		}
		return null;
	}

	/** The constant with that value, or null. */
	public static EnumServerType get(int value) {
		for (EnumServerType type : values()) {
			if (type.value == value) {
				return type;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return getLiteral();
	}
}
