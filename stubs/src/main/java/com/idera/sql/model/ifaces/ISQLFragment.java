/* Stand-in for the maker's com.idera.sql parser plug-in (not available): ISQLFragment, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.ifaces;

import java.util.List;
import com.idera.sql.parsingframework.ifaces.IParserObject;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.EnumSQLTypes;
import com.idera.sql.model.infrastructure.EnumTokenClass;

public interface ISQLFragment extends IParserObject {
    EnumFragmentType getType();
    ISQLFragment getParent();
    String getSQL();
    String getExecutableSQL(EnumParserVersion parserVersion);
    int getSQLStart();
    int getStart();
    int getLength();
    List<ITokenDescriptor> getTokens();
    ISQLFragment[] getOwnedFragments();
    ISQLFragment getFragment(EnumFragmentType type);
    ISQLFragment[] getFragments(EnumFragmentType type);
    ISQLFragment[] getFragments(EnumFragmentType type, int depth);
    ITokenDescriptor getKeywordToken(String keyword);
    ITokenDescriptor getTokenByTokenClassAndValue(EnumTokenClass tokenClass, String value);
    String getTokenByTypeValue(EnumSQLTypes tokenType);
    ITokenDescriptor getSchema();
    void needReparse();
}
