/* Stand-in for the maker's com.lanronia.talon plug-in (not available): SQLStatementAnalyzer, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.sqlassist.analyzers.framework;

import java.util.Collection;
import java.util.List;

import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerVersion;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.talon.core.sqlassist.analyzers.TableInfoMatcher;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseColumnElement;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.lanronia.talon.core.sqlassist.objectengine.ETStringMatcher;

/** Name resolution for one DML statement; built by StatementAnalyzerBuilder. */
public class SQLStatementAnalyzer {
	private final EnumServerType serverType;
	private final ServerVersion serverVersion;

	protected SQLStatementAnalyzer(EnumServerType serverType, ServerVersion serverVersion) {
		this.serverType = serverType;
		this.serverVersion = serverVersion;
	}

	public EnumServerType getServerType() {
		return serverType;
	}

	public ServerVersion getServerVersion() {
		return serverVersion;
	}

	public ETDatabaseElement getColumnParent(IColumnName column, String catalog) {
		throw new UnsupportedOperationException("Database objects and statement analysis on the stand-in database");
	}

	public ETDatabaseElement getColumnParentIncludingNestedTables(IColumnName column, String catalog) {
		throw new UnsupportedOperationException("Database objects and statement analysis on the stand-in database");
	}

	public List<ETDatabaseColumnElement> getColumnResolutions(IColumnName column, String catalog) {
		return getColumnResolutions(column, catalog, false);
	}

	public List<ETDatabaseColumnElement> getColumnResolutions(IColumnName column, String catalog, boolean returnsNested) {
		throw new UnsupportedOperationException("Database objects and statement analysis on the stand-in database");
	}

	public List<ETDatabaseColumnElement> getColumnsUsingSelectClause(String catalog) {
		throw new UnsupportedOperationException("Database objects and statement analysis on the stand-in database");
	}

	public List<ETDatabaseColumnElement> getColumnsFromReferencedTables(ObjectIdentifier table, String columnName, String catalog,
			ETStringMatcher columnMatcher, boolean returnsNested) {
		throw new UnsupportedOperationException("Database objects and statement analysis on the stand-in database");
	}

	public Collection<ETDatabaseColumnElement> getSelectListAliases(String name) {
		throw new UnsupportedOperationException("Database objects and statement analysis on the stand-in database");
	}

	public List<ETDatabaseElement> getReferencedTables(ETDatabaseElement tableInfo, TableInfoMatcher matcher) {
		throw new UnsupportedOperationException("Database objects and statement analysis on the stand-in database");
	}

	public List<ETDatabaseElement> getTablesUsingFromClause(ObjectIdentifier tableInfo, String catalog) {
		return getTablesUsingFromClause(tableInfo, catalog, null);
	}

	public List<ETDatabaseElement> getTablesUsingFromClause(ObjectIdentifier tableInfo, String catalog, TableInfoMatcher matcher) {
		throw new UnsupportedOperationException("Database objects and statement analysis on the stand-in database");
	}

	public List<ETDatabaseElement> getCommonTableExpressions(ETDatabaseElement tableInfo, TableInfoMatcher matcher) {
		throw new UnsupportedOperationException("Database objects and statement analysis on the stand-in database");
	}
}
