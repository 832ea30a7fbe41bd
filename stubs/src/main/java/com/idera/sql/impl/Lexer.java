/* Stand-in for the maker's com.idera.sql parser plug-in (not available): tokenizer, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.EnumSQLTypes;
import com.idera.sql.model.infrastructure.EnumTokenClass;

/**
 * Splits SQL text into tokens, keeping every character (whitespace and comments are tokens).
 * Numeric token codes (ITokenDescriptor.getType()) are fixed here; callers hard-code some of them.
 */
public final class Lexer {
    // token codes: words and literals
    public static final int IDENTIFIER = 1, QUOTED_IDENTIFIER = 2, KEYWORD = 3, STRING = 4, NUMBER = 5, BIND_NAME = 6,
            VARIABLE = 7, WHITESPACE = 8, SINGLE_LINE_COMMENT = 9, MULTI_LINE_COMMENT = 10, HINT = 11, SINGLE_LINE_HINT = 12,
            BATCH_SEPARATOR = 15, UNKNOWN = 16;
    // punctuation
    public static final int COMMA = 30, DOT = 31, SEMICOLON = 32, AT = 33, COLON = 34, LPAREN = 35, RPAREN = 36, STAR = 37,
            PLUS = 38, MINUS = 39, SLASH = 40, CONCAT = 41, PERCENT = 42, OUTER_JOIN = 43, QUESTION = 44, ASSIGN = 45,
            ARROW = 46, DOUBLE_DOT = 48, AMPERSAND = 49, PIPE = 50;
    // comparison operators
    public static final int EQ = 51, NE = 52, NE2 = 53, NE3 = 54, NE4 = 55, NOT_LT = 56, NOT_GT = 57, OLD_LEFT_OUTER = 58,
            GT = 59, LT = 60, GE = 61, LE = 62, OLD_RIGHT_OUTER = 63, CARET = 65, TILDE = 66, LBRACE = 68, RBRACE = 69;

    private static final String[][] SYMBOLS = {
        { "(+)", "43" }, { ":=", "45" }, { "=>", "46" }, { "..", "48" }, { "||", "41" }, { "<>", "52" }, { "!=", "53" },
        { "^=", "54" }, { "~=", "55" }, { "!<", "56" }, { "!>", "57" }, { "*=", "58" }, { ">=", "61" }, { "<=", "62" },
        { "=*", "63" }, { ",", "30" }, { ".", "31" }, { ";", "32" }, { "@", "33" }, { ":", "34" }, { "(", "35" }, { ")", "36" },
        { "*", "37" }, { "+", "38" }, { "-", "39" }, { "/", "40" }, { "%", "42" }, { "?", "44" }, { "&", "49" }, { "|", "50" },
        { "=", "51" }, { ">", "59" }, { "<", "60" }, { "^", "65" }, { "~", "66" }, { "{", "68" }, { "}", "69" } };

    /** Words that cannot be used as a name or alias. */
    static final Set<String> RESERVED = new HashSet<>(Arrays.asList(("SELECT FROM WHERE GROUP BY HAVING ORDER UNION INTERSECT MINUS EXCEPT "
            + "ALL DISTINCT UNIQUE INSERT UPDATE DELETE MERGE INTO VALUES SET JOIN INNER LEFT RIGHT FULL OUTER CROSS NATURAL ON USING "
            + "AND OR NOT IN EXISTS BETWEEN LIKE IS NULL AS CASE WHEN THEN ELSE END WITH CONNECT START PRIOR FOR OPTION PLAN FETCH "
            + "OPTIMIZE COMPUTE BEGIN DECLARE CREATE DROP ALTER TABLE VIEW PROCEDURE FUNCTION TRIGGER PACKAGE RETURN RETURNING IF "
            + "WHILE LOOP EXCEPTION ELSIF TOP APPLY PIVOT UNPIVOT HOLDLOCK NOHOLDLOCK READPAST SHARED OFFSET LIMIT ESCAPE ANY SOME "
            + "EXEC EXECUTE PRINT OUTPUT GO IS CURSOR OF WINDOW MODEL SAMPLE").split(" ")));

    /** Words classed as KEYWORD tokens though they may also name things (functions, pseudo columns, options). */
    static final Set<String> KEYWORDS = new HashSet<>(Arrays.asList(("ASC DESC NULLS FIRST LAST ROWS ROW ONLY NEXT PERCENT TIES NOWAIT "
            + "WAIT SKIP LOCKED READ UNCOMMITTED COMMITTED ISOLATION BROWSE XML AUTO RAW PATH ROLLUP CUBE GROUPING SETS BULK COLLECT "
            + "OPENROWSET OPENQUERY OPENXML OPENDATASOURCE ROWID ROWNUM LEVEL SYSDATE SYSTIMESTAMP USER CURRENT_DATE CURRENT_TIMESTAMP "
            + "CURRENT_USER SESSION_USER CURRENT OVER PARTITION NOCYCLE SIBLINGS MATCHED REPLACE OR TRUE FALSE DEFAULT KEEP DENSE_RANK "
            + "COUNT SUM MIN MAX AVG STDDEV STDDEV_POP STDDEV_SAMP VARIANCE VAR_POP VAR_SAMP VAR VARP STDEV STDEVP COUNT_BIG CHECKSUM_AGG "
            + "MEDIAN CORR COVAR_POP COVAR_SAMP CUME_DIST GROUP_ID GROUPING_ID PERCENTILE_CONT PERCENTILE_DISC PERCENT_RANK RANK "
            + "ROW_NUMBER NTILE LAG LEAD FIRST_VALUE LAST_VALUE LISTAGG STRING_AGG STATS_BINOMIAL_TEST STATS_CROSSTAB STATS_F_TEST "
            + "STATS_KS_TEST STATS_MODE STATS_MW_TEST STATS_ONE_WAY_ANOVA STATS_T_TEST STATS_WSR_TEST ABS CEIL CEILING FLOOR ROUND "
            + "TRUNC MOD POWER SQRT SIGN EXP LN LOG LOG10 NVL NVL2 COALESCE NULLIF DECODE GREATEST LEAST UPPER LOWER INITCAP SUBSTR "
            + "SUBSTRING INSTR LENGTH LEN TRIM LTRIM RTRIM LPAD RPAD TRANSLATE CONCAT TO_CHAR TO_DATE TO_NUMBER TO_TIMESTAMP CAST "
            + "CONVERT ISNULL GETDATE DATEADD DATEDIFF DATEPART DATENAME YEAR MONTH DAY ADD_MONTHS MONTHS_BETWEEN LAST_DAY NEXT_DAY "
            + "EXTRACT CHARINDEX PATINDEX STUFF REPLICATE SPACE STR CHR ASCII NCHAR REGEXP_LIKE REGEXP_SUBSTR REGEXP_REPLACE "
            + "REGEXP_INSTR SYS_GUID NEWID USERENV SYS_CONTEXT HEXTORAW RAWTOHEX NUMTODSINTERVAL NUMTOYMINTERVAL LOWER "
            + "XMLELEMENT XMLFOREST XMLAGG XMLATTRIBUTES XMLCONCAT XMLSEQUENCE XMLTYPE XMLCAST XMLSERIALIZE XMLPARSE XMLROOT XMLCOLATTVAL "
            + "XMLPI XMLCOMMENT XMLQUERY XMLTABLE XMLEXISTS EXTRACTVALUE EXISTSNODE UPDATEXML INSERTCHILDXML DELETEXML APPENDCHILDXML "
            + "INTERVAL TIMESTAMP DATE LOCAL ZONE TIME AT").split(" ")));

    static final Set<String> AGGREGATES = new HashSet<>(Arrays.asList(("COUNT SUM MIN MAX AVG STDDEV STDDEV_POP STDDEV_SAMP VARIANCE "
            + "VAR_POP VAR_SAMP VAR VARP STDEV STDEVP COUNT_BIG CHECKSUM_AGG MEDIAN CORR COVAR_POP COVAR_SAMP CUME_DIST GROUP_ID "
            + "GROUPING GROUPING_ID PERCENTILE_CONT PERCENTILE_DISC PERCENT_RANK RANK DENSE_RANK ROW_NUMBER NTILE LAG LEAD FIRST_VALUE "
            + "LAST_VALUE LISTAGG STRING_AGG COLLECT STATS_BINOMIAL_TEST STATS_CROSSTAB STATS_F_TEST STATS_KS_TEST STATS_MODE "
            + "STATS_MW_TEST STATS_ONE_WAY_ANOVA STATS_T_TEST STATS_WSR_TEST XMLAGG").split(" ")));

    static final Set<String> XML_FUNCTIONS = new HashSet<>(Arrays.asList(("XMLELEMENT XMLFOREST XMLAGG XMLATTRIBUTES XMLCONCAT "
            + "XMLSEQUENCE XMLTYPE XMLCAST XMLSERIALIZE XMLPARSE XMLROOT XMLCOLATTVAL XMLPI XMLCOMMENT EXTRACTVALUE EXISTSNODE "
            + "UPDATEXML INSERTCHILDXML DELETEXML APPENDCHILDXML EXTRACT").split(" ")));

    static final Set<String> XQUERY_FUNCTIONS = new HashSet<>(Arrays.asList("XMLQUERY", "XMLTABLE", "XMLEXISTS"));

    private final String text;
    private final EnumParserVersion version;
    private final List<Tok> out = new ArrayList<>();
    private int p, line = 1, lineStart;

    private Lexer(String text, EnumParserVersion version) {
        this.text = text;
        this.version = version;
    }

    public static List<Tok> tokenize(String text, EnumParserVersion version) {
        Lexer lx = new Lexer(text, version);
        lx.run();
        return lx.out;
    }

    /** Lexical class and code of a single value, used for created tokens and after setValue. */
    static Tok classify(String value, EnumParserVersion version) {
        List<Tok> toks = tokenize(value, version);
        if (toks.size() == 1) {
            Tok t = toks.get(0);
            t.pos = -1;
            return t;
        }
        return new Tok(value, EnumTokenClass.UNKNOWN, UNKNOWN, -1);
    }

    /** The fixed text of a punctuation code ("(" for 35), or "". */
    static String symbolText(int code) {
        for (String[] sym : SYMBOLS) if (Integer.parseInt(sym[1]) == code) return sym[0];
        return "";
    }

    static boolean isKeyword(String word) {
        String u = word.toUpperCase();
        return RESERVED.contains(u) || KEYWORDS.contains(u);
    }

    private boolean tsql() { return version != null && (version.isSqlServer() || version.isSybase()); }

    private boolean db2() { return version != null && version.isDB2(); }

    private char at(int i) { return i < text.length() ? text.charAt(i) : '\0'; }

    private void add(int start, EnumTokenClass cls, int code) {
        Tok t = new Tok(text.substring(start, p), cls, code, start);
        t.line = line;
        t.col = start - lineStart + 1;
        for (int i = start; i < p; i++) {
            if (text.charAt(i) == '\n') {
                line++;
                lineStart = i + 1;
            }
        }
        out.add(t);
    }

    private static boolean identStart(char c) {
        return Character.isLetter(c) || c == '_' || c == '#' || c == '$';
    }

    private static boolean identPart(char c) {
        return Character.isLetterOrDigit(c) || c == '_' || c == '#' || c == '$';
    }

    /** True when only blanks stand between the last line break and position i. */
    private boolean lineStartsAt(int i) {
        for (int k = i - 1; k >= 0; k--) {
            char c = text.charAt(k);
            if (c == '\n' || c == '\r') return true;
            if (c != ' ' && c != '\t') return false;
        }
        return true;
    }

    /** True when only blanks (or, for GO, a count) stand between position i and the line end. */
    private boolean lineEndsAt(int i, boolean allowCount) {
        int k = i;
        while (k < text.length() && (text.charAt(k) == ' ' || text.charAt(k) == '\t')) k++;
        if (allowCount) {
            while (k < text.length() && Character.isDigit(text.charAt(k))) k++;
            while (k < text.length() && (text.charAt(k) == ' ' || text.charAt(k) == '\t')) k++;
        }
        return k >= text.length() || text.charAt(k) == '\n' || text.charAt(k) == '\r';
    }

    private void run() {
        int n = text.length();
        while (p < n) {
            int s = p;
            char c = text.charAt(p);
            char d = at(p + 1);
            if (Character.isWhitespace(c)) {
                while (p < n && Character.isWhitespace(text.charAt(p))) p++;
                add(s, EnumTokenClass.WHITESPACE, WHITESPACE);
            } else if (c == '-' && d == '-') {
                while (p < n && text.charAt(p) != '\n' && text.charAt(p) != '\r') p++;
                add(s, EnumTokenClass.SINGLE_LINE_COMMENT, at(s + 2) == '+' ? SINGLE_LINE_HINT : SINGLE_LINE_COMMENT);
            } else if (c == '/' && d == '*') {
                int e = text.indexOf("*/", p + 2);
                p = e < 0 ? n : e + 2;
                add(s, EnumTokenClass.MULTI_LINE_COMMENT, at(s + 2) == '+' ? HINT : MULTI_LINE_COMMENT);
            } else if (c == '/' && !tsql() && lineStartsAt(p) && lineEndsAt(p + 1, false)) {
                p++;
                add(s, EnumTokenClass.BATCH_SEPARATOR, BATCH_SEPARATOR);
            } else if (c == '\'' || ((c == 'N' || c == 'n' || c == 'X' || c == 'x') && d == '\'')) {
                if (c != '\'') p++;
                quoted('\'');
                add(s, EnumTokenClass.STRING, STRING);
            } else if ((c == 'q' || c == 'Q') && d == '\'' && !tsql() && p + 2 < n) {
                char open = text.charAt(p + 2);
                char close = open == '[' ? ']' : open == '{' ? '}' : open == '(' ? ')' : open == '<' ? '>' : open;
                int e = text.indexOf(close + "'", p + 3);
                p = e < 0 ? n : e + 2;
                add(s, EnumTokenClass.STRING, STRING);
            } else if (c == '"') {
                quoted('"');
                add(s, EnumTokenClass.IDENTIFIER, QUOTED_IDENTIFIER);
            } else if (c == '[' && tsql()) {
                int e = text.indexOf(']', p + 1);
                p = e < 0 ? n : e + 1;
                add(s, EnumTokenClass.IDENTIFIER, QUOTED_IDENTIFIER);
            } else if (Character.isDigit(c) || (c == '.' && Character.isDigit(d))) {
                number();
                add(s, EnumTokenClass.NUMBER, NUMBER);
            } else if (c == '@' && tsql() && (identStart(d) || d == '@')) {
                p++;
                while (p < n && (identPart(text.charAt(p)) || text.charAt(p) == '@')) p++;
                add(s, EnumTokenClass.VARIABLE, VARIABLE);
                last().sqlType = EnumSQLTypes.VARIABLE;
            } else if (c == ':' && !tsql() && (identStart(d) || Character.isDigit(d) || d == '"') && !prevIsColon()) {
                p++;
                // DB2 host variables are one token, ":name"; Oracle binds are ":" then the name
                if (!db2()) add(s, EnumTokenClass.TOKEN, COLON);
                int s2 = db2() ? s : p;
                if (at(p) == '"') quoted('"');
                else while (p < n && identPart(text.charAt(p))) p++;
                add(s2, EnumTokenClass.VARIABLE, BIND_NAME);
                last().sqlType = EnumSQLTypes.BIND_VARIABLE;
            } else if (identStart(c)) {
                while (p < n && identPart(text.charAt(p))) p++;
                String w = text.substring(s, p);
                if (tsql() && w.equalsIgnoreCase("GO") && lineStartsAt(s) && lineEndsAt(p, true)) {
                    while (p < n && (text.charAt(p) == ' ' || text.charAt(p) == '\t' || Character.isDigit(text.charAt(p)))) p++;
                    while (p > s + 2 && (text.charAt(p - 1) == ' ' || text.charAt(p - 1) == '\t')) p--;
                    add(s, EnumTokenClass.BATCH_SEPARATOR, BATCH_SEPARATOR);
                } else if (isKeyword(w)) {
                    add(s, EnumTokenClass.KEYWORD, KEYWORD);
                } else {
                    add(s, EnumTokenClass.IDENTIFIER, IDENTIFIER);
                }
            } else {
                int code = UNKNOWN;
                for (String[] sym : SYMBOLS) {
                    if (text.startsWith(sym[0], p)) {
                        p += sym[0].length();
                        code = Integer.parseInt(sym[1]);
                        break;
                    }
                }
                if (code == UNKNOWN) {
                    p++;
                    add(s, EnumTokenClass.UNKNOWN, UNKNOWN);
                } else {
                    add(s, EnumTokenClass.TOKEN, code);
                    if (code == QUESTION) {
                        last().cls = EnumTokenClass.VARIABLE;
                        last().sqlType = EnumSQLTypes.BIND_VARIABLE;
                    } else if (code == OUTER_JOIN) {
                        last().sqlType = EnumSQLTypes.OUTER_JOIN_OPERATOR;
                    }
                }
            }
        }
    }

    private Tok last() { return out.get(out.size() - 1); }

    private boolean prevIsColon() { return p > 0 && text.charAt(p - 1) == ':'; }

    private void quoted(char q) {
        p++;
        while (p < text.length()) {
            if (text.charAt(p) == q) {
                if (at(p + 1) == q) {
                    p += 2;
                    continue;
                }
                p++;
                return;
            }
            p++;
        }
    }

    private void number() {
        int n = text.length();
        while (p < n && Character.isDigit(text.charAt(p))) p++;
        if (at(p) == '.' && at(p + 1) != '.') {
            p++;
            while (p < n && Character.isDigit(text.charAt(p))) p++;
        }
        if ((at(p) == 'e' || at(p) == 'E') && (Character.isDigit(at(p + 1)) || ((at(p + 1) == '+' || at(p + 1) == '-') && Character.isDigit(at(p + 2))))) {
            p += 2;
            while (p < n && Character.isDigit(text.charAt(p))) p++;
        }
    }
}
