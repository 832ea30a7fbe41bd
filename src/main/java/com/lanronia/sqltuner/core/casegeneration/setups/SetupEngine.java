package com.lanronia.sqltuner.core.casegeneration.setups;

import com.lanronia.sqltuner.core.casegeneration.CaseGenerationOptions;
import com.lanronia.sqltuner.core.casegeneration.setups.impl.ISetupGenerator;
import com.lanronia.sqltuner.core.casegeneration.setups.impl.db2.SetupQueryOptimization;
import com.lanronia.sqltuner.core.casegeneration.setups.impl.oracle.SetupQueryFeaturesOptimization;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumParserVersion;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Ties several setup generations {@link ISetupGenerator} together and provides
 * uniform access.
 */
public final class SetupEngine {

	private SetupEngine() {
	}

	/**
	 * @param parserVersion
	 * @param originalStatement
	 * @param optionsFilter
	 *            when optionsFilter is set as true, only return setups that
	 *            appear in preferences
	 * @return set of applicable setup types for statement
	 */
	public static Set<EnumSetupType> getApplicableSetups(final EnumParserVersion parserVersion,
			final ISQLFragment originalStatement, boolean optionsFilter) {
		// An EnumSet keeps results in declaration order with no duplicates; it is returned empty,
		// not null, for a null statement.
		Set<EnumSetupType> setupsSet = EnumSet.noneOf(EnumSetupType.class);
		if (originalStatement == null) {
			return setupsSet;
		}
		if (!optionsFilter) {
			for (EnumSetupType setup : EnumSetupType.values()) {
				if (setup.isApplicable(parserVersion, originalStatement.getType())) {
					setupsSet.add(setup);
				}
			}
			return setupsSet;
		}
		CaseGenerationOptions optionsStore = CaseGenerationOptions.getInstance();
		Map<String, Boolean> options = optionsStore.getPreferences();				
		// A setup counts only when its preference is explicitly TRUE; a missing key or a null
		// value excludes it.
		for (EnumSetupType setup : EnumSetupType.values()) {
			// Preferences are keyed by the enum constant name, so renaming a constant drops its
			// stored preference.
			Boolean pref = options.get(setup.name());
			if (Boolean.TRUE.equals(pref)) {
				if (setup.isApplicable(parserVersion, originalStatement.getType())) {
					setupsSet.add(setup);
				}
			}
		}
		return setupsSet;
	}

	/**
	 * Generate setup cases for a statement and parameters
	 * 
	 * @param fragment
	 *            statement
	 * @param setupType
	 *            setup type want to generate
	 * @param con
	 *            database connection
	 * @return list of setup cases for hint parameter
	 * @throws SQLException
	 *             problems while retrieving information from database
	 */
	public static List<ISetupCase> generateSetupCases(ISQLFragment fragment, EnumSetupType setupType, Connection con)
			throws SQLException {
		// An unmatched setup type yields an immutable empty list, so callers must not add to the
		// result.
		List<ISetupCase> result = Collections.emptyList();
		if (setupType == EnumSetupType.OPTIMIZATION_LEVEL) {
			ISetupGenerator generator = new SetupQueryOptimization(con);
			// The environment is read from the connection before cases are generated; keep this
			// order.
			generator.getEnviroment();			
			result = generator.getCases(fragment);
		} else if (setupType == EnumSetupType.OPTIMIZER_FEATURES_ENABLE) {
			ISetupGenerator generator = new SetupQueryFeaturesOptimization(con);
			generator.getEnviroment();			
			result = generator.getCases(fragment);
		}
		return result;
	}
}
