/* Stand-in for the maker's com.idera.sql parser plug-in (not available): typed fragments, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.impl;

import java.util.ArrayList;
import java.util.List;

import com.idera.sql.model.commands.ifaces.ICondition;
import com.idera.sql.model.commands.ifaces.IConditionBody;
import com.idera.sql.model.commands.ifaces.IJoinClause;
import com.idera.sql.model.commands.ifaces.IOnClause;
import com.idera.sql.model.commands.ifaces.IRightExpression;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.IUsingClause;
import com.idera.sql.model.commands.ifaces.IVariable;
import com.idera.sql.model.commands.ifaces.dml.IChainedQueriesClause;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.commands.ifaces.dml.IDeleteStatement;
import com.idera.sql.model.commands.ifaces.dml.IFromClause;
import com.idera.sql.model.commands.ifaces.dml.IGroupByClause;
import com.idera.sql.model.commands.ifaces.dml.IGroupByColumn;
import com.idera.sql.model.commands.ifaces.dml.IInsertIntoClause;
import com.idera.sql.model.commands.ifaces.dml.IInsertStatement;
import com.idera.sql.model.commands.ifaces.dml.IDMLStatement;
import com.idera.sql.model.commands.ifaces.dml.IOrderByClause;
import com.idera.sql.model.commands.ifaces.dml.IOrderByColumn;
import com.idera.sql.model.commands.ifaces.dml.ISelectClause;
import com.idera.sql.model.commands.ifaces.dml.ISelectColumn;
import com.idera.sql.model.commands.ifaces.dml.ISelectPreamble;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.commands.ifaces.dml.ISetAssignmentClause;
import com.idera.sql.model.commands.ifaces.dml.IUpdateStatement;
import com.idera.sql.model.commands.ifaces.dml.IWhereClause;
import com.idera.sql.model.ifaces.IDataTypeFragment;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.EnumSQLTypes;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

import static com.idera.sql.model.infrastructure.EnumFragmentType.*;

/** The fragment classes: one per model interface, chosen by fragment type. */
final class Frags {
    private Frags() {
    }

    /** New detached fragment of the runtime class that goes with the type. */
    static Frag create(EnumFragmentType type, EnumParserVersion version) {
        Frag f;
        switch (type) {
        case SELECTSTATEMENT: f = new Select(); break;
        case INSERTSTATEMENT: f = new Insert(); break;
        case UPDATESTATEMENT: f = new Update(); break;
        case DELETESTATEMENT: f = new Delete(); break;
        case MERGE: f = new Merge(); break;
        case SELECTPREAMBLE: f = new Preamble(); break;
        case SELECTCLAUSE: f = new SelectClause(); break;
        case SELECTCOLUMN: f = new SelectColumn(); break;
        case FROMCLAUSE: case WHEREFROMCLAUSE: f = new FromClause(); break;
        case WHERECLAUSE: f = new WhereClause(); break;
        case GROUPBYCLAUSE: f = new GroupBy(); break;
        case GROUPBYCOLUMN: f = new GroupByColumn(); break;
        case ORDERBYCLAUSE: f = new OrderBy(); break;
        case ORDERBYCOLUMN: f = new OrderByColumn(); break;
        case COLUMNNAME: f = new ColumnName(); break;
        case CHAINEDQUERIESCLAUSE: f = new Chained(); break;
        case SETASSIGNMENTCLAUSE: f = new SetAssignment(); break;
        case INSERTINTOCLAUSE: f = new InsertInto(); break;
        case TABLEREFERENCE: f = new TableRef(); break;
        case JOINCLAUSE: f = new Join(); break;
        case ONCLAUSE: f = new On(); break;
        case USINGCLAUSE: f = new Using(); break;
        case CONDITION: f = new Condition(); break;
        case CONDITIONBODY: f = new Body(); break;
        case RIGHTEXPRESSION: f = new Right(); break;
        case VARIABLEDECLARATION: f = new Variable(); break;
        case DATATYPE: f = new DataType(); break;
        default: f = new Frag();
        }
        f.init(type, version);
        return f;
    }

    @SuppressWarnings("unchecked")
    static <T> T[] arr(List<Frag> l, T[] a) { return l.toArray(a); }

    static class Select extends Frag implements ISelectStatement {
        @Override public ISelectPreamble getPreamble() { return (ISelectPreamble) child(SELECTPREAMBLE); }
        @Override public ISelectClause getSelectClause() { return (ISelectClause) child(SELECTCLAUSE); }
        @Override public ISQLFragment getSelectIntoClause() { return child(SELECTINTOCLAUSE); }
        @Override public IFromClause getFromClause() { return (IFromClause) child(FROMCLAUSE); }
        @Override public IWhereClause getWhereClause() { return (IWhereClause) child(WHERECLAUSE); }
        @Override public IGroupByClause getGroupByClause() { return (IGroupByClause) child(GROUPBYCLAUSE); }
        @Override public ISQLFragment getHavingClause() { return child(HAVINGCLAUSE); }
        @Override public IOrderByClause getOrderByClause() { return (IOrderByClause) child(ORDERBYCLAUSE); }
        @Override public ISQLFragment getComputeClause() { return child(COMPUTECLAUSE); }
        @Override public ISQLFragment getForClause() { return child(FORCLAUSE); }
        @Override public IChainedQueriesClause[] getChainedQueriesClauses() { return arr(children(CHAINEDQUERIESCLAUSE), new IChainedQueriesClause[0]); }
    }

    static class Insert extends Frag implements IInsertStatement {
        @Override public IInsertIntoClause[] getInsertIntoClause() { return arr(children(INSERTINTOCLAUSE), new IInsertIntoClause[0]); }
        @Override public ISelectStatement getSelectStatement() { return (ISelectStatement) child(SELECTSTATEMENT); }
    }

    static class Update extends Frag implements IUpdateStatement {
        @Override public ITableReference getTableReference() { return (ITableReference) child(TABLEREFERENCE); }
        @Override public IFromClause getFromClause() { return (IFromClause) child(FROMCLAUSE); }
        @Override public IWhereClause getWhereClause() { return (IWhereClause) child(WHERECLAUSE); }
    }

    static class Delete extends Frag implements IDeleteStatement {
        @Override public IFromClause getFromClause() { return (IFromClause) child(FROMCLAUSE); }
        @Override public IFromClause getWhereFromClause() { return (IFromClause) child(WHEREFROMCLAUSE); }
        @Override public IWhereClause getWhereClause() { return (IWhereClause) child(WHERECLAUSE); }
    }

    static class Merge extends Frag implements IDMLStatement {
    }

    static class Preamble extends Frag implements ISelectPreamble {
        @Override
        public ITokenDescriptor getDistinctToken() {
            Tok t = ownKeyword("DISTINCT");
            return t != null ? t : ownKeyword("UNIQUE");
        }

        @Override public boolean isDistinctPresent() { return getDistinctToken() != null; }
    }

    static class SelectClause extends Frag implements ISelectClause {
        @Override public ISelectColumn[] getColumns() { return arr(children(SELECTCOLUMN), new ISelectColumn[0]); }
    }

    static class SelectColumn extends Frag implements ISelectColumn {
        @Override public ITokenDescriptor getCatalog() { return ownTok(EnumSQLTypes.CATALOG); }
        @Override public ITokenDescriptor getTable() { return ownTok(EnumSQLTypes.TABLE); }

        @Override
        public ISQLFragment getExpression() {
            Frag e = child(EXPRESSION);
            if (e == null) return null;
            List<Frag> inner = e.childFrags();
            boolean plainColumn = inner.size() == 1 && inner.get(0).type == COLUMNNAME && e.ownToks().stream().allMatch(Tok::isTrivia);
            return plainColumn ? null : e;
        }
    }

    static class FromClause extends Frag implements IFromClause {
        @Override public ITableReference[] getTablesReferences() { return arr(children(TABLEREFERENCE), new ITableReference[0]); }
    }

    static class WhereClause extends Frag implements IWhereClause {
        @Override public ICondition[] getConditions() { return arr(children(CONDITION), new ICondition[0]); }
        @Override public IConditionBody[] getConditionBodies() { return arr(collectInBlock(CONDITIONBODY, new ArrayList<>()), new IConditionBody[0]); }
    }

    static class GroupBy extends Frag implements IGroupByClause {
        @Override public IGroupByColumn[] getColumns() { return arr(children(GROUPBYCOLUMN), new IGroupByColumn[0]); }
    }

    static class GroupByColumn extends Frag implements IGroupByColumn {
    }

    static class OrderBy extends Frag implements IOrderByClause {
        @Override public IOrderByColumn[] getColumns() { return arr(children(ORDERBYCOLUMN), new IOrderByColumn[0]); }
    }

    static class OrderByColumn extends Frag implements IOrderByColumn {
        @Override
        public ITokenDescriptor getName() {
            ISQLFragment c = getFragment(COLUMNNAME);
            return c != null ? ((ColumnName) c).getName() : null;
        }
    }

    static class ColumnName extends Frag implements IColumnName {
        @Override public ITokenDescriptor getName() { return ownTok(EnumSQLTypes.COLUMN); }
        @Override public ITokenDescriptor getTable() { return ownTok(EnumSQLTypes.TABLE); }
        @Override public boolean hasTable() { return getTable() != null; }
        @Override public boolean hasSchema() { return getSchema() != null; }
        @Override public ITokenDescriptor getCatalog() { return ownTok(EnumSQLTypes.CATALOG); }
        @Override public boolean hasCatalog() { return getCatalog() != null; }
    }

    static class Chained extends Frag implements IChainedQueriesClause {
        @Override
        public String getOperatorName() {
            StringBuilder sb = new StringBuilder();
            for (Tok t : ownToks()) {
                if (t.isTrivia() || t.code == Lexer.LPAREN || t.code == Lexer.RPAREN) continue;
                if (sb.length() > 0) sb.append(' ');
                sb.append(t.value);
            }
            return sb.toString();
        }

        @Override public ISelectStatement getSelectStatement() { return (ISelectStatement) child(SELECTSTATEMENT); }
    }

    /** SETASSIGNMENTCLAUSE: EXPRESSION (target: COLUMNNAME or "(" COLUMNNAME, ... ")"), "=", EXPRESSION (value). */
    static class SetAssignment extends Frag implements ISetAssignmentClause {
        @Override
        public EnumSetValueType getSetValueType() {
            Frag v = (Frag) getValueExpression();
            if (v != null && v.childFrags().size() == 1 && v.childFrags().get(0).type == SELECTSTATEMENT) return EnumSetValueType.SUBQUERY;
            return EnumSetValueType.EXPRESSION;
        }

        @Override
        public IColumnName[] getSetColumns() {
            Frag target = child(EXPRESSION);
            if (target == null) return new IColumnName[0];
            ISQLFragment[] cols = target.getFragments(COLUMNNAME);
            return java.util.Arrays.copyOf(cols, cols.length, IColumnName[].class);
        }

        @Override
        public ISQLFragment getValueExpression() {
            List<Frag> exprs = children(EXPRESSION);
            return exprs.size() < 2 ? null : exprs.get(exprs.size() - 1);
        }
    }

    static class InsertInto extends Frag implements IInsertIntoClause {
        @Override public ITableReference getTableReference() { return (ITableReference) child(TABLEREFERENCE); }
    }

    static class TableRef extends Frag implements ITableReference {
        @Override public ITokenDescriptor getCatalog() { return ownTok(EnumSQLTypes.CATALOG); }
        @Override public ITokenDescriptor getTableName() { return ownTok(EnumSQLTypes.TABLE); }
        @Override public boolean hasTableName() { return getTableName() != null; }
        @Override public ITokenDescriptor getAlias() { return ownTok(EnumSQLTypes.ALIAS); }
        @Override public ITokenDescriptor getDbLink() { return ownTok(EnumSQLTypes.DBLINK); }
        @Override public boolean isNestedTable() { return child(SELECTSTATEMENT) != null; }
        @Override public boolean hasJoinClause() { return child(JOINCLAUSE) != null; }
        @Override public IJoinClause getJoinClause() { return (IJoinClause) child(JOINCLAUSE); }
    }

    static class Join extends Frag implements IJoinClause {
        @Override public ISQLFragment[] getJoinTypes() { return arr(children(JOINTYPE), new ISQLFragment[0]); }
        @Override public ITableReference getLeftTableReference() { return (ITableReference) child(TABLEREFERENCE); }

        @Override
        public ITableReference[] getRightTableReferences() {
            List<Frag> l = new ArrayList<>();
            for (Frag r : children(RIGHTTABLEREFERENCE)) {
                Frag t = r.child(TABLEREFERENCE);
                if (t != null) l.add(t);
            }
            return arr(l, new ITableReference[0]);
        }

        @Override public IJoinClause[] getChildJoins() { return arr(collectInBlock(JOINCLAUSE, new ArrayList<>()), new IJoinClause[0]); }
    }

    static class On extends Frag implements IOnClause {
        @Override public ICondition getCondition() { return (ICondition) child(CONDITION); }
    }

    static class Using extends Frag implements IUsingClause {
        @Override public IColumnName[] getColumns() { return arr(children(COLUMNNAME), new IColumnName[0]); }
    }

    static class Condition extends Frag implements ICondition {
        @Override public IConditionBody[] getConditionBodies() { return arr(children(CONDITIONBODY), new IConditionBody[0]); }
        @Override public boolean hasConditionBody() { return child(CONDITIONBODY) != null; }

        @Override
        public ITokenDescriptor[] getOperators() {
            List<Tok> l = new ArrayList<>();
            for (Tok t : ownToks()) if (t.sqlType == EnumSQLTypes.CONDITION_OPERATOR) l.add(t);
            return l.toArray(new ITokenDescriptor[0]);
        }

        @Override public boolean hasOperator() { return getOperators().length > 0; }
    }

    static class Body extends Frag implements IConditionBody {
        @Override public boolean hasConditions() { return child(CONDITION) != null; }
        @Override public ICondition[] getConditions() { return arr(children(CONDITION), new ICondition[0]); }

        @Override
        public ISQLFragment[] getExpressions() {
            List<Frag> l = new ArrayList<>();
            for (Frag f : childFrags()) {
                if (f.type == LEFTEXPRESSION) {
                    Frag e = f.child(EXPRESSION);
                    if (e != null) l.add(e);
                } else if (f.type == RIGHTEXPRESSION) {
                    Frag le = f.child(LEFTEXPRESSION);
                    Frag e = le != null ? le.child(EXPRESSION) : null;
                    if (e == null) continue;
                    // an IN list gives one operand per list element; LIKE ... ESCAPE adds the escape operand
                    if (ownTok(EnumSQLTypes.IN_LIST_OPERATOR) != null && !e.children(EXPRESSION).isEmpty()) l.addAll(e.children(EXPRESSION));
                    else l.add(e);
                    l.addAll(f.children(EXPRESSION));
                } else if (f.type == SIMPLERANGECONDITION) {
                    l.addAll(f.children(EXPRESSION));
                }
            }
            return arr(l, new ISQLFragment[0]);
        }

        @Override public boolean hasExpressions() { return getExpressions().length > 0; }
        @Override public ISQLFragment getLeftExpression() { return child(LEFTEXPRESSION); }
        @Override public boolean hasLeftExpression() { return getLeftExpression() != null; }
        @Override public IRightExpression getRightExpression() { return (IRightExpression) child(RIGHTEXPRESSION); }
        @Override public boolean hasRightExpression() { return getRightExpression() != null; }
        @Override public ITokenDescriptor getOperator() { return ownTok(EnumSQLTypes.COMPARISON_OPERATOR); }
    }

    static class Right extends Frag implements IRightExpression {
        @Override public ISQLFragment getLeftExpression() { return child(LEFTEXPRESSION); }
    }

    static class Variable extends Frag implements IVariable {
        @Override
        public ITokenDescriptor[] getNames() {
            List<Tok> l = new ArrayList<>();
            for (Tok t : ownToks()) if (t.sqlType == EnumSQLTypes.VARIABLE) l.add(t);
            return l.toArray(new ITokenDescriptor[0]);
        }

        @Override public IDataTypeFragment getDataType() { return (IDataTypeFragment) child(DATATYPE); }
    }

    static class DataType extends Frag implements IDataTypeFragment {
    }
}
