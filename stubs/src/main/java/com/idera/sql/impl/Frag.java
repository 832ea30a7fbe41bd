/* Stand-in for the maker's com.idera.sql parser plug-in (not available): fragment implementation, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.impl;

import java.util.ArrayList;
import java.util.List;

import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.EnumSQLTypes;
import com.idera.sql.model.infrastructure.EnumTokenClass;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

/**
 * Node of the parse tree: an ordered list of items, each a token or a child fragment. The text of a fragment
 * is always printed from its tokens, so edits show at once. equals/hashCode stay identity based.
 */
public class Frag implements ISQLFragment {
    EnumFragmentType type;
    EnumParserVersion version;
    Frag parent;
    final List<Object> items = new ArrayList<>();

    void init(EnumFragmentType type, EnumParserVersion version) {
        this.type = type;
        this.version = version;
    }

    // ---- structure helpers used by the parser, the editors and the typed getters

    void add(Object item) { insert(items.size(), item); }

    void insert(int index, Object item) {
        items.add(index, item);
        if (item instanceof Tok) ((Tok) item).parent = this;
        else ((Frag) item).parent = this;
    }

    int indexOf(Object item) {
        for (int i = 0; i < items.size(); i++) if (items.get(i) == item) return i;
        return -1;
    }

    List<Frag> childFrags() {
        List<Frag> l = new ArrayList<>();
        for (Object o : items) if (o instanceof Frag) l.add((Frag) o);
        return l;
    }

    Frag child(EnumFragmentType t) {
        for (Object o : items) if (o instanceof Frag && ((Frag) o).type == t) return (Frag) o;
        return null;
    }

    List<Frag> children(EnumFragmentType t) {
        List<Frag> l = new ArrayList<>();
        for (Object o : items) if (o instanceof Frag && ((Frag) o).type == t) l.add((Frag) o);
        return l;
    }

    /** Own token (not in child fragments) with that semantic type, or null. */
    Tok ownTok(EnumSQLTypes t) {
        for (Object o : items) if (o instanceof Tok && ((Tok) o).sqlType == t) return (Tok) o;
        return null;
    }

    List<Tok> ownToks() {
        List<Tok> l = new ArrayList<>();
        for (Object o : items) if (o instanceof Tok) l.add((Tok) o);
        return l;
    }

    /** Own keyword token with that text, or null. */
    Tok ownKeyword(String word) {
        for (Object o : items)
            if (o instanceof Tok && ((Tok) o).cls == EnumTokenClass.KEYWORD && ((Tok) o).is(word)) return (Tok) o;
        return null;
    }

    void collectTokens(List<ITokenDescriptor> into) {
        for (Object o : items) {
            if (o instanceof Tok) into.add((Tok) o);
            else ((Frag) o).collectTokens(into);
        }
    }

    Tok firstTok() {
        for (Object o : items) {
            if (o instanceof Tok) return (Tok) o;
            Tok t = ((Frag) o).firstTok();
            if (t != null) return t;
        }
        return null;
    }

    void printTo(StringBuilder sb) {
        for (Object o : items) {
            if (o instanceof Tok) sb.append(((Tok) o).value);
            else ((Frag) o).printTo(sb);
        }
    }

    private void collect(EnumFragmentType t, int depth, List<ISQLFragment> into) {
        if (depth == 0) return;
        for (Object o : items) {
            if (o instanceof Frag) {
                Frag f = (Frag) o;
                if (f.type == t) into.add(f);
                f.collect(t, depth - 1, into);
            }
        }
    }

    /** Descendants of that type in text order, not looking into nested SELECT statements. */
    List<Frag> collectInBlock(EnumFragmentType t, List<Frag> into) {
        for (Object o : items) {
            if (o instanceof Frag) {
                Frag f = (Frag) o;
                if (f.type == t) into.add(f);
                if (f.type != EnumFragmentType.SELECTSTATEMENT) f.collectInBlock(t, into);
            }
        }
        return into;
    }

    boolean isDml() {
        return type == EnumFragmentType.SELECTSTATEMENT || type == EnumFragmentType.INSERTSTATEMENT || type == EnumFragmentType.UPDATESTATEMENT
                || type == EnumFragmentType.DELETESTATEMENT || type == EnumFragmentType.MERGE;
    }

    // ---- ISQLFragment

    @Override public EnumParserObjectType getObjectType() { return EnumParserObjectType.FRAGMENT; }
    @Override public EnumFragmentType getType() { return type; }
    @Override public ISQLFragment getParent() { return parent; }

    @Override
    public String getSQL() {
        StringBuilder sb = new StringBuilder();
        printTo(sb);
        return sb.toString();
    }

    @Override
    public String getExecutableSQL(EnumParserVersion parserVersion) {
        // The statement fragment never holds its terminator or batch separator: those belong to the SQLCOMMAND.
        if (type == EnumFragmentType.SQLCOMMAND || type == EnumFragmentType.SQLEDITOR) {
            StringBuilder sb = new StringBuilder();
            for (Object o : items) {
                if (o instanceof Tok) {
                    Tok t = (Tok) o;
                    if (t.code == Lexer.SEMICOLON || t.cls == EnumTokenClass.BATCH_SEPARATOR) continue;
                    sb.append(t.value);
                } else {
                    sb.append(((Frag) o).getExecutableSQL(parserVersion));
                }
            }
            return sb.toString().trim();
        }
        return getSQL().trim();
    }

    @Override
    public int getSQLStart() {
        for (ITokenDescriptor t : getTokens()) if (t.getStreamPosition() >= 0) return t.getStreamPosition();
        return parent != null ? parent.getSQLStart() : 0;
    }

    @Override public int getStart() { return getSQLStart(); }
    @Override public int getLength() { return getSQL().length(); }

    @Override
    public List<ITokenDescriptor> getTokens() {
        List<ITokenDescriptor> l = new ArrayList<>();
        collectTokens(l);
        return l;
    }

    @Override
    public ISQLFragment[] getOwnedFragments() {
        return childFrags().toArray(new ISQLFragment[0]);
    }

    @Override
    public ISQLFragment getFragment(EnumFragmentType t) {
        for (Object o : items) {
            if (o instanceof Frag) {
                Frag f = (Frag) o;
                if (f.type == t) return f;
                ISQLFragment r = f.getFragment(t);
                if (r != null) return r;
            }
        }
        return null;
    }

    @Override public ISQLFragment[] getFragments(EnumFragmentType t) { return getFragments(t, Integer.MAX_VALUE); }

    @Override
    public ISQLFragment[] getFragments(EnumFragmentType t, int depth) {
        List<ISQLFragment> l = new ArrayList<>();
        collect(t, depth, l);
        return l.toArray(new ISQLFragment[0]);
    }

    @Override public ITokenDescriptor getKeywordToken(String keyword) { return ownKeyword(keyword); }

    @Override
    public ITokenDescriptor getTokenByTokenClassAndValue(EnumTokenClass tokenClass, String value) {
        for (ITokenDescriptor t : getTokens())
            if (t.getTokenClass() == tokenClass && t.getValue().equalsIgnoreCase(value)) return t;
        return null;
    }

    @Override
    public String getTokenByTypeValue(EnumSQLTypes tokenType) {
        for (ITokenDescriptor t : getTokens()) if (t.getTokenType() == tokenType) return t.getValue();
        return null;
    }

    @Override
    public ITokenDescriptor getSchema() {
        Tok own = ownTok(EnumSQLTypes.SCHEMA);
        if (own != null || type == EnumFragmentType.COLUMNNAME || type == EnumFragmentType.TABLEREFERENCE
                || type == EnumFragmentType.SELECTCOLUMN) return own;
        // For a statement: the schema qualifying the first table reference that has one.
        for (ISQLFragment f : getFragments(EnumFragmentType.TABLEREFERENCE)) {
            Tok s = ((Frag) f).ownTok(EnumSQLTypes.SCHEMA);
            if (s != null) return s;
        }
        return null;
    }

    @Override
    public void needReparse() {
        // Text is printed from the tokens, so only the lexical class of changed tokens has to follow their new value.
        for (ITokenDescriptor d : getTokens()) {
            Tok t = (Tok) d;
            if (t.value == null || t.value.isEmpty()) continue;
            Tok c = Lexer.classify(t.value, version);
            if (c.cls != EnumTokenClass.UNKNOWN && !(c.cls == EnumTokenClass.TOKEN && c.code == Lexer.COLON)) {
                if (t.cls != EnumTokenClass.VARIABLE || c.cls == EnumTokenClass.STRING || c.cls == EnumTokenClass.NUMBER) {
                    t.cls = c.cls;
                    t.code = c.code;
                }
            }
        }
    }

    @Override public String toString() { return getSQL(); }
}
