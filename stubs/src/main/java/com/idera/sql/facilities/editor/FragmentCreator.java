/* Stand-in for the maker's com.idera.sql parser plug-in (not available): FragmentCreator, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.facilities.editor;

import java.util.Collection;
import java.util.List;
import com.idera.sql.impl.Edit;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.commands.ifaces.ICondition;
import com.idera.sql.model.commands.ifaces.IConditionBody;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.commands.ifaces.dml.ISelectClause;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;

/** Builds fragments with the syntax of one dialect and makes structural insertions (from FragmentCreatorFactory). */
public class FragmentCreator {
    protected final EnumParserVersion version;

    protected FragmentCreator(EnumParserVersion version) {
        this.version = version;
    }

    public void injectJoinHint(ISQLFragment joinType, String hint) { Edit.injectJoinHint(joinType, hint); }
    public void injectQueryHint(ISQLFragment statement, String hint) { Edit.injectQueryHint(statement, hint); }
    public void injectTableHint(ITableReference table, String hint) { Edit.injectTableHint(table, hint); }
    public void addPlanClause(ISQLFragment statement, String plan) { Edit.addPlan(statement, plan); }
    public void addOptimizeClause(ISelectStatement select, int rows) { Edit.addOptimize(select, rows); }
    public void addFetchFirstClause(ISelectStatement select, int rows) { Edit.addFetchFirst(select, rows); }
    public IColumnName createColumnName(String catalog, String schema, String table, String column) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public ISQLFragment createExpressionBasedOnNumber(int number) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public ISQLFragment createExpressionBasedOnKeyword(String keyword) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public ICondition createCondition(IConditionBody body) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public IConditionBody createConditionBodyBasedOnCondition(ICondition condition) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public IConditionBody createConditionBodyBasedOnExpressions(ISQLFragment left, ISQLFragment right, int operatorType) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public IConditionBody createConditionBodyBasedOnExpressions(ISQLFragment left, ISQLFragment right, ITokenDescriptor operator) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public IConditionBody createConditionBodyWithSimpleRangeCondition(ISQLFragment expression, ISQLFragment low, ISQLFragment high, boolean not) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public IConditionBody createExistsCondBody(ISelectStatement subquery, boolean not) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public IConditionBody createInSubqueryCondBody(ISQLFragment expression, ISelectStatement subquery, boolean not) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public IConditionBody createIsNullFragment(ISQLFragment expression) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public IConditionBody createIsNotNullFragment(ISQLFragment expression) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public ISelectClause createSelectClause(List<ISQLFragment> expressions) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public ITableReference createTableReference(ISelectStatement subquery, String alias) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public void createSelectColumn(String catalog, String schema, String table, String column, ISelectClause selectClause) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public void createFromClause(ISelectStatement select, Collection<ITableReference> tables) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public void createWhereClause(ISelectStatement select, ICondition condition) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public void createWhereClause(ISelectStatement select, IConditionBody[] bodies, String operator) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public void addLeftOuterJoin(ISelectStatement select, IConditionBody joinCondition) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
}
