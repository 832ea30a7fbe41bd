/*
 * Allows a GATHER_OPTIMIZER_STATISTICS hint only for a SELECT that is the direct child of a CREATE
 * TABLE or INSERT statement. The datasource's server version must be 12.0 or later, and the
 * inherited Oracle checks must also pass.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dbconnection.ServerVersion;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;

/**
 *
 * This is a helper Class that defines functionality for GATHER_OPTIMIZER_STATISTICS hint
 * (Oracle 12 and later).
 *
 */
public abstract class AbstractGatherOptimizerStatisticsHint extends AbstractOracleHint {

    public AbstractGatherOptimizerStatisticsHint(ObjectProvider objectProvider) {
        super(objectProvider);
    }

    @Override
    public boolean isValid() {

        IETDBContentProvider contentProvider = (IETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(objectProvider.getDatasourceID());
        // Without a content provider for the datasource the server version cannot be read, so the
        // hint is rejected before any statement checks run.
        if (contentProvider == null) return false;

        boolean isOracle12 = contentProvider.getDatasource().getServerVersionNumber().compareTo(ServerVersion.V12_0) >= 0;
        ISQLFragment sqlFragment = objectProvider.getOriginalStatement();
        boolean isSelect = EnumFragmentType.SELECTSTATEMENT.equals(sqlFragment.getType());
        // Only the immediate parent counts, so a SELECT nested further inside an INSERT does not
        // qualify.
        boolean isChildOfCreateTable = sqlFragment.getParent() != null && EnumFragmentType.CREATETABLE.equals(sqlFragment.getParent().getType());
        boolean isChildOfInsert = sqlFragment.getParent() != null && EnumFragmentType.INSERTSTATEMENT.equals(sqlFragment.getParent().getType());
        if (super.isValid() && isOracle12 && isSelect && (isChildOfCreateTable || isChildOfInsert))
        {
            return true;
        }
        return false;
    }
}
