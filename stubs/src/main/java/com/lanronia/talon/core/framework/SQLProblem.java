/* Stand-in for the maker's com.lanronia.talon plug-in (not available): SQLProblem, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.framework;

import com.lanronia.talon.core.semantics.EnumSeverityLevel;

/** One problem found in a statement: a semantic error or an optimization a transformation can make. */
public class SQLProblem {
	public enum EnumSQLProblemType {
		SEMANTIC, TRANSFORMATION_OPTIMIZATION
	}

	public enum EnumSQLSemanticProblemType {
		TABLE, COLUMN, DBLINK
	}

	private final String message;
	private final EnumSQLProblemType type;
	private final Object subType;
	private final int offset;
	private final int length;
	private final EnumSeverityLevel severity;
	private final boolean fixable;

	public SQLProblem(String message, EnumSQLProblemType type, Object subType, int offset, int length,
			EnumSeverityLevel severity, boolean fixable) {
		this.message = message;
		this.type = type;
		this.subType = subType;
		this.offset = offset;
		this.length = length;
		this.severity = severity;
		this.fixable = fixable;
	}

	public String getMessage() {
		return message;
	}

	public EnumSQLProblemType getType() {
		return type;
	}

	/** An EnumSQLSemanticProblemType, or the EnumTransformationType of a transformation problem; may be null. */
	public Object getSubType() {
		return subType;
	}

	public int getOffset() {
		return offset;
	}

	public int getLength() {
		return length;
	}

	public EnumSeverityLevel getSeverity() {
		return severity;
	}

	public boolean isFixable() {
		return fixable;
	}

	@Override
	public String toString() {
		return severity + " " + type + (subType == null ? "" : "/" + subType) + " at " + offset + "+" + length + ": " + message;
	}
}
