/* Stand-in for the maker's com.idera.sql parser plug-in (not available): IFragmentManager, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.model.ifaces;

import java.io.File;
import java.io.IOException;
import java.util.List;
import com.idera.sql.parsingframework.ifaces.IErrorEvent;
import com.idera.sql.model.infrastructure.EnumCharacterSet;
import com.idera.sql.model.infrastructure.EnumParserVersion;

public interface IFragmentManager {
    void parse(String sql) throws IOException;
    void parse(File file) throws IOException;
    void parse(File file, EnumCharacterSet characterSet) throws IOException;
    List<IErrorEvent> getErrors();
    int getStatementCount();
    IStatementContainer getStatement(int index);
    IStatementContainer[] getStatements();
    IStatementContainer getLastStatement();
    EnumParserVersion getParserType();
}
