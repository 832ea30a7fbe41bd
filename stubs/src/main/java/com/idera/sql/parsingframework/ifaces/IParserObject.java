/* Stand-in for the maker's com.idera.sql parser plug-in (not available): IParserObject, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.parsingframework.ifaces;

public interface IParserObject {
    /** Kind of a parser object handed out by a FragmentWalker. */
    enum EnumParserObjectType { FRAGMENT, FRAGMENT_WALKER, TOKEN }

    EnumParserObjectType getObjectType();
}
