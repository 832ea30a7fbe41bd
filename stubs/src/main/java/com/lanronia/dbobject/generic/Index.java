/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): Index, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.generic;

import java.util.ArrayList;
import java.util.List;

/** An index of a table (its parent), with its key columns in key order. */
public class Index extends ObjectRoot {
	private final List<IndexColumn> columns = new ArrayList<>();
	private EnumIndexType indexType = EnumIndexType.NONE;
	private boolean unique;
	private String constraintName;

	public Index(ObjectIdentifier objectIdentifier) {
		super(objectIdentifier);
	}

	/** The key columns, leading column first (live list). */
	public List<IndexColumn> getColumns() {
		return columns;
	}

	public Integer getColumnCount() {
		return columns.size();
	}

	public EnumIndexType getIndexType() {
		return indexType;
	}

	public void setIndexType(EnumIndexType indexType) {
		this.indexType = indexType;
	}

	public boolean isUnique() {
		return unique;
	}

	public void setUnique(boolean unique) {
		this.unique = unique;
	}

	/** The primary key or unique constraint this index enforces, or null. */
	public String getConstraintName() {
		return constraintName;
	}

	public void setConstraintName(String constraintName) {
		this.constraintName = constraintName;
	}
}
