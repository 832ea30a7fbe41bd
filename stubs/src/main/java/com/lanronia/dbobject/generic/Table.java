/* Stand-in for the maker's com.lanronia.dbobject plug-in (not available): Table, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dbobject.generic;

import java.math.BigInteger;

/** A table, with its row organization and its row count from optimizer statistics (if any). */
public class Table extends ObjectRoot {
	private final EnumTableRowOrganization rowOrganization = EnumTableRowOrganization.HEAP;
	private BigInteger numberOfRows;

	public Table(ObjectIdentifier objectIdentifier) {
		super(objectIdentifier);
	}

	public EnumTableRowOrganization getRowOrganization() {
		return rowOrganization;
	}

	/** The row count of the statistics; null when the table has none. */
	public BigInteger getNumberOfRows() {
		return numberOfRows;
	}

	/** Null: no statistics. */
	public void setNumberOfRows(BigInteger numberOfRows) {
		this.numberOfRows = numberOfRows;
	}

	/** False when no statistics give the row count. */
	public boolean isSetNumberOfRows() {
		return numberOfRows != null;
	}
}
