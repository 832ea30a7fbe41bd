/* Stand-in for the maker's com.idera.sql parser plug-in (not available): FragmentModifier, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.facilities.editor;

import java.util.List;
import com.idera.sql.impl.Edit;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;
import com.idera.sql.model.commands.ifaces.ICondition;
import com.idera.sql.model.commands.ifaces.IConditionBody;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.commands.ifaces.dml.IFromClause;
import com.idera.sql.model.commands.ifaces.dml.ISelectColumn;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;

public class FragmentModifier {
    public static void replaceFirst(ISQLFragment parent, ISQLFragment oldChild, ISQLFragment newChild) { Edit.replace(parent, oldChild, newChild); }
    public static void replaceFirst(ISQLFragment parent, ITokenDescriptor oldToken, ITokenDescriptor newToken) { Edit.replace(parent, oldToken, newToken); }
    public static void removeFragmentFromParentFragment(ISQLFragment fragment, ISQLFragment parent) { Edit.removeFragment(fragment, parent); }
    public static void removeTokenFromFragment(ITokenDescriptor token, ISQLFragment fragment) { Edit.removeToken(token, fragment); }
    public static void addTokenToFragment(ISQLFragment fragment, ITokenDescriptor token, int position) { Edit.addToken(fragment, token, position); }
    /** Walker over the fragment's direct content; null for null. */
    public static FragmentWalker walkFragment(ISQLFragment fragment) { return fragment == null ? null : new FragmentWalker(fragment); }
    public static void addConditionBodyToCondition(IConditionBody body, ICondition condition, String operator) { Edit.addBody(body, condition, operator); }
    public static void removeConditionBodyFromCondition(IConditionBody body, ICondition condition) { Edit.removeBody(body, condition); }
    public static void addTableReferenceToFromClause(IFromClause from, ITableReference table) { Edit.addTable(from, table); }
    public static void removeTableReference(ITableReference table, IFromClause from) { Edit.removeTable(table, from); }
    public static void addAliasToTable(ITableReference table, String alias) { Edit.addAlias(table, alias); }
    public static void addAliasToColumns(List<IColumnName> columns, String alias) { Edit.aliasColumns(columns, alias); }
    public static void addAliasToStarColumn(ISelectColumn column, String alias) { Edit.aliasStar(column, alias); }
    public static void qualifyColumn(ISelectColumn column, ITableReference table) { Edit.qualifyStar(column, table); }
    public static void addOuterJoinOperatorToColumn(IColumnName column) { Edit.addOuterJoin(column); }
    public static void removeSelectColumnFromStatement(ISQLFragment statement) { Edit.removeSelectAssignments(statement); }
    public static void removeIntoClauseFromStatement(ISelectStatement select) { Edit.removeInto(select); }
    public static void injectMultiLineHintIntoStatement(ISQLFragment statement, String hint) { Edit.injectMultiLineHint(statement, hint); }
    public static void removeHintFromStatement(ISQLFragment statement) { Edit.removeHints(statement); }
    public static void removeJoinHintsFromStatement(ISQLFragment statement) { Edit.removeJoinHints(statement); }
    public static void removeQueryHintsFromStatement(ISQLFragment statement) { Edit.removeQueryHints(statement); }
    public static void removeTableHintsFromStatement(ISQLFragment statement) { Edit.removeTableHints(statement); }
    public static void removeAbstractPlan(ISQLFragment statement) { Edit.removePlan(statement); }
    public static void removeOptimizeClauseFromStatement(ISelectStatement select) { Edit.removeChildren(select, EnumFragmentType.OPTIMIZECLAUSE); }
    public static void removeFetchFirstClauseFromStatement(ISelectStatement select) { Edit.removeChildren(select, EnumFragmentType.FETCHFIRSTCLAUSE); }
}
