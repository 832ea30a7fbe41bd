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
    public IColumnName createColumnName(String catalog, String schema, String table, String column) { return (IColumnName) Edit.columnName(version, catalog, schema, table, column); }
    public ISQLFragment createExpressionBasedOnNumber(int number) { return Edit.literal(version, Integer.toString(number)); }
    public ISQLFragment createExpressionBasedOnKeyword(String keyword) { return Edit.literal(version, keyword); }
    public ICondition createCondition(IConditionBody body) { return (ICondition) Edit.condition(version, body); }
    public IConditionBody createConditionBodyBasedOnCondition(ICondition condition) { return (IConditionBody) Edit.parenthesised(version, condition); }
    public IConditionBody createConditionBodyBasedOnExpressions(ISQLFragment left, ISQLFragment right, int operatorType) { return (IConditionBody) Edit.comparison(version, left, right, operatorType); }
    public IConditionBody createConditionBodyBasedOnExpressions(ISQLFragment left, ISQLFragment right, ITokenDescriptor operator) { return (IConditionBody) Edit.comparison(version, left, right, operator); }
    public IConditionBody createConditionBodyWithSimpleRangeCondition(ISQLFragment expression, ISQLFragment low, ISQLFragment high, boolean not) { return (IConditionBody) Edit.between(version, expression, low, high, not); }
    public IConditionBody createExistsCondBody(ISelectStatement subquery, boolean not) { return (IConditionBody) Edit.exists(version, subquery, not); }
    public IConditionBody createInSubqueryCondBody(ISQLFragment expression, ISelectStatement subquery, boolean not) { return (IConditionBody) Edit.inSubquery(version, expression, subquery, not); }
    public IConditionBody createIsNullFragment(ISQLFragment expression) { return (IConditionBody) Edit.isNull(version, expression, false); }
    public IConditionBody createIsNotNullFragment(ISQLFragment expression) { return (IConditionBody) Edit.isNull(version, expression, true); }
    public ISelectClause createSelectClause(List<ISQLFragment> expressions) { return (ISelectClause) Edit.selectClause(version, expressions); }
    public ITableReference createTableReference(ISelectStatement subquery, String alias) { return (ITableReference) Edit.inlineView(version, subquery, alias); }
    public void createSelectColumn(String catalog, String schema, String table, String column, ISelectClause selectClause) { Edit.addSelectColumn(selectClause, catalog, schema, table, column); }
    public void createFromClause(ISelectStatement select, Collection<ITableReference> tables) { Edit.fromClause(select, tables); }
    public void createWhereClause(ISelectStatement select, ICondition condition) { Edit.whereClause(select, condition); }
    public void createWhereClause(ISelectStatement select, IConditionBody[] bodies, String operator) { Edit.whereClause(select, bodies, operator); }
    public void addLeftOuterJoin(ISelectStatement select, IConditionBody joinCondition) { Edit.leftOuterJoin(select, joinCondition); }
}
