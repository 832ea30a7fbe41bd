package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util;

import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.dbconnection.ConnectionRuntimeException;
import com.lanronia.dbconnection.ServerVersion;
import com.lanronia.dbobject.generic.Index;
import com.lanronia.dbobject.generic.IndexColumn;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dboptimizer.core.connection.IConnectionPool;
import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.dboptimizer.core.util.TableReferenceInfo;
import com.lanronia.objectindex.RemoteObjectsCacheUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.HintInjectionUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.talon.core.sqlassist.analyzers.framework.SQLStatementAnalyzer;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseColumnElement;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.idera.sql.model.commands.ifaces.ICondition;
import com.idera.sql.model.commands.ifaces.IConditionBody;
import com.idera.sql.model.commands.ifaces.IJoinClause;
import com.idera.sql.model.commands.ifaces.IOnClause;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.IUsingClause;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.commands.ifaces.dml.IDeleteStatement;
import com.idera.sql.model.commands.ifaces.dml.IFromClause;
import com.idera.sql.model.commands.ifaces.dml.IGroupByClause;
import com.idera.sql.model.commands.ifaces.dml.IInsertIntoClause;
import com.idera.sql.model.commands.ifaces.dml.IInsertStatement;
import com.idera.sql.model.commands.ifaces.dml.IOrderByClause;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.commands.ifaces.dml.IUpdateStatement;
import com.idera.sql.model.commands.ifaces.dml.IWhereClause;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.EnumSQLTypes;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;
import com.idera.sql.utils.FragmentUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * class that provides utility methods to transformers
 */
public final class HintUtil {
    private static final String OUTER = "outer";

    private HintUtil() {
        // do nothing
    }
    
    public static ObjectRoot getTable(Collection<ObjectRoot> objects, ObjectProvider provider) {
        Iterator<ObjectRoot> iter = objects.iterator();
        // TODO проверить случаи, когда две таблицы имеют несколько алиасов
        if (objects.size() == 1 && iter.hasNext()) {
            ObjectRoot root = iter.next();
            if (getObjectAliases(root, provider).size() == 1) {
                return root;
            }
        }

        return null;
    }
    
    public static List<TableReferenceInfo> getObjectAliases(ObjectRoot object, ObjectProvider provider) {
        // The result is whatever the provider map holds, so an unknown object gives null. getTable
        // then calls size() on it, so the object must be present in the map.
        return provider.getAliasedObjectIdentifiers().get(object.getObjectIdentifier());
    }
    
    public static boolean isLeadingColumnInIndex(String columnName, Index index) {
        if (index == null) {
            return false;
        }
        
        Collection<IndexColumn> columns = index.getColumns();

        Iterator<IndexColumn> iter = columns.iterator();
        // Only the first column in the index's iteration order is compared, without regard to
        // case. An index with no columns gives false.
        if (iter.hasNext()) {
            IndexColumn col = iter.next();
            if (col.getName().equalsIgnoreCase(columnName)) {
                return true;
            }
        }

        return false;
    }
    
    /**
     * @param originalStatement
     * @param analyzer
     * @return Map of join tables pairs
     */
    public static Map<ETDatabaseElement, Set<ETDatabaseElement>> buildJoinedTablesMap(ISQLFragment originalStatement,
            SQLStatementAnalyzer analyzer) {
        Map<ETDatabaseElement, Set<ETDatabaseElement>> joinedTablesMap = collectJoinsFromConditions(originalStatement,
                analyzer);
        List<IUsingClause> usingClauses = getUsingClauses(originalStatement);
        // Each USING-clause pair is merged into the pairs already found from the conditions.
        for (Map.Entry<ETDatabaseElement, Set<ETDatabaseElement>> entry : collectJoinsFromUsingClauses(usingClauses,
                analyzer).entrySet()) {
            for (ETDatabaseElement joinedTable : entry.getValue()) {
                putJoinedTablesPairInMap(entry.getKey(), joinedTable, joinedTablesMap);
            }
        }
        return joinedTablesMap;
    }

    /**
     * Method checks the conditions bodies of the sql statement for join tables by comparing columns belong to different tables and put in map.
     * 
     * @param originalStatement
     *            - sql statement.
     * @return Map of join tables pairs.
     */
    private static Map<ETDatabaseElement, Set<ETDatabaseElement>> collectJoinsFromConditions(ISQLFragment originalStatement,
            SQLStatementAnalyzer analyzer) {
        Map<ETDatabaseElement, Set<ETDatabaseElement>> joinedTables = new LinkedHashMap<ETDatabaseElement, Set<ETDatabaseElement>>();
        List<IConditionBody> conditionBodies = getConditionBodies(originalStatement);
        for (IConditionBody conditionBody : conditionBodies) {
            // Not a binary comparison condition
            if (!isValidConditionBody(conditionBody)) {
                continue;
            }
            ISQLFragment[] operands = conditionBody.getExpressions();

            // Reading operands[0] and operands[1] relies on isValidConditionBody having ensured
            // there are at least two operands.
            IColumnName leftColumnFragment = (IColumnName) operands[0].getFragment(EnumFragmentType.COLUMNNAME);
            IColumnName rightColumnFragment = (IColumnName) operands[1].getFragment(EnumFragmentType.COLUMNNAME);
            // If either operand is not a simple column - skip this condition body.
            if (leftColumnFragment == null || rightColumnFragment == null) {
                continue;
            }

            // The second argument is passed as null both here and at the other call.
            ETDatabaseElement leftTableElement = analyzer.getColumnParentIncludingNestedTables(leftColumnFragment, null);
            ETDatabaseElement rightTableElement = analyzer.getColumnParentIncludingNestedTables(rightColumnFragment, null);
            // The specific column was not properly resolved and missing columns can not be part of the joined columns.
            if (leftTableElement == null || rightTableElement == null) {
                continue;
            }

            putJoinedTablesPairInMap(leftTableElement, rightTableElement, joinedTables);
        }
        return joinedTables;
    }

    /**
     * Method checks the using clauses of the sql statement for join tables by comparing columns belong to different tables and put in map.
     * 
     * @param usingClauses
     *            - list using clauses.
     * @param analyzer
     *            - the sql analyzer fragment.
     * @return Map of join tables pairs.
     */
    public static Map<ETDatabaseElement, Set<ETDatabaseElement>> collectJoinsFromUsingClauses(List<IUsingClause> usingClauses,
            SQLStatementAnalyzer analyzer) {
        Map<ETDatabaseElement, Set<ETDatabaseElement>> joinedTablesMap = new LinkedHashMap<ETDatabaseElement, Set<ETDatabaseElement>>();
        for (IUsingClause usingClause : usingClauses) {
            List<ETDatabaseElement> joinedTables = null;
            // keep only the tables that contain every column of the using clause
            for (IColumnName columnFragment : usingClause.getColumns()) {
                List<ETDatabaseColumnElement> columnResolutions = analyzer.getColumnResolutions(columnFragment, null,
                        true);
                List<ETDatabaseElement> parentTables = new ArrayList<ETDatabaseElement>();
                for (ETDatabaseColumnElement column : columnResolutions) {
                    parentTables.add(column.getParent());
                }

                if (joinedTables == null) {
                    joinedTables = parentTables;
                } else {
                    // Each further column narrows the candidates to the tables that also own this
                    // column. For USING (a, b), with a in T1, T2, T3 and b in T1, T2, this leaves
                    // [T1, T2]. The list is the one built for the first column, so retainAll
                    // changes it in place.
                    joinedTables.retainAll(parentTables);
                }

            }
            // Only the first two surviving tables form a pair and any third is dropped. A clause
            // whose columns resolve to fewer than two common tables adds nothing.
            if (joinedTables != null && joinedTables.size() >= 2) {
                putJoinedTablesPairInMap(joinedTables.get(0), joinedTables.get(1), joinedTablesMap);
            }
        }
        return joinedTablesMap;
    }

    /**
     * Method for storing in a map a pair of joined tables from the different join clauses.
     * 
     * @param leftTableElement
     *            - the left table element.
     * @param rightTableElement
     *            - the right table element.
     * @param joinedTables
     *            - map of joined tables
     */
    private static void putJoinedTablesPairInMap(ETDatabaseElement leftTableElement, ETDatabaseElement rightTableElement,
            Map<ETDatabaseElement, Set<ETDatabaseElement>> joinedTables) {
        // Each pair is stored under whichever table is already a key, and a new key is made only
        // when neither table is one. A pair is therefore kept once, not in both directions. Given
        // (A,B) then (B,C), C is added to A's set only if B is not a key; here it is stored as
        // A->{B}, B->{C}.
        if (joinedTables.containsKey(leftTableElement)) {
            joinedTables.get(leftTableElement).add(rightTableElement);
        } else if (joinedTables.containsKey(rightTableElement)) {
            joinedTables.get(rightTableElement).add(leftTableElement);
        } else {
            joinedTables.put(leftTableElement, new LinkedHashSet<ETDatabaseElement>());
            joinedTables.get(leftTableElement).add(rightTableElement);
        }
    }

    /**
     * Method that returns all conditions body in sql statement, including where clause and on clause.
     * 
     * @param statement
     *            - the sql statement element.
     * @return List of all conditions body in sql statement.
     */
    public static List<IConditionBody> getConditionBodies(ISQLFragment statement) {
        List<IConditionBody> conditionBodies = new ArrayList<IConditionBody>();
        IWhereClause whereClause = HintInjectionUtil.getWhereClause(statement);
        if (whereClause != null) {
            conditionBodies.addAll(Arrays.asList(whereClause.getConditionBodies()));
        }
        List<IJoinClause> joinClauses = getANSIJoins(statement);
        for (IJoinClause joinClause : joinClauses) {
            // collect the ON clauses among the fragments of the join clause
            ISQLFragment[] allOnClauses = joinClause.getFragments(EnumFragmentType.ONCLAUSE, 1);
            for (ISQLFragment onClause : allOnClauses) {
                ICondition condition = ((IOnClause) onClause).getCondition();
                if (condition != null) {
                    conditionBodies.addAll(Arrays.asList(FragmentUtils.getTypeFragment(IConditionBody.class, condition.getFragments(EnumFragmentType.CONDITIONBODY))));
                }
            }
        }
        return conditionBodies;
    }

    /**
     * The method returns all join clauses from the FROM clause of a SELECT statement and their child joins as well.
     * 
     * @param frag
     *            SQL statement.
     * @return List of all join clauses from the SELECT statement.
     */
    public static List<IJoinClause> getANSIJoins(ISQLFragment frag) {
        List<IJoinClause> joinClauses = new ArrayList<IJoinClause>();
        if (frag != null) {
            EnumFragmentType type = frag.getType();

            // Only SELECT statements are searched, so other statement types give an empty list.
            if (type == EnumFragmentType.SELECTSTATEMENT) {
                ISelectStatement select = (ISelectStatement) frag;

                IFromClause fromClause = select.getFromClause();

                if (fromClause != null) {
                    for (ITableReference tableReference : fromClause.getTablesReferences()) {
                        IJoinClause parentJoinClause = tableReference.getJoinClause();
                        if (parentJoinClause != null) {
                            joinClauses.add(parentJoinClause);
                            // Child joins of each top-level join are added once at this level and
                            // not visited recursively, so deeper nesting depends on what
                            // getChildJoins returns.
                            joinClauses.addAll(Arrays.asList(parentJoinClause.getChildJoins()));
                        }
                    }
                    
                    return joinClauses;
                }
            }
        }
        return joinClauses;
    }

    /**
     * The method returns the using clause of the sql statement.
     * 
     * @param frag
     *            SQL statement.
     * @return List of all using clauses from the FROM clause of a SELECT statement.
     */
    public static List<IUsingClause> getUsingClauses(ISQLFragment frag) {
        List<IUsingClause> usingClauses = new ArrayList<IUsingClause>();
        if (frag != null) {
            EnumFragmentType type = frag.getType();
            if (type == EnumFragmentType.SELECTSTATEMENT) {
                ISelectStatement select = (ISelectStatement) frag;
                IFromClause fromClause = select.getFromClause();
                if (fromClause != null) {
                    usingClauses.addAll(Arrays.asList(FragmentUtils.getTypeFragment(IUsingClause.class, fromClause.getFragments(EnumFragmentType.USINGCLAUSE))));
                }
            }
        }
        return usingClauses;
    }

    /**
     * The method returns the group by clause of the sql statement.
     * 
     * @param frag
     *            SQL statement.
     * @return Group by clause of the sql statement.
     */
    public static IGroupByClause getGroupByClauses(ISQLFragment frag) {
        IGroupByClause groupByClauses = null;
        if (frag != null) {
            EnumFragmentType type = frag.getType();
            if (type == EnumFragmentType.SELECTSTATEMENT) {
                ISelectStatement select = (ISelectStatement) frag;
                groupByClauses = select.getGroupByClause();
            }
        }
        return groupByClauses;
    }

    /**
     * The method returns the order by clause of the sql statement.
     * 
     * @param frag
     *            SQL statement.
     * @return Order by clause of the sql statement.
     */
    public static IOrderByClause getOrderByClauses(ISQLFragment frag) {
        IOrderByClause orderByClauses = null;
        if (frag != null) {
            EnumFragmentType type = frag.getType();
            if (type == EnumFragmentType.SELECTSTATEMENT) {
                ISelectStatement select = (ISelectStatement) frag;
                orderByClauses = select.getOrderByClause();
            }
        }
        return orderByClauses;
    }

    /**
     * Method returns using clauses from the outer joins of the sql statement.
     * 
     * @param frag
     *            SQL statement.
     * @return List using clauses from outer joins.
     */
    public static List<IUsingClause> getUsingClausesFromOuterJoins(ISQLFragment frag) {
        List<IUsingClause> allUsingClauses = getUsingClauses(frag);
        List<IUsingClause> usingClausesFromOuterJoins = new ArrayList<IUsingClause>();
        for (IUsingClause usingClause : allUsingClauses) {
            // Only USING clauses whose direct parent is a join clause are checked. A join counts
            // as outer when any of its join-type fragments carries the OUTER keyword.
            if (EnumFragmentType.JOINCLAUSE == usingClause.getParent().getType()) {
                IJoinClause parentJoinClause = (IJoinClause) usingClause.getParent();
                for (ISQLFragment joinType : parentJoinClause.getJoinTypes()) {
                    // This matches on the explicit keyword only, so a join written without OUTER
                    // is not reported by this check.
                    if (joinType.getKeywordToken(OUTER) != null) {
                        usingClausesFromOuterJoins.add(usingClause);
                        break;
                    }
                }
            }
        }
        return usingClausesFromOuterJoins;
    }

    /**
     * @param conditionBody
     *            - checked conditionBody.
     * @return true if the condition body for SQL analyse is valid, false otherwise.
     */
    public static boolean isValidConditionBody(IConditionBody conditionBody) {

        ITokenDescriptor operator = conditionBody.getOperator();
        if (operator == null) {
            return false;
        }

        ISQLFragment[] operands = conditionBody.getExpressions();
        // A LIKE condition passes this check with three operands, the third being its escape part.
        // Callers read only operands[0] and operands[1].
        if (operands.length != 2) {
            if (!isLikeCondition(operands.length, operator)) {
                return false;
            }
        }

        return true;
    }

    /**
     * @param databaseElement
     *            - target element of the alias method.
     * @return alias or name of the database element.
     */
    public static String getDatabaseElementAlias(ETDatabaseElement databaseElement) {
        if (databaseElement.getAlias() != null) {
            return databaseElement.getAlias().toString();
        } else {
            // With no alias, a table reached through a database link gets the link taken from its
            // schema appended to its name, so it can be told apart from a local table of the same
            // name.
            return RemoteObjectsCacheUtil.isDBLinkSchema(databaseElement.getSchema()) ? databaseElement.getName().concat(
                    RemoteObjectsCacheUtil.getDBLinkFromSchema(databaseElement.getSchema())) : databaseElement.getName();
        }
    }

    /**
     * @param lenght
     *            - sqlFragment lenght.
     * @param operator
     *            - operator TokenDescriptor.
     * @return true it is like condition, else return false.
     */
    private static boolean isLikeCondition(int lenght, ITokenDescriptor operator) {
        // A prefix test on the upper-cased operator text, so any operator beginning with LIKE is
        // matched.
        if (lenght == 3 && operator.getValue().toUpperCase().startsWith("LIKE")) {
            return true;
        }
        return false;
    }

    /**
     * @param tblReferences
     *            - list table reference.
     * @return List aliases for nested tables.
     */
    private static List<String> getAliasesForNestedTables(ITableReference[] tblReferences) {
        List<String> aliasesForNestedTables = new ArrayList<String>();
        for (ITableReference tblRef : tblReferences) {
            if (tblRef.isNestedTable() && tblRef.getAlias() != null) {
                aliasesForNestedTables.add(tblRef.getAlias().toString());
            }
        }
        return aliasesForNestedTables;
    }

    /**
     * The method to get the aliases for nested tables from SQL statements.
     * 
     * @param statement
     *            - SQL statement.
     * @return List aliases for nested tables.
     */
    public static List<String> getAliasesForNestedTables(ISQLFragment statement) {
        // DELETE and SELECT without a FROM clause fall through to the empty list. UPDATE and
        // INSERT check their target table references only.
        if (statement.getType() == EnumFragmentType.DELETESTATEMENT) {
            IDeleteStatement delete = (IDeleteStatement) statement;
            if (delete.getFromClause() != null) {
                return getAliasesForNestedTables(delete.getFromClause().getTablesReferences());
            }

        } else if (statement.getType() == EnumFragmentType.SELECTSTATEMENT) {
            ISelectStatement select = (ISelectStatement) statement;
            if (select.getFromClause() != null) {
                return getAliasesForNestedTables(select.getFromClause().getTablesReferences());
            }

        } else if (statement.getType() == EnumFragmentType.UPDATESTATEMENT) {
            IUpdateStatement update = (IUpdateStatement) statement;
            return getAliasesForNestedTables(new ITableReference[] { update.getTableReference() });
        } else if (statement.getType() == EnumFragmentType.INSERTSTATEMENT) {
            IInsertStatement insert = (IInsertStatement) statement;
            IInsertIntoClause[] intoClauses = insert.getInsertIntoClause();
            List<String> aliasesForNestedTables = new ArrayList<String>();
            for (IInsertIntoClause intoClause : intoClauses) {
                aliasesForNestedTables.addAll(getAliasesForNestedTables(new ITableReference[] { intoClause.getTableReference() }));
            }
            return aliasesForNestedTables;
        }
        return Collections.emptyList();
    }

    /**
     * The method to get the collection of table references related to input table reference.
     * 
     * @param tableRef
     *            - the table reference.
     * @return List of related tables references.
     */
    public static Collection<ITableReference> collectAllTableReferences(ITableReference tableRef) {
        Collection<ITableReference> tables = new ArrayList<ITableReference>();
        // Nested tables are skipped, so neither they nor anything under them appears in the
        // result.
        if (tableRef.isNestedTable()) {
            return Collections.emptyList();
        }
        // A joined reference adds its left side and then each right side in turn, recursing into
        // further joins. Only leaf references that have a table name are collected, so subqueries
        // and other unnamed sources are dropped.
        if (tableRef.hasJoinClause()) {
            IJoinClause join = tableRef.getJoinClause();
            tables.addAll(collectAllTableReferences(join.getLeftTableReference()));
            for (ITableReference rightJoin : join.getRightTableReferences()) {
                tables.addAll(collectAllTableReferences(rightJoin));
            }
        } else {
            if (tableRef.getTableName() != null) {
                tables.add(tableRef);
            }
        }
        return tables;
    }

    /**
     * The method gets the conditions bodies with outer join from sql statement, including where clause and on clause.
     * 
     * @param statement
     *            - ISQLfragment sql statement.
     * @return List of conditions bodies with outer join.
     */
    public static List<IConditionBody> getOuterJoinsConditionBodies(ISQLFragment statement) {
        List<IConditionBody> conditionBodies = new ArrayList<IConditionBody>();
        IWhereClause whereClause = HintInjectionUtil.getWhereClause(statement);
        if (whereClause != null) {
            conditionBodies.addAll(collectOuterJoinsConditionBodies(Arrays.asList(whereClause.getConditionBodies())));
        }
        // ON-clause conditions of ANSI outer joins are taken whole and not checked for the
        // operator token; only WHERE conditions are filtered that way.
        List<IJoinClause> joinClauses = getANSIOuterJoins(statement);
        for (IJoinClause joinClause : joinClauses) {

            ISQLFragment[] allOnClauses = joinClause.getFragments(EnumFragmentType.ONCLAUSE, 1);
            for (ISQLFragment onClause : allOnClauses) {
                ICondition condition = ((IOnClause) onClause).getCondition();
                if (condition != null) {
                    conditionBodies.addAll(Arrays.asList(FragmentUtils.getTypeFragment(IConditionBody.class,
                            condition.getFragments(EnumFragmentType.CONDITIONBODY))));
                }
            }
        }
        return conditionBodies;
    }

    /**
     * The method get conditions bodies with outer join from all conditions bodies list.
     * 
     * @param conditions
     *            - input list with all conditions bodies.
     * @return List of conditions bodies with outer join
     */
    public static List<IConditionBody> collectOuterJoinsConditionBodies(List<IConditionBody> conditions) {
        List<IConditionBody> conditionBodies = new ArrayList<IConditionBody>();
        for (IConditionBody condition : conditions) {
            // A WHERE condition is kept when any of its tokens is the outer-join operator. It is
            // added once even if several tokens match.
            for (ITokenDescriptor token : condition.getTokens()) {
                if (token.getTokenType() == EnumSQLTypes.OUTER_JOIN_OPERATOR) {
                    conditionBodies.add(condition);
                    break;
                }
            }
        }
        return conditionBodies;
    }

    /**
     * The method gets join clause with outer joins from sql statements.
     * 
     * @param frag
     *            - SQL statement.
     * @return List join clauses with outer joins.
     */
    public static List<IJoinClause> getANSIOuterJoins(ISQLFragment frag) {
        List<IJoinClause> allJoinClauses = getANSIJoins(frag);
        List<IJoinClause> outerJoinClauses = new ArrayList<IJoinClause>();

        for (IJoinClause joinClause : allJoinClauses) {
            for (ISQLFragment joinType : joinClause.getJoinTypes()) {
                if (joinType.getKeywordToken(OUTER) != null) {
                    outerJoinClauses.add(joinClause);
                    break;
                }
            }
        }
        return outerJoinClauses;
    }

    /**
     * Method collects the tables whose columns are compared in the conditions bodies of the sql statement.
     * 
     * @param conditionBodies
     *            - sql conditions bodies.
     * @param analyzer
     *            - SQL Analyzer fragment.
     * @return Set of tables that participate in the join of sql statement.
     */
    public static Set<ETDatabaseElement> collectTablesFromConditions(List<IConditionBody> conditionBodies, SQLStatementAnalyzer analyzer) {
        Set<ETDatabaseElement> joinedTables = new LinkedHashSet<ETDatabaseElement>();
        for (IConditionBody conditionBody : conditionBodies) {
            // Not a binary comparison condition
            if (!isValidConditionBody(conditionBody)) {
                continue;
            }
            ISQLFragment[] operands = conditionBody.getExpressions();

            List<IColumnName> columnFragments = new ArrayList<IColumnName>();
            // A null here means the operand is not a plain column; the loop below skips it, so one
            // column side still adds its table.
            columnFragments.add((IColumnName) operands[0].getFragment(EnumFragmentType.COLUMNNAME));
            columnFragments.add((IColumnName) operands[1].getFragment(EnumFragmentType.COLUMNNAME));
            // Operands that are not simple columns are skipped.

            for (IColumnName columnFragment : columnFragments) {
                if (columnFragment == null) {
                    continue;
                }
                ETDatabaseElement tableElement = analyzer.getColumnParentIncludingNestedTables(columnFragment, null);
                if (tableElement != null) {
                    // store the join table
                    joinedTables.add(tableElement);
                }
            }
        }
        return joinedTables;
    }

    /**
     * The method to check if the Oracle parser version is 8 or 9.
     * 
     * @param parserVersion
     *            - the parser version.
     * @return true if parser version is 8 or 9 version.
     */
    public static boolean isOracle8or9(EnumParserVersion parserVersion) {
        // Every Oracle version declared up to and including ORACLE_92 counts as 8 or 9, including
        // any earlier one.
        return isOracleVersionEqualsOrLessThan(parserVersion, EnumParserVersion.ORACLE_92);
    }

    /**
     * Method checks if the version of the Oracle parser is 9 or greater. Compare by ordinal position of the EnumParserVersion.
     * 
     * @param parserVersion
     *            - the parser version.
     * @return true if parser version is 9 or greater.
     */
    public static boolean isOracle9orGreater(EnumParserVersion parserVersion) {
        return isOracleVersionEqualsOrGreaterThan(parserVersion, EnumParserVersion.ORACLE_92);
    }

    /**
     * Method checks if the version of the Oracle parser is 10 or greater. Compare by ordinal position of the EnumParserVersion.
     * 
     * @param parserVersion
     *            - the parser version.
     * @return true if parser version is 10 or greater.
     */
    public static boolean isOracle10orGreater(EnumParserVersion parserVersion) {
        return isOracleVersionEqualsOrGreaterThan(parserVersion, EnumParserVersion.ORACLE_10);
    }

    /**
     * Method checks if the version of the Oracle parser is 11 or greater. Compare by ordinal position of the EnumParserVersion.
     * 
     * @param parserVersion
     *            - the parser version.
     * @return true if parser version is 11 or greater.
     */
    public static boolean isOracle11orGreater(EnumParserVersion parserVersion) {
        return isOracleVersionEqualsOrGreaterThan(parserVersion, EnumParserVersion.ORACLE_11);
    }

    /**
     * Method checks if the version of the Oracle parser is 12 or greater. Compare by ordinal position of the EnumParserVersion.
     * 
     * @param parserVersion
     *            - the parser version.
     * @return true if parser version is 12 or greater.
     */
    public static boolean isOracle12orGreater(EnumParserVersion parserVersion) {
        return isOracleVersionEqualsOrGreaterThan(parserVersion, EnumParserVersion.ORACLE_12);
    }

    /**
     * Method to compare first parameter with the second one. Compare by ordinal position of the EnumParserVersion.
     * 
     * @param parserVersion
     *            - the parser version.
     * @param versionToCompare
     *            - the version to compare.
     * @return true if the first parameter is equal or greater than the second parameter.
     */
    private static boolean isOracleVersionEqualsOrGreaterThan(EnumParserVersion parserVersion, EnumParserVersion versionToCompare) {
        // The ordering comes from the declaration order of EnumParserVersion constants, so new
        // versions must be declared in ascending order for these checks to hold. Non-Oracle
        // versions always give false.
        if (parserVersion.isOracle() && parserVersion.compareTo(versionToCompare) >= 0) {
            return true;
        }
        return false;
    }

    /**
     * Method to compare first parameter with the second one. Compare by ordinal position of the EnumParserVersion.
     * 
     * @param parserVersion
     *            - the parser version.
     * @param versionToCompare
     *            - the version to compare.
     * @return true if the first parameter is equal or less than the second parameter.
     */
    private static boolean isOracleVersionEqualsOrLessThan(EnumParserVersion parserVersion, EnumParserVersion versionToCompare) {
        if (parserVersion.isOracle() && parserVersion.compareTo(versionToCompare) <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Method to check is SELECT, DELETE or UPDATE.
     * 
     * @param type
     *            - the type of sql fragment.
     * @return true if SELECT, DELETE or UPDATE.
     */
    public static boolean isSelectDeleteUpdate(EnumFragmentType type) {
        if ((type != EnumFragmentType.SELECTSTATEMENT) && (type != EnumFragmentType.DELETESTATEMENT) && (type != EnumFragmentType.UPDATESTATEMENT)) {
            return false;
        }
        return true;
    }

    /**
     * Method to check is DMl statement.
     * 
     * @param type
     *            - the type of sql fragment.
     * @return true if SELECT, DELETE , UPDATE , INSERT or MERGE. 
     */
    public static boolean isDML(EnumFragmentType type) {
        if ((type != EnumFragmentType.SELECTSTATEMENT) && (type != EnumFragmentType.DELETESTATEMENT) && (type != EnumFragmentType.UPDATESTATEMENT)
                && (type != EnumFragmentType.INSERTSTATEMENT) && (type != EnumFragmentType.MERGE)) {
            return false;
        }
        return true;
    }

    /**
     * The method detects the cpu_count of the database.
     * 
     * @return cpu count value, or -1 if it could not be read. 
     */
    public static long calculateCPUCount(IConnectionPoolProvider poolProvider) {
        long returnedValue = -1L;

        boolean autoCommit = false;
        IConnectionPool connectionPool = poolProvider.getConnectionPool();
        Connection connection = null;
        if (connectionPool != null) {
            // The pool is fetched a second time here rather than reusing connectionPool; checkin
            // below goes to the first reference, so both calls must return the same pool.
            connection = poolProvider.getConnectionPool().checkoutConnection();
        }
        if (connection != null) {
            PreparedStatement statement = null;
            // Only the first column named value is read. If v$parameter returns no row the result
            // stays -1, and if it returns several the last row read wins.
            String sql = "select value from v$parameter where name = 'cpu_count'";

            try {
                // The caller's auto-commit mode is saved so the finally block can restore it
                // before the connection goes back to the pool.
                autoCommit = connection.getAutoCommit();
                // With auto-commit off, the rollback in finally ends the read transaction, so the
                // connection is checked in with no transaction open.
                connection.setAutoCommit(false);
                statement = connection.prepareStatement(sql);
                boolean isResultSet = statement.execute();
                if (isResultSet) {
                    ResultSet rs = statement.getResultSet();
                    while (rs.next()) {
                        returnedValue = rs.getLong("value");
                    }
                }
            } catch (SQLException e) {
                // exception ignore, and exit from method
                return returnedValue;
            } catch (ConnectionRuntimeException e) {
                // exception ignore, and exit from method
                return returnedValue;
            } finally {
                // Close, rollback and auto-commit restore share one try, so a failure in close
                // skips the rollback and the restore. The connection is still checked in below
                // because checkin sits outside this try.
                try {
                    if (statement != null) {
                        statement.close();
                    }
                    if (connection != null) {
                        connection.rollback();
                        connection.setAutoCommit(autoCommit);
                    }
                } catch (SQLException e) {
                    // exception ignore
                }

                // A connection is only ever checked out when connectionPool is non-null, so this
                // test just guards the checkin.
                if ((connection != null) && (connectionPool != null)) {
                    connectionPool.checkinConnection(connection);
                }
            }
        }
        return returnedValue;
    }

    /**
     *  Method detects is database version is greater that 10.2.x.
     * @param datasource - datasource
     * @return true if it is 10,2 or grater
     */
    public static boolean isGraterThan10g2(IETDatasource datasource) {
        // True also when the server is exactly 10.2, not only above it.
        if (ServerVersion.V10_2.compareTo(datasource.getServerVersionNumber()) <= 0) {
            return true;
        }
        return false;
    }
    
    /**
     *  Method detects is database version is greater that SS2008 R2.
     * @param datasource - datasource
     * @return true if it is SS2008 R2 or grater
     */
    public static boolean isGraterThanSQLServer2008g2(IETDatasource datasource) {
        // Version 10.50 is the one this method treats as SQL Server 2008 R2. The check is
        // inclusive, so that version itself gives true.
        if (new ServerVersion(10, 50).compareTo(datasource.getServerVersionNumber()) <= 0) {
            return true;
        }
        return false;
    }
}
