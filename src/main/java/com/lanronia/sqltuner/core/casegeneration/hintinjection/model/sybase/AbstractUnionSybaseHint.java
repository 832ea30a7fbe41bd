package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase;

import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.idera.sql.model.commands.ifaces.IJoinClause;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.IChainedQueriesClause;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;

/**
 * Common functionality for Sybase Union hint class integration point
 *
 */
public abstract class AbstractUnionSybaseHint extends AbstractSybaseHint {
	private static final Log LOG = 
			ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), AbstractUnionSybaseHint.class);

	private static final String JOINPATTERN = "( nl_join {0} )";
	private static final String SCANPATTERN = "( scan {0} )";
	private static final String TSCANPATTERN = "( t_scan {0} )";

	/**
	 * constructor
	 * 
	 * @param objectProvider
	 *            object provider that has access to the original statement
	 */
	public AbstractUnionSybaseHint(ObjectProvider objectProvider) {
		super(objectProvider);
	}

	/**
	 * @return returns the pattern to be used as hint string
	 */
	public abstract String getUnionPattern();

	/**
	 * Indicates if the operator of the Union is considered valid for statement
	 * @param operator
	 * operator to check
	 * @return boolean value
	 */
	public abstract boolean isUnionOperatorValid(String operator);

	/**
	 * Gets the join pattern name
	 * @return the pattern used for joins
	 */
	public String getJoinPattern() {
		return JOINPATTERN;
	}

	@Override
	public List<String> getValues() {
		List<String> values = new LinkedList<String>();
		ISQLFragment statement = objectProvider.getOriginalStatement();
		if (! isFragmentValid(statement)) {
			return values;
		}
		
		for (String value : getValuesForUnion((ISelectStatement)statement)) {
			values.add(MessageFormat.format(getUnionPattern(), value));
		}
		
		return values;
	}

	/**
	 * Extract all valid combinations for the union statement provided as parameter
	 * @param statement
	 * 		union statement to check
	 * @return list of combinations of statements to use for hint
	 */
	private List<String> getValuesForUnion(ISelectStatement statement) {
		List<String> values = new ArrayList<String>();
		IChainedQueriesClause[] clauses = statement.getChainedQueriesClauses();
		// keep a map of the statements (parents or clauses) and
		// their partial plans
		Map<ISQLFragment, List<String>> combinations = new LinkedHashMap<ISQLFragment, List<String>>();
		// LinkedHashMap keeps the original statement first and the clauses in order. This makes
		// each concatenated plan follow the statement order of the union.
		combinations.put(statement, extractPartialPlansForSelect(statement));
		for (IChainedQueriesClause clause : clauses) {
			combinations.put(clause, extractPartialPlansForSelect(clause
					.getSelectStatement()));
		}
		// for each parent/clause, go through all their partial plans options
		for (Map.Entry<ISQLFragment, List<String>> entry : combinations.entrySet()) {
			ISQLFragment frag = entry.getKey();
			List<String> versions = entry.getValue();
			// Each generated value swaps one index-based partial plan into one statement, and
			// every other statement gets its default scan plan. For example, with 2 statements
			// having 3 and 2 index plans, this loop yields 5 values, and the final all-t_scan
			// value makes 6.
			for (String version : versions) {
				// generate the value for the current partial plan
				String val = "";
				// generate the base for all the rest (parents/clauses) of the
				// statements
				for (ISQLFragment tempFragment : combinations.keySet()) {
					if (tempFragment == frag) {
						val += version;
					} else {
						val += getBaseValue(tempFragment);
					}
				}
				values.add(val);
			}
		}
		// generate the last value, when all the statements are scanned with
		// t_scans
		String val = extractDefaultPartialAbstractPlan(
				getTablesForNlJoin(statement), TSCANPATTERN);
		for (IChainedQueriesClause clause : clauses) {
			val += extractDefaultPartialAbstractPlan(
				getTablesForNlJoin(clause.getSelectStatement()), TSCANPATTERN);
		}
		
		values.add(val);
		return values;
	}

	/**
	 * Gets a string representing the hint for all the tables in a statement 
	 * used when checking combinations of partial plas
	 * @param fragment
	 * 		statement to check
	 * @return hint string for all tables in the statement
	 */
	private String getBaseValue(ISQLFragment fragment) {
		ISelectStatement statement = null;
		if (fragment.getType() == EnumFragmentType.SELECTSTATEMENT) {
			statement = (ISelectStatement) fragment;
		}

		if (fragment.getType() == EnumFragmentType.CHAINEDQUERIESCLAUSE) {
			statement = ((IChainedQueriesClause) fragment).getSelectStatement();
		}
		if (statement == null) {
			// Only a select statement or a chained clause is ever stored as a key, so null is not
			// reached from getValuesForUnion.
			return null;
		}
		return extractDefaultPartialAbstractPlan(getTablesForNlJoin(statement), SCANPATTERN);
	}

	/**
	 * Checks if union statement is valid for applying hint
	 * @param fragment
	 * 		statement to check
	 * @return boolean value
	 */
	private boolean isFragmentValid(ISQLFragment fragment) {

		// only statements
		if (fragment.getType() != EnumFragmentType.SELECTSTATEMENT) {
			return false;
		}
		if (!performChecks((ISelectStatement) fragment)) { // checks failed
			return false;
		}
		IChainedQueriesClause[] clauses = ((ISelectStatement) fragment)
				.getChainedQueriesClauses();
		// make sure that there is at least one chained clause
		if (clauses.length == 0) {
			return false;
		}
		for (int i = 0; i < clauses.length; i++) {
			IChainedQueriesClause clause = clauses[i];
			// only apply on valid union operators
			if (!isUnionOperatorValid(clause.getOperatorName()))
			{
				return false;
			}
			if (!performChecks(clause.getSelectStatement())) {
				// A chained clause with no select statement passes, because performChecks accepts
				// null.
				return false;
			}
		}
		return true;
	}

	/**
	 * Performs some checks to ensure the statements do not have certain
	 * constructs
	 * 
	 * @param statement
	 * @return
	 */
	private boolean performChecks(ISelectStatement statement) {
		if (statement != null) {

			// make sure there are no aggregate functions
			if (this.hasScalarAggregation(statement)) {
				return false;
			}

			// make sure it does not have group by clause
			if (hasGroupByClause(statement)) {
				return false;
			}

			// make sure no subselects
			if (hasSubSelects(statement)) {
				return false;
			}

			// look for certain join types
			if (this.hasIncompatibleJoinClause(statement)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Indicates if statement has scalar aggregation
	 * @param statement
	 * 		statement to check
	 * @return boolean value
	 */
	private boolean hasScalarAggregation(ISelectStatement statement) {

		// look for aggregate functions in this statement
		ISQLFragment[] aggFuncs = statement
				.getFragments(EnumFragmentType.AGGREGATEFUNCTION);
		if (aggFuncs.length > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Indicates if statement has a group by clause
	 * @param statement
	 * 		statement to check
	 * @return boolean value
	 */
	private boolean hasGroupByClause(ISelectStatement statement) {

		// make sure it does not have group by clause
		ISQLFragment[] groupByClause = statement
				.getFragments(EnumFragmentType.GROUPBYCLAUSE);
		if (groupByClause.length > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Indicates if statement has subselects
	 * @param statement
	 * 		statement to check
	 * @return boolean value
	 */
	private boolean hasSubSelects(ISelectStatement statement) {
		// the original statement is not checked, only the chained statements
		if (objectProvider.getOriginalStatement() == statement) {
			return false;
		}
		// make sure no subselects
		ISQLFragment[] subSelStatements = statement
				.getFragments(EnumFragmentType.SELECTSTATEMENT);
		if (subSelStatements.length > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Indicates if statement has incompatible join clauses
	 * @param statement
	 * 		statement to check
	 * @return boolean value
	 */
	protected boolean hasIncompatibleJoinClause(ISelectStatement statement) {
		// LEFT and RIGHT joins are rejected only for the Sybase 15 and 16 parsers. For other
		// versions this method never rejects anything.
		boolean isSybase15orHigher = getParserVersion() == EnumParserVersion.SYBASE_15
				|| getParserVersion() == EnumParserVersion.SYBASE_16;

		ISQLFragment[] joinClauses = statement
				.getFragments(EnumFragmentType.JOINCLAUSE);
		for (ISQLFragment clause : joinClauses) {
			IJoinClause jclause = (IJoinClause) clause;

			if (isSybase15orHigher) {
				// do not allow LEFT/RIGHT joins for sybase 15 and higher
				for (ISQLFragment frag : jclause.getJoinTypes()) {
					// This is a keyword token test rather than a text substring test, so table
					// names containing "left" do not trigger it.
					if (frag.getKeywordToken("right") != null
							|| frag.getKeywordToken("left") != null) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Extract the list of partial plans for a statement
	 * @param statement
	 * 		statement to analyze
	 * @return list of string representation of partial plans
	 */
	private List<String> extractPartialPlansForSelect(ISelectStatement statement) {
		List<String> values = new ArrayList<String>();

		List<ITableReference> tableReferences = getTablesForNlJoin(statement);
		// A statement with a single table skips the join wrapper. Subclasses may also format its
		// index scan differently.
		boolean singleTable = tableReferences.size() == 1;
		// go through all the tables in a statement
		for (ITableReference tableRef : tableReferences) {
			// extract the indexes available on each table
			Collection<ObjectRoot> indexes = getIndexesForTable(tableRef);
			// Each index on each table produces one plan, so a table with no indexes contributes
			// nothing. For example, tables with 2 and 1 indexes give 3 plans.
			for (ObjectRoot indexObject : indexes) {
				// base for each partial plan -- all tables scanned
				String val = "";
				for (ITableReference tr : tableReferences) {
					if (tr == tableRef) {
						val += getIndexScan(getTableReference(tr), indexObject.getName(), singleTable);
					} else {
						val += MessageFormat.format(SCANPATTERN, getTableReference(tr));
					}
				}
				// join the tables
				if (tableReferences.size() > 1) {
					val = joinTables(val);
				}
				// Empty strings are never added, which keeps an empty result list when no indexes
				// were found.
				if (val.length() > 0) {
					values.add(val);
				}

			}
		}
		return values;
	}

	/**
	 * Operation for retrieving indexed scan hint string
	 * @param tableRef
	 * 		table to generate hint
	 * @param indexName
	 * 		index to use
	 * @param singleTable
	 * 		indicates if statement uses a single table
	 * @return string hint
	 */
	protected String getIndexScan(String tableRef, String indexName, boolean singleTable) {
		return getIndexScan(tableRef, indexName);
	}
	
	/**
	 * Operation for retrieving table hint access string
	 * @param hintPattern
	 * 		pattern used for hint construction
	 * @param tableRef
	 * 		table to generate hint
	 * @param singleTable
	 * 		indicates if statement uses a single table
	 * @return string hint
	 */
	protected String getTableAccess(String hintPattern, ITableReference tableRef, boolean singleTable) {
		return MessageFormat.format(hintPattern, getTableReference(tableRef));
	}

	/**
	 * Operation for retrieving join tables string
	 * @param pattern
	 * 		partial plan of the tables to join
	 * @return string join statement
	 */
	protected String joinTables(String pattern) {
		return MessageFormat.format(getJoinPattern(), pattern);
	}

	/**
	 * Retrieves the indexes for a table
	 * @param table
	 * 		table to look into
	 * @return list of indexes
	 */
	private Collection<ObjectRoot> getIndexesForTable(ITableReference table) {
		IETDBContentProvider contentProvider = 
				(IETDBContentProvider) ETConfigurationManager
				.getContentProviderforDatasource(objectProvider
						.getDatasourceID());
		// With no content provider, no index plans are built, and only the base values remain.
		if (contentProvider == null) {
			return Collections.emptyList();
		}
		ObjectIdentifier tableIdentifier = OptimizerUtils.buildObjectIdentifier(
				table, contentProvider, objectProvider.getCatalog(), objectProvider.getSchema());
		Collection<ObjectRoot> indexes = Collections.emptyList();
		try {
			// The type is set to TABLE before the lookup. A cache failure is logged and treated as
			// having no indexes, not as an error.
			tableIdentifier.setType_(EnumObjectType.TABLE);
			indexes = getIndexes(tableIdentifier);
		} catch (DatabaseObjectCacheException e) {
			LOG.error(e.getMessage());
		}
		return indexes;

	}

	/**
	 * Computes the plan for tables
	 * @param tableReferences
	 * 		tables to join
	 * @param hintPattern
	 * 		pattern for hint string
	 * @return the join plan
	 */
	private String extractDefaultPartialAbstractPlan(
			List<ITableReference> tableReferences, String hintPattern) {
		boolean singleTable = tableReferences.size() == 1;
		String val = "";
		for (ITableReference ref : tableReferences) {
			val += getTableAccess(hintPattern, ref, singleTable);

		}
		// join the tables
		if (tableReferences.size() > 1) {
			val = joinTables(val);
		}
		return val;
	}

}
