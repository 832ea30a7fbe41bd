/*
 * EMF enumeration of index optimization states, each constant carrying an int value, a name and an
 * identical literal, with lookups by literal, name or int that return null when nothing matches.
 */
package com.lanronia.sqltuner.core.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum ETEnumIndexOptimizationState implements Enumerator
{
	NOT_ANALYZED(0, "NOT_ANALYZED", "NOT_ANALYZED"),

	OPTIMIZED(1, "OPTIMIZED", "OPTIMIZED"),

	NOT_OPTIMIZED(2, "NOT_OPTIMIZED", "NOT_OPTIMIZED"),

	/**
	 * UNABLE_TO_OPTIMIZE is numbered 4, not 3: no constant has value 3, so get(3) returns null,
	 * and getValue does not equal the ordinal for this constant.
	 */
	UNABLE_TO_OPTIMIZE(4, "UNABLE_TO_OPTIMIZE", "UNABLE_TO_OPTIMIZE");

	public static final int NOT_ANALYZED_VALUE = 0;

	public static final int OPTIMIZED_VALUE = 1;

	public static final int NOT_OPTIMIZED_VALUE = 2;

	public static final int UNABLE_TO_OPTIMIZE_VALUE = 4;

	private static final ETEnumIndexOptimizationState[] VALUES_ARRAY =
        new ETEnumIndexOptimizationState[]
		{
			NOT_ANALYZED,
			OPTIMIZED,
			NOT_OPTIMIZED,
			UNABLE_TO_OPTIMIZE,
		};

	/**
	 * VALUES lists the four constants read-only in declaration order; its indices run 0 to 3 and
	 * so do not line up with value 4.
	 */
	public static final List<ETEnumIndexOptimizationState> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Scans the constants comparing the literal returned by toString; a null or unmatched literal
	 * returns null.
	 */
	public static ETEnumIndexOptimizationState get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			ETEnumIndexOptimizationState result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}

	public static ETEnumIndexOptimizationState getByName(String name)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			ETEnumIndexOptimizationState result = VALUES_ARRAY[i];
			if (result.getName().equals(name))
			{
				return result;
			}
		}
		return null;
	}

	public static ETEnumIndexOptimizationState get(int value)
	{
		switch (value)
		{
			case NOT_ANALYZED_VALUE:
				return NOT_ANALYZED;
			case OPTIMIZED_VALUE:
				return OPTIMIZED;
			case NOT_OPTIMIZED_VALUE:
				return NOT_OPTIMIZED;
			case UNABLE_TO_OPTIMIZE_VALUE:
				return UNABLE_TO_OPTIMIZE;
		}
		return null;	
	}

	private final int value;

	private final String name;

	private final String literal;

	private ETEnumIndexOptimizationState(int value, String name, String literal)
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

	@Override
	public String toString()
	{
		return literal;
	}
}
