/* Stand-in for the maker's com.idera.sql parser plug-in (not available): FragmentWalker, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.facilities.editor;

import java.util.List;

import com.idera.sql.impl.Trees;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.parsingframework.ifaces.IParserObject;

/** Cursor over one fragment's direct content: its tokens, and each child fragment as a nested walker. */
public class FragmentWalker implements IParserObject {
    private final ISQLFragment fragment;
    private final List<Object> items;
    private int next;

    FragmentWalker(ISQLFragment fragment) {
        this.fragment = fragment;
        this.items = Trees.items(fragment);
    }

    public ISQLFragment getFragment() { return fragment; }

    public IParserObject getNextObject() {
        if (next >= items.size()) return null;
        Object o = items.get(next++);
        return o instanceof ISQLFragment ? new FragmentWalker((ISQLFragment) o) : (IParserObject) o;
    }

    public EnumParserObjectType getObjectType() { return EnumParserObjectType.FRAGMENT_WALKER; }
}
