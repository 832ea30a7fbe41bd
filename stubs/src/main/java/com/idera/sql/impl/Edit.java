/* Stand-in for the maker's com.idera.sql parser plug-in (not available): in-place edits behind FragmentModifier and FragmentCreator, written from their callers in com.lanronia.sqltuner.core. */
package com.idera.sql.impl;

import static com.idera.sql.model.infrastructure.EnumFragmentType.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.EnumSQLTypes;
import com.idera.sql.model.infrastructure.EnumTokenClass;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

/**
 * Edits of a fragment tree. Inserted text is made of new tokens (offset -1) and the same fragment classes the parser
 * builds, so the printed text parses again to the same shape; untouched tokens keep their text and offsets.
 */
public final class Edit {
    private Edit() {
    }

    // ------------------------------------------------------------------ primitives

    /** The tokens of a text (offsets -1). */
    static List<Tok> lex(String text, EnumParserVersion v) {
        List<Tok> l = Lexer.tokenize(text, v);
        for (Tok t : l) t.pos = -1;
        return l;
    }

    static Tok space() { return new Tok(" ", EnumTokenClass.WHITESPACE, Lexer.WHITESPACE, -1); }

    /** A fragment holding the tokens of the text. */
    static Frag clause(EnumFragmentType type, String text, EnumParserVersion v) {
        Frag f = Frags.create(type, v);
        for (Tok t : lex(text, v)) f.add(t);
        return f;
    }

    static boolean isWs(Object o) { return o instanceof Tok && ((Tok) o).cls == EnumTokenClass.WHITESPACE; }

    /** Removes a direct item with one whitespace token next to it (the one before, else the one after). */
    static void remove(Frag parent, Object item) {
        int i = parent.indexOf(item);
        if (i < 0) return;
        parent.items.remove(i);
        if (i > 0 && isWs(parent.items.get(i - 1))) parent.items.remove(i - 1);
        else if (i < parent.items.size() && isWs(parent.items.get(i))) parent.items.remove(i);
    }

    static void insert(Frag parent, int index, Object... items) {
        for (Object o : items) parent.insert(index++, o);
    }

    /** Index of the first own token with that text (ignoring case), or -1. */
    static int ownIndex(Frag f, String text) {
        for (int i = 0; i < f.items.size(); i++) {
            Object o = f.items.get(i);
            if (o instanceof Tok && ((Tok) o).is(text)) return i;
        }
        return -1;
    }

    static int lastOwnIndex(Frag f, String text) {
        for (int i = f.items.size() - 1; i >= 0; i--) {
            Object o = f.items.get(i);
            if (o instanceof Tok && ((Tok) o).is(text)) return i;
        }
        return -1;
    }

    static void removeAll(ISQLFragment statement, EnumFragmentType type) {
        for (ISQLFragment f : statement.getFragments(type)) remove(((Frag) f).parent, f);
    }

    /** Adds ", text" inside the last parenthesis of a hint list, or appends " prefix(text)" as a new clause. */
    private static void addToList(Frag owner, EnumFragmentType type, String prefix, String text) {
        Frag existing = owner.child(type);
        if (existing != null) {
            List<Object> add = new ArrayList<>();
            add.add(new Tok(",", EnumTokenClass.TOKEN, Lexer.COMMA, -1));
            add.add(space());
            add.addAll(lex(text, owner.version));
            insert(existing, lastOwnIndex(existing, ")"), add.toArray());
        } else {
            insert(owner, owner.items.size(), space(), clause(type, prefix + "(" + text + ")", owner.version));
        }
    }

    // ------------------------------------------------------------------ hints

    /** Oracle: "/*+ hint * /" right after the statement's DML keyword. */
    public static void injectMultiLineHint(ISQLFragment statement, String hint) {
        Frag s = (Frag) statement;
        for (int i = 0; i < s.items.size(); i++) {
            Object o = s.items.get(i);
            if (o instanceof Tok && !((Tok) o).isTrivia()) {
                insert(s, i + 1, space(), new Tok("/*+ " + hint + " */", EnumTokenClass.MULTI_LINE_COMMENT, Lexer.HINT, -1));
                return;
            }
        }
    }

    /** Oracle: drops the statement's own hint comments. */
    public static void removeHints(ISQLFragment statement) {
        Frag s = (Frag) statement;
        for (Tok t : s.ownToks()) if (t.code == Lexer.HINT || t.code == Lexer.SINGLE_LINE_HINT) remove(s, t);
    }

    private static final List<String> JOIN_HINTS = Arrays.asList("LOOP", "HASH", "MERGE", "REMOTE");

    /** SQL Server: "[INNER] hint JOIN" in the join type, replacing a join hint it had. */
    public static void injectJoinHint(ISQLFragment joinType, String hint) {
        Frag jt = (Frag) joinType;
        removeJoinHints(jt);
        int join = ownIndex(jt, "JOIN");
        if (join < 0) return;
        List<Tok> h = lex(hint, jt.version);
        insert(jt, join, h.toArray());
        insert(jt, join + h.size(), space());
        if (ownIndex(jt, "INNER") < 0 && ownIndex(jt, "LEFT") < 0 && ownIndex(jt, "RIGHT") < 0 && ownIndex(jt, "FULL") < 0
                && ownIndex(jt, "CROSS") < 0) insert(jt, 0, new Tok("INNER", EnumTokenClass.KEYWORD, Lexer.KEYWORD, -1), space());
    }

    private static void removeJoinHints(Frag jt) {
        for (Tok t : jt.ownToks()) if (JOIN_HINTS.contains(t.value.toUpperCase())) remove(jt, t);
    }

    public static void removeJoinHints(ISQLFragment statement) {
        for (ISQLFragment jt : statement.getFragments(JOINTYPE)) removeJoinHints((Frag) jt);
    }

    /** SQL Server: adds the hint to the statement's OPTION (...) clause, creating it at the end. */
    public static void injectQueryHint(ISQLFragment statement, String hint) { addToList((Frag) statement, OPTIONCLAUSE, "OPTION ", hint); }

    /** SQL Server: adds the hint to the table's WITH (...) list, creating it after the table (and alias). */
    public static void injectTableHint(ITableReference table, String hint) { addToList((Frag) table, TABLEHINT, "WITH ", hint); }

    public static void removeQueryHints(ISQLFragment statement) { removeAll(statement, OPTIONCLAUSE); }

    public static void removeTableHints(ISQLFragment statement) { removeAll(statement, TABLEHINT); }

    /** Sybase: "PLAN 'plan'" at the end of the statement (a quoted plan is kept as it is). */
    public static void addPlan(ISQLFragment statement, String plan) {
        removeAll(statement, PLANCLAUSE);
        String literal = plan.startsWith("'") && plan.endsWith("'") && plan.length() > 1 ? plan : "'" + plan.replace("'", "''") + "'";
        Frag s = (Frag) statement;
        insert(s, s.items.size(), space(), clause(PLANCLAUSE, "PLAN " + literal, s.version));
    }

    public static void removePlan(ISQLFragment statement) { removeAll(statement, PLANCLAUSE); }

    /** DB2: "OPTIMIZE FOR n ROWS" after the select's clauses, before an isolation clause. */
    public static void addOptimize(ISQLFragment select, int rows) {
        Frag s = (Frag) select;
        removeAll(s, OPTIMIZECLAUSE);
        List<Frag> kids = s.childFrags();
        insert(s, s.indexOf(kids.get(kids.size() - 1)) + 1, space(), clause(OPTIMIZECLAUSE, "OPTIMIZE FOR " + rows + " ROWS", s.version));
    }

    /** DB2: "FETCH FIRST n ROWS ONLY" after ORDER BY, before FOR ... and OPTIMIZE clauses. */
    public static void addFetchFirst(ISQLFragment select, int rows) {
        Frag s = (Frag) select;
        removeAll(s, FETCHFIRSTCLAUSE);
        Frag f = clause(FETCHFIRSTCLAUSE, "FETCH FIRST " + rows + " ROWS ONLY", s.version);
        for (Frag k : s.childFrags()) {
            if (k.type == FORCLAUSE || k.type == OPTIMIZECLAUSE) {
                insert(s, s.indexOf(k), f, space());
                return;
            }
        }
        List<Frag> kids = s.childFrags();
        insert(s, s.indexOf(kids.get(kids.size() - 1)) + 1, space(), f);
    }

    public static void removeChildren(ISQLFragment select, EnumFragmentType type) {
        for (Frag k : ((Frag) select).children(type)) remove((Frag) select, k);
    }

    // ------------------------------------------------------------------ structural edits (SQL rewrites)

    /** A new fragment of the items: tokens, fragments (detached from where they were) or text (lexed; " " is a blank). */
    static Frag frag(EnumFragmentType type, EnumParserVersion v, Object... items) {
        Frag f = Frags.create(type, v);
        for (Object o : items) {
            if (o instanceof String) for (Tok t : lex((String) o, v)) f.add(t);
            else if (o instanceof Frag) f.add(detach((Frag) o));
            else if (o != null) f.add(o);
        }
        return f;
    }

    static Tok tok(String text, EnumSQLTypes type, EnumParserVersion v) {
        List<Tok> l = lex(text, v);
        Tok t = l.size() == 1 ? l.get(0) : new Tok(text, EnumTokenClass.IDENTIFIER, Lexer.IDENTIFIER, -1);
        t.sqlType = type;
        return t;
    }

    /** Takes a fragment out of the items of its parent (a clone, only linked to its parent, stays as it is). */
    static Frag detach(Frag f) {
        if (f.parent != null && f.parent.indexOf(f) >= 0) remove(f.parent, f);
        return f;
    }

    /** Drops whitespace at the start and end of a fragment (fragments never begin or end with a blank). */
    static void trim(Frag f) {
        while (!f.items.isEmpty() && isWs(f.items.get(0))) f.items.remove(0);
        while (!f.items.isEmpty() && isWs(f.items.get(f.items.size() - 1))) f.items.remove(f.items.size() - 1);
    }

    /** The operand as an EXPRESSION: an EXPRESSION itself, the one inside a LEFT/RIGHTEXPRESSION, else wrapped. */
    static Frag expr(ISQLFragment operand, EnumParserVersion v) {
        Frag x = (Frag) operand;
        if (x.type == LEFTEXPRESSION || x.type == RIGHTEXPRESSION) {
            Frag e = (Frag) x.getFragment(EXPRESSION);
            if (e != null) x = e;
        }
        detach(x);
        return x.type == EXPRESSION ? x : frag(EXPRESSION, v, x);
    }

    public static void replace(ISQLFragment parent, ISQLFragment oldChild, ISQLFragment newChild) {
        Frag p = (Frag) parent, o = (Frag) oldChild;
        if (p.indexOf(o) < 0 && o.parent != null) p = o.parent;
        Frag n = detach((Frag) newChild);
        int i = p.indexOf(o);
        if (i < 0) return;
        p.items.set(i, n);
        n.parent = p;
    }

    public static void replace(ISQLFragment parent, ITokenDescriptor oldToken, ITokenDescriptor newToken) {
        Frag p = (Frag) parent;
        if (p.indexOf(oldToken) < 0) p = (Frag) oldToken.getParentFragment();
        int i = p == null ? -1 : p.indexOf(oldToken);
        if (i < 0) return;
        p.items.set(i, newToken);
        ((Tok) newToken).parent = p;
    }

    public static void removeFragment(ISQLFragment fragment, ISQLFragment parent) {
        Frag p = (Frag) parent;
        if (p.indexOf(fragment) < 0) p = ((Frag) fragment).parent;
        if (p != null) remove(p, fragment);
    }

    /** Removes exactly the token (blanks around it stay), then trims the fragment's edges. */
    public static void removeToken(ITokenDescriptor token, ISQLFragment fragment) {
        if (token == null) return;
        Frag p = (Frag) fragment;
        if (p == null || p.indexOf(token) < 0) p = (Frag) token.getParentFragment();
        if (p == null) return;
        p.items.remove(p.indexOf(token));
        trim(p);
    }

    /** Adds a token at position (0 first, -1 last). */
    public static void addToken(ISQLFragment fragment, ITokenDescriptor token, int position) {
        Frag f = (Frag) fragment;
        f.insert(position < 0 || position > f.items.size() ? f.items.size() : position, token);
    }

    /** Appends " OPERATOR body" to the condition (just the body when it has none). */
    public static void addBody(ISQLFragment body, ISQLFragment condition, String operator) {
        Frag c = (Frag) condition, b = detach((Frag) body);
        if (c.child(CONDITIONBODY) == null && c.items.isEmpty()) {
            c.add(b);
            return;
        }
        insert(c, c.items.size(), space(), tok(operator.toUpperCase(), EnumSQLTypes.CONDITION_OPERATOR, c.version), space(), b);
    }

    /**
     * Removes the body and the AND/OR next to it (the one after a first body, else the one before). A condition left
     * without bodies disappears with what holds it: the WHERE/HAVING clause, or the parenthesised body around it.
     */
    public static void removeBody(ISQLFragment body, ISQLFragment condition) {
        Frag c = (Frag) condition, b = (Frag) body;
        if (c.indexOf(b) < 0) c = b.parent;
        if (c == null) return;
        int i = c.indexOf(b);
        Tok op = null;
        for (int k = i + 1; k < c.items.size() && op == null; k++) {
            Object o = c.items.get(k);
            if (o instanceof Frag) break;
            if (((Tok) o).sqlType == EnumSQLTypes.CONDITION_OPERATOR) op = (Tok) o;
        }
        for (int k = i - 1; k >= 0 && (op == null || c.children(CONDITIONBODY).get(0) != b); k--) {
            Object o = c.items.get(k);
            if (o instanceof Frag) break;
            if (((Tok) o).sqlType == EnumSQLTypes.CONDITION_OPERATOR) {
                op = (Tok) o;
                break;
            }
        }
        remove(c, b);
        if (op != null) remove(c, op);
        if (c.child(CONDITIONBODY) == null && c.child(CONDITION) == null) {
            Frag holder = c.parent;
            if (holder == null) return;
            if (holder.type == CONDITIONBODY && holder.parent != null && holder.parent.type == CONDITION) removeBody(holder, holder.parent);
            else if (holder.type == WHERECLAUSE || holder.type == HAVINGCLAUSE) detach(holder);
            else remove(holder, c);
        }
    }

    /** Appends ", table" to the FROM list (the reference is taken from where it was). */
    public static void addTable(ISQLFragment from, ISQLFragment table) {
        Frag f = (Frag) from;
        if (f.child(TABLEREFERENCE) == null) insert(f, f.items.size(), space(), detach((Frag) table));
        else insert(f, f.items.size(), new Tok(",", EnumTokenClass.TOKEN, Lexer.COMMA, -1), space(), detach((Frag) table));
    }

    /** Removes the reference and its separating comma from the FROM list. */
    public static void removeTable(ISQLFragment table, ISQLFragment from) {
        Frag f = (Frag) from, t = (Frag) table;
        if (f.indexOf(t) < 0) f = t.parent;
        int i = f.indexOf(t);
        Object comma = null;
        for (int k = i + 1; k < f.items.size() && comma == null; k++) {
            Object o = f.items.get(k);
            if (o instanceof Frag) break;
            if (((Tok) o).code == Lexer.COMMA) comma = o;
        }
        for (int k = i - 1; k >= 0 && comma == null; k--) {
            Object o = f.items.get(k);
            if (o instanceof Frag) break;
            if (((Tok) o).code == Lexer.COMMA) comma = o;
        }
        remove(f, t);
        if (comma != null) remove(f, comma);
    }

    /** Gives the table reference the alias (replacing one it has), after its name and before its hints. */
    public static void addAlias(ISQLFragment table, String alias) {
        Frag t = (Frag) table;
        Tok old = t.ownTok(EnumSQLTypes.ALIAS);
        Tok a = tok(alias, EnumSQLTypes.ALIAS, t.version);
        if (old != null) {
            t.items.set(t.indexOf(old), a);
            a.parent = t;
            return;
        }
        Frag hint = t.child(TABLEHINT);
        int at = hint != null ? t.indexOf(hint) : t.items.size();
        if (hint != null && at > 0 && isWs(t.items.get(at - 1))) at--;
        insert(t, at, space(), a);
    }

    /** Replaces the qualifiers before the item's last part (COLUMN or STAR) by "alias.". */
    static void requalify(Frag f, EnumSQLTypes last, String... qualifiers) {
        Tok name = f.ownTok(last);
        if (name == null) return;
        while (f.indexOf(name) > 0) f.items.remove(0);
        List<Object> add = new ArrayList<>();
        EnumSQLTypes[] roles = { EnumSQLTypes.TABLE, EnumSQLTypes.SCHEMA, EnumSQLTypes.CATALOG };
        for (int i = 0; i < qualifiers.length; i++) {
            if (qualifiers[i] == null) continue;
            add.add(tok(qualifiers[i], roles[Math.min(qualifiers.length - 1 - i, 2)], f.version));
            add.add(new Tok(".", EnumTokenClass.TOKEN, Lexer.DOT, -1));
        }
        insert(f, 0, add.toArray());
    }

    public static void aliasColumns(List<? extends ISQLFragment> columns, String alias) {
        for (ISQLFragment c : columns) requalify((Frag) c, EnumSQLTypes.COLUMN, alias);
    }

    public static void aliasStar(ISQLFragment column, String alias) { requalify((Frag) column, EnumSQLTypes.STAR, alias); }

    /** "*" becomes "<alias or [schema.]table>.*". */
    public static void qualifyStar(ISQLFragment column, ITableReference table) {
        if (table.getAlias() != null) requalify((Frag) column, EnumSQLTypes.STAR, table.getAlias().getValue());
        else requalify((Frag) column, EnumSQLTypes.STAR, table.getSchema() == null ? null : table.getSchema().getValue(),
                table.getTableName().getValue());
    }

    /** Oracle: "(+)" right after the column. */
    public static void addOuterJoin(ISQLFragment column) {
        Frag c = (Frag) column, p = c.parent;
        Tok op = new Tok("(+)", EnumTokenClass.TOKEN, Lexer.OUTER_JOIN, -1);
        op.sqlType = EnumSQLTypes.OUTER_JOIN_OPERATOR;
        if (p == null) c.add(op);
        else p.insert(p.indexOf(c) + 1, op);
    }

    /** T-SQL: "@v = expr" select items become "expr" throughout the statement. */
    public static void removeSelectAssignments(ISQLFragment statement) {
        for (ISQLFragment col : statement.getFragments(SELECTCOLUMN)) {
            Frag c = (Frag) col;
            Frag ve = c.child(VARIABLEEXPRESSION);
            int eq = ownIndex(c, "=");
            if (ve != null && eq > c.indexOf(ve)) {
                while (!c.items.isEmpty() && c.items.get(0) != c.child(EXPRESSION)) c.items.remove(0);
            }
        }
    }

    public static void removeInto(ISQLFragment select) { removeChildren(select, SELECTINTOCLAUSE); }

    // ------------------------------------------------------------------ created fragments

    public static ISQLFragment columnName(EnumParserVersion v, String catalog, String schema, String table, String column) {
        Frag c = Frags.create(COLUMNNAME, v);
        requalifyNew(c, column, EnumSQLTypes.COLUMN, catalog, schema, table);
        return c;
    }

    private static void requalifyNew(Frag f, String last, EnumSQLTypes type, String... qualifiers) {
        f.add(last.equals("*") ? new Tok("*", EnumTokenClass.TOKEN, Lexer.STAR, -1) : tok(last, type, f.version));
        f.ownToks().get(0).sqlType = type;
        requalify(f, type, qualifiers);
    }

    public static ISQLFragment literal(EnumParserVersion v, String text) { return frag(EXPRESSION, v, text); }

    public static ISQLFragment condition(EnumParserVersion v, ISQLFragment body) { return frag(CONDITION, v, body); }

    public static ISQLFragment parenthesised(EnumParserVersion v, ISQLFragment condition) { return frag(CONDITIONBODY, v, "(", condition, ")"); }

    public static ISQLFragment comparison(EnumParserVersion v, ISQLFragment left, ISQLFragment right, ITokenDescriptor operator) {
        Tok op = new Tok(operator.getValue(), operator.getTokenClass(), operator.getType(), -1);
        op.sqlType = EnumSQLTypes.COMPARISON_OPERATOR;
        return frag(CONDITIONBODY, v, frag(LEFTEXPRESSION, v, expr(left, v)), " ", op, " ",
                frag(RIGHTEXPRESSION, v, frag(LEFTEXPRESSION, v, expr(right, v))));
    }

    public static ISQLFragment comparison(EnumParserVersion v, ISQLFragment left, ISQLFragment right, int code) {
        return comparison(v, left, right, new Tok(Lexer.symbolText(code), EnumTokenClass.TOKEN, code, -1));
    }

    public static ISQLFragment between(EnumParserVersion v, ISQLFragment e, ISQLFragment low, ISQLFragment high, boolean not) {
        return frag(CONDITIONBODY, v, frag(LEFTEXPRESSION, v, expr(e, v)), " ",
                frag(SIMPLERANGECONDITION, v, not ? "NOT BETWEEN " : "BETWEEN ", expr(low, v), " AND ", expr(high, v)));
    }

    public static ISQLFragment exists(EnumParserVersion v, ISQLFragment subquery, boolean not) {
        return frag(CONDITIONBODY, v, frag(EXISTSCONDITION, v, not ? "NOT EXISTS (" : "EXISTS (", subquery, ")"));
    }

    public static ISQLFragment inSubquery(EnumParserVersion v, ISQLFragment e, ISQLFragment subquery, boolean not) {
        return frag(CONDITIONBODY, v, frag(LEFTEXPRESSION, v, expr(e, v)), " ",
                frag(INSUBQUERYCONDITION, v, not ? "NOT IN (" : "IN (", subquery, ")"));
    }

    public static ISQLFragment isNull(EnumParserVersion v, ISQLFragment e, boolean not) {
        return frag(CONDITIONBODY, v, frag(LEFTEXPRESSION, v, expr(e, v)), not ? " IS NOT NULL" : " IS NULL");
    }

    public static ISQLFragment selectClause(EnumParserVersion v, List<ISQLFragment> expressions) {
        Frag sc = Frags.create(SELECTCLAUSE, v);
        for (ISQLFragment e : expressions) {
            if (!sc.items.isEmpty()) insert(sc, sc.items.size(), new Tok(",", EnumTokenClass.TOKEN, Lexer.COMMA, -1), space());
            sc.add(frag(SELECTCOLUMN, v, expr(e, v)));
        }
        return sc;
    }

    public static ISQLFragment inlineView(EnumParserVersion v, ISQLFragment subquery, String alias) {
        return frag(TABLEREFERENCE, v, "(", subquery, ") ", tok(alias, EnumSQLTypes.ALIAS, v));
    }

    /** Appends ", [[c.]s.]t.column" (or "*") to the select list. */
    public static void addSelectColumn(ISQLFragment selectClause, String catalog, String schema, String table, String column) {
        Frag sc = (Frag) selectClause;
        Frag col = Frags.create(SELECTCOLUMN, sc.version);
        if (column.equals("*")) requalifyNew(col, "*", EnumSQLTypes.STAR, catalog, schema, table);
        else col.add(frag(EXPRESSION, sc.version, columnName(sc.version, catalog, schema, table, column)));
        if (sc.child(SELECTCOLUMN) != null) insert(sc, sc.items.size(), new Tok(",", EnumTokenClass.TOKEN, Lexer.COMMA, -1), space());
        sc.add(col);
    }

    /** Puts the clause in place of the select's clause of that type, or after the clause it follows. */
    private static void putClause(Frag select, Frag clause, EnumFragmentType... after) {
        Frag old = select.child(clause.type);
        if (old != null) {
            replace(select, old, clause);
            return;
        }
        int at = -1;
        for (EnumFragmentType t : after) {
            Frag k = select.child(t);
            if (k != null) at = Math.max(at, select.indexOf(k));
        }
        insert(select, at + 1, space(), clause);
    }

    public static void fromClause(ISQLFragment select, java.util.Collection<? extends ISQLFragment> tables) {
        Frag s = (Frag) select;
        Frag f = frag(FROMCLAUSE, s.version, "FROM");
        for (ISQLFragment t : tables) addTable(f, t);
        putClause(s, f, SELECTCLAUSE, SELECTINTOCLAUSE);
    }

    public static void whereClause(ISQLFragment select, ISQLFragment condition) {
        Frag s = (Frag) select;
        putClause(s, frag(WHERECLAUSE, s.version, "WHERE ", condition), SELECTCLAUSE, SELECTINTOCLAUSE, FROMCLAUSE);
    }

    public static void whereClause(ISQLFragment select, ISQLFragment[] bodies, String operator) {
        Frag c = Frags.create(CONDITION, ((Frag) select).version);
        for (ISQLFragment b : bodies) addBody(b, c, operator);
        whereClause(select, c);
    }

    /**
     * SQL Server/Sybase/DB2: the table of the condition's right-hand column leaves the FROM list and joins the table of
     * its left-hand column: "a LEFT OUTER JOIN b ON condition"; the condition leaves the WHERE clause.
     */
    public static void leftOuterJoin(ISQLFragment select, ISQLFragment joinCondition) {
        Frag s = (Frag) select, body = (Frag) joinCondition;
        Frag from = s.child(FROMCLAUSE);
        ITableReference[] tops = ((Frags.FromClause) from).getTablesReferences();
        if (tops.length < 2) return;
        ITableReference right = tableOf(tops, body.getFragment(RIGHTEXPRESSION)), left = tableOf(tops, body.getFragment(LEFTEXPRESSION));
        if (right == null || right == left) return;
        if (left == null) left = tops[0] == right ? tops[1] : tops[0];
        removeTable(right, from);
        if (body.parent != null && body.parent.indexOf(body) >= 0) removeBody(body, body.parent);
        Frag head = (Frag) left, join = head.child(JOINCLAUSE);
        if (join == null) {
            Frag leaf = Frags.create(TABLEREFERENCE, s.version);
            for (Object o : new ArrayList<>(head.items)) leaf.add(o);
            head.items.clear();
            join = Frags.create(JOINCLAUSE, s.version);
            head.add(join);
            join.add(leaf);
        }
        insert(join, join.items.size(), space(), frag(JOINTYPE, s.version, "LEFT OUTER JOIN"), space(),
                frag(RIGHTTABLEREFERENCE, s.version, right), space(),
                frag(ONCLAUSE, s.version, "ON ", frag(CONDITION, s.version, body)));
    }

    /** The FROM item whose alias or name qualifies the first column of the operand. */
    private static ITableReference tableOf(ITableReference[] tables, ISQLFragment operand) {
        ISQLFragment col = operand == null ? null : operand.getFragment(COLUMNNAME);
        String q = col == null ? null : ((Frags.ColumnName) col).getTable() == null ? null : ((Frags.ColumnName) col).getTable().getValue();
        if (q == null) return null;
        for (ITableReference t : tables) {
            for (ITableReference leaf : t.hasJoinClause() ? Trees.tableReferences(t) : java.util.Collections.singletonList(t)) {
                ITokenDescriptor n = leaf.getAlias() != null ? leaf.getAlias() : leaf.getTableName();
                if (n != null && n.getValue().equalsIgnoreCase(q)) return t;
            }
        }
        return null;
    }
}
