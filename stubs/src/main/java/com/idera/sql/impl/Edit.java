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
import com.idera.sql.model.infrastructure.EnumTokenClass;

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
}
