/*
 * Decides whether a USE_NL_WITH_INDEX hint applies to the original statement and builds its
 * values. On its first full run, isValid fills a map from each joined table to its join columns.
 * The map is built from condition bodies that HintUtil accepts and from USING clauses, with
 * columns resolved to tables through the fragment analyzer. isValid then asks whether any mapped
 * table has an index led by one of its join columns. getValues reads the same map, so isValid must
 * have built it first; each value names a table alias and a matching index.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dbobject.generic.Index;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.talon.core.sqlassist.analyzers.framework.SQLStatementAnalyzer;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseColumnElement;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.idera.sql.model.commands.ifaces.IConditionBody;
import com.idera.sql.model.commands.ifaces.IUsingClause;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Tables involved in a join with another table (in a conditional or a USING clause) should have
 * an index on the join column. The index used is one that contains the join column as leading index column.
 *
 * The way this hint is expressed can be:
 *
 * 		code: select /+ use_nl_with_index(favorites pk_fav_pnames ) / p.username ...
 * In the example above, favorites refers to favorites entity in the from clause.
 * pk_fav_pnames is an index name that is defined on the favorites entity. It doesn't have to be its PK, but it has to
 * have the favorites.user_id column as leading column of the index.
 *
 * If at least one joined column is the leading column of an index of its table, then this hint is valid.
 */
public class UseNLWithIndexHint extends AbstractUseHint {
    /**
     * Holds each joined table, in first-seen order, with the distinct column names it joins on; it
     * stays null until isValid passes the parent check, and is then built once per instance.
     */
    private Map<ETDatabaseElement, Set<String>> tablesToColumnsMap;

    public UseNLWithIndexHint(ObjectProvider objectProvider) {
        super(objectProvider);
        this.type = EnumHintType.USE_NL_WITH_INDEX;
        this.name = type.toString();
    }

    @Override
    public boolean isValid() {
        boolean isValid = super.isValid();
        if (!isValid) {
            return isValid;
        }
        isValid = false;
        // Built only once, so later calls reuse the cached map instead of analyzing the statement
        // again.
        if (tablesToColumnsMap == null) {
            tablesToColumnsMap = new LinkedHashMap<ETDatabaseElement, Set<String>>();
            collectJoinedTablesAndColumns();
        }
        // Stops at the first table with a qualifying index; an empty map, as when no analyzer is
        // available, leaves the result false.
        for (ETDatabaseElement tableElement : tablesToColumnsMap.keySet()) {
            if (hasValidIndexes(tableElement)) {
                isValid = true;
                break;
            }
        }
        return isValid;
    }

    private void collectJoinedTablesAndColumns() {
        SQLStatementAnalyzer analyzer = objectProvider.getFragmentAnalyzer();
        // Without an analyzer no column can be resolved to a table, so the map stays empty.
        if (analyzer == null) {
            return;
        }
        processConditionBodies(objectProvider.getOriginalStatement(), analyzer);
        processUsingClauses(objectProvider.getOriginalStatement(), analyzer);
    }

    private void processConditionBodies(ISQLFragment originalStatement, SQLStatementAnalyzer analyzer) {
        List<IConditionBody> conditionBodies = HintUtil.getConditionBodies(originalStatement);
        for (IConditionBody conditionBody : conditionBodies) {
            if (!HintUtil.isValidConditionBody(conditionBody)) {
                continue;
            }

            ISQLFragment[] operands = conditionBody.getExpressions();
            // Only the first two operands are read, as the two sides of the join; if either side
            // yields no column-name fragment, the condition is skipped.
            IColumnName leftColumnFragment = (IColumnName)operands[0].getFragment(EnumFragmentType.COLUMNNAME);
            IColumnName rightColumnFragment = (IColumnName)operands[1].getFragment(EnumFragmentType.COLUMNNAME);
            if (leftColumnFragment == null || rightColumnFragment == null) {
                continue;
            }
            ETDatabaseElement leftTableElement = analyzer.getColumnParentIncludingNestedTables(leftColumnFragment, null);
            ETDatabaseElement rightTableElement = analyzer.getColumnParentIncludingNestedTables(rightColumnFragment, null);
            
            // Both sides are recorded only when both resolve to a table, so a half-resolved
            // condition leaves the map unchanged.
            if (leftTableElement != null && rightTableElement != null) {
                addTableAndColumnToMap(leftTableElement, leftColumnFragment.getName().getValue());
                addTableAndColumnToMap(rightTableElement, rightColumnFragment.getName().getValue());
            }
        }
    }

    /**
     * Intersects the tables that each USING column resolves to, so only tables owning every listed
     * column remain. For example, in USING (a, b), if a resolves to T1, T2, T3 and b to T1, T2,
     * then [T1, T2] is left and both tables get columns a and b.
     */
    private void processUsingClauses(ISQLFragment statement, SQLStatementAnalyzer analyzer) {
        List<IUsingClause> usingClauses = HintUtil.getUsingClauses(statement);
        for (IUsingClause usingClause : usingClauses) {
            List<ETDatabaseElement> joinedTables = null;
            Set<String> columnNames = new LinkedHashSet<String>();
            for (IColumnName columnFragment : usingClause.getColumns()) {
                List<ETDatabaseColumnElement> columnResolutions = analyzer.getColumnResolutions(columnFragment, null, true);
                List<ETDatabaseElement> parentTables = new ArrayList<>();
                for (ETDatabaseColumnElement column : columnResolutions) {
                    parentTables.add(column.getParent());
                }
                if (joinedTables == null) {
                    joinedTables = parentTables;
                } else {
                    joinedTables.retainAll(parentTables);
                }
                columnNames.add(columnFragment.getName().getValue());
            }
            // Only the first two surviving tables are mapped; fewer than two means no join pair
            // was identified for this clause.
            if (joinedTables != null && joinedTables.size() >= 2) {
                for (int i = 0; i < 2; i++) {
                    for (String columnName : columnNames) {
                        addTableAndColumnToMap(joinedTables.get(i), columnName);
                    }
                }
            }
        }
    }

    /**
     * Keeps each table's column names free of duplicates and in insertion order; a table seen for
     * the first time gets a fresh set.
     */
    private void addTableAndColumnToMap(ETDatabaseElement tableElement, String columnName) {
        if (tablesToColumnsMap.containsKey(tableElement)) {
            tablesToColumnsMap.get(tableElement).add(columnName);
        } else {
            tablesToColumnsMap.put(tableElement, new LinkedHashSet<String>());
            tablesToColumnsMap.get(tableElement).add(columnName);
        }
    }

    /**
     * Returns true as soon as any index of the table has one of that table's join columns as its
     * leading column; a null index collection or a logged cache failure gives false.
     */
    private boolean hasValidIndexes(ETDatabaseElement tableElement) {
        try {
            Collection<ObjectRoot> indexes = getIndexes(tableElement.buildObjectIdentifier());
            if (indexes == null) {
                return false;
            }
            for (ObjectRoot indexRoot : indexes) {
                for (String columnName : tablesToColumnsMap.get(tableElement)) {
                    if (HintUtil.isLeadingColumnInIndex(columnName, (Index)indexRoot)) {
                        return true;
                    }
                }
            }
        } catch (DatabaseObjectCacheException e) {
            log.error(e.getMessage());
        }
        return false;
    }

    @Override
    public List<String> getValues() {
        // Each join column adds at most one value, for the first index it leads, so a table can
        // contribute several values or none.
        List<String> hintValues = new ArrayList<>();
        for (ETDatabaseElement tableElement : tablesToColumnsMap.keySet()) {
            try {
                Collection<ObjectRoot> indexes = getIndexes(tableElement.buildObjectIdentifier());
                // The labeled continue moves on to the next column once a match is found, so later
                // indexes are not checked for that column.
                columns: for (String columnName : tablesToColumnsMap.get(tableElement)) {
                    for (ObjectRoot indexRoot : indexes) {
                        if (HintUtil.isLeadingColumnInIndex(columnName, (Index)indexRoot)) {
                            hintValues.add(buildHintValue(tableElement, (Index)indexRoot));
                            continue columns;
                        }
                    }
                }
            } catch (DatabaseObjectCacheException e) {
                // A cache failure drops only this table's values; the other tables are still
                // processed.
                log.error(e.getMessage());
            }
        }
        return hintValues;
    }
    
    /**
     * Joins the hint name, the table alias from HintUtil and the index name, placing the alias and
     * the index inside parentheses built from the inherited space and paren pieces.
     */
    private String buildHintValue(ETDatabaseElement tableElement, Index index) {
        StringBuilder hintText = new StringBuilder();
        
        hintText.append(getHintName());
        hintText.append(space).append(lparen).append(space);
        hintText.append(HintUtil.getDatabaseElementAlias(tableElement))
                .append(space);
        hintText.append(index.getName());
        hintText.append(space).append(rparen);
        
        return hintText.toString();
    }

}
