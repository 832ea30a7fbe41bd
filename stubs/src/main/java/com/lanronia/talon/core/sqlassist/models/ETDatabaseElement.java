/* Stand-in for the maker's com.lanronia.talon plug-in (not available): ETDatabaseElement, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.sqlassist.models;

import java.util.Objects;

import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.GenericFactory;
import com.lanronia.dbobject.generic.ObjectIdentifier;

/**
 * One table, view, CTE or inline-view reference of an analysed statement, with its resolution
 * against the database. Equal by type, catalog, schema, name and alias.
 */
public class ETDatabaseElement {
	private static final ETDatabaseElement[] NO_RESOLUTIONS = new ETDatabaseElement[0];

	private String name;
	private String schema;
	private String catalog;
	private String alias;
	private EnumObjectType type;
	private boolean delimited;
	private boolean resolved;
	private ETDatabaseElement[] resolutions = NO_RESOLUTIONS;
	private boolean nestedTable;
	private Object analyzer;

	public ETDatabaseElement() {
	}

	public ETDatabaseElement(ObjectIdentifier identifier) {
		this.name = identifier.getName();
		this.schema = identifier.getSchema();
		this.catalog = identifier.getCatalog();
		this.type = identifier.getType();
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

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public EnumObjectType getType() {
		return type;
	}

	public void setType(EnumObjectType type) {
		this.type = type;
	}

	/** A new identifier (type, name, schema, catalog) of this element. */
	public ObjectIdentifier buildObjectIdentifier() {
		return GenericFactory.eINSTANCE.createObjectIdentifier(type, name, schema, catalog);
	}

	/** The name or alias was quoted in the SQL. */
	public boolean hasTableOrAliasDelimiters() {
		return delimited;
	}

	public void setTableOrAliasDelimiters(boolean delimited) {
		this.delimited = delimited;
	}

	public boolean isResolved() {
		return resolved;
	}

	/** The database objects the reference resolves to; never null. */
	public ETDatabaseElement[] getResolutions() {
		return resolutions;
	}

	public void setResolutions(ETDatabaseElement[] resolutions) {
		this.resolutions = resolutions == null ? NO_RESOLUTIONS : resolutions;
		this.resolved = this.resolutions.length > 0;
	}

	/** A nested table or inline view, not a stored object. */
	public boolean isNestedTable() {
		return nestedTable;
	}

	public void setNestedTable(boolean nestedTable) {
		this.nestedTable = nestedTable;
	}

	/** For a nested table, the analyzer of its subquery. */
	public Object getAnalyzer() {
		return analyzer;
	}

	public void setAnalyzer(Object analyzer) {
		this.analyzer = analyzer;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (other == null || other.getClass() != getClass())
			return false;
		ETDatabaseElement o = (ETDatabaseElement) other;
		return type == o.type && Objects.equals(catalog, o.catalog) && Objects.equals(schema, o.schema)
				&& Objects.equals(name, o.name) && Objects.equals(alias, o.alias);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, catalog, schema, name, alias);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if (catalog != null)
			sb.append(catalog).append('.');
		if (schema != null)
			sb.append(schema).append('.');
		sb.append(name);
		if (alias != null)
			sb.append(' ').append(alias);
		return sb.toString();
	}
}
