/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): ObjectIdentifier, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.generic;

/**
 * Names a database object: type, catalog, schema, name, and for a synonym, alias or index the
 * identifier of the object it refers to (its parent).
 * <p>
 * Identifiers are map keys while they are being completed: the cache sets the type and parent of
 * identifiers it resolves, and missing catalog and schema are filled in, in place, while the
 * identifiers are keys of a HashMap. So {@link #hashCode()} uses the name only, which does not
 * change once set, and {@link #equals(Object)} compares type, catalog, schema and name as they are
 * at the time of the comparison. Names compare without regard to case; an empty catalog or schema
 * equals a null one. The parent takes no part in equality.
 */
public class ObjectIdentifier {
	private EnumObjectType type;
	private String name;
	private String schema;
	private String catalog;
	private ObjectIdentifier parent;

	public ObjectIdentifier() {
	}

	public ObjectIdentifier(EnumObjectType type, String name, String schema, String catalog) {
		this.type = type;
		this.name = name;
		this.schema = schema;
		this.catalog = catalog;
	}

	public EnumObjectType getType() {
		return type;
	}

	/** The same as {@link #getType()}. */
	public EnumObjectType getType_() {
		return type;
	}

	public void setType_(EnumObjectType type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String schema) {
		this.schema = schema;
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String catalog) {
		this.catalog = catalog;
	}

	/** Synonym, alias: the object referred to; index: its table; otherwise or unresolved null. */
	public ObjectIdentifier getParent() {
		return parent;
	}

	public void setParent(ObjectIdentifier parent) {
		this.parent = parent;
	}

	/**
	 * The qualified name, catalog.schema.name, leaving out empty parts.
	 * 
	 * @param withType put the type before the name, e.g. "VIEW HR.EMP_V"
	 */
	public String getUniqueName(boolean withType) {
		StringBuilder sb = new StringBuilder();
		if (withType && type != null) {
			sb.append(type.name()).append(' ');
		}
		for (String part : new String[] { catalog, schema }) {
			if (part != null && !part.isEmpty()) {
				sb.append(part).append('.');
			}
		}
		return sb.append(name == null ? "" : name).toString(); //$NON-NLS-1$
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ObjectIdentifier)) {
			return false;
		}
		ObjectIdentifier other = (ObjectIdentifier) obj;
		return type == other.type && same(name, other.name) && same(schema, other.schema) && same(catalog, other.catalog);
	}

	private static boolean same(String a, String b) {
		return (a == null ? "" : a).equalsIgnoreCase(b == null ? "" : b); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/** From the name only, folded per character as equalsIgnoreCase compares. */
	@Override
	public int hashCode() {
		int h = 0;
		if (name != null) {
			for (int i = 0; i < name.length(); i++) {
				h = 31 * h + Character.toLowerCase(Character.toUpperCase(name.charAt(i)));
			}
		}
		return h;
	}

	@Override
	public String toString() {
		return getUniqueName(true);
	}
}
