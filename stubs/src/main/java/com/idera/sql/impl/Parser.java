/* Stand-in for the maker's com.idera.sql parser plug-in (not available): recursive-descent parser, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.impl;

import static com.idera.sql.model.infrastructure.EnumFragmentType.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.EnumSQLTypes;
import com.idera.sql.model.infrastructure.EnumTokenClass;

/**
 * Builds the fragment tree of a script from its tokens. Trivia (whitespace, comments) is placed lazily: into the
 * fragment that takes the next significant token, or into the parent when a child fragment opens, so fragments never
 * start or end with trivia. A syntax error inside a statement throws {@link PE}; the script loop records it and keeps
 * the statement's tokens in an UNKNOWN fragment.
 */
final class Parser {
    /** Parse error at a token (null at the end of the text). */
    static final class PE extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final transient Tok at;

        PE(String message, Tok at) {
            super(message, null, false, false);
            this.at = at;
        }
    }

    private static Set<String> set(String words) { return new HashSet<>(Arrays.asList(words.split(" "))); }

    /** Words that never stand for a column or function in an expression. */
    private static final Set<String> HARD = set("SELECT FROM WHERE GROUP HAVING ORDER UNION INTERSECT MINUS EXCEPT INTO VALUES SET JOIN "
            + "INNER CROSS NATURAL FULL OUTER ON USING AND OR NOT IN EXISTS BETWEEN LIKE IS AS WHEN THEN ELSE END BY ESCAPE INSERT "
            + "UPDATE DELETE MERGE WITH UNIQUE DISTINCT ALL ANY SOME CASE LEFT RIGHT");
    /** Words that end a table reference or select item instead of being its alias. */
    private static final Set<String> ALIAS_STOP = set("SELECT FROM WHERE GROUP HAVING ORDER UNION INTERSECT MINUS EXCEPT INTO VALUES SET "
            + "JOIN INNER CROSS NATURAL FULL OUTER LEFT RIGHT ON USING AND OR NOT IN EXISTS BETWEEN LIKE IS AS WHEN THEN ELSE END BY "
            + "ESCAPE INSERT UPDATE DELETE MERGE WITH START CONNECT FOR OPTION PLAN FETCH OPTIMIZE COMPUTE LIMIT OFFSET RETURNING "
            + "RETURN PARTITION SUBPARTITION SAMPLE APPLY PIVOT UNPIVOT WINDOW MODEL GO LOOP DECLARE BEGIN IF WHILE EXEC EXECUTE "
            + "PRINT OUTPUT COMMIT ROLLBACK SAVE TRUNCATE GRANT REVOKE DENY OPEN CLOSE DEALLOCATE WAITFOR RAISERROR THROW GOTO BREAK "
            + "CONTINUE USE DBCC KILL CREATE ALTER DROP AT HASH REMOTE DEFAULT");
    /** T-SQL words that begin a statement (statements need no terminator there). */
    private static final Set<String> TSQL_START = set("SELECT INSERT UPDATE DELETE MERGE WITH BEGIN END DECLARE SET IF ELSE WHILE EXEC "
            + "EXECUTE PRINT RETURN RAISERROR CREATE ALTER DROP TRUNCATE GRANT REVOKE DENY USE OPEN CLOSE FETCH DEALLOCATE COMMIT "
            + "ROLLBACK SAVE WAITFOR THROW GOTO BREAK CONTINUE DBCC KILL BULK CHECKPOINT RECONFIGURE SHUTDOWN SETUSER READTEXT "
            + "WRITETEXT UPDATETEXT DUMP LOAD");
    /** Keywords that may stand between function arguments (CAST AS, TRIM FROM, OVER (PARTITION BY ... ORDER BY ...)). */
    private static final Set<String> ARG_WORDS = set("DISTINCT ALL UNIQUE FROM FOR LEADING TRAILING BOTH USING PARTITION BY ORDER ASC "
            + "DESC NULLS ROWS RANGE BETWEEN AND UNBOUNDED PRECEDING FOLLOWING SEPARATOR IGNORE RESPECT PASSING RETURNING CONTENT "
            + "COLUMNS WITHIN ON OVERFLOW TRUNCATE ERROR EMPTY");
    private static final Set<String> LIKE_OPS = set("LIKE LIKE2 LIKE4 LIKEC ILIKE");
    private static final Set<String> DATE_UNITS = set("YEAR MONTH DAY HOUR MINUTE SECOND TIMEZONE_HOUR TIMEZONE_MINUTE "
            + "TIMEZONE_REGION TIMEZONE_ABBR");
    private static final Set<String> NILADIC_ORACLE = set("SYSDATE SYSTIMESTAMP ROWNUM LEVEL USER UID CURRENT_DATE "
            + "CURRENT_TIMESTAMP LOCALTIMESTAMP SESSIONTIMEZONE DBTIMEZONE");
    private static final Set<String> NILADIC_OTHER = set("CURRENT_TIMESTAMP CURRENT_DATE CURRENT_TIME CURRENT_USER SESSION_USER "
            + "SYSTEM_USER USER");
    private static final Set<String> DML = set("SELECT INSERT UPDATE DELETE MERGE");

    final List<Tok> toks;
    final String text;
    final EnumParserVersion v;
    final boolean tsql;
    final boolean oracle;
    int p;
    Frag cur;
    Tok lastTaken;

    Parser(String text, List<Tok> toks, EnumParserVersion v) {
        this.text = text;
        this.toks = toks;
        this.v = v;
        this.tsql = v.isSqlServer() || v.isSybase();
        this.oracle = v.isOracle();
    }

    // ------------------------------------------------------------------ token cursor

    private int sigIndex(int k) {
        int i = p;
        while (true) {
            while (i < toks.size() && toks.get(i).isTrivia()) i++;
            if (i >= toks.size()) return -1;
            if (k-- == 0) return i;
            i++;
        }
    }

    Tok la(int k) {
        int i = sigIndex(k);
        return i < 0 ? null : toks.get(i);
    }

    static boolean word(Tok t) { return t != null && (t.cls == EnumTokenClass.KEYWORD || t.cls == EnumTokenClass.IDENTIFIER); }

    static boolean is(Tok t, String w) { return word(t) && t.value.equalsIgnoreCase(w); }

    static boolean sym(Tok t, int code) { return t != null && t.cls == EnumTokenClass.TOKEN && t.code == code; }

    static String up(Tok t) { return t == null ? "" : t.value.toUpperCase(); }

    boolean at(String w) { return is(la(0), w); }

    boolean at(int code) { return sym(la(0), code); }

    boolean atAny(Set<String> words) { return word(la(0)) && words.contains(up(la(0))); }

    boolean atEnd() { Tok t = la(0); return t == null || t.cls == EnumTokenClass.BATCH_SEPARATOR; }

    /** True for a name usable as a column, table or variable (quoted, plain or a non-structural keyword). */
    static boolean isName(Tok t) {
        return t != null && (t.cls == EnumTokenClass.IDENTIFIER || (t.cls == EnumTokenClass.KEYWORD && !HARD.contains(up(t))));
    }

    boolean isAlias(Tok t) {
        if (t == null) return false;
        if (t.cls == EnumTokenClass.STRING) return tsql && t.value.startsWith("'");
        if (t.cls == EnumTokenClass.IDENTIFIER) return !ALIAS_STOP.contains(up(t)) && !(tsql && TSQL_START.contains(up(t)));
        return t.cls == EnumTokenClass.KEYWORD && !ALIAS_STOP.contains(up(t)) && !Lexer.RESERVED.contains(up(t));
    }

    void flush() {
        while (p < toks.size() && toks.get(p).isTrivia()) cur.add(toks.get(p++));
    }

    Tok take() {
        flush();
        if (p >= toks.size()) throw new PE("unexpected end of text", null);
        Tok t = toks.get(p++);
        cur.add(t);
        lastTaken = t;
        return t;
    }

    void take(int n) {
        for (int i = 0; i < n; i++) take();
    }

    Tok take(EnumSQLTypes type) {
        Tok t = take();
        t.sqlType = type;
        return t;
    }

    Tok expect(String w) {
        if (!at(w)) throw err("'" + w + "'");
        return take();
    }

    Tok expect(int code, String text) {
        if (!at(code)) throw err("'" + text + "'");
        return take();
    }

    PE err(String expected) {
        Tok t = la(0);
        return new PE(t == null ? "Unexpected end of text, expected " + expected
                : "Syntax error near '" + t.value + "', expected " + expected, t);
    }

    Frag begin(EnumFragmentType type) {
        flush();
        Frag f = Frags.create(type, v);
        cur.add(f);
        cur = f;
        return f;
    }

    void end(Frag f) { cur = f.parent; }

    final class Mark {
        final Frag frag = cur;
        final int size = cur.items.size();
        final int pos = p;

        void reset() {
            cur = frag;
            while (cur.items.size() > size) cur.items.remove(cur.items.size() - 1);
            p = pos;
        }
    }

    /** True when the token is the first significant one of its line. */
    boolean lineStart(Tok t) {
        for (int k = t.pos - 1; k >= 0; k--) {
            char c = text.charAt(k);
            if (c == '\n' || c == '\r') return true;
            if (!Character.isWhitespace(c)) return false;
        }
        return true;
    }

    boolean subqueryAt(int k) { return sym(la(k), Lexer.LPAREN) && (is(la(k + 1), "SELECT") || is(la(k + 1), "WITH")); }

    // ------------------------------------------------------------------ script

    /** Parses the whole text under root; returns the statement fragments in order, error statements flagged. */
    void script(Frag root, List<Frag> statements, List<Frag> errorStatements, List<PE> errors) {
        cur = root;
        while (la(0) != null) {
            Tok t = la(0);
            if (t.cls == EnumTokenClass.BATCH_SEPARATOR) {
                Frag cmd = begin(SQLCOMMAND);
                Frag b = begin(BATCHSEPARATOR);
                take();
                end(b);
                end(cmd);
                statements.add(b);
                continue;
            }
            if (sym(t, Lexer.SEMICOLON)) {
                take();
                continue;
            }
            Mark m = new Mark();
            Frag cmd = begin(SQLCOMMAND);
            try {
                int before = p;
                statementTop();
                if (at(Lexer.SEMICOLON)) take();
                else if (!atEnd() && !sym(lastTaken, Lexer.SEMICOLON) && !(tsql && p > before && tsqlStatementStart()))
                    throw err(tsql ? "a new statement" : "';'");
                end(cmd);
                statements.add(cmd.childFrags().get(0));
            } catch (PE e) {
                errors.add(e);
                m.reset();
                boolean block = plsqlUnitStart();
                cmd = begin(SQLCOMMAND);
                Frag u = begin(UNKNOWN);
                take();
                skipToStatementEnd(block);
                end(u);
                if (at(Lexer.SEMICOLON)) take();
                end(cmd);
                statements.add(u);
                errorStatements.add(u);
            }
        }
        flush();
    }

    /** Error recovery: the rest of the statement, up to its terminator (PL/SQL units and T-SQL modules: the batch end). */
    private void skipToStatementEnd(boolean block) {
        int depth = 0;
        while (!atEnd()) {
            Tok t = la(0);
            if (!block && depth == 0) {
                if (sym(t, Lexer.SEMICOLON)) return;
                if (tsql && word(t) && TSQL_START.contains(up(t)) && lineStart(t)) return;
            }
            if (sym(t, Lexer.LPAREN)) depth++;
            else if (sym(t, Lexer.RPAREN) && depth > 0) depth--;
            take();
        }
    }

    private boolean plsqlUnitStart() {
        if (tsql) return at("CREATE") && createKind() != null && createKind() != CREATEVIEW && createKind() != CREATETABLE;
        if (at("DECLARE") || at("BEGIN")) return true;
        EnumFragmentType k = at("CREATE") ? createKind() : null;
        return k != null && k != CREATEVIEW && k != CREATEMATERIALIZEDVIEW && k != CREATETABLE;
    }

    private boolean tsqlStatementStart() {
        Tok t = la(0);
        return (word(t) && TSQL_START.contains(up(t))) || subqueryAt(0);
    }

    private void statementTop() {
        Tok t = la(0);
        String w = up(t);
        if (word(t) && (DML.contains(w) || (w.equals("WITH") && dmlAfterWith() != null))) {
            dml();
        } else if (w.equals("CREATE") && createKind() != null) {
            create();
        } else if (!tsql && w.equals("CREATE") && (createObject().equals("TYPE") || createObject().equals("JAVA"))) {
            Frag u = begin(UNKNOWN);
            while (!atEnd()) take();
            end(u);
        } else if (tsql) {
            tsqlStatement(true);
        } else if (w.equals("DECLARE")) {
            Frag d = begin(DECLARE);
            take();
            declSection(false);
            plsqlBlock();
            end(d);
        } else if (w.equals("BEGIN")) {
            plsqlBlock();
        } else {
            Frag u = begin(UNKNOWN);
            take();
            genericToSemicolon(false);
            end(u);
        }
    }

    /** Tokens up to a ';' at depth 0 (not taken), the batch end or, for T-SQL, a statement keyword starting a line. */
    private void genericToSemicolon(boolean subqueries) {
        int depth = 0;
        Tok prev = null;
        while (!atEnd()) {
            Tok t = la(0);
            if (depth == 0 && sym(t, Lexer.SEMICOLON)) return;
            if (depth == 0 && tsql && word(t) && (TSQL_START.contains(up(t)) && lineStart(t) || is(t, "END") && subqueries)) return;
            if (subqueries && (subqueryAt(0) || ((is(prev, "IS") || is(prev, "FOR") || is(prev, "AS")) && (is(t, "SELECT") || is(t, "WITH"))))) {
                if (sym(t, Lexer.LPAREN)) {
                    take();
                    depth++;
                }
                select();
                prev = null;
                continue;
            }
            if (sym(t, Lexer.LPAREN)) depth++;
            else if (sym(t, Lexer.RPAREN)) depth--;
            prev = take();
        }
    }

    // ------------------------------------------------------------------ DML

    /** The DML keyword that follows a leading WITH clause, or null. */
    private String dmlAfterWith() {
        int depth = 0;
        for (int k = 1;; k++) {
            Tok t = la(k);
            if (t == null || t.cls == EnumTokenClass.BATCH_SEPARATOR || (depth == 0 && sym(t, Lexer.SEMICOLON))) return null;
            if (sym(t, Lexer.LPAREN)) depth++;
            else if (sym(t, Lexer.RPAREN)) depth--;
            else if (depth == 0 && word(t) && DML.contains(up(t))) return up(t);
        }
    }

    void dml() {
        String w = at("WITH") ? dmlAfterWith() : up(la(0));
        switch (w) {
        case "SELECT": select(); break;
        case "INSERT": insert(); break;
        case "UPDATE": update(); break;
        case "DELETE": delete(); break;
        default: merge(); break;
        }
    }

    void withClause() {
        Frag w = begin(WITHCLAUSE);
        take();
        do {
            if (at(Lexer.COMMA)) take();
            if (!isName(la(0))) throw err("a query name");
            take();
            if (at(Lexer.LPAREN)) nameList();
            expect("AS");
            expect(Lexer.LPAREN, "(");
            select();
            expect(Lexer.RPAREN, ")");
        } while (at(Lexer.COMMA));
        end(w);
    }

    private void nameList() {
        take();
        while (!at(Lexer.RPAREN)) {
            if (atEnd()) throw err("')'");
            take();
        }
        take();
    }

    void select() {
        Frag s = begin(SELECTSTATEMENT);
        if (at("WITH")) withClause();
        queryBlock();
        while (at("UNION") || at("INTERSECT") || at("MINUS") || at("EXCEPT")) {
            Frag c = begin(CHAINEDQUERIESCLAUSE);
            take(EnumSQLTypes.SET_OPERATOR);
            if (at("ALL") || at("DISTINCT")) take(EnumSQLTypes.SET_OPERATOR);
            if (at(Lexer.LPAREN)) {
                take();
                select();
                expect(Lexer.RPAREN, ")");
            } else {
                Frag b = begin(SELECTSTATEMENT);
                queryBlock();
                end(b);
            }
            end(c);
        }
        selectTail();
        end(s);
    }

    private void queryBlock() {
        expect("SELECT");
        if (at("DISTINCT") || at("UNIQUE") || at("ALL") || at("TOP")) {
            Frag pre = begin(SELECTPREAMBLE);
            while (at("DISTINCT") || at("UNIQUE") || at("ALL") || at("TOP")) {
                if (at("TOP")) top();
                else take();
            }
            end(pre);
        }
        Frag sc = begin(SELECTCLAUSE);
        selectColumn();
        while (at(Lexer.COMMA)) {
            take();
            selectColumn();
        }
        end(sc);
        if (at("INTO") || (at("BULK") && is(la(1), "COLLECT"))) {
            Frag i = begin(SELECTINTOCLAUSE);
            if (at("BULK")) {
                take(2);
            }
            take();
            if (tsql) {
                Frag t = begin(TABLEREFERENCE);
                primaryTable(t, false);
                end(t);
            } else {
                expressionList();
            }
            end(i);
        }
        if (at("FROM")) fromList(FROMCLAUSE);
        if (at("WHERE")) where();
        for (int i = 0; i < 2; i++) {
            if (at("START") && is(la(1), "WITH")) {
                Frag f = begin(STARTWITHCLAUSE);
                take(2);
                condition();
                end(f);
            } else if (at("CONNECT") && is(la(1), "BY")) {
                Frag f = begin(CONNECTBYCLAUSE);
                take(2);
                if (at("NOCYCLE")) take();
                condition();
                end(f);
            }
        }
        if (at("GROUP") && is(la(1), "BY")) {
            Frag g = begin(GROUPBYCLAUSE);
            take(2);
            if (at("ALL")) take();
            groupByColumn();
            while (at(Lexer.COMMA)) {
                take();
                groupByColumn();
            }
            if (at("WITH") && (is(la(1), "ROLLUP") || is(la(1), "CUBE"))) {
                take(2);
            }
            end(g);
        }
        if (at("HAVING")) {
            Frag h = begin(HAVINGCLAUSE);
            take();
            condition();
            end(h);
        }
    }

    private void top() {
        take();
        if (at(Lexer.LPAREN)) {
            take();
            expression();
            expect(Lexer.RPAREN, ")");
        } else {
            take();
        }
        if (at("PERCENT")) take();
        if (at("WITH") && is(la(1), "TIES")) {
            take(2);
        }
    }

    private void selectColumn() {
        Frag c = begin(SELECTCOLUMN);
        int q = 0;
        while (isName(la(2 * q)) && sym(la(2 * q + 1), Lexer.DOT) && q < 4) q++;
        if (at(Lexer.STAR)) {
            take(EnumSQLTypes.STAR);
        } else if (q > 0 && sym(la(2 * q), Lexer.STAR)) {
            EnumSQLTypes[] roles = { EnumSQLTypes.TABLE, EnumSQLTypes.SCHEMA, EnumSQLTypes.CATALOG };
            for (int i = q - 1; i >= 0; i--) {
                take(i < roles.length ? roles[i] : EnumSQLTypes.CATALOG);
                take();
            }
            take(EnumSQLTypes.STAR);
        } else if (tsql && la(0) != null && la(0).cls == EnumTokenClass.VARIABLE && sym(la(1), Lexer.EQ)) {
            Frag ve = begin(VARIABLEEXPRESSION);
            take();
            end(ve);
            take();
            expression();
        } else if (tsql && (isName(la(0)) || (la(0) != null && la(0).cls == EnumTokenClass.STRING)) && sym(la(1), Lexer.EQ)) {
            take(EnumSQLTypes.ALIAS);
            take();
            expression();
        } else {
            expression();
            alias();
        }
        end(c);
    }

    /** [AS] alias of a select item or table reference. */
    private void alias() {
        if (at("AS") && la(1) != null && (isName(la(1)) || la(1).cls == EnumTokenClass.STRING)) {
            take();
            take(EnumSQLTypes.ALIAS);
        } else if (isAlias(la(0))) {
            take(EnumSQLTypes.ALIAS);
        }
    }

    private void where() {
        Frag w = begin(WHERECLAUSE);
        take();
        if (at("CURRENT") && is(la(1), "OF")) {
            take(3);
        } else {
            condition();
        }
        end(w);
    }

    private void groupByColumn() {
        Frag c = begin(GROUPBYCOLUMN);
        groupItem();
        end(c);
    }

    private void groupItem() {
        if (at("ROLLUP") || at("CUBE") || (at("GROUPING") && is(la(1), "SETS"))) {
            if (at("GROUPING")) take();
            take();
            expect(Lexer.LPAREN, "(");
            groupItem();
            while (at(Lexer.COMMA)) {
                take();
                groupItem();
            }
            expect(Lexer.RPAREN, ")");
        } else if (at(Lexer.LPAREN) && sym(la(1), Lexer.RPAREN)) {
            take(2);
        } else {
            expression();
        }
    }

    private void selectTail() {
        while (true) {
            if (at("ORDER") && (is(la(1), "BY") || is(la(1), "SIBLINGS"))) {
                Frag o = begin(ORDERBYCLAUSE);
                take();
                if (at("SIBLINGS")) take();
                expect("BY");
                do {
                    if (at(Lexer.COMMA)) take();
                    Frag c = begin(ORDERBYCOLUMN);
                    expression();
                    if (at("ASC") || at("DESC")) take();
                    if (at("NULLS")) {
                        take(2);
                    }
                    end(c);
                } while (at(Lexer.COMMA));
                end(o);
            } else if (at("FOR") && (is(la(1), "UPDATE") || is(la(1), "BROWSE") || is(la(1), "XML") || is(la(1), "READ")
                    || is(la(1), "FETCH") || is(la(1), "JSON"))) {
                forClause();
            } else if (at("COMPUTE") && tsql) {
                Frag c = begin(COMPUTECLAUSE);
                take();
                expressionList();
                if (at("BY")) {
                    take();
                    expressionList();
                }
                end(c);
            } else if (at("OPTIMIZE") && is(la(1), "FOR")) {
                Frag c = begin(OPTIMIZECLAUSE);
                take(2);
                expression();
                if (at("ROWS") || at("ROW")) take();
                end(c);
            } else if (at("OFFSET")) {
                Frag c = begin(LIMITCLAUSE);
                take();
                expression();
                if (at("ROWS") || at("ROW")) take();
                end(c);
            } else if (at("FETCH") && (is(la(1), "FIRST") || is(la(1), "NEXT"))) {
                Frag c = begin(FETCHFIRSTCLAUSE);
                take(2);
                if (!at("ROWS") && !at("ROW")) expression();
                if (at("PERCENT")) take();
                if (at("ROWS") || at("ROW")) take();
                if (at("ONLY")) take();
                else if (at("WITH") && is(la(1), "TIES")) {
                    take(2);
                }
                end(c);
            } else if (at("OPTION") && tsql && sym(la(1), Lexer.LPAREN)) {
                Frag c = begin(OPTIONCLAUSE);
                take();
                balanced();
                end(c);
            } else if (at("PLAN") && v.isSybase()) {
                Frag c = begin(PLANCLAUSE);
                take();
                expression();
                end(c);
            } else if (at("WITH") && (is(la(1), "UR") || is(la(1), "CS") || is(la(1), "RS") || is(la(1), "RR"))) {
                take(2);
            } else if (at("AT") && is(la(1), "ISOLATION")) {
                take();
                while (at("ISOLATION") || at("READ") || at("UNCOMMITTED") || at("COMMITTED") || at("REPEATABLE") || at("SERIALIZABLE")
                        || (la(0) != null && la(0).cls == EnumTokenClass.NUMBER)) take();
            } else {
                return;
            }
        }
    }

    private void forClause() {
        Frag f = begin(FORCLAUSE);
        if (is(la(1), "BROWSE")) {
            Frag b = begin(FORBROWSECLAUSE);
            take(2);
            end(b);
        } else if (is(la(1), "UPDATE")) {
            take(2);
            if (at("OF")) {
                take();
                do {
                    if (at(Lexer.COMMA)) take();
                    columnName();
                } while (at(Lexer.COMMA));
            }
            if (at("NOWAIT")) take();
            else if (at("WAIT")) {
                take(2);
            } else if (at("SKIP") && is(la(1), "LOCKED")) {
                take(2);
            }
        } else {
            take();
            while (word(la(0)) && !ALIAS_STOP.contains(up(la(0))) || at(Lexer.LPAREN) || at(Lexer.COMMA)
                    || at("READ") || at("FETCH")) {
                if (at(Lexer.LPAREN)) balanced();
                else take();
            }
        }
        end(f);
    }

    /** A parenthesised group taken as tokens (subqueries inside are parsed). */
    private void balanced() {
        expect(Lexer.LPAREN, "(");
        int depth = 1;
        while (depth > 0) {
            if (atEnd()) throw err("')'");
            if (subqueryAt(0)) {
                take();
                select();
                expect(Lexer.RPAREN, ")");
                continue;
            }
            if (at(Lexer.LPAREN)) depth++;
            else if (at(Lexer.RPAREN)) depth--;
            take();
        }
    }

    /** FROM item: a table reference, with the ANSI join steps that follow it. */
    private void tableReference(boolean joins) {
        Frag head = begin(TABLEREFERENCE);
        primaryTable(head, true);
        if (joins && joinFollows()) {
            Frag left = Frags.create(TABLEREFERENCE, v);
            for (Object o : new ArrayList<>(head.items)) left.add(o);
            head.items.clear();
            Frag j = Frags.create(JOINCLAUSE, v);
            head.add(j);
            j.add(left);
            cur = j;
            while (joinFollows()) joinStep();
            cur = head;
        }
        end(head);
    }

    private boolean joinFollows() {
        Tok t = la(0);
        String w = up(t);
        if (!word(t)) return false;
        if (w.equals("JOIN") || w.equals("INNER") || w.equals("NATURAL") || w.equals("STRAIGHT_JOIN")) return true;
        if (w.equals("LEFT") || w.equals("RIGHT") || w.equals("FULL")) return !sym(la(1), Lexer.LPAREN);
        if (w.equals("CROSS")) return is(la(1), "JOIN") || is(la(1), "APPLY");
        if (w.equals("OUTER")) return is(la(1), "APPLY") || is(la(1), "JOIN");
        return tsql && (w.equals("LOOP") || w.equals("HASH") || w.equals("MERGE") || w.equals("REMOTE")) && is(la(1), "JOIN");
    }

    private void joinStep() {
        Frag jt = begin(JOINTYPE);
        while (!at("JOIN") && !at("APPLY")) {
            if (!word(la(0))) throw err("JOIN");
            take();
        }
        take();
        end(jt);
        Frag r = begin(RIGHTTABLEREFERENCE);
        Frag t = begin(TABLEREFERENCE);
        primaryTable(t, true);
        end(t);
        end(r);
        if (at("ON")) {
            Frag on = begin(ONCLAUSE);
            take();
            condition();
            end(on);
        } else if (at("USING")) {
            Frag u = begin(USINGCLAUSE);
            take();
            expect(Lexer.LPAREN, "(");
            columnName();
            while (at(Lexer.COMMA)) {
                take();
                columnName();
            }
            expect(Lexer.RPAREN, ")");
            end(u);
        }
    }

    /** The table, inline view, rowset function or parenthesised join of a table reference (cur = tr). */
    private void primaryTable(Frag tr, boolean parenHint) {
        if (subqueryAt(0)) {
            take();
            select();
            expect(Lexer.RPAREN, ")");
            alias();
            if (at(Lexer.LPAREN) && tsql) nameList();
        } else if (at(Lexer.LPAREN)) {
            take();
            Frag inner = begin(TABLEREFERENCE);
            primaryTable(inner, true);
            end(inner);
            if (joinFollows()) {
                tr.items.remove(inner);
                Frag j = Frags.create(JOINCLAUSE, v);
                tr.add(j);
                j.add(inner);
                cur = j;
                while (joinFollows()) joinStep();
                cur = tr;
            }
            expect(Lexer.RPAREN, ")");
            alias();
        } else if ((at("TABLE") || at("LATERAL") || at("ONLY") || at("THE")) && sym(la(1), Lexer.LPAREN)) {
            take(EnumSQLTypes.ROUTINE);
            balanced();
            alias();
        } else if (tsql && la(0) != null && la(0).cls == EnumTokenClass.VARIABLE) {
            take(EnumSQLTypes.TABLE);
            alias();
        } else {
            if (!isName(la(0))) throw err("a table name");
            List<Tok> parts = qualifiedName();
            if (at(Lexer.LPAREN) && parenHint) {
                parts.get(parts.size() - 1).sqlType = EnumSQLTypes.ROUTINE;
                functionArgs();
            } else {
                EnumSQLTypes[] roles = { EnumSQLTypes.TABLE, EnumSQLTypes.SCHEMA, EnumSQLTypes.CATALOG };
                for (int i = 0; i < parts.size(); i++) {
                    Tok t = parts.get(parts.size() - 1 - i);
                    if (t != null) t.sqlType = i < roles.length ? roles[i] : EnumSQLTypes.CATALOG;
                }
                if (!tsql && at(Lexer.AT) && isName(la(1))) {
                    take();
                    take(EnumSQLTypes.DBLINK);
                    while (at(Lexer.DOT) && isName(la(1))) {
                        take();
                        take(EnumSQLTypes.DBLINK);
                    }
                }
                if ((at("PARTITION") || at("SUBPARTITION")) && (sym(la(1), Lexer.LPAREN) || is(la(1), "FOR"))) {
                    take();
                    if (at("FOR")) take();
                    balanced();
                }
                if (at("SAMPLE") && !tsql) {
                    take();
                    if (at("BLOCK")) take();
                    balanced();
                    if (at("SEED")) {
                        take();
                        balanced();
                    }
                }
                if (at("AS") && is(la(1), "OF")) {
                    take(3);
                    expression();
                }
            }
            alias();
        }
        if (tsql && (at("WITH") && sym(la(1), Lexer.LPAREN) || parenHint && at(Lexer.LPAREN))) {
            Frag h = begin(TABLEHINT);
            if (at("WITH")) take();
            balanced();
            end(h);
            if (tr.ownTok(EnumSQLTypes.ALIAS) == null) alias();
        }
    }

    /** name {. name}; a T-SQL ".." stands for an empty part (null in the list). */
    private List<Tok> qualifiedName() {
        List<Tok> parts = new ArrayList<>();
        parts.add(take());
        while ((at(Lexer.DOT) || at(Lexer.DOUBLE_DOT)) && isName(la(1))) {
            if (take().code == Lexer.DOUBLE_DOT) parts.add(null);
            parts.add(take());
        }
        return parts;
    }

    private void columnName() {
        Frag c = begin(COLUMNNAME);
        if (!isName(la(0))) throw err("a column name");
        List<Tok> parts = qualifiedName();
        EnumSQLTypes[] roles = { EnumSQLTypes.COLUMN, EnumSQLTypes.TABLE, EnumSQLTypes.SCHEMA, EnumSQLTypes.CATALOG };
        for (int i = 0; i < parts.size(); i++) {
            Tok t = parts.get(parts.size() - 1 - i);
            if (t != null) t.sqlType = i < roles.length ? roles[i] : EnumSQLTypes.CATALOG;
        }
        end(c);
    }

    private void insert() {
        Frag s = begin(INSERTSTATEMENT);
        if (at("WITH")) withClause();
        take();
        if (at("TOP")) top();
        if (oracle && (at("ALL") || at("FIRST"))) {
            take();
            while (at("WHEN") || at("INTO") || at("ELSE")) {
                if (at("WHEN")) {
                    take();
                    condition();
                    expect("THEN");
                } else if (at("ELSE")) {
                    take();
                } else {
                    insertInto(true);
                }
            }
            if (at(Lexer.LPAREN)) {
                take();
                select();
                expect(Lexer.RPAREN, ")");
            } else {
                select();
            }
        } else {
            insertInto(false);
            if (at("OUTPUT")) output();
            if (at("VALUES")) values();
            else if (at("DEFAULT") && is(la(1), "VALUES")) {
                take(2);
            } else if (subqueryAt(0)) {
                take();
                select();
                expect(Lexer.RPAREN, ")");
            } else if (at("SELECT") || at("WITH")) {
                select();
            } else if (at("EXEC") || at("EXECUTE")) {
                take();
                genericToSemicolon(false);
            } else {
                throw err("VALUES or SELECT");
            }
        }
        dmlTail();
        end(s);
    }

    private void insertInto(boolean multi) {
        Frag ic = begin(INSERTINTOCLAUSE);
        if (at("INTO")) take();
        else if (multi || !tsql) throw err("INTO");
        Frag t = begin(TABLEREFERENCE);
        primaryTable(t, false);
        end(t);
        if (at(Lexer.LPAREN) && !subqueryAt(0)) {
            take();
            columnName();
            while (at(Lexer.COMMA)) {
                take();
                columnName();
            }
            expect(Lexer.RPAREN, ")");
        }
        if (multi && at("VALUES")) values();
        end(ic);
    }

    private void values() {
        Frag vc = begin(VALUESCLAUSE);
        take();
        do {
            if (at(Lexer.COMMA)) take();
            if (at(Lexer.LPAREN)) {
                take();
                expressionList();
                expect(Lexer.RPAREN, ")");
            } else {
                expression();
            }
        } while (at(Lexer.COMMA));
        end(vc);
    }

    private void output() {
        Frag o = begin(OUTPUTCLAUSE);
        take();
        while (!atEnd() && !at("VALUES") && !at("SELECT") && !at("DEFAULT") && !at("EXEC") && !at("EXECUTE") && !at("FROM")
                && !at("WHERE") && !at(Lexer.SEMICOLON) && !(at("WITH") && !sym(la(1), Lexer.LPAREN)) && !subqueryAt(0)) {
            if (at(Lexer.LPAREN)) balanced();
            else take();
        }
        end(o);
    }

    private void update() {
        Frag s = begin(UPDATESTATEMENT);
        if (at("WITH")) withClause();
        take();
        if (at("TOP")) top();
        Frag t = begin(TABLEREFERENCE);
        primaryTable(t, true);
        end(t);
        setClause();
        if (at("OUTPUT")) output();
        if (at("FROM")) fromList(FROMCLAUSE);
        if (at("WHERE")) where();
        dmlTail();
        end(s);
    }

    /** FROM (or T-SQL's second FROM) and its comma-separated table references. */
    private void fromList(EnumFragmentType type) {
        Frag f = begin(type);
        take();
        tableReference(true);
        while (at(Lexer.COMMA)) {
            take();
            tableReference(true);
        }
        end(f);
    }

    private void setClause() {
        Frag sc = begin(SETCLAUSE);
        expect("SET");
        do {
            if (at(Lexer.COMMA)) take();
            Frag a = begin(SETASSIGNMENTCLAUSE);
            Frag target = begin(EXPRESSION);
            if (at(Lexer.LPAREN)) {
                take();
                columnName();
                while (at(Lexer.COMMA)) {
                    take();
                    columnName();
                }
                expect(Lexer.RPAREN, ")");
            } else if (la(0) != null && la(0).cls == EnumTokenClass.VARIABLE) {
                Frag ve = begin(VARIABLEEXPRESSION);
                take();
                end(ve);
            } else {
                columnName();
            }
            end(target);
            if (tsql && la(0) != null && la(0).cls == EnumTokenClass.TOKEN && la(0).code != Lexer.EQ && sym(la(1), Lexer.EQ)) take();
            expect(Lexer.EQ, "=");
            expression();
            end(a);
        } while (at(Lexer.COMMA));
        end(sc);
    }

    private void delete() {
        Frag s = begin(DELETESTATEMENT);
        if (at("WITH")) withClause();
        take();
        if (at("TOP")) top();
        Frag f = begin(FROMCLAUSE);
        if (at("FROM")) take();
        Frag t = begin(TABLEREFERENCE);
        primaryTable(t, true);
        end(t);
        end(f);
        if (at("OUTPUT")) output();
        if (tsql && at("FROM")) fromList(WHEREFROMCLAUSE);
        if (at("WHERE")) where();
        dmlTail();
        end(s);
    }

    private void merge() {
        Frag s = begin(MERGE);
        if (at("WITH")) withClause();
        take();
        if (at("TOP")) top();
        Frag mi = begin(MERGEINTOCLAUSE);
        if (at("INTO")) take();
        Frag t = begin(TABLEREFERENCE);
        primaryTable(t, true);
        end(t);
        end(mi);
        Frag mu = begin(MERGEUSINGCLAUSE);
        expect("USING");
        Frag src = begin(TABLEREFERENCE);
        primaryTable(src, true);
        end(src);
        end(mu);
        Frag on = begin(ONCLAUSE);
        expect("ON");
        condition();
        end(on);
        while (at("WHEN")) {
            Frag w = begin(MERGEWHENCLAUSE);
            take();
            if (at("NOT")) take();
            expect("MATCHED");
            if (at("BY")) {
                take(2);
            }
            if (at("AND")) {
                take();
                condition();
            }
            expect("THEN");
            if (at("UPDATE")) {
                take();
                setClause();
                if (at("WHERE")) where();
                if (at("DELETE")) {
                    take();
                    if (at("WHERE")) where();
                }
            } else if (at("INSERT")) {
                take();
                if (at(Lexer.LPAREN)) {
                    take();
                    columnName();
                    while (at(Lexer.COMMA)) {
                        take();
                        columnName();
                    }
                    expect(Lexer.RPAREN, ")");
                }
                if (at("DEFAULT")) {
                    take();
                    expect("VALUES");
                } else {
                    values();
                }
                if (at("WHERE")) where();
            } else {
                expect("DELETE");
            }
            end(w);
        }
        dmlTail();
        end(s);
    }

    /** Clauses that may end any DML statement: RETURNING, LOG ERRORS, OUTPUT, OPTION, PLAN. */
    private void dmlTail() {
        while (true) {
            if (at("RETURNING") || (at("RETURN") && !tsql)) {
                Frag r = begin(RETURNINGCLAUSE);
                take();
                expressionList();
                if (at("BULK")) {
                    take(2);
                }
                expect("INTO");
                expressionList();
                end(r);
            } else if (at("LOG") && is(la(1), "ERRORS")) {
                take();
                genericToSemicolon(false);
            } else if (at("OUTPUT") && tsql) {
                output();
            } else if (at("OPTION") && tsql && sym(la(1), Lexer.LPAREN)) {
                Frag c = begin(OPTIONCLAUSE);
                take();
                balanced();
                end(c);
            } else if (at("PLAN") && v.isSybase()) {
                Frag c = begin(PLANCLAUSE);
                take();
                expression();
                end(c);
            } else {
                return;
            }
        }
    }

    // ------------------------------------------------------------------ conditions

    void condition() {
        Frag c = begin(CONDITION);
        body();
        while (at("AND") || at("OR")) {
            take(EnumSQLTypes.CONDITION_OPERATOR);
            body();
        }
        end(c);
    }

    private void body() {
        Frag b = begin(CONDITIONBODY);
        bodyContent();
        end(b);
    }

    private void bodyContent() {
        if (at("NOT") && !is(la(1), "EXISTS")) {
            take();
            bodyContent();
            return;
        }
        if (at("EXISTS") || (at("NOT") && is(la(1), "EXISTS"))) {
            Frag e = begin(EXISTSCONDITION);
            if (at("NOT")) take();
            take();
            expect(Lexer.LPAREN, "(");
            select();
            expect(Lexer.RPAREN, ")");
            end(e);
            return;
        }
        if (at(Lexer.LPAREN) && !subqueryAt(0)) {
            Mark m = new Mark();
            try {
                take();
                condition();
                expect(Lexer.RPAREN, ")");
                if (!predicateFollows()) return;
            } catch (PE e) {
                // not a nested condition: a parenthesised expression
            }
            m.reset();
        }
        predicate();
    }

    private boolean predicateFollows() {
        Tok t = la(0);
        if (t == null) return false;
        if (t.cls == EnumTokenClass.TOKEN && (t.code >= Lexer.EQ && t.code <= Lexer.OLD_RIGHT_OUTER || isBinaryOperator(t))) return true;
        String w = up(t);
        return word(t) && (w.equals("IN") || w.equals("BETWEEN") || w.equals("IS") || LIKE_OPS.contains(w)
                || (w.equals("NOT") && (is(la(1), "IN") || is(la(1), "BETWEEN") || LIKE_OPS.contains(up(la(1))))));
    }

    private void predicate() {
        Frag l = begin(LEFTEXPRESSION);
        expression();
        end(l);
        Tok t = la(0);
        if (t == null) return;
        if (t.cls == EnumTokenClass.TOKEN && t.code >= Lexer.EQ && t.code <= Lexer.OLD_RIGHT_OUTER) {
            take(EnumSQLTypes.COMPARISON_OPERATOR);
            Frag r = begin(RIGHTEXPRESSION);
            if (at("ANY") || at("SOME") || at("ALL")) take();
            Frag le = begin(LEFTEXPRESSION);
            expression();
            end(le);
            end(r);
            return;
        }
        boolean not = at("NOT");
        Tok op = not ? la(1) : t;
        if (is(op, "IN")) {
            if (subqueryAt(not ? 2 : 1)) {
                Frag s = begin(INSUBQUERYCONDITION);
                if (not) take();
                take(2);
                select();
                expect(Lexer.RPAREN, ")");
                end(s);
            } else {
                if (not) take();
                take(EnumSQLTypes.IN_LIST_OPERATOR);
                Frag r = begin(RIGHTEXPRESSION);
                Frag le = begin(LEFTEXPRESSION);
                expression();
                end(le);
                end(r);
            }
        } else if (is(op, "BETWEEN")) {
            Frag s = begin(SIMPLERANGECONDITION);
            if (not) take();
            take();
            expression();
            expect("AND");
            expression();
            end(s);
        } else if (word(op) && LIKE_OPS.contains(up(op))) {
            if (not) take();
            take(EnumSQLTypes.COMPARISON_OPERATOR);
            Frag r = begin(RIGHTEXPRESSION);
            Frag le = begin(LEFTEXPRESSION);
            expression();
            end(le);
            if (at("ESCAPE")) {
                take();
                expression();
            }
            end(r);
        } else if (!not && is(t, "IS")) {
            take();
            if (at("NOT")) take();
            if (at("OF")) {
                take();
                if (at("TYPE")) take();
                balanced();
            } else if (word(la(0))) {
                take();
            } else {
                throw err("NULL");
            }
        } else if (not) {
            throw err("IN, BETWEEN or LIKE");
        }
    }

    // ------------------------------------------------------------------ expressions

    private void expressionList() {
        expression();
        while (at(Lexer.COMMA)) {
            take();
            expression();
        }
    }

    private static boolean isBinaryOperator(Tok t) {
        if (t == null || t.cls != EnumTokenClass.TOKEN) return false;
        switch (t.code) {
        case Lexer.PLUS: case Lexer.MINUS: case Lexer.STAR: case Lexer.SLASH: case Lexer.CONCAT: case Lexer.PERCENT:
        case Lexer.AMPERSAND: case Lexer.PIPE: case Lexer.CARET:
            return true;
        default:
            return false;
        }
    }

    void expression() {
        Frag e = begin(EXPRESSION);
        unary();
        if (isBinaryOperator(la(0)) && !(tsql && at(Lexer.PLUS) && sym(la(1), Lexer.EQ))) {
            Frag first = Frags.create(EXPRESSION, v);
            for (Object o : new ArrayList<>(e.items)) first.add(o);
            e.items.clear();
            e.add(first);
            while (isBinaryOperator(la(0))) {
                take();
                Frag n = begin(EXPRESSION);
                unary();
                end(n);
            }
        }
        end(e);
    }

    private void unary() {
        if (at(Lexer.MINUS) || at(Lexer.PLUS) || at(Lexer.TILDE) || at("PRIOR") || at("CONNECT_BY_ROOT")) {
            take();
            unary();
            return;
        }
        primary();
        if (at(Lexer.OUTER_JOIN)) take(EnumSQLTypes.OUTER_JOIN_OPERATOR);
        if (at("COLLATE") && tsql) {
            take(2);
        }
        if (at("AT") && is(la(1), "TIME") && !tsql) {
            take(3);
            unary();
        }
    }

    private void primary() {
        Tok t = la(0);
        if (t == null) throw err("an expression");
        String w = up(t);
        switch (t.cls) {
        case NUMBER:
        case STRING:
            take();
            return;
        case VARIABLE:
            if (t.code == Lexer.QUESTION) {
                Frag b = begin(BINDVARIABLE);
                take();
                end(b);
            } else if (t.value.startsWith("@@")) {
                Frag b = begin(BUILTINFUNCTION);
                take();
                end(b);
            } else {
                Frag b = begin(VARIABLEEXPRESSION);
                take();
                end(b);
            }
            return;
        case TOKEN:
            if (t.code == Lexer.COLON && la(1) != null && la(1).cls == EnumTokenClass.VARIABLE) {
                Frag b = begin(VARIABLEEXPRESSION);
                take(2);
                while (at(Lexer.DOT) && isName(la(1))) {
                    take(2);
                }
                end(b);
                return;
            }
            if (t.code == Lexer.LPAREN) {
                take();
                if (at("SELECT") || at("WITH")) select();
                else expressionList();
                expect(Lexer.RPAREN, ")");
                return;
            }
            throw err("an expression");
        default:
            break;
        }
        if (!word(t)) throw err("an expression");
        if (w.equals("CASE")) {
            caseExpression();
            return;
        }
        if ((w.equals("NULL") || w.equals("TRUE") || w.equals("FALSE") || w.equals("DEFAULT")) && !sym(la(1), Lexer.DOT)) {
            take();
            return;
        }
        if ((w.equals("DATE") || w.equals("TIMESTAMP") || w.equals("TIME")) && la(1) != null && la(1).cls == EnumTokenClass.STRING) {
            take(2);
            return;
        }
        if (w.equals("INTERVAL") && la(1) != null && la(1).cls == EnumTokenClass.STRING) {
            take(2);
            while (word(la(0)) && (DATE_UNITS.contains(up(la(0))) || at("TO")) || at(Lexer.LPAREN)) {
                if (at(Lexer.LPAREN)) balanced();
                else take();
            }
            return;
        }
        if (w.equals("CURRENT") && word(la(1)) && !sym(la(2), Lexer.LPAREN) && !oracle && !tsql) {
            Frag b = begin(BUILTINFUNCTION);
            take(2);
            end(b);
            return;
        }
        if (w.equals("EXISTS") && subqueryAt(1)) {
            Frag e = begin(EXISTSCONDITION);
            take(2);
            select();
            expect(Lexer.RPAREN, ")");
            end(e);
            return;
        }
        if (!isName(t) && !((w.equals("LEFT") || w.equals("RIGHT")) && sym(la(1), Lexer.LPAREN))) throw err("an expression");
        int q = 0;
        while (sym(la(2 * q + 1), Lexer.DOT) && isName(la(2 * q + 2))) q++;
        if (sym(la(2 * q + 1), Lexer.LPAREN)) {
            function(q);
            return;
        }
        if (q == 0 && t.cls == EnumTokenClass.KEYWORD && (oracle ? NILADIC_ORACLE : NILADIC_OTHER).contains(w)) {
            Frag b = begin(BUILTINFUNCTION);
            take();
            end(b);
            return;
        }
        columnName();
    }

    private void caseExpression() {
        Frag c = begin(CASEEXPRESSION);
        take();
        boolean searched = at("WHEN");
        if (!searched) expression();
        while (at("WHEN")) {
            take();
            if (searched) condition();
            else expression();
            expect("THEN");
            expression();
        }
        if (at("ELSE")) {
            take();
            expression();
        }
        expect("END");
        end(c);
    }

    /** name(args) with q qualifiers before the name. */
    private void function(int q) {
        Tok name = la(2 * q);
        String w = up(name);
        EnumFragmentType type;
        if (q > 0 || name.cls != EnumTokenClass.KEYWORD && !w.equals("LEFT") && !w.equals("RIGHT")) type = FUNCTIONCALL;
        else if (Lexer.XQUERY_FUNCTIONS.contains(w)) type = XQUERYCOMMAND;
        else if (oracle && Lexer.XML_FUNCTIONS.contains(w) && !(w.equals("EXTRACT") && DATE_UNITS.contains(up(la(2))))) type = XMLFUNCTION;
        else if (!oracle && Lexer.AGGREGATES.contains(w)) type = AGGREGATEFUNCTION;
        else type = BUILTINFUNCTION;
        Frag f = begin(type);
        for (int i = 0; i < q; i++) {
            take(2);
        }
        Tok n = take();
        if (type == FUNCTIONCALL) n.sqlType = EnumSQLTypes.ROUTINE;
        functionArgs();
        if (at("KEEP") && sym(la(1), Lexer.LPAREN)) {
            take();
            functionArgs();
        }
        if (at("WITHIN") && is(la(1), "GROUP")) {
            take(2);
            functionArgs();
        }
        if (at("OVER")) {
            take();
            if (at(Lexer.LPAREN)) functionArgs();
            else take();
        }
        end(f);
    }

    /** ( [args] ) where args are expressions, '*', ',' and the keywords that may stand between them. */
    private void functionArgs() {
        expect(Lexer.LPAREN, "(");
        while (!at(Lexer.RPAREN)) {
            Tok t = la(0);
            if (atEnd()) throw err("')'");
            if (sym(t, Lexer.COMMA) || sym(t, Lexer.STAR)) {
                take();
            } else if (is(t, "AS")) {
                take();
                dataType();
            } else if ((is(t, "NULLS") || is(t, "DENSE_RANK")) && (is(la(1), "FIRST") || is(la(1), "LAST"))
                    || is(t, "CURRENT") && is(la(1), "ROW")) {
                take(2);
            } else if (word(t) && (ARG_WORDS.contains(up(t)) || DATE_UNITS.contains(up(t)) && is(la(1), "FROM"))
                    && !sym(la(1), Lexer.LPAREN) && !sym(la(1), Lexer.DOT)) {
                take();
            } else if (is(t, "SELECT") || is(t, "WITH")) {
                select();
            } else {
                expression();
            }
        }
        take();
    }

    /** A data type: name parts, size in parentheses, %TYPE, multi-word types. */
    void dataType() {
        Frag d = begin(DATATYPE);
        if (!word(la(0))) throw err("a data type");
        take();
        while ((at(Lexer.DOT) || at(Lexer.PERCENT)) && word(la(1))) {
            take(2);
        }
        while (at("PRECISION") || at("VARYING") || at("RAW") || at("CHAR") && !sym(la(1), Lexer.LPAREN) || at("BYTE")
                || (at("WITH") || at("WITHOUT")) && (is(la(1), "TIME") || is(la(1), "LOCAL")) || at("LOCAL") || at("TIME")
                || at("ZONE") || at("CURSOR")) {
            take();
        }
        if (at(Lexer.LPAREN)) balanced();
        while ((at(Lexer.PERCENT)) && word(la(1))) {
            take(2);
        }
        end(d);
    }

    // ------------------------------------------------------------------ CREATE, PL/SQL and T-SQL bodies

    /** The container type of a CREATE statement the parser looks into, or null. */
    private String createObject() {
        for (int k = 1; k < 8; k++) {
            switch (up(la(k))) {
            case "OR": case "REPLACE": case "EDITIONABLE": case "NONEDITIONABLE": case "EDITIONING": case "FORCE": case "NOFORCE":
            case "GLOBAL": case "TEMPORARY": case "NO": case "AND": case "RESOLVE": case "COMPILE":
                continue;
            case "PACKAGE": return is(la(k + 1), "BODY") ? "PACKAGE BODY" : "PACKAGE";
            default: return up(la(k));
            }
        }
        return "";
    }

    EnumFragmentType createKind() {
        {
            switch (createObject()) {
            case "MATERIALIZED": return CREATEMATERIALIZEDVIEW;
            case "VIEW": return CREATEVIEW;
            case "PROCEDURE": case "PROC": return CREATEPROCEDURE;
            case "FUNCTION": return CREATEFUNCTION;
            case "TRIGGER": return CREATETRIGGER;
            case "PACKAGE BODY": return CREATEPACKAGEBODY;
            case "PACKAGE": return CREATEPACKAGE;
            case "TABLE": return CREATETABLE;
            default: return null;
            }
        }
    }

    private void create() {
        EnumFragmentType type = createKind();
        Frag c = begin(type);
        while (!at("VIEW") && !at("PROCEDURE") && !at("PROC") && !at("FUNCTION") && !at("TRIGGER") && !at("PACKAGE") && !at("TABLE")) take();
        take();
        if (type == CREATEPACKAGEBODY) take();
        routineName();
        switch (type) {
        case CREATEVIEW:
        case CREATEMATERIALIZEDVIEW:
        case CREATETABLE:
            if (untilAsSelect()) {
                take();
                if (subqueryAt(0)) {
                    take();
                    select();
                    expect(Lexer.RPAREN, ")");
                } else {
                    select();
                }
                genericToSemicolon(false);
            } else if (type != CREATETABLE) {
                throw err("AS SELECT");
            }
            break;
        case CREATEPROCEDURE:
        case CREATEFUNCTION:
            if (tsql) tsqlRoutine(type == CREATEFUNCTION);
            else routineBody(true);
            break;
        case CREATETRIGGER:
            if (tsql) {
                genericUntil(set("AS"), false);
                take();
                tsqlStatementsToBatchEnd();
            } else {
                genericUntil(set("DECLARE BEGIN COMPOUND CALL"), false);
                if (at("DECLARE")) {
                    Frag d = begin(DECLARE);
                    take();
                    declSection(false);
                    plsqlBlock();
                    end(d);
                } else if (at("BEGIN")) {
                    plsqlBlock();
                } else {
                    genericUntil(set(";"), false);
                    take();
                }
            }
            break;
        default: // packages
            genericUntil(set("IS AS"), false);
            take();
            Frag spec = begin(PLSQLPACKAGESPEC);
            declSection(true);
            end(spec);
            if (at("BEGIN")) {
                take();
                plsqlStatements(set("END EXCEPTION"));
                handlers();
            }
            expect("END");
            if (isName(la(0))) take();
            expect(Lexer.SEMICOLON, ";");
        }
        end(c);
    }

    /** [[catalog.]schema.]name of a created object: SCHEMA and OBJECT tokens. */
    private void routineName() {
        if (!isName(la(0))) throw err("a name");
        List<Tok> parts = qualifiedName();
        EnumSQLTypes[] roles = { EnumSQLTypes.OBJECT, EnumSQLTypes.SCHEMA, EnumSQLTypes.CATALOG };
        for (int i = 0; i < parts.size(); i++) {
            Tok t = parts.get(parts.size() - 1 - i);
            if (t != null) t.sqlType = i < roles.length ? roles[i] : EnumSQLTypes.CATALOG;
        }
    }

    /** Tokens up to an AS that is followed by a query (left unconsumed); false at the statement end. */
    private boolean untilAsSelect() {
        int depth = 0;
        while (!atEnd()) {
            if (depth == 0 && at(Lexer.SEMICOLON)) return false;
            if (depth == 0 && tsql && word(la(0)) && TSQL_START.contains(up(la(0))) && !at("WITH") && lineStart(la(0))) return false;
            if (depth == 0 && at("AS") && (is(la(1), "SELECT") || is(la(1), "WITH") || subqueryAt(1))) return true;
            if (at(Lexer.LPAREN)) depth++;
            else if (at(Lexer.RPAREN)) depth--;
            take();
        }
        return false;
    }

    /** Tokens up to a word (or ";") of stop at parenthesis depth 0, left unconsumed; queries after "(" IS FOR AS are parsed. */
    private void genericUntil(Set<String> stop, boolean subqueries) {
        int depth = 0;
        Tok prev = null;
        while (true) {
            Tok t = la(0);
            if (atEnd()) throw err(String.join(" or ", stop));
            if (depth == 0 && (word(t) || t.cls == EnumTokenClass.TOKEN) && stop.contains(up(t))) return;
            if (subqueries && (subqueryAt(0) || ((is(prev, "IS") || is(prev, "FOR") || is(prev, "AS") || is(prev, "IN"))
                    && (is(t, "SELECT") || is(t, "WITH"))))) {
                if (sym(t, Lexer.LPAREN)) {
                    take();
                    depth++;
                }
                select();
                prev = null;
                continue;
            }
            if (sym(t, Lexer.LPAREN)) depth++;
            else if (sym(t, Lexer.RPAREN)) depth--;
            prev = take();
        }
    }

    /** PL/SQL procedure or function after its name: parameters, header, IS/AS, declarations and block (or ";" of a spec). */
    private void routineBody(boolean top) {
        if (at(Lexer.LPAREN)) parameters(true);
        genericUntil(set("IS AS ;"), false);
        if (at(Lexer.SEMICOLON) && !top) {
            take();
            return;
        }
        if (!at("IS") && !at("AS")) throw err("IS or AS");
        take();
        if (at("LANGUAGE") || at("EXTERNAL")) {
            genericUntil(set(";"), false);
            take();
            return;
        }
        declSection(false);
        plsqlBlock();
    }

    /** Parameter list: PARAMETERDECLARATIONLIST of PARAMETERDECLARATION (PARAMETERNAME token, DATATYPE). */
    private void parameters(boolean parens) {
        Frag pl = begin(PARAMETERDECLARATIONLIST);
        if (parens) take();
        do {
            if (at(Lexer.COMMA)) take();
            Frag pd = begin(PARAMETERDECLARATION);
            if (!tsql && (at("IN") || at("OUT") || at("INOUT")) && isName(la(1)) && !is(la(1), "OUT") && word(la(2))) take();
            if (!isName(la(0)) && !(la(0) != null && la(0).cls == EnumTokenClass.VARIABLE)) throw err("a parameter name");
            take(EnumSQLTypes.PARAMETERNAME);
            if (at("AS")) take();
            while (at("IN") || at("OUT") || at("NOCOPY")) take();
            dataType();
            while (at("VARYING") || at("NOT") || at("NULL")) take();
            if (at(Lexer.ASSIGN) || at(Lexer.EQ) || at("DEFAULT")) {
                take();
                expression();
            }
            while (at("OUT") || at("OUTPUT") || at("READONLY")) take();
            end(pd);
        } while (at(Lexer.COMMA));
        if (parens) expect(Lexer.RPAREN, ")");
        end(pl);
    }

    /** Declarations up to BEGIN (or END for a package spec). */
    private void declSection(boolean packageSpec) {
        while (!at("BEGIN") && !at("END")) {
            if (atEnd()) throw err("BEGIN");
            if (at("PROCEDURE") || at("FUNCTION")) {
                Frag ps = begin(at("PROCEDURE") ? PROCEDURESPEC : FUNCTIONSPEC);
                take();
                routineName();
                routineBody(false);
                end(ps);
            } else if (at("CURSOR") || at("TYPE") || at("SUBTYPE") || at("PRAGMA") || is(la(1), "EXCEPTION") || !isName(la(0))) {
                Frag o = begin(OTHERSTATEMENT);
                genericUntil(set(";"), true);
                take();
                end(o);
            } else {
                variableDeclaration();
            }
        }
    }

    private void variableDeclaration() {
        Frag vd = begin(VARIABLEDECLARATION);
        take(EnumSQLTypes.VARIABLE);
        if (at("CONSTANT")) take();
        dataType();
        if (at("NOT") && is(la(1), "NULL")) {
            take(2);
        }
        if (at(Lexer.ASSIGN) || at("DEFAULT")) {
            take();
            Mark m = new Mark();
            try {
                expression();
                if (!at(Lexer.SEMICOLON)) throw err("';'");
            } catch (PE e) {
                m.reset();
                genericUntil(set(";"), true);
            }
        }
        expect(Lexer.SEMICOLON, ";");
        end(vd);
    }

    /** BEGIN statements [EXCEPTION handlers] END [label] ; */
    private void plsqlBlock() {
        Frag b = begin(PLSQLBLOCK);
        expect("BEGIN");
        if (at("ATOMIC")) take();
        plsqlStatements(set("END EXCEPTION"));
        handlers();
        expect("END");
        if (isName(la(0)) && !at("IF") && !at("LOOP")) take();
        if (at(Lexer.SEMICOLON) || oracle) expect(Lexer.SEMICOLON, ";");
        end(b);
    }

    private void handlers() {
        if (!at("EXCEPTION")) return;
        take();
        while (at("WHEN")) {
            take();
            genericUntil(set("THEN"), false);
            take();
            plsqlStatements(set("WHEN END"));
        }
    }

    private void plsqlStatements(Set<String> stop) {
        while (true) {
            if (atEnd()) throw err("END");
            if (word(la(0)) && stop.contains(up(la(0)))) return;
            plsqlStatement();
        }
    }

    private void plsqlStatement() {
        String w = up(la(0));
        if (at(Lexer.LT) && sym(la(1), Lexer.LT)) {
            while (!at(Lexer.GT) || !sym(la(1), Lexer.GT)) take();
            take(2);
            return;
        }
        if (w.equals("BEGIN")) {
            plsqlBlock();
            return;
        }
        if (w.equals("DECLARE") && oracle) {
            Frag d = begin(DECLARE);
            take();
            declSection(false);
            plsqlBlock();
            end(d);
            return;
        }
        if (word(la(0)) && (DML.contains(w) || w.equals("WITH") && dmlAfterWith() != null)) {
            dml();
            expect(Lexer.SEMICOLON, ";");
            return;
        }
        Frag s = begin(OTHERSTATEMENT);
        switch (w) {
        case "IF":
            take();
            genericUntil(set("THEN"), true);
            take();
            plsqlStatements(set("ELSIF ELSEIF ELSE END"));
            while (at("ELSIF") || at("ELSEIF")) {
                take();
                genericUntil(set("THEN"), true);
                take();
                plsqlStatements(set("ELSIF ELSEIF ELSE END"));
            }
            if (at("ELSE")) {
                take();
                plsqlStatements(set("END"));
            }
            expect("END");
            expect("IF");
            expect(Lexer.SEMICOLON, ";");
            break;
        case "LOOP":
        case "WHILE":
        case "FOR":
            genericUntil(set("LOOP"), true);
            take();
            plsqlStatements(set("END"));
            expect("END");
            expect("LOOP");
            if (isName(la(0))) take();
            expect(Lexer.SEMICOLON, ";");
            break;
        case "FORALL":
            genericUntil(set("INSERT UPDATE DELETE MERGE"), false);
            dml();
            expect(Lexer.SEMICOLON, ";");
            break;
        case "CASE":
            genericUntil(set("WHEN"), true);
            while (at("WHEN")) {
                take();
                genericUntil(set("THEN"), true);
                take();
                plsqlStatements(set("WHEN ELSE END"));
            }
            if (at("ELSE")) {
                take();
                plsqlStatements(set("END"));
            }
            expect("END");
            expect("CASE");
            if (isName(la(0))) take();
            expect(Lexer.SEMICOLON, ";");
            break;
        default:
            if (assignmentAhead()) {
                s.type = ASSIGNMENTSTATEMENT;
                Frag ve = begin(VARIABLEEXPRESSION);
                genericUntil(set(":="), false);
                end(ve);
                take();
                Mark m = new Mark();
                try {
                    expression();
                    if (!at(Lexer.SEMICOLON)) throw err("';'");
                } catch (PE e) {
                    m.reset();
                    genericUntil(set(";"), true);
                }
            } else {
                genericUntil(set(";"), true);
            }
            expect(Lexer.SEMICOLON, ";");
        }
        end(s);
    }

    /** True when a ":=" comes before the next ";" at depth 0. */
    private boolean assignmentAhead() {
        int depth = 0;
        for (int k = 0;; k++) {
            Tok t = la(k);
            if (t == null || t.cls == EnumTokenClass.BATCH_SEPARATOR || depth == 0 && sym(t, Lexer.SEMICOLON)) return false;
            if (depth == 0 && sym(t, Lexer.ASSIGN)) return k > 0;
            if (sym(t, Lexer.LPAREN)) depth++;
            else if (sym(t, Lexer.RPAREN)) depth--;
        }
    }

    /** T-SQL procedure or function after its name: parameters, header up to AS, then the body to the batch end. */
    private void tsqlRoutine(boolean function) {
        if (at(Lexer.SEMICOLON) && la(1) != null && la(1).cls == EnumTokenClass.NUMBER) {
            take(2);
        }
        if (at(Lexer.LPAREN) && la(1) != null && la(1).cls == EnumTokenClass.VARIABLE) parameters(true);
        else if (at(Lexer.LPAREN) && sym(la(1), Lexer.RPAREN)) {
            take(2);
        } else if (la(0) != null && la(0).cls == EnumTokenClass.VARIABLE) parameters(false);
        if (function) genericUntil(set("AS BEGIN RETURN"), false);
        else genericUntil(set("AS"), false);
        if (at("AS")) take();
        tsqlStatementsToBatchEnd();
    }

    private void tsqlStatementsToBatchEnd() {
        while (!atEnd()) tsqlStatement(false);
    }

    private void tsqlStatements() {
        while (!at("END")) {
            if (atEnd()) throw err("END");
            tsqlStatement(false);
        }
    }

    /** One T-SQL statement (terminator ";" optional, taken into the enclosing fragment). */
    private void tsqlStatement(boolean top) {
        Tok t = la(0);
        String w = up(t);
        if (sym(t, Lexer.SEMICOLON)) {
            take();
            return;
        }
        if (word(t) && (DML.contains(w) || w.equals("WITH") && dmlAfterWith() != null)) {
            dml();
        } else if (w.equals("BEGIN") && !is(la(1), "TRAN") && !is(la(1), "TRANSACTION") && !is(la(1), "DISTRIBUTED")) {
            Frag b = begin(PLSQLBLOCK);
            take();
            boolean tc = at("TRY") || at("CATCH");
            if (tc) take();
            tsqlStatements();
            take();
            if (tc) expect(up(la(0)).equals("CATCH") ? "CATCH" : "TRY");
            end(b);
        } else if (w.equals("IF") || w.equals("WHILE")) {
            Frag s = begin(OTHERSTATEMENT);
            take();
            condition();
            tsqlStatement(false);
            if (w.equals("IF") && at("ELSE")) {
                take();
                tsqlStatement(false);
            }
            end(s);
        } else if (w.equals("DECLARE")) {
            Frag d = begin(DECLARE);
            take();
            if (isName(la(0)) && (is(la(1), "CURSOR") || is(la(1), "INSENSITIVE") || is(la(1), "SCROLL"))) {
                take();
                genericUntil(set("FOR"), false);
                take();
                select();
            } else {
                do {
                    if (at(Lexer.COMMA)) take();
                    Frag vd = begin(VARIABLEDECLARATION);
                    if (la(0) == null || la(0).cls != EnumTokenClass.VARIABLE) throw err("a variable");
                    take(EnumSQLTypes.VARIABLE);
                    if (at("AS")) take();
                    dataType();
                    if (at(Lexer.EQ)) {
                        take();
                        expression();
                    }
                    end(vd);
                } while (at(Lexer.COMMA));
            }
            end(d);
        } else if (w.equals("SET") && la(1) != null && la(1).cls == EnumTokenClass.VARIABLE && !sym(la(2), Lexer.DOT)) {
            Frag a = begin(ASSIGNMENTSTATEMENT);
            take();
            Frag ve = begin(VARIABLEEXPRESSION);
            take();
            end(ve);
            if (!at(Lexer.EQ)) take();
            expect(Lexer.EQ, "=");
            expression();
            end(a);
        } else if (w.equals("RETURN")) {
            Frag s = begin(OTHERSTATEMENT);
            take();
            if (at("SELECT") || at("WITH")) select();
            else if (!atEnd() && !at(Lexer.SEMICOLON) && !at("END") && !(word(la(0)) && TSQL_START.contains(up(la(0))))) expression();
            end(s);
        } else {
            Frag g = begin(top ? UNKNOWN : OTHERSTATEMENT);
            take();
            genericToSemicolon(!top);
            end(g);
        }
        if (!top && at(Lexer.SEMICOLON)) take();
    }
}
