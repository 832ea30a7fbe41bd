/*
 * EMF enumeration of the source kinds SQLFILE, DBOBJECT, ORACLESGA and CUSTOM, numbered 0 to 3,
 * each with an int value, a name and an identical literal; lookups by literal, name or int return
 * null when nothing matches, and VALUES lists the constants read-only in declaration order.
 */
package com.lanronia.sqltuner.core.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

public enum ETEnumSourceType implements Enumerator
{
	SQLFILE(0, "SQLFILE", "SQLFILE"),

	DBOBJECT(1, "DBOBJECT", "DBOBJECT"),

	ORACLESGA(2, "ORACLESGA", "ORACLESGA"),
	
	CUSTOM(3, "CUSTOM", "CUSTOM");
	
	public static final int SQLFILE_VALUE = 0;

	public static final int DBOBJECT_VALUE = 1;

	public static final int ORACLESGA_VALUE = 2;

	public static final int CUSTOM_VALUE = 3;
	
	private static final ETEnumSourceType[] VALUES_ARRAY =
        new ETEnumSourceType[]
		{
			SQLFILE,
			DBOBJECT,
			ORACLESGA,
			CUSTOM
		};

	public static final List<ETEnumSourceType> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	/**
	 * Compares against toString, which returns the literal; get("CUSTOM") returns CUSTOM, and a
	 * null or unknown string returns null.
	 */
	public static ETEnumSourceType get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			ETEnumSourceType result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}

	public static ETEnumSourceType getByName(String name)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			ETEnumSourceType result = VALUES_ARRAY[i];
			if (result.getName().equals(name))
			{
				return result;
			}
		}
		return null;
	}

	/**
	 * Maps 0 to 3 through the _VALUE constants, e.g. get(1) returns DBOBJECT; any other int
	 * returns null.
	 */
	public static ETEnumSourceType get(int value)
	{
		switch (value)
		{
			case SQLFILE_VALUE:
				return SQLFILE;
			case DBOBJECT_VALUE:
				return DBOBJECT;
			case ORACLESGA_VALUE:
				return ORACLESGA;
			case CUSTOM_VALUE:
				return CUSTOM;
		}
		return null;	
	}

	private final int value;

	private final String name;

	private final String literal;

	/**
	 * Each constant stores its int value, name and literal unchanged, and the three accessors
	 * below return them as stored.
	 */
	private ETEnumSourceType(int value, String name, String literal)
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
