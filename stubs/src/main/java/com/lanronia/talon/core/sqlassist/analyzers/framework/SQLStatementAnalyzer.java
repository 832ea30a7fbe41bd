/* Stand-in for the maker's com.lanronia.talon plug-in (not available): SQLStatementAnalyzer, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.sqlassist.analyzers.framework;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.idera.sql.facilities.editor.FragmentEditorUtil;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.commands.ifaces.dml.ISelectColumn;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumSQLTypes;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerVersion;
import com.lanronia.dbobject.generic.Alias;
import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dbobject.generic.Synonym;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.talon.core.sqlassist.analyzers.TableInfoMatcher;
import com.lanronia.talon.core.sqlassist.exceptions.PopulationFailedException;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseColumnElement;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.lanronia.talon.core.sqlassist.objectengine.ETStringMatcher;
import com.lanronia.talon.core.sqlassist.objectengine.IETLookupEngine;
import com.lanronia.talon.core.sqlassist.util.ETModelUtil;

/**
 * Name resolution for one DML statement; built by StatementAnalyzerBuilder.
 * <p>
 * Every query block (DML statement) of the parse tree has its table references (the leaves of its
 * FROM list and joins, and its UPDATE/INSERT/DELETE/MERGE targets) resolved once, when the analyzer
 * is built, through the lookup engine: a stored object has its database name, schema, catalog and
 * type, and as resolution the table or view whose columns it gives (for a synonym or alias, the
 * object it refers to); an inline view or a common table expression is a nested table with the
 * analyzer of its query, whose columns are its select list. Unqualified names are looked for in the
 * default schema and catalog. A column belongs to the innermost query block that encloses it, else
 * to the blocks around it (correlation). Names compare without regard to case.
 */
public class SQLStatementAnalyzer {
	private final EnumServerType serverType;
	private final ServerVersion serverVersion;
	private final ISQLFragment statement;
	private final ISQLFragment fragment;
	private final Context context;

	protected SQLStatementAnalyzer(EnumServerType serverType, ServerVersion serverVersion) {
		this(serverType, serverVersion, null, null, null);
	}

	private SQLStatementAnalyzer(EnumServerType serverType, ServerVersion serverVersion, ISQLFragment statement, ISQLFragment fragment,
			Context context) {
		this.serverType = serverType;
		this.serverVersion = serverVersion;
		this.statement = statement;
		this.fragment = fragment;
		this.context = context;
	}

	/**
	 * The analyzer of the DML statement, scoped at the fragment, with every query block of the
	 * statement's parse tree resolved against the datasource's catalog.
	 * 
	 * @throws PopulationFailedException when the catalog cannot be read
	 */
	public static SQLStatementAnalyzer create(ISQLFragment statement, ISQLFragment fragment, IETLookupEngine lookupEngine, String datasourceId,
			EnumServerType serverType, ServerVersion serverVersion, String defaultCatalog, String defaultSchema) throws PopulationFailedException {
		Context context = new Context(lookupEngine, datasourceId, serverType, serverVersion, defaultCatalog, defaultSchema);
		ISQLFragment top = statement;
		while (top.getParent() != null)
			top = top.getParent();
		for (ISQLFragment block : OptimizerUtils.getDMLFragments(top))
			context.resolveBlock(block);
		return context.analyzer(statement, fragment == null ? statement : fragment);
	}

	public EnumServerType getServerType() {
		return serverType;
	}

	public ServerVersion getServerVersion() {
		return serverVersion;
	}

	/** The analysed DML statement. */
	public ISQLFragment getStatement() {
		return statement;
	}

	/** The element of a table reference of the parse tree, or null when it is none. */
	public ETDatabaseElement getTableReferenceElement(ITableReference reference) {
		return context.references.get(reference);
	}

	/** The stored table the column belongs to; null when it is unresolved, ambiguous or of a nested table. */
	public ETDatabaseElement getColumnParent(IColumnName column, String catalog) {
		ETDatabaseElement parent = getColumnParentIncludingNestedTables(column, catalog);
		return parent == null || parent.isNestedTable() ? null : parent;
	}

	/** The table, inline view or common table expression the column belongs to; null when unresolved or ambiguous. */
	public ETDatabaseElement getColumnParentIncludingNestedTables(IColumnName column, String catalog) {
		List<ETDatabaseColumnElement> columns = context.resolveColumn(column, true);
		return columns.size() == 1 ? columns.get(0).getParent() : null;
	}

	public List<ETDatabaseColumnElement> getColumnResolutions(IColumnName column, String catalog) {
		return getColumnResolutions(column, catalog, false);
	}

	/**
	 * The columns the column can denote, each with its table as parent (several when an
	 * unqualified name is in more than one table of its query block). A column of a nested table
	 * is given as the column it selects, unless returnsNested.
	 */
	public List<ETDatabaseColumnElement> getColumnResolutions(IColumnName column, String catalog, boolean returnsNested) {
		return context.resolveColumn(column, returnsNested);
	}

	/** The resolved columns of the statement's select list ("*" and "t.*" expanded). */
	public List<ETDatabaseColumnElement> getColumnsUsingSelectClause(String catalog) {
		List<ETDatabaseColumnElement> result = new ArrayList<ETDatabaseColumnElement>();
		for (Derived derived : context.derivedColumns(statement))
			result.addAll(derived.underlying);
		return result;
	}

	/**
	 * The columns named columnName of the tables in scope (the statement's query block and those
	 * around the analyzer's fragment) that match the table's specified parts.
	 */
	public List<ETDatabaseColumnElement> getColumnsFromReferencedTables(ObjectIdentifier table, String columnName, String catalog,
			ETStringMatcher columnMatcher, boolean returnsNested) {
		ETDatabaseElement wanted = new ETDatabaseElement(table);
		List<ETDatabaseColumnElement> result = new ArrayList<ETDatabaseColumnElement>();
		List<ETDatabaseElement> tables = new ArrayList<ETDatabaseElement>(context.block(statement));
		for (ETDatabaseElement element : getTablesUsingFromClause(null, catalog, null))
			if (!tables.contains(element))
				tables.add(element);
		for (ETDatabaseElement element : tables)
			if (context.matcher.matches(wanted, element))
				result.addAll(context.columnsNamed(element, columnName, columnMatcher, returnsNested));
		return result;
	}

	/**
	 * The select-list items named so (by their alias, or as the column they select), each as the
	 * column it selects, or else (an alias of an expression) as a column of that name with no table.
	 */
	public Collection<ETDatabaseColumnElement> getSelectListAliases(String name) {
		List<ETDatabaseColumnElement> result = new ArrayList<ETDatabaseColumnElement>();
		for (Derived derived : context.derivedColumns(statement)) {
			if (name == null || !name.equalsIgnoreCase(derived.name))
				continue;
			if (derived.underlying.isEmpty() && derived.alias)
				result.add(Context.column(null, derived.name, null, result.size() + 1));
			else
				result.addAll(derived.underlying);
		}
		return result;
	}

	/** The table references of the statement's own query block that match tableInfo (null: all of them). */
	public List<ETDatabaseElement> getReferencedTables(ETDatabaseElement tableInfo, TableInfoMatcher matcher) {
		return filter(context.block(statement), tableInfo);
	}

	public List<ETDatabaseElement> getTablesUsingFromClause(ObjectIdentifier tableInfo, String catalog) {
		return getTablesUsingFromClause(tableInfo, catalog, null);
	}

	/**
	 * The tables in scope at the analyzer's fragment (its innermost query block first, out to the
	 * statement) that match tableInfo (null: all of them).
	 */
	public List<ETDatabaseElement> getTablesUsingFromClause(ObjectIdentifier tableInfo, String catalog, TableInfoMatcher matcher) {
		List<ETDatabaseElement> tables = new ArrayList<ETDatabaseElement>();
		for (ISQLFragment f = fragment; f != null; f = f.getParent()) {
			if (OptimizerUtils.isDMLStatement(f))
				tables.addAll(context.block(f));
			if (f == statement)
				break;
		}
		return filter(tables, tableInfo == null ? null : new ETDatabaseElement(tableInfo));
	}

	/** The common table expressions visible to the statement that match tableInfo (null: all of them). */
	public List<ETDatabaseElement> getCommonTableExpressions(ETDatabaseElement tableInfo, TableInfoMatcher matcher) {
		List<ETDatabaseElement> ctes = new ArrayList<ETDatabaseElement>();
		for (ISQLFragment f = statement; f != null; f = f.getParent())
			for (Map.Entry<String, ISQLFragment> cte : Context.commonTableExpressions(f).entrySet())
				ctes.add(context.nested(cte.getKey(), null, cte.getValue()));
		return filter(ctes, tableInfo);
	}

	private List<ETDatabaseElement> filter(List<ETDatabaseElement> tables, ETDatabaseElement wanted) {
		List<ETDatabaseElement> result = new ArrayList<ETDatabaseElement>();
		for (ETDatabaseElement table : tables)
			if (context.matcher.matches(wanted, table))
				result.add(table);
		return result;
	}

	/** A select-list item of a query: its name and the columns it selects. */
	private static final class Derived {
		final String name;
		final boolean alias;
		final List<ETDatabaseColumnElement> underlying;

		Derived(String name, boolean alias, List<ETDatabaseColumnElement> underlying) {
			this.name = name;
			this.alias = alias;
			this.underlying = underlying;
		}

		String datatype() {
			return underlying.size() == 1 ? underlying.get(0).getDatatypeName() : null;
		}
	}

	/** What the analyzers of one parse tree share: the catalog access and the resolved query blocks. */
	private static final class Context {
		final IETLookupEngine engine;
		final String datasourceId;
		final EnumServerType serverType;
		final ServerVersion serverVersion;
		final String defaultCatalog;
		final String defaultSchema;
		final TableInfoMatcher matcher;
		final Map<ISQLFragment, List<ETDatabaseElement>> blocks = new IdentityHashMap<ISQLFragment, List<ETDatabaseElement>>();
		final Map<ITableReference, ETDatabaseElement> references = new IdentityHashMap<ITableReference, ETDatabaseElement>();
		final Map<ETDatabaseElement, Map<String, String>> columns = new IdentityHashMap<ETDatabaseElement, Map<String, String>>();
		final Map<ISQLFragment, SQLStatementAnalyzer> analyzers = new IdentityHashMap<ISQLFragment, SQLStatementAnalyzer>();

		Context(IETLookupEngine engine, String datasourceId, EnumServerType serverType, ServerVersion serverVersion, String defaultCatalog,
				String defaultSchema) {
			this.engine = engine;
			this.datasourceId = datasourceId;
			this.serverType = serverType;
			this.serverVersion = serverVersion;
			this.defaultCatalog = defaultCatalog;
			this.defaultSchema = defaultSchema;
			this.matcher = TableInfoMatcher.getSpecifiedInformationMatcher4Tables(ETModelUtil.getInstance(serverType, serverVersion));
		}

		SQLStatementAnalyzer analyzer(ISQLFragment statement, ISQLFragment fragment) {
			if (fragment != statement)
				return new SQLStatementAnalyzer(serverType, serverVersion, statement, fragment, this);
			return analyzers.computeIfAbsent(statement, s -> new SQLStatementAnalyzer(serverType, serverVersion, s, s, this));
		}

		/**
		 * The resolved tables of a query block; a block outside the tree the analyzer was built on
		 * (a clone, whose root keeps the original's parent) is resolved when first asked for.
		 */
		List<ETDatabaseElement> block(ISQLFragment statement) {
			if (!blocks.containsKey(statement) && OptimizerUtils.isDMLStatement(statement)) {
				try {
					resolveBlock(statement);
				} catch (PopulationFailedException e) {
					blocks.put(statement, new ArrayList<ETDatabaseElement>());
				}
			}
			List<ETDatabaseElement> block = blocks.get(statement);
			return block == null ? new ArrayList<ETDatabaseElement>() : block;
		}

		void resolveBlock(ISQLFragment statement) throws PopulationFailedException {
			List<ITableReference> all = references(statement, new ArrayList<ITableReference>(), FragmentEditorUtil.retrieveTableReferences(statement));
			for (ITableReference reference : all)
				if (reference.getAlias() != null || reference.getSchema() != null || reference.getTableName() == null)
					references.put(reference, resolve(statement, reference));
			List<ETDatabaseElement> block = new ArrayList<ETDatabaseElement>();
			for (ITableReference reference : all) {
				ETDatabaseElement element = references.get(reference);
				// T-SQL UPDATE t ... FROM tab t: a target named by an alias of the block is that table
				for (ITableReference other : all)
					if (element == null && references.get(other) != null
							&& strip(reference.getTableName()).equalsIgnoreCase(references.get(other).getAlias()))
						element = references.get(other);
				if (element == null)
					element = resolve(statement, reference);
				references.put(reference, element);
				if (!block.contains(element))
					block.add(element);
			}
			blocks.put(statement, block);
		}

		/** The named leaf table references of the block and its inline views, in text order. */
		private static List<ITableReference> references(ISQLFragment fragment, List<ITableReference> result, List<ITableReference> named) {
			for (ISQLFragment child : fragment.getOwnedFragments()) {
				if (child instanceof ITableReference && (named.contains(child) || ((ITableReference) child).isNestedTable()))
					result.add((ITableReference) child);
				if (!OptimizerUtils.isDMLStatement(child))
					references(child, result, named);
			}
			return result;
		}

		private ETDatabaseElement resolve(ISQLFragment statement, ITableReference reference) throws PopulationFailedException {
			String alias = strip(reference.getAlias());
			if (reference.isNestedTable())
				return nested(alias, alias, reference.getFragment(EnumFragmentType.SELECTSTATEMENT));
			String name = strip(reference.getTableName());
			String schema = strip(reference.getSchema());
			String catalog = strip(reference.getCatalog());
			if (name != null && schema == null && catalog == null) {
				for (ISQLFragment f = statement; f != null; f = f.getParent()) {
					ISQLFragment query = commonTableExpressions(f).get(name.toUpperCase());
					if (query != null)
						return nested(name, alias, query);
				}
			}
			ETDatabaseElement element = new ETDatabaseElement();
			element.setAlias(alias);
			element.setTableOrAliasDelimiters(delimited(reference.getTableName()) || delimited(reference.getAlias()));
			element.setName(name);
			element.setSchema(schema);
			element.setCatalog(catalog);
			if (name == null)
				return element;
			if (reference.getDbLink() != null) {
				// an object of another database: its schema carries the link (SCHEMA@LINK)
				String link = reference.getDbLink().getValue();
				element.setSchema((schema == null ? "" : schema) + (link.startsWith("@") ? link : "@" + link)); //$NON-NLS-1$ //$NON-NLS-2$
				return element;
			}
			ObjectRoot root = engine.findObject(datasourceId, new ObjectIdentifier(null, name, schema != null ? schema : defaultSchema,
					catalog != null ? catalog : defaultCatalog));
			if (root == null)
				return element;
			copy(root.getObjectIdentifier(), element);
			ObjectRoot target = root;
			while ((target instanceof Synonym || target instanceof Alias) && target.getParent() != null)
				target = target.getParent();
			// a table is its own resolution (as an inline view is); a synonym or alias resolves to its object
			ETDatabaseElement resolution = element;
			if (target != root) {
				resolution = new ETDatabaseElement();
				copy(target.getObjectIdentifier(), resolution);
			}
			element.setResolutions(new ETDatabaseElement[] { resolution });
			columns.put(element, engine.getColumns(datasourceId, target.getObjectIdentifier()));
			return element;
		}

		/** An inline view or common table expression; it is its own resolution. */
		ETDatabaseElement nested(String name, String alias, ISQLFragment query) {
			ETDatabaseElement element = new ETDatabaseElement();
			element.setName(name);
			element.setAlias(alias);
			element.setNestedTable(true);
			element.setResolutions(new ETDatabaseElement[] { element });
			if (query != null)
				element.setAnalyzer(analyzer(query, query));
			return element;
		}

		private static void copy(ObjectIdentifier identifier, ETDatabaseElement element) {
			element.setName(identifier.getName());
			element.setSchema(identifier.getSchema());
			element.setCatalog(identifier.getCatalog() == null || identifier.getCatalog().isEmpty() ? null : identifier.getCatalog());
			element.setType(identifier.getType_());
		}

		/**
		 * The common table expressions of a WITH clause the statement owns, by upper-case name: each
		 * query of the clause is named by the last identifier before it (after the previous query).
		 */
		static Map<String, ISQLFragment> commonTableExpressions(ISQLFragment statement) {
			Map<String, ISQLFragment> ctes = new LinkedHashMap<String, ISQLFragment>();
			for (ISQLFragment with : statement.getOwnedFragments()) {
				if (with.getType() != EnumFragmentType.WITHCLAUSE)
					continue;
				String name = null;
				int from = 0;
				for (ISQLFragment query : with.getOwnedFragments()) {
					if (query.getType() != EnumFragmentType.SELECTSTATEMENT)
						continue;
					for (ITokenDescriptor token : with.getTokens()) {
						int at = token.getStreamPosition();
						if (token.getParentFragment() == with && at >= from && at < query.getSQLStart()
								&& token.getTokenClass() == com.idera.sql.model.infrastructure.EnumTokenClass.IDENTIFIER && name == null)
							name = strip(token);
					}
					if (name != null)
						ctes.put(name.toUpperCase(), query);
					name = null;
					from = query.getSQLStart() + query.getLength();
				}
			}
			return ctes;
		}

		/** The columns the column can denote, innermost query block first. */
		List<ETDatabaseColumnElement> resolveColumn(IColumnName column, boolean returnsNested) {
			String name = strip(column.getName());
			String table = strip(column.getTable());
			String schema = strip(column.getSchema());
			if (name == null)
				return new ArrayList<ETDatabaseColumnElement>();
			for (ISQLFragment f = column.getParent(); f != null; f = f.getParent()) {
				if (!OptimizerUtils.isDMLStatement(f))
					continue;
				List<ETDatabaseColumnElement> result = new ArrayList<ETDatabaseColumnElement>();
				boolean qualifierFound = false;
				for (ETDatabaseElement element : block(f)) {
					if (table != null && !qualifies(element, table, schema))
						continue;
					qualifierFound = true;
					result.addAll(columnsNamed(element, name, ETStringMatcher.SpecifiedInfoMatcher.getInstance(), returnsNested));
				}
				if (!result.isEmpty() || qualifierFound && table != null)
					return result;
			}
			return new ArrayList<ETDatabaseColumnElement>();
		}

		/** Whether a column qualifier names the table: its alias if it has one, else its name (and schema). */
		private static boolean qualifies(ETDatabaseElement element, String table, String schema) {
			if (element.getAlias() != null)
				return schema == null && table.equalsIgnoreCase(element.getAlias());
			return table.equalsIgnoreCase(element.getName()) && (schema == null || schema.equalsIgnoreCase(element.getSchema()));
		}

		/** The columns of the table named so (several only when a nested table's select list repeats a name). */
		List<ETDatabaseColumnElement> columnsNamed(ETDatabaseElement element, String name, ETStringMatcher matcher, boolean returnsNested) {
			List<ETDatabaseColumnElement> result = new ArrayList<ETDatabaseColumnElement>();
			if (element.isNestedTable()) {
				SQLStatementAnalyzer analyzer = (SQLStatementAnalyzer) element.getAnalyzer();
				if (analyzer == null)
					return result;
				int position = 0;
				for (Derived derived : derivedColumns(analyzer.statement)) {
					position++;
					if (derived.name == null || !matcher.matches(name, derived.name))
						continue;
					if (returnsNested || derived.underlying.isEmpty())
						result.add(column(element, derived.name, derived.datatype(), position));
					else
						result.addAll(derived.underlying);
				}
				return result;
			}
			Map<String, String> tableColumns = columns.get(element);
			if (tableColumns == null)
				return result;
			int position = 0;
			for (Map.Entry<String, String> entry : tableColumns.entrySet()) {
				position++;
				if (matcher.matches(name, entry.getKey()))
					result.add(column(element, entry.getKey(), entry.getValue(), position));
			}
			return result;
		}

		static ETDatabaseColumnElement column(ETDatabaseElement parent, String name, String datatype, int position) {
			ETDatabaseColumnElement column = new ETDatabaseColumnElement();
			column.setName(name);
			column.setType(EnumObjectType.COLUMN);
			column.setParent(parent);
			column.setDatatypeName(datatype);
			column.setPosition(position);
			return column;
		}

		/** The select-list items of a query (of its first block when it chains queries). */
		List<Derived> derivedColumns(ISQLFragment query) {
			List<Derived> result = new ArrayList<Derived>();
			if (!(query instanceof ISelectStatement) || ((ISelectStatement) query).getSelectClause() == null)
				return result;
			for (ISelectColumn item : ((ISelectStatement) query).getSelectClause().getColumns()) {
				String alias = null;
				boolean star = false;
				for (ITokenDescriptor token : item.getTokens()) {
					if (token.getParentFragment() == item && token.getTokenType() == EnumSQLTypes.ALIAS)
						alias = strip(token);
					else if (token.getParentFragment() == item && token.getTokenType() == EnumSQLTypes.STAR)
						star = true;
				}
				if (star) {
					String table = strip(item.getTable());
					for (ETDatabaseElement element : block(query)) {
						if (table != null && !qualifies(element, table, strip(item.getSchema())))
							continue;
						for (ETDatabaseColumnElement column : columnsNamed(element, null, ETStringMatcher.SpecifiedInfoMatcher.getInstance(), false)) {
							List<ETDatabaseColumnElement> underlying = new ArrayList<ETDatabaseColumnElement>();
							underlying.add(column);
							result.add(new Derived(column.getName(), false, underlying));
						}
					}
					continue;
				}
				IColumnName column = item.getExpression() == null ? (IColumnName) item.getFragment(EnumFragmentType.COLUMNNAME) : null;
				List<ETDatabaseColumnElement> underlying = column == null ? new ArrayList<ETDatabaseColumnElement>() : resolveColumn(column, false);
				result.add(new Derived(alias != null ? alias : column == null ? null : strip(column.getName()), alias != null, underlying));
			}
			return result;
		}

		private static boolean delimited(ITokenDescriptor token) {
			return token != null && !token.getValue().equals(DMLAnalyzerUtil.stripDelimiters(token.getValue()));
		}

		private static String strip(ITokenDescriptor token) {
			return token == null ? null : DMLAnalyzerUtil.stripDelimiters(token.getValue());
		}
	}
}
