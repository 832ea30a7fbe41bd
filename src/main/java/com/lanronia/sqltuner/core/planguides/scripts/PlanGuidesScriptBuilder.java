/*
 * Builds SQL batch text for plan guides by filling templates read from PlanGuidesScriptsBundle.
 * getPlanGuideCreationScript joins a USE statement, an optional drop and the filled create
 * template, and addStatementToBatch closes each with a GO line. Text placed into string literals
 * has its single quotes doubled by normalizeString. Empty optional values are written as the bare
 * keyword NULL. The other methods return a template as it is, or with one placeholder filled.
 */
package com.lanronia.sqltuner.core.planguides.scripts;

import com.lanronia.sqltuner.core.planguides.EnumPlanGuideType;
import com.lanronia.sqltuner.core.planguides.PlanGuidesManager;

import java.text.MessageFormat;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class PlanGuidesScriptBuilder {

	private static final String GO = "GO"; //$NON-NLS-1$
	private static final String NEW_LINE = "\n"; //$NON-NLS-1$
	/**
	 * In a MessageFormat pattern a doubled quote is a literal quote, so formatting abc gives
	 * N'abc', and HINT_DELIMITERS gives N'OPTION (abc)'.
	 */
	private static final String STRING_DELIMITERS = "N''{0}''"; //$NON-NLS-1$
	private static final String HINT_DELIMITERS = "N''OPTION ({0})''"; //$NON-NLS-1$
	private static final String NAME = "#NAME#"; //$NON-NLS-1$
	private static final String STMT = "#STMT#"; //$NON-NLS-1$
	private static final String TYPE = "#TYPE#"; //$NON-NLS-1$
	private static final String MODULE_OR_BATCH = "#MODULE_OR_BATCH#"; //$NON-NLS-1$
	private static final String PARAMS = "#PARAMS#"; //$NON-NLS-1$
	private static final String HINTS = "#HINTS#"; //$NON-NLS-1$
	private static final String PLAN_IDS = "#PLAN_IDS#"; //$NON-NLS-1$

	public String getPlanGuideCreationScript(String catalogName, String planGuideName, String stmt,
			EnumPlanGuideType type, String moduleOrBatch, String params, String hint, boolean isEditPage) {
		StringBuffer batch = new StringBuffer();
		// Create script to create PG
		// 1. Add USE <dbname>
		addStatementToBatch(batch, MessageFormat.format(PlanGuidesScriptsBundle.UseCatalog, catalogName));
		// 2. Add drop script (if edit schema page)
		if (isEditPage) {
			// The drop is placed after USE and ahead of the create that uses the same
			// planGuideName.
			String dropStatement = MessageFormat.format(PlanGuidesScriptsBundle.PlanGuidesControlProcedure,
					PlanGuidesManager.ControlOption.DROP, planGuideName);
			addStatementToBatch(batch, dropStatement);
		}
		// 3. Add create script
		String content = PlanGuidesScriptsBundle.PlanGuidesCreateScript;
		// StringUtils.replace swaps every occurrence of a placeholder. stmt and type must be
		// non-null, since normalizeString and toString are called on them.
		content = StringUtils.replace(content, NAME, planGuideName);
		content = StringUtils.replace(content, STMT, normalizeString(stmt));
		content = StringUtils.replace(content, TYPE, type.toString());
		content = StringUtils.replace(content, MODULE_OR_BATCH, getStringOrNull(moduleOrBatch));
		content = StringUtils.replace(content, PARAMS, getStringOrNull(params));
		content = StringUtils.replace(content, HINTS, getProcessedHintText(hint));
		addStatementToBatch(batch, content);
		return batch.toString();
	}

	public String getQueryTemplateScript(String stmt) {
		String content = PlanGuidesScriptsBundle.QueryTemplateScript;
		content = StringUtils.replace(content, STMT, normalizeString(stmt));
		return content;
	}
	
	public String getPlanGuidesNamesQueryScript() {
		return PlanGuidesScriptsBundle.QueryNamesScript;
	}
	
	/**
	 * For ids 3 and 7 the loop builds "3, 7, ", and stripEnd removes the trailing comma and space,
	 * giving "3, 7". An empty list replaces the placeholder with an empty string.
	 */
	public String getPlanGuidesValidationScript(List<Integer> planIds) {
		String inClause = ""; //$NON-NLS-1$
		for (Integer id : planIds) {
			inClause += id + ", "; //$NON-NLS-1$
		}
		inClause = StringUtils.stripEnd(inClause, ", "); //$NON-NLS-1$
		String content = PlanGuidesScriptsBundle.PlanGuideValidationScript;
		content = StringUtils.replace(content, PLAN_IDS, inClause);
		return content;
	}

	private void addStatementToBatch(StringBuffer batch, String statement) {
		batch.append(statement);
		batch.append(NEW_LINE);
		batch.append(GO);
		batch.append(NEW_LINE);
	}

	/**
	 * Hints already starting with OPTION (any case, ignoring leading spaces) are quoted as given,
	 * N'hint'; others are wrapped as N'OPTION (hint)'. Empty or null hints become NULL.
	 */
	private String getProcessedHintText(String hint) {
		String hintText = "NULL"; //$NON-NLS-1$
		if (StringUtils.isNotEmpty(hint)) {
			hint = normalizeString(hint);
			hintText = hint.trim().toUpperCase().startsWith("OPTION") ? //$NON-NLS-1$
					MessageFormat.format(STRING_DELIMITERS, hint) : MessageFormat.format(HINT_DELIMITERS, hint);
		}
		return hintText;
	}

	private String getStringOrNull(String clause) {
		// Null counts as empty here, so it also becomes NULL.
		return StringUtils.isEmpty(clause) ? "NULL" : MessageFormat.format(STRING_DELIMITERS, normalizeString(clause)); //$NON-NLS-1$
	}
	
	private String normalizeString(String text) {
		// Doubling the quotes keeps the value inside its N'...' literal, so O'Brien becomes
		// O''Brien.
		return text.replaceAll("'", "''");
	}

}
