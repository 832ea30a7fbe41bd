/*
 * EMF enumeration of marker kinds numbered 0 to 8, each with an int value, a name and an identical
 * literal. CaseMarker stores one of these as its type. Lookups by literal, name or int return null
 * when nothing matches, and VALUES gives the constants read-only in declaration order.
 */
package com.lanronia.sqltuner.core.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum ETEnumMarkerType implements Enumerator
{
	SEMANTIC(0, "SEMANTIC", "SEMANTIC"),

	APPLICABLE_TRANSFORMATION(1, "APPLICABLE_TRANSFORMATION", "APPLICABLE_TRANSFORMATION"),

	EXECUTION_FAIL(2, "EXECUTION_FAIL", "EXECUTION_FAIL"),

	BIND_VARIABLE(3, "BIND_VARIABLE", "BIND_VARIABLE"),

	CACHE_FAIL(4, "CACHE_FAIL", "CACHE_FAIL"),
	
	NO_STATS(5, "NO_STATS", "NO_STATS"),
	
	NOT_APPLICABLE_TRANSFORMATION(6, "NOT_APPLICABLE_TRANSFORMATION", "NOT_APPLICABLE_TRANSFORMATION"),
	
	SEMANTIC_COLUMN(7, "SEMANTIC_COLUMN", "SEMANTIC_COLUMN"),
	
	SEMANTIC_TABLE(8, "SEMANTIC_TABLE", "SEMANTIC_TABLE");
	
	public static final int SEMANTIC_VALUE = 0;

	public static final int APPLICABLE_TRANSFORMATION_VALUE = 1;

	public static final int EXECUTION_FAIL_VALUE = 2;

	public static final int BIND_VARIABLE_VALUE = 3;

	public static final int CACHE_FAIL_VALUE = 4;
	
	public static final int NO_STATS_VALUE = 5;
	
	public static final int NOT_APPLICABLE_TRANSFORMATION_VALUE = 6;
	
	public static final int SEMANTIC_COLUMN_VALUE = 7;
	
	public static final int SEMANTIC_TABLE_VALUE = 8;

	/**
	 * The array holds all nine constants in value order, so VALUES.get(n).getValue() equals n for
	 * n from 0 to 8.
	 */
	private static final ETEnumMarkerType[] VALUES_ARRAY =
        new ETEnumMarkerType[]
		{
			SEMANTIC,
			APPLICABLE_TRANSFORMATION,
			EXECUTION_FAIL,
			BIND_VARIABLE,
			CACHE_FAIL,
			NO_STATS,
			NOT_APPLICABLE_TRANSFORMATION,
			SEMANTIC_COLUMN,
			SEMANTIC_TABLE
		};

	public static final List<ETEnumMarkerType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matches each constant's toString, which is its literal, so get("NO_STATS") returns NO_STATS;
	 * the comparison is case-sensitive, so "no_stats" returns null.
	 */
	public static ETEnumMarkerType get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			ETEnumMarkerType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * Compares with getName; names and literals are the same strings here, so this agrees with
	 * get(String).
	 */
	public static ETEnumMarkerType getByName(String name)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			ETEnumMarkerType result = VALUES_ARRAY[i];
			if (result.getName().equals(name))
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * Switches on the _VALUE constants: get(7) returns SEMANTIC_COLUMN, get(8) returns
	 * SEMANTIC_TABLE, and get(9) or any negative value returns null.
	 */
	public static ETEnumMarkerType get(int value)
	{
		switch (value)
		{
			case SEMANTIC_VALUE:
				return SEMANTIC;
			case APPLICABLE_TRANSFORMATION_VALUE:
				return APPLICABLE_TRANSFORMATION;
			case EXECUTION_FAIL_VALUE:
				return EXECUTION_FAIL;
			case BIND_VARIABLE_VALUE:
				return BIND_VARIABLE;
			case CACHE_FAIL_VALUE:
				return CACHE_FAIL;
			case NO_STATS_VALUE:
				return NO_STATS;
			case NOT_APPLICABLE_TRANSFORMATION_VALUE:
				return NOT_APPLICABLE_TRANSFORMATION;
			case SEMANTIC_COLUMN_VALUE:
				return SEMANTIC_COLUMN;
			case SEMANTIC_TABLE_VALUE:
				return SEMANTIC_TABLE;
		}
		return null;	
	}

	private final int value;

	private final String name;

	private final String literal;

	private ETEnumMarkerType(int value, String name, String literal)
	{
		this.value = value;
		this.name = name;
		this.literal = literal;
	}

	public int getValue()
	{
	  return value;
	}

	public String getName()
	{
	  return name;
	}

	public String getLiteral()
	{
	  return literal;
	}

	/**
	 * Returning the literal keeps toString consistent with get(String).
	 */
	@Override
	public String toString()
	{
		return literal;
	}
}
