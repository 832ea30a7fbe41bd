/* Stand-in for the maker's com.idera.sql parser plug-in (not available): FragmentModifier, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.facilities.editor;

import java.util.List;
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
    public static void replaceFirst(ISQLFragment parent, ISQLFragment oldChild, ISQLFragment newChild) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static void replaceFirst(ISQLFragment parent, ITokenDescriptor oldToken, ITokenDescriptor newToken) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static void removeFragmentFromParentFragment(ISQLFragment fragment, ISQLFragment parent) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static void removeTokenFromFragment(ITokenDescriptor token, ISQLFragment fragment) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static void addTokenToFragment(ISQLFragment fragment, ITokenDescriptor token, int position) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    /** Walker over the fragment's direct content; null for null. */
    public static FragmentWalker walkFragment(ISQLFragment fragment) { return fragment == null ? null : new FragmentWalker(fragment); }
    public static void addConditionBodyToCondition(IConditionBody body, ICondition condition, String operator) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static void removeConditionBodyFromCondition(IConditionBody body, ICondition condition) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static void addTableReferenceToFromClause(IFromClause from, ITableReference table) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static void removeTableReference(ITableReference table, IFromClause from) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static void addAliasToTable(ITableReference table, String alias) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static void addAliasToColumns(List<IColumnName> columns, String alias) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static void addAliasToStarColumn(ISelectColumn column, String alias) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static void qualifyColumn(ISelectColumn column, ITableReference table) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static void addOuterJoinOperatorToColumn(IColumnName column) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static void removeSelectColumnFromStatement(ISQLFragment statement) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static void removeIntoClauseFromStatement(ISelectStatement select) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static void injectMultiLineHintIntoStatement(ISQLFragment statement, String hint) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static void removeHintFromStatement(ISQLFragment statement) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static void removeJoinHintsFromStatement(ISQLFragment statement) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static void removeQueryHintsFromStatement(ISQLFragment statement) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static void removeTableHintsFromStatement(ISQLFragment statement) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static void removeAbstractPlan(ISQLFragment statement) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static void removeOptimizeClauseFromStatement(ISelectStatement select) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
    public static void removeFetchFirstClauseFromStatement(ISelectStatement select) { throw new UnsupportedOperationException("The SQL parser stand-in (`com.idera.sql`) that every job parses with"); }
}
