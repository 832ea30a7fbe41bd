/* Stand-in for the maker's com.idera.sql parser plug-in (not available): tree helpers behind the facades, written from their callers in com.lanronia.sqltuner.core. */
package com.idera.sql.impl;

import java.util.ArrayList;
import java.util.List;

import com.idera.sql.model.commands.ifaces.IJoinClause;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumSQLTypes;
import com.idera.sql.model.infrastructure.EnumTokenClass;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

/** Clone, walk, look-up and token creation used by the public facades. */
public final class Trees {
    private Trees() {
    }

    /** Deep copy (same runtime classes, texts and offsets); the copy's root keeps the original's parent as its parent. */
    public static ISQLFragment cloneFragment(ISQLFragment fragment) {
        if (fragment == null) return null;
        Frag c = copy((Frag) fragment);
        c.parent = ((Frag) fragment).parent;
        return c;
    }

    static Frag copy(Frag f) {
        Frag c = Frags.create(f.type, f.version);
        for (Object o : f.items) c.add(o instanceof Tok ? ((Tok) o).copy() : copy((Frag) o));
        return c;
    }

    /** The direct content of a fragment: its tokens and child fragments in text order. */
    public static List<Object> items(ISQLFragment fragment) {
        return new ArrayList<>(((Frag) fragment).items);
    }

    /** Named leaf table references of the statement's own query block (joins flattened, DML targets included, SELECT INTO target not). */
    public static List<ITableReference> tableReferences(ISQLFragment statement) {
        List<ITableReference> l = new ArrayList<>();
        for (Frag t : ((Frag) statement).collectInBlock(EnumFragmentType.TABLEREFERENCE, new ArrayList<>()))
            if (((ITableReference) t).getTableName() != null && t.parent.type != EnumFragmentType.SELECTINTOCLAUSE) l.add((ITableReference) t);
        return l;
    }

    public static List<IJoinClause> joinClauses(ISQLFragment statement) {
        List<IJoinClause> l = new ArrayList<>();
        for (Frag j : ((Frag) statement).collectInBlock(EnumFragmentType.JOINCLAUSE, new ArrayList<>())) l.add((IJoinClause) j);
        return l;
    }

    /** One-line label: the statement's verb and its tables, e.g. "SELECT ... FROM EMP, DEPT". */
    public static String displayText(ISQLFragment fragment) {
        if (fragment == null) return "";
        Frag f = (Frag) fragment;
        StringBuilder tables = new StringBuilder();
        for (ITableReference t : tableReferences(f)) {
            if (tables.length() > 0) tables.append(", ");
            tables.append(t.getTableName().getValue());
        }
        String names = tables.toString();
        switch (f.type) {
        case SELECTSTATEMENT: return names.isEmpty() ? "SELECT ..." : "SELECT ... FROM " + names;
        case INSERTSTATEMENT: return "INSERT INTO " + names;
        case UPDATESTATEMENT: return "UPDATE " + names;
        case DELETESTATEMENT: return "DELETE FROM " + names;
        case MERGE: return "MERGE INTO " + names;
        default:
            StringBuilder sb = new StringBuilder();
            for (ITokenDescriptor t : f.getTokens()) {
                if (((Tok) t).isTrivia()) {
                    if (sb.length() > 0 && sb.charAt(sb.length() - 1) != ' ') sb.append(' ');
                } else {
                    sb.append(t.getValue());
                }
            }
            String s = sb.toString().trim();
            return s.length() > 60 ? s.substring(0, 60) + "..." : s;
        }
    }

    /** A detached token; a null value takes the code's own text where it has one. */
    public static ITokenDescriptor createToken(String value, int code) {
        if (value == null) value = Lexer.symbolText(code);
        Tok c = Lexer.classify(value, null);
        return new Tok(value, c.cls == EnumTokenClass.UNKNOWN ? EnumTokenClass.TOKEN : c.cls, code, -1);
    }

    public static ITokenDescriptor createToken(String value, EnumSQLTypes type) {
        Tok t = Lexer.classify(value, null);
        t.sqlType = type;
        return t;
    }

    public static boolean isWhitespace(ITokenDescriptor token) {
        return token != null && token.getTokenClass() == EnumTokenClass.WHITESPACE;
    }
}
