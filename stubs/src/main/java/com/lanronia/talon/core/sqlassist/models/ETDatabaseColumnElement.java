/* Stand-in for the maker's com.lanronia.talon plug-in (not available): ETDatabaseColumnElement, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.sqlassist.models;

import java.util.Objects;

/** A column of an analysed statement, with its owning table element. */
public class ETDatabaseColumnElement extends ETDatabaseElement {
	private ETDatabaseElement parent;
	private int position;
	private String datatypeName;

	public ETDatabaseColumnElement() {
	}

	public ETDatabaseElement getParent() {
		return parent;
	}

	public void setParent(ETDatabaseElement parent) {
		this.parent = parent;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/** The column's data type name from metadata (e.g. NUMBER). */
	public String getDatatypeName() {
		return datatypeName;
	}

	public void setDatatypeName(String datatypeName) {
		this.datatypeName = datatypeName;
	}

	@Override
	public boolean equals(Object other) {
		return super.equals(other) && Objects.equals(parent, ((ETDatabaseColumnElement) other).parent);
	}

	@Override
	public int hashCode() {
		return 31 * super.hashCode() + Objects.hashCode(parent);
	}
}
