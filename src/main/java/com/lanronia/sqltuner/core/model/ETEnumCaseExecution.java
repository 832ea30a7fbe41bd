/*
 * EMF enumeration of the execution states READY_TO_EXECUTE, EXECUTING, EXECUTED and
 * NOT_EXECUTABLE, numbered 0 to 3, each carrying an int value, a name and a literal that here
 * match the constant's identifier. Lookups go by literal, by name or by int value, and all three
 * return null when nothing matches. VALUES exposes the constants read-only in declaration order.
 */
package com.lanronia.sqltuner.core.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum ETEnumCaseExecution implements Enumerator
{
	READY_TO_EXECUTE(0, "READY_TO_EXECUTE", "READY_TO_EXECUTE"),

	EXECUTING(1, "EXECUTING", "EXECUTING"),

	EXECUTED(2, "EXECUTED", "EXECUTED"),

	NOT_EXECUTABLE(3, "NOT_EXECUTABLE", "NOT_EXECUTABLE");

	public static final int READY_TO_EXECUTE_VALUE = 0;

	public static final int EXECUTING_VALUE = 1;

	public static final int EXECUTED_VALUE = 2;

	public static final int NOT_EXECUTABLE_VALUE = 3;

	private static final ETEnumCaseExecution[] VALUES_ARRAY =
        new ETEnumCaseExecution[]
		{
			READY_TO_EXECUTE,
			EXECUTING,
			EXECUTED,
			NOT_EXECUTABLE,
		};

	public static final List<ETEnumCaseExecution> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Matches against toString, which returns the literal, so get("EXECUTED") yields EXECUTED; a
	 * null or unknown literal returns null because equals on a non-null literal is false.
	 */
	public static ETEnumCaseExecution get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			ETEnumCaseExecution result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}

	public static ETEnumCaseExecution getByName(String name)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			ETEnumCaseExecution result = VALUES_ARRAY[i];
			if (result.getName().equals(name))
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * Switches on the _VALUE constants, so get(2) returns EXECUTED and any value outside 0 to 3
	 * returns null.
	 */
	public static ETEnumCaseExecution get(int value)
	{
		switch (value)
		{
		    case READY_TO_EXECUTE_VALUE:
			    return READY_TO_EXECUTE;
		    case EXECUTING_VALUE:
			    return EXECUTING;
		    case EXECUTED_VALUE:
			    return EXECUTED;
			case NOT_EXECUTABLE_VALUE:
				return NOT_EXECUTABLE;
		}
		return null;	
	}

	private final int value;

	private final String name;

	private final String literal;

	private ETEnumCaseExecution(int value, String name, String literal)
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
