package com.lanronia.sqltuner.core.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * DO NOT USE TEXT VALUES
 * 
 */
public enum ETTuningCaseType implements Enumerator {
	
	/**
	 * Every constant passes value 0, so getValue returns 0 for all of them and only name or
	 * literal tells them apart.
	 */
	SIMPLE(0, "SIMPLE", "SIMPLE"),

	/**
	 * A generated case to calculate the cost of the application
	 */
	COST_GROUP(0, "COST_GROUP", "COST_GROUP"),

	/**
	 * Chained statement
	 */
	CHAINED_STATEMENT(0, "CHAINED_STATEMENT", "CHAINED_STATEMENT"),

	TRANSFORMATION(0, "TRANSFORMATION", "TRANSFORMATION"),

	SQL_REWRITE(0, "SQL_REWRITE", "SQL_REWRITE");

	/**
	 * All five *_VALUE constants equal 0; only SIMPLE_VALUE is used in the switch in get(int).
	 */
	public static final int SIMPLE_VALUE = 0;
	public static final int COST_GROUP_VALUE = 0;
	public static final int CHAINED_STATEMENT_VALUE = 0;
	public static final int TRANSFORMATION_VALUE = 0;
	public static final int SQL_REWRITE_VALUE = 0;

	/**
	 * An array of all the '<em><b>ETTuning Case Type</b></em>' enumerators.
	 */
	private static final ETTuningCaseType[] VALUES_ARRAY = new ETTuningCaseType[] {
			SIMPLE,
			COST_GROUP,
			CHAINED_STATEMENT,
			TRANSFORMATION,
			SQL_REWRITE,
	};

	/**
	 * A public read-only list of all the '<em><b>ETTuning Case Type</b></em>'
	 * enumerators.
	 */
	public static final List<ETTuningCaseType> VALUES = Collections
			.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Returns the '<em><b>ETTuning Case Type</b></em>' literal with the
	 * specified literal value.
	 */
	public static ETTuningCaseType get(String literal) {
		// Matches on toString, which returns the literal, so this is an exact, case-sensitive
		// literal lookup.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ETTuningCaseType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal)) {
				return result;
			}
		}
		// Null, not an exception, for an unknown or null literal.
		return null;
	}

	/**
	 * Returns the '<em><b>ETTuning Case Type</b></em>' literal with the
	 * specified name.
	 */
	public static ETTuningCaseType getByName(String name) {
		// Matches on name; here name and literal are the same text for every constant.
		for (int i = 0; i < VALUES_ARRAY.length; ++i) {
			ETTuningCaseType result = VALUES_ARRAY[i];
			if (result.getName().equals(name)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns the '<em><b>ETTuning Case Type</b></em>' literal with the
	 * specified integer value.
	 */
	public static ETTuningCaseType get(int value) {
		// Only 0 maps to a constant, and it always gives SIMPLE; any other value gives null.
		switch (value) {
		case SIMPLE_VALUE:
			return SIMPLE;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	/**
	 * Only this class can construct instances.
	 */
	private ETTuningCaseType(int value, String name, String literal) {
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String getLiteral() {
		return literal;
	}

	/**
	 * Returns the literal value of the enumerator, which is its string
	 * representation.
	 */
	@Override
	public String toString() {
		return literal;
	}

} // ETTuningCaseType
