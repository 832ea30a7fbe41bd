/*
 * Allows a PQ_SKEW hint on datasources at server version 12.0 or later when the inherited Oracle
 * checks pass and the object provider reports joined tables. It then emits one hint per distinct
 * table in the join map, each naming the table's alias from HintUtil.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dbconnection.ServerVersion;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.lanronia.talon.core.support.ETConfigurationManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * This is a helper Class that defines functionality for PQ_SKEW hint (Oracle 12 and later).
 *
 */
public abstract class AbstractPqSkewHint extends AbstractOracleHint {

    public AbstractPqSkewHint(ObjectProvider objectProvider) {
        super(objectProvider);
    }

    @Override
    public boolean isValid() {

        IETDBContentProvider contentProvider = (IETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(objectProvider.getDatasourceID());
        // A missing content provider rejects the hint before super.isValid() or the join map is
        // consulted.
        if (contentProvider == null) return false;

        boolean isOracle12 = contentProvider.getDatasource().getServerVersionNumber().compareTo(ServerVersion.V12_0) >= 0;

        if (super.isValid() && isOracle12 && !objectProvider.getJoinedTablesMap().isEmpty())
        {
            return true;
        }
        return false;
    }

    @Override
    public List<String> getValues() {
        List<String> hintValues = new ArrayList<String>();

        Map<ETDatabaseElement, Set<ETDatabaseElement>> joinedTablesMap = objectProvider.getJoinedTablesMap();

        // The keys and every value set are merged into one HashSet, so a table joined to several
        // others still produces a single hint. The order of the hints follows the set, not the
        // statement.
        Set<ETDatabaseElement> joinedTables = new HashSet<ETDatabaseElement>(joinedTablesMap.keySet());
        for(Map.Entry<ETDatabaseElement, Set<ETDatabaseElement>> entry: joinedTablesMap.entrySet()) {
            joinedTables.addAll(entry.getValue());
        }

        for(ETDatabaseElement databaseElement: joinedTables) {
            // A fresh builder for each table keeps each value separate: the hint name, the
            // inherited space and lparen pieces, the alias, then space and rparen.
            StringBuilder hintText = new StringBuilder();

            hintText.append(getHintName());
            hintText.append(space).append(lparen).append(space);

            hintText.append(HintUtil.getDatabaseElementAlias(databaseElement));

            hintText.append(space).append(rparen);

            hintValues.add(hintText.toString());
        }

        return hintValues;
    }
}
