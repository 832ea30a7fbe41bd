/*
 * Condition kinds: bind, literal or join equality and range, null tests, expression, and UNKNOWN.
 */
package com.lanronia.sqltuner.core.viewstatistics;

public enum EnumSkewConditionType {
	UNKNOWN, BIND_EQUALITY, BIND_RANGE, LITERAL_EQUALITY, LITERAL_RANGE, JOIN_EQUALITY, JOIN_RANGE, IS_NULL, IS_NOT_NULL, EXPRESSION;
}
