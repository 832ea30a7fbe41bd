/*
 * Produces m_scan hint values for tables whose WHERE clause joins two index-backed predicates with
 * OR. getValues checks the original statement and each nested select fragment, skips views, and
 * keeps a table only when some top-level condition of that statement's WHERE clause passes
 * testCondition. testCondition looks for an OR between two adjacent condition bodies free of LIKE,
 * both naming an index column of the table (hasAtLeastOneIndex, then isIndexColumnName against
 * index metadata). It then needs the WHERE clause to hold just those two comparisons, or an AND
 * beside the OR. isValid further rejects statements with chained subqueries.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase;

import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.Index;
import com.lanronia.dbobject.generic.IndexColumn;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dbobject.generic.PrimaryKeyIndex;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.sqltuner.core.utils.TunerUtils;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.idera.sql.facilities.editor.FragmentEditorUtil;
import com.idera.sql.model.commands.ifaces.ICondition;
import com.idera.sql.model.commands.ifaces.IConditionBody;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.commands.ifaces.dml.IDeleteStatement;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.commands.ifaces.dml.IUpdateStatement;
import com.idera.sql.model.commands.ifaces.dml.IWhereClause;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumTokenClass;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Class defining the m_scan hint.
 */
public class MultiScanHint extends AbstractSybaseHint {
    
    /**
     * With MessageFormat each doubled quote becomes one, so table reference t1 yields '( m_scan t1
     * )'.
     */
    private static final String HINTPATTERN = "''( m_scan {0} )''";
    private static final String AND = "AND";
    private static final String LIKE = "like";
    
    /**
     * @param objectProvider
     *              the object provider
     */
    public MultiScanHint(ObjectProvider objectProvider) {
        super(objectProvider);
        // Type and name tag the produced values as the M_SCAN hint.
        this.type = EnumHintType.M_SCAN;
        this.name = "M_SCAN";
    }
    
    @Override
    public List<String> getValues() {
        List<ISQLFragment> statements = new LinkedList<ISQLFragment>();
        ISQLFragment statement = objectProvider.getOriginalStatement();
        // The original statement is checked first, followed by every select fragment it contains;
        // a null fragment array leaves only the original.
        statements.add(statement);
        ISQLFragment[] selectStatements = statement.getFragments(EnumFragmentType.SELECTSTATEMENT);
        if (selectStatements != null) {
            for (ISQLFragment selStatement : selectStatements) {
                statements.add(selStatement);
            }
        }
        
        // A TreeSet keeps values sorted and drops duplicates, so a table that qualifies in several
        // statements is emitted once.
        Set<String> values = new TreeSet<String>();
        for (ISQLFragment dmlStatement : statements) {
            List<ITableReference> tableReferenceList = FragmentEditorUtil.retrieveTableReferences(dmlStatement);
            // A statement without table references stops the whole scan and returns what was
            // gathered so far, so later select fragments are not examined.
            if (tableReferenceList.isEmpty()) {
                return new LinkedList<String>(values);
            }
            
            for (ITableReference table : tableReferenceList) {
                if (isView(table)) {
                    continue;
                }
                boolean conditionOk = false;
                // Statements other than SELECT, UPDATE and DELETE give a null clause, which leaves
                // every table unqualified.
                IWhereClause whereCls = getWhereClause(dmlStatement);
                if (whereCls != null) {
                    // Every top-level condition is tested, and one match is enough to qualify the
                    // table.
                    for (ICondition condition : whereCls.getConditions()) {
                        if (testCondition(condition, table)) {
                           conditionOk = true;
                        }
                    }
                }
                if (!conditionOk) {
                    continue;
                }
                // The table is named as the inherited getTableReference formats it.
                values.add(MessageFormat.format(HINTPATTERN, getTableReference(table)));
            }
        }
        return new LinkedList<String>(values);
    }
    
    /**
     * Get the where clause from the statement.
     * @param statement
     *        the statement to get the where clause from
     * @return Returns the where clause of the statement, or null if there is none.
     */
    private IWhereClause getWhereClause(ISQLFragment statement) {
        // Dispatches on fragment type before casting, so each cast matches the checked type.
        if (statement.getType() == EnumFragmentType.SELECTSTATEMENT) {
            return ((ISelectStatement) statement).getWhereClause();
        } else if (statement.getType() == EnumFragmentType.UPDATESTATEMENT) {
            return ((IUpdateStatement) statement).getWhereClause();
        } else if (statement.getType() == EnumFragmentType.DELETESTATEMENT) {
            return ((IDeleteStatement) statement).getWhereClause();
        }
        return null;
    }
    
    /**
     * Test whether a condition is valid for multi scan.
     * @param condition
     *        the condition to test
     * @param table
     *        the table reference
     * @return <code>true</code> if the condition is valid, <code>false</code> otherwise
     */
    private boolean testCondition(ICondition condition, ITableReference table) {
        // Condition bodies and operators are parallel: operator i sits between body i and body i +
        // 1. Example: for a = 1 OR b = 2 on indexed a and b, the bodies are [a = 1, b = 2] and the
        // operators are [OR]. At i = 0 neither body has LIKE, operator 0 is OR and both bodies
        // name index columns. If the WHERE clause holds just these two comparisons, the result is
        // true.
        IConditionBody[] conditionBodies = condition.getConditionBodies();
        ITokenDescriptor[] operators = condition.getOperators();
        boolean found = false;
        if (conditionBodies != null) {
            for (int i = 0; i < conditionBodies.length && !found; ++i) {
                // A LIKE keyword in body i or in the body after it rules out this position, and
                // body i is then not searched for nested conditions either.
                if (conditionBodies[i].getTokenByTokenClassAndValue(EnumTokenClass.KEYWORD, LIKE) == null 
                        && (i + 1 >= conditionBodies.length || conditionBodies[i + 1].getTokenByTokenClassAndValue(EnumTokenClass.KEYWORD, LIKE) == null)) {
                    if (i + 1 < conditionBodies.length && operators != null
                            && i < operators.length
                            && operators[i].getValue().equalsIgnoreCase("OR")) {
                        if (hasAtLeastOneIndex(conditionBodies[i], table) &&
                                hasAtLeastOneIndex(conditionBodies[i + 1], table)) {
                            // Climbs to the nearest enclosing WHERE clause, stopping at the root
                            // if there is none.
                            ISQLFragment frag = condition.getParent();
                            while (frag.getParent() != null && frag.getType() != EnumFragmentType.WHERECLAUSE) {
                                frag = frag.getParent();
                            }
                            if (frag.getType() == EnumFragmentType.WHERECLAUSE) {
                                IWhereClause whereClause = (IWhereClause) frag;
                                // Counts comparisons that have both a left and a right expression.
                                // Exactly two, matching this condition's two bodies, means the OR
                                // is the whole WHERE clause.
                                ISQLFragment[] condBodys = whereClause.getFragments(EnumFragmentType.CONDITIONBODY);
                                int count = 0;
                                for (ISQLFragment fragment : condBodys) {
                                    if (fragment.getType() == EnumFragmentType.CONDITIONBODY) {
                                        if (((IConditionBody)fragment).hasLeftExpression() && ((IConditionBody)fragment).hasRightExpression()) {
                                            count++;
                                        }
                                    }
                                }
                                if (count == 2 && conditionBodies.length == count) {
                                    found = true;
                                }
                            }
                            if (!found) {
                                // Otherwise an AND next to the OR is needed, either in this
                                // condition or in an enclosing one. The check i - 1 >= 0 includes the
                                // operator at index 0.
                                if (i - 1 >= 0 && operators[i - 1].getValue().equalsIgnoreCase(AND)) {
                                    found = true;
                                } else {
                                    // Otherwise the operator after body i + 1 is tried, then the
                                    // operators of the enclosing condition.
                                    if (i + 1 < operators.length && operators[i + 1].getValue().equalsIgnoreCase(AND)) {
                                        found = true;
                                    } else {
                                        found = hasParentConditionAnd(condition);
                                    }
                                }
                            }
                        }
                    }
                    // A match returns at once, without searching nested conditions.
                    if (found) {
                        return found;
                    }
                    // Nested conditions of body i are searched recursively. found keeps only the
                    // last nested result, and the loop ends if that result is true.
                    if (conditionBodies[i].hasConditions()) {
                        for (ICondition cond : conditionBodies[i].getConditions()) {
                            found = testCondition(cond, table);
                        }
                    }
                }
            }
        }
        return found;
    }
    
    /**
     * Checks if the enclosing parent condition contains an AND operator.
     * @param condition
     *        the condition to check
     * @return <code>true</code> if the parent condition has an AND operator, <code>false</code> otherwise
     */
    private boolean hasParentConditionAnd(ICondition condition) {
        if (condition.getParent() == null) {
            return false;
        }
        // Walks up from the parent to the nearest CONDITION ancestor. Any AND among its operators
        // counts, and reaching the root without such an ancestor gives false.
        ISQLFragment frag = condition.getParent();
        while (frag.getParent() != null && frag.getType() != EnumFragmentType.CONDITION) {
            frag = frag.getParent();
        }
        if (frag.getType() == EnumFragmentType.CONDITION) {
            ICondition cond = (ICondition) frag;
            for (ITokenDescriptor token : cond.getOperators()) {
                if (token.getValue().equalsIgnoreCase(AND)) {
                    return true;
                }
            }
        } else {
            return false;
        }
        
        return false;
    }
    
    /**
     * Check if a condition body has at least one index.
     * @param condBody
     *        the condition body
     * @param table
     *        the table reference
     * @return <code>true</code> if it has an index, <code>false</code> otherwise
     */
    private boolean hasAtLeastOneIndex(IConditionBody condBody, ITableReference table) {
        // Any single column of the body that belongs to an index of the table is enough.
        for (ISQLFragment frag : condBody.getFragments(EnumFragmentType.COLUMNNAME)) {
            if (frag.getType() == EnumFragmentType.COLUMNNAME) {
                IColumnName colName = (IColumnName) frag;
                if (isIndexColumnName(colName, table)) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * Tests whether a column is part of an index of the table.
     * @param columnName
     *        the column name
     * @param table
     *        the table reference
     * @return <code>true</code> if it is an index column, <code>false</code> otherwise
     */
    private boolean isIndexColumnName(IColumnName columnName, ITableReference table) {
        // Without a content provider index metadata cannot be read, so no column counts as
        // indexed.
        IETDBContentProvider contentProvider = (IETDBContentProvider)ETConfigurationManager.getContentProviderforDatasource(objectProvider.getDatasourceID());
        if (contentProvider == null) {
            return false;
        }
        
        ObjectIdentifier tableIdentifier = OptimizerUtils.buildObjectIdentifier(table, contentProvider, objectProvider.getCatalog(), objectProvider.getSchema());
        // Stays empty when the cache lookup fails, so the error is logged and the column is
        // treated as not indexed.
        Collection<ObjectRoot> indexes = Collections.emptyList();
        
        try {
            tableIdentifier.setType_(EnumObjectType.TABLE);
            indexes = getIndexes(tableIdentifier);
        } catch (DatabaseObjectCacheException e) {
            log.error(e.getMessage());
        }
        
        // Indexes are matched to the table by comparing their parent's name with the table name,
        // ignoring case. Indexes without a named parent are skipped.
        for (ObjectRoot or : indexes) {
            if (or.getObjectIdentifier().getParent() == null 
                    || or.getObjectIdentifier().getParent().getName() == null
                    || !or.getObjectIdentifier().getParent().getName().equalsIgnoreCase(table.getTableName().getValue())) {
                continue;
            }
            
            // For a primary key index only its first column is compared: a key on (id, ver)
            // matches column id but not ver.
            if (or.getObjectIdentifier().getType_() == EnumObjectType.PRIMARYKEYINDEX) {
                String pkName = ((PrimaryKeyIndex)or).getColumns().get(0).getName();
                if (columnName.getName() != null && pkName != null 
                        && pkName.equalsIgnoreCase(columnName.getName().getValue())) {
                    return true;
                }
            } else {
                // Ordinary indexes match when any of their columns equals the column name,
                // ignoring case.
                Iterator iterator = ((Index) or).getColumns().iterator();
                while (iterator.hasNext()) {
                    IndexColumn idxCol = (IndexColumn) iterator.next();
                    if (columnName.getName() != null && idxCol.getName() != null
                            && idxCol.getName().equalsIgnoreCase(columnName.getName().getValue())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    
    @Override
    public boolean isValid() {
        // Requires both the inherited checks and the absence of chained subqueries in the original
        // statement.
        if (super.isValid()) {
            return !TunerUtils.hasChainedSubqueries(objectProvider.getOriginalStatement());
        } else {
            return false;
        }
    }
} // MultiScanHint
