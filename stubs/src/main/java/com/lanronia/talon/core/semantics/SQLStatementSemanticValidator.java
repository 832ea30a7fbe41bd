/* Stand-in for the maker's com.lanronia.talon plug-in (not available): SQLStatementSemanticValidator, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.semantics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.LogFactory;

import com.idera.sql.facilities.editor.FragmentEditorUtil;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.ifaces.IStatementContainer;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumSQLTypes;
import com.idera.sql.model.infrastructure.EnumTokenClass;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.objectindex.RemoteObjectsCacheUtil;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.framework.SQLProblem;
import com.lanronia.talon.core.framework.SQLProblem.EnumSQLProblemType;
import com.lanronia.talon.core.framework.SQLProblem.EnumSQLSemanticProblemType;
import com.lanronia.talon.core.sqlassist.analyzers.StatementAnalyzerBuilder;
import com.lanronia.talon.core.sqlassist.analyzers.framework.DMLAnalyzerUtil;
import com.lanronia.talon.core.sqlassist.analyzers.framework.SQLStatementAnalyzer;
import com.lanronia.talon.core.sqlassist.exceptions.PopulationFailedException;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.lanronia.talon.core.sqlassist.objectengine.IETLookupEngine;

/**
 * Checks that the tables, views, columns and database links of a statement exist, with the
 * statement analyzer (names resolved in the provider's selected schema). A name of a missing table
 * or view, a database link (the stand-in database has none) and a column no table in scope has
 * are errors; columns that may belong to a missing table, local identifiers (and the variables,
 * parameters and loop records the statement declares), bind variables, select-list aliases and
 * Oracle pseudo-columns are not checked.
 */
public class SQLStatementSemanticValidator {
	/** Key of the local identifiers (bind variables) in the map given to performValidation. */
	public static final int LOCAL_IDENTIFIERS = 0;
	/** Key of the record names declared by loop statements in the map given to performValidation. */
	public static final int LOCAL_RECORD_REFERENCES = 1;

	private static final Set<String> PSEUDO_COLUMNS = new HashSet<String>(Arrays.asList("ROWNUM", "ROWID", "LEVEL", "SYSDATE", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			"SYSTIMESTAMP", "USER", "UID", "NEXTVAL", "CURRVAL")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	private final IETLookupEngine lookupEngine;

	public SQLStatementSemanticValidator(IETLookupEngine lookupEngine) {
		this.lookupEngine = lookupEngine;
	}

	/** The problems of the statement, in text order per query block; empty when the catalog cannot be read. */
	public List<SQLProblem> performValidation(IETDBContentProvider contentProvider, IStatementContainer statement,
			String catalog, String schema, Map<Integer, Collection<String>> localIdentifiers) {
		List<SQLProblem> problems = new ArrayList<SQLProblem>();
		if (statement == null || statement.getStatement() == null)
			return problems;
		Set<String> locals = new HashSet<String>();
		if (localIdentifiers != null)
			for (Collection<String> names : localIdentifiers.values())
				if (names != null)
					for (String name : names)
						locals.add(bare(name));
		// the variables and parameters a PL/SQL or T-SQL body declares, and its loop records
		for (ITokenDescriptor token : statement.getStatement().getTokens())
			if (token.getTokenType() == EnumSQLTypes.VARIABLE || token.getTokenType() == EnumSQLTypes.PARAMETERNAME)
				locals.add(bare(token.getValue()));
		for (String record : SemanticValidatorUtil.getIdentifiersFromLoopStatements(statement.getStatement()))
			locals.add(bare(record));
		try {
			for (ISQLFragment block : OptimizerUtils.getDMLFragments(statement.getStatement())) {
				SQLStatementAnalyzer analyzer = StatementAnalyzerBuilder.analyze(block, block, lookupEngine, contentProvider);
				boolean unresolved = checkTables(block, analyzer, locals, problems);
				for (ISQLFragment fragment : block.getFragments(EnumFragmentType.COLUMNNAME)) {
					if (owner(fragment) == block)
						checkColumn((IColumnName) fragment, analyzer, locals, unresolved, problems);
				}
			}
		} catch (PopulationFailedException e) {
			LogFactory.getLog(SQLStatementSemanticValidator.class).warn("No semantic validation: " + e.getMessage()); //$NON-NLS-1$
		}
		return problems;
	}

	/** Reports the missing tables and database links of the block; true when one of its tables is not known. */
	private static boolean checkTables(ISQLFragment block, SQLStatementAnalyzer analyzer, Set<String> locals, List<SQLProblem> problems) {
		boolean unresolved = false;
		for (ITableReference reference : FragmentEditorUtil.retrieveTableReferences(block)) {
			ETDatabaseElement element = analyzer.getTableReferenceElement(reference);
			if (element == null || element.isResolved() || element.getName() == null || locals.contains(element.getName().toUpperCase()))
				continue;
			unresolved = true;
			ITokenDescriptor token = reference.getTableName();
			if (RemoteObjectsCacheUtil.isDBLinkSchema(element.getSchema())) {
				token = reference.getDbLink();
				problems.add(problem("Database link does not exist: " + RemoteObjectsCacheUtil.getDBLinkFromSchema(element.getSchema()), //$NON-NLS-1$
						EnumSQLSemanticProblemType.DBLINK, token));
			} else {
				problems.add(problem("Table or view does not exist: " + element.getName(), EnumSQLSemanticProblemType.TABLE, token)); //$NON-NLS-1$
			}
		}
		return unresolved;
	}

	private static void checkColumn(IColumnName column, SQLStatementAnalyzer analyzer, Set<String> locals, boolean unresolvedTables,
			List<SQLProblem> problems) {
		ITokenDescriptor name = column.getName();
		if (name == null || name.getTokenClass() == EnumTokenClass.VARIABLE)
			return;
		String bare = bare(name.getValue());
		String table = column.hasTable() ? bare(column.getTable().getValue()) : null;
		boolean sequence = bare.equals("NEXTVAL") || bare.equals("CURRVAL"); //$NON-NLS-1$ //$NON-NLS-2$
		if (bare.isEmpty() || locals.contains(bare) || table != null && locals.contains(table)
				|| PSEUDO_COLUMNS.contains(bare) && (table == null || sequence))
			return;
		if (!analyzer.getColumnResolutions(column, null, true).isEmpty())
			return;
		if (table == null && !analyzer.getSelectListAliases(DMLAnalyzerUtil.stripDelimiters(name.getValue())).isEmpty())
			return;
		if (table == null ? unresolvedTables || unresolvedInScope(column, analyzer) : qualifierUnresolved(column, analyzer))
			return;
		problems.add(problem("Column does not exist: " + (table == null ? "" : DMLAnalyzerUtil.stripDelimiters(column.getTable().getValue()) + ".") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				+ DMLAnalyzerUtil.stripDelimiters(name.getValue()), EnumSQLSemanticProblemType.COLUMN, name));
	}

	/** Whether a table of an enclosing query block (where an unqualified column may come from) is not known. */
	private static boolean unresolvedInScope(IColumnName column, SQLStatementAnalyzer analyzer) {
		for (ETDatabaseElement element : analyzer.getTablesUsingFromClause(null, null))
			if (!element.isResolved())
				return true;
		return false;
	}

	/** Whether the column's qualifier names a table of the scope that is not known. */
	private static boolean qualifierUnresolved(IColumnName column, SQLStatementAnalyzer analyzer) {
		for (ETDatabaseElement element : analyzer.getTablesUsingFromClause(null, null)) {
			String qualifier = DMLAnalyzerUtil.stripDelimiters(column.getTable().getValue());
			if (!element.isResolved() && (qualifier.equalsIgnoreCase(element.getAlias()) || qualifier.equalsIgnoreCase(element.getName())))
				return true;
		}
		return false;
	}

	private static SQLProblem problem(String message, EnumSQLSemanticProblemType subType, ITokenDescriptor token) {
		return new SQLProblem(message, EnumSQLProblemType.SEMANTIC, subType, token.getStreamPosition(), token.getValue().length(),
				EnumSeverityLevel.ERROR, false);
	}

	/** The query block (DML statement) a fragment belongs to. */
	private static ISQLFragment owner(ISQLFragment fragment) {
		ISQLFragment f = fragment.getParent();
		while (f != null && !OptimizerUtils.isDMLStatement(f))
			f = f.getParent();
		return f;
	}

	/** A name without its delimiters or variable prefix, in upper case. */
	private static String bare(String name) {
		String s = DMLAnalyzerUtil.stripDelimiters(name == null ? "" : name.trim()); //$NON-NLS-1$
		while (!s.isEmpty() && ":@?".indexOf(s.charAt(0)) >= 0) //$NON-NLS-1$
			s = s.substring(1);
		return s.toUpperCase();
	}
}
