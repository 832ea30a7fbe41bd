/*
 * Expands OPT_PARAM into one hint text for every pairing of a parameter in EnumParameterType with
 * one of its candidate settings. Parameters are emitted in declaration order, each followed by its
 * settings in list order, which gives 11 + 2 + 2 + 11 + 11 = 37 texts.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptParamHint extends AbstractOracleHint {
	private static final String SQ="'";
	/**
	 * Boolean settings are pre-quoted here, while numeric settings are appended unquoted through
	 * string concatenation.
	 */
	private static final String TRUE = SQ + "TRUE" + SQ;
	private static final String FALSE = SQ + "FALSE" + SQ;

	enum EnumParameterType {
		OPTIMIZER_DYNAMIC_SAMPLING {
			@Override
			public List<Object> getValues() {
				Object[] obj = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };  
				return Arrays.asList(obj);
			}
		}
		, OPTIMIZER_SECURE_VIEW_MERGING {
			@Override
			public List<Object> getValues() {
				Object[] obj = { TRUE, FALSE };  
				return Arrays.asList(obj);
			}
		}
		, STAR_TRANSFORMATION_ENABLED {
			@Override
			public List<Object> getValues() {
				Object[] obj = { TRUE, FALSE };  
				return Arrays.asList(obj);
			}
		}

		,OPTIMIZER_INDEX_CACHING {
			@Override
			public List<Object> getValues() {
				// The trailing comma adds no element, so this list still holds 11 values.
				Object[] obj = { 0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100,  }; 
				return Arrays.asList(obj);
			}
		}

		,OPTIMIZER_INDEX_COST_ADJ {
			@Override
			public List<Object> getValues() {
				Object[] obj = { 0, 1000, 2000, 3000, 4000, 5000, 6000, 7000, 8000, 9000, 10000  }; 
				return Arrays.asList(obj);
			}
		};

		public abstract List<Object> getValues();
	}

	public OptParamHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.OPT_PARAM;
		name = type.toString();
	}

	@Override
	public List<String> getValues() {
		List<String> hintValues = new ArrayList<String>();
		String hintStartText = getHintName() + space + lparen + space;
		String hintEndText = space + rparen + space;
		for (EnumParameterType param : EnumParameterType.values()) {
			for (Object value : param.getValues()) {
				// For OPTIMIZER_INDEX_CACHING and 20 the text is the hint name, space, lparen,
				// space, 'OPTIMIZER_INDEX_CACHING', space, 20, space, rparen, space.
				hintValues.add(hintStartText + quoteString(param.name()) + space + value + hintEndText);
			}
		}
		return hintValues;
	}

	private String quoteString(String name) {
		return SQ + name + SQ;
	}

}
