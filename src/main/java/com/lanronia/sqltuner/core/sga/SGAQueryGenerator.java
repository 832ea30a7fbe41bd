package com.lanronia.sqltuner.core.sga;

import com.lanronia.dbconnection.ServerVersion;

import java.text.MessageFormat;

import org.apache.commons.lang.StringUtils;

public final class SGAQueryGenerator {
	private SGAQueryGenerator() {
		// no instances created
	}

	/**
	 * Constructs the queries that retrieve statistics data, the query is still
	 * in string format.
	 * 
	 * @param serverVersion
	 *            The target server version number, which selects the query
	 *            pattern.
	 * @param queryInfo
	 *            all the query parameters
	 * @return the generated statistics query, in string format.
	 */
	public static String getStatisticsQuery(ServerVersion serverVersion, StatisticsQueryInfo queryInfo) {
		// Default pattern, used for 10.2 and for every major version above 10 or below 8.
		String queryPattern = SGAQueryMessages.StatisticsQuery102_11;

		switch (serverVersion.getMajor()) {
			case 8:
				queryPattern = SGAQueryMessages.StatisticsQuery8;
				break;
			case 9:
				queryPattern = SGAQueryMessages.StatisticsQuery9;
				break;
			case 10:
				// 10.1 uses a separate query
				if (serverVersion.getMinor() < 2) {
					queryPattern = SGAQueryMessages.StatisticsQuery10;
				}
				break;
			default:
				break;
		}

		String filteringConditions = getFilteringConditions(serverVersion, queryInfo);
		String rownumCondition = getRownumCondition(queryInfo.getMaxRetrievedQueries());
		// A null ordering metric throws here.
		String orderByCond = queryInfo.getOrderingMetric().getAlias();
		// The pattern takes the filters as argument 0, the ordering alias as 1 and the ROWNUM
		// clause as 2.
		return MessageFormat.format(queryPattern, filteringConditions, orderByCond, rownumCondition);
	}

	/*
	 * Builds the filtering condition 
	 */
	private static String getFilteringConditions(ServerVersion serverVersion, StatisticsQueryInfo queryInfo) {
		// Each condition is appended without a separator, so every bundle condition must carry its
		// own leading connector; blank or null values add nothing.
		StringBuilder filteringConditions = new StringBuilder();
		
		String filterValue = queryInfo.getSchemaFilterValue();
		if (StringUtils.isNotBlank(filterValue)) {
			// Schema filtering uses the user condition on versions before 10.2.
			filteringConditions.append(MessageFormat.format(getSchemaCodition(serverVersion), escapeLiteral(filterValue)));
		}
		
		filterValue = queryInfo.getUserFilterValue();
		if (StringUtils.isNotBlank(filterValue)) {
			filteringConditions.append(MessageFormat.format(SGAQueryMessages.UserCondition, escapeLiteral(filterValue)));
		}

		filterValue = queryInfo.getServiceFilterValue();
		if (StringUtils.isNotBlank(filterValue)) {
			filteringConditions.append(MessageFormat.format(SGAQueryMessages.ServiceCondition, escapeLiteral(filterValue)));
		}

		filterValue = queryInfo.getModuleFilterValue();
		if (StringUtils.isNotBlank(filterValue)) {
			filteringConditions.append(MessageFormat.format(SGAQueryMessages.ModuleCondition, escapeLiteral(filterValue)));
		}

		filterValue = queryInfo.getActionFilterValue();
		if (StringUtils.isNotBlank(filterValue)) {
			filteringConditions.append(MessageFormat.format(SGAQueryMessages.ActionCondition, escapeLiteral(filterValue)));
		}
		
		return filteringConditions.toString();
	}

	/*
	 * Doubles single quotes so the value stays inside its string literal
	 */
	private static String escapeLiteral(String value) {
		// For example, O'Brien becomes O''Brien.
		return value.replace("'", "''"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/*
	 * Returns the schema condition depending on the server version
	 */
	private static String getSchemaCodition(ServerVersion serverVersion) {
		switch (serverVersion.getMajor()) {
			case 8:
			case 9:
				return SGAQueryMessages.UserCondition;
			case 10:
				if (serverVersion.getMinor() < 2) {
					return SGAQueryMessages.UserCondition;
				} else {
					return SGAQueryMessages.SchemaCondition;
				}
			default:
				return SGAQueryMessages.SchemaCondition;
		}
	}
	
	/*
	 * Builds the ROWNUM clause
	 */
	private static String getRownumCondition(int maxRetrievedQueries) {
		// Zero means no row limit, and the clause is left empty.
		return (maxRetrievedQueries != 0) ? 
				MessageFormat.format(SGAQueryMessages.RownumCondition, Integer.toString(maxRetrievedQueries)) : ""; //$NON-NLS-1$
	}
	
	/**
	 * Returns the query which selects all the schemas.
	 * Only 10.2 and 11 are supported.
	 * @param serverVersion
	 * @return The schema query, in string format.
	 */
	public static String getSchemaQuery(ServerVersion serverVersion) throws ETVersionNotSupportedException {
		// Accepts only 10.2 and above within 10, plus 11; any other major version, including 12
		// and later, throws.
		switch (serverVersion.getMajor()) {
			case 10:
				if (serverVersion.getMinor() < 2) {
					throw new ETVersionNotSupportedException();
				} else {
					return SGAQueryMessages.SchemaQueryOracle10_11;
				}
			case 11:
				return SGAQueryMessages.SchemaQueryOracle10_11;
			default:
				throw new ETVersionNotSupportedException();
		}
	}

	/**
	 * Returns the query which selects all the users.
	 * @return The user query, in string format.
	 */
	public static String getUserQuery() {
		return SGAQueryMessages.UserQuery;
	}

	/**
	 * Returns the query which selects all the services.
	 * Only 10.2 and 11 are supported.
	 * @param serverVersion
	 * @return The service query, in string format.
	 */
	public static String getServiceQuery(ServerVersion serverVersion)
			throws ETVersionNotSupportedException {
		// Same version rule as getSchemaQuery.
		switch (serverVersion.getMajor()) {
			case 10:
				if (serverVersion.getMinor() < 2) {
					throw new ETVersionNotSupportedException();
				} else {
					return SGAQueryMessages.ServiceQuery;
				}
			case 11:
				return SGAQueryMessages.ServiceQuery;
			default:
				throw new ETVersionNotSupportedException();
		}
	}
	
	/**
	 * Returns the query which selects all the modules.
	 * @return The module query, in string format.
	 */
	public static String getModuleQuery() {
		return SGAQueryMessages.ModuleQuery;
	}
	
	/**
	 * Returns the query which selects all the actions.
	 * @return The action query, in string format.
	 */
	public static String getActionQuery() {
		return SGAQueryMessages.ActionQuery;
	}

	/**
	 * Returns the query for bind variables retrieval, in string format.
	 * 
	 * @return the bind variables query, in string format.
	 */
	public static String getBindVariablesQuery() {
		return SGAQueryMessages.BindVariablesQuery;
	}

}
