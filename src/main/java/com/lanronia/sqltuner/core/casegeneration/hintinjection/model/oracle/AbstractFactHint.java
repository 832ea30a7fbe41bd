/*
 * Makes a FACT-style hint apply only when the object provider reports joined tables, and then
 * produces one hint value per distinct table in that join map. isValid adds the join check on top
 * of the inherited Oracle checks. getValues flattens the map's keys and values into a set and
 * formats each table through HintUtil's alias lookup.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *
 * This is a helper Class that defines common functionality for FACT hint.
 *
 */
public abstract class AbstractFactHint extends AbstractOracleHint {

    public AbstractFactHint(ObjectProvider objectProvider) {
        super(objectProvider);
    }

    @Override
    public boolean isValid() {
        if (super.isValid()) {
            Map<ETDatabaseElement, Set<ETDatabaseElement>> joinedTablesMap = objectProvider.getJoinedTablesMap();
            if (!joinedTablesMap.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<String> getValues() {
        List<String> hintValues = new ArrayList<>();

        Map<ETDatabaseElement, Set<ETDatabaseElement>> joinedTablesMap = objectProvider.getJoinedTablesMap();
        // The set starts from the map keys and gains every joined table, so a table that appears
        // as both key and value, or under several keys, yields one value. For example, {A→{B},
        // C→{B}} gives three values, for A, B and C, in no fixed order.
        Set<ETDatabaseElement> joinedTables = new HashSet<>(joinedTablesMap.keySet());
        for (Map.Entry<ETDatabaseElement, Set<ETDatabaseElement>> entry : joinedTablesMap.entrySet()) {
            joinedTables.addAll(entry.getValue());
        }

        for (ETDatabaseElement databaseElement : joinedTables) {
            hintValues.add(buildHintValue(databaseElement));
        }

        return hintValues;
    }

    private String buildHintValue(ETDatabaseElement tableElement) {
        StringBuilder hintText = new StringBuilder();

        hintText.append(getHintName());
        hintText.append(space).append(lparen).append(space);

        hintText.append(HintUtil.getDatabaseElementAlias(tableElement));

        hintText.append(space).append(rparen);

        return hintText.toString();
    }

}
