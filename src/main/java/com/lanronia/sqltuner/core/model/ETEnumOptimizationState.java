package com.lanronia.sqltuner.core.model;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.Enumerator;

/**
 * <!-- begin-user-doc -->
 * The optimization state of a tuning case: NON_OPTIMIZABLE when case generation produced no
 * child case, NOT_OPTIMIZED when it produced children, OPTIMIZED when the case was optimized.
 * Persistence goes by the literal; the int values are not referred to.
 * <!-- end-user-doc -->
 * @see com.lanronia.sqltuner.core.model.ETTuningPackage#getETEnumOptimizationState()
 * @generated
 */
public enum ETEnumOptimizationState implements Enumerator
{
	NON_OPTIMIZABLE(0, "NON_OPTIMIZABLE", "NON_OPTIMIZABLE"),

	NOT_OPTIMIZED(1, "NOT_OPTIMIZED", "NOT_OPTIMIZED"),

	OPTIMIZED(2, "OPTIMIZED", "OPTIMIZED");

	public static final int NON_OPTIMIZABLE_VALUE = 0;

	public static final int NOT_OPTIMIZED_VALUE = 1;

	public static final int OPTIMIZED_VALUE = 2;

	private static final ETEnumOptimizationState[] VALUES_ARRAY =
        new ETEnumOptimizationState[]
		{
			NON_OPTIMIZABLE,
			NOT_OPTIMIZED,
			OPTIMIZED,
		};

	public static final List<ETEnumOptimizationState> VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

	public static ETEnumOptimizationState get(String literal)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			ETEnumOptimizationState result = VALUES_ARRAY[i];
			if (result.toString().equals(literal))
			{
				return result;
			}
		}
		return null;
	}

	public static ETEnumOptimizationState getByName(String name)
	{
		for (int i = 0; i < VALUES_ARRAY.length; ++i)
		{
			ETEnumOptimizationState result = VALUES_ARRAY[i];
			if (result.getName().equals(name))
			{
				return result;
			}
		}
		return null;
	}

	public static ETEnumOptimizationState get(int value)
	{
		switch (value)
		{
			case NON_OPTIMIZABLE_VALUE:
				return NON_OPTIMIZABLE;
			case NOT_OPTIMIZED_VALUE:
				return NOT_OPTIMIZED;
			case OPTIMIZED_VALUE:
				return OPTIMIZED;
		}
		return null;
	}

	private final int value;

	private final String name;

	private final String literal;

	private ETEnumOptimizationState(int value, String name, String literal)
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
