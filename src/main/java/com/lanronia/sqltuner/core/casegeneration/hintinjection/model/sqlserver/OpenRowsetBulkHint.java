/*
 * Abstract table hint whose canApplyHint accepts only an INSERT whose SELECT reads from OPENROWSET
 * with BULK. It walks from the original statement down to the single table reference in the
 * SELECT's FROM clause, then scans that reference's tokens for both keywords. The passed table
 * reference is never examined, so every reference in a matching statement gets the same answer.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.IFromClause;
import com.idera.sql.model.commands.ifaces.dml.IInsertStatement;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumSQLTypes;
import com.idera.sql.model.infrastructure.EnumTokenClass;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

public abstract class OpenRowsetBulkHint extends TableHint {

    public OpenRowsetBulkHint(ObjectProvider objectProvider) {
        super(objectProvider);
    }
    
    @Override
    protected boolean canApplyHint(ITableReference tableFragment) {
        boolean result = false;
        
        ISQLFragment statement = objectProvider.getOriginalStatement();
        // result stays false for any statement other than an INSERT, for an INSERT without a
        // SELECT, and for a SELECT without a FROM clause.
        if (statement.getType() == EnumFragmentType.INSERTSTATEMENT) {
            IInsertStatement insertStatement = (IInsertStatement) statement;
            ISelectStatement select = insertStatement.getSelectStatement();
            if (select != null) {
                IFromClause from = select.getFromClause();
                if (from != null) {
                    ITableReference[] tablesReferences = from.getTablesReferences();
                    // Exactly one table reference is required; a FROM clause listing two
                    // references is rejected.
                    if (tablesReferences != null && tablesReferences.length == 1) {
                        boolean isOpenRowset = false;
                        boolean isBulk = false;
                        for (ITokenDescriptor fragment : tablesReferences[0].getTokens()) {
                            // OPENROWSET must be a keyword token typed as a routine, while BULK
                            // only needs to be a keyword. Matching ignores case and the order of
                            // the tokens.
                            if (fragment.getTokenClass() == EnumTokenClass.KEYWORD
                                    && fragment.getTokenType() == EnumSQLTypes.ROUTINE
                                    && "OPENROWSET".equalsIgnoreCase(fragment.getValue())) {
                                isOpenRowset = true;
                            } else if (fragment.getTokenClass() == EnumTokenClass.KEYWORD
                                        && "BULK".equalsIgnoreCase(fragment.getValue())) {
                                isBulk = true;
                            }
                        }
                        // Both flags are needed, so OPENROWSET without BULK, or BULK without
                        // OPENROWSET, does not qualify.
                        if (isBulk && isOpenRowset) {
                            result = true;
                        }
                    }
                }
            }
        }
        return result;
    }
}
