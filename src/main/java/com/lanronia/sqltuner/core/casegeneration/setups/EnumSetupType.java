package com.lanronia.sqltuner.core.casegeneration.setups;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintCategory;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of available parameter setup types.
 */
public enum EnumSetupType {
	/**
	 * Applies only to DB2 parsers and only to SELECT statements; a null fragment type counts as
	 * applicable.
	 */
	OPTIMIZATION_LEVEL(EnumHintCategory.DB2_DEFAULT, ETMessages.EnumSetupType_QUERY_OPTIMIZATION_DESC) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			// A null parser version always makes this setup inapplicable.
			if (parserVersion != null && parserVersion.isDB2()) {
				if (fragmentType == null || fragmentType == EnumFragmentType.SELECTSTATEMENT) {
					return true;
				}
			}
			return false;
		}
	},
	OPTIMIZER_FEATURES_ENABLE(EnumHintCategory.ORACLE_OTHER, ETMessages.EnumHintType_OPTIMIZER_FEATURES_ENABLE) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			// An unknown fragment type (null) is accepted as long as the parser is Oracle 9 or
			// later.
			if (HintUtil.isOracle9orGreater(parserVersion)
					&& (fragmentType == null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			}
			return false;
		}
	};
	

	private final EnumHintCategory category;
	private final String description;

	/**
	 * Constructor.
	 * @param category hint category.
	 * @param description hint description.
	 */
	EnumSetupType(EnumHintCategory category, String description) {
		this.category = category;
		// Descriptions come from the message bundle when the enum class is loaded.
		this.description = description;
	}

	public EnumHintCategory getCategory() {
		return category;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Return a boolean indicating whether this setup type is applicable for a
	 * given Fragment Type and Parser Version.  
	 * <br>NOTE: parser version can be null, eg when parser version can't be determined.
	 * @param parserVersion {@link EnumParserVersion}
	 * @param fragmentType {@link EnumFragmentType} can be null
	 * @return boolean value <code>true</code> if current setup is applicable, <br><code>false</code> otherwise
	 */
	public abstract boolean isApplicable(final EnumParserVersion parserVersion, 
			final EnumFragmentType fragmentType);
	
	/**
	 * Returns the setup types of the given category.
	 */
	private static List<EnumSetupType> getSetupsByCategory(final EnumHintCategory cat) {
		List<EnumSetupType> list = new ArrayList<>();
		// Results keep enum declaration order.
		for (EnumSetupType hint : EnumSetupType.values()) {
			if (hint.getCategory() == cat) {
				list.add(hint);
			}
		}
		return list;
	}

	/**
	 * Returns the setup types of the given categories.
	 */	
	public static List<EnumSetupType> getSetupsByCategories(final EnumHintCategory[] categories) {
		List<EnumSetupType> list = new ArrayList<>();
		// A category listed twice adds its setups twice; the list is not deduplicated.
		for (EnumHintCategory cat : categories) {
			list.addAll(getSetupsByCategory(cat));
		}
		return list;
	}	
}
