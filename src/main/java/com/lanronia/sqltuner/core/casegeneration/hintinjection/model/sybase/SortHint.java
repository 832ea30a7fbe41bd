/*
 * Builds Sybase SORT hint strings for a SELECT that has an ORDER BY clause. isValid accepts a
 * statement only when the base check passes and an ORDER BY exists. For Sybase 15 or 16 parsers
 * and selects without chained queries, getValues resolves each ORDER BY column to its owning
 * table. It then finds that table among the statement's references through the object cache. For
 * each match it emits one table-scan hint, plus one index-scan hint for every index column whose
 * name matches the ORDER BY column. Hints are gathered in a set, so duplicates collapse before the
 * list is returned.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase;

import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.Index;
import com.lanronia.dbobject.generic.IndexColumn;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheManager;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.idera.sql.facilities.editor.FragmentEditorUtil;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.commands.ifaces.dml.IOrderByClause;
import com.idera.sql.model.commands.ifaces.dml.IOrderByColumn;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.logging.Log;

/***************************************************************************
 * This class implements the SORT Hint
 * It extends the AbstractSybaseHint class
 * @see AbstractSybaseHint
 * <pre>
 * This hint has following format :
 * ''( sort {0} )''         
 * ...where {0} represents table reference
 * </pre>
 **************************************************************************/
public class SortHint extends AbstractSybaseHint {

    /** The Constant LOG. */
    private static final Log LOG = ETLogFactory.getLog(SQLTunerCorePlugin
                                    .getDefault(),
                                    SortHint.class);


    /** The hint pattern. */
    private static final String HINTPATTERN = "''( sort {0} )''"; //$NON-NLS-1$

    /**
     * Instantiates a new sort hint.
     *
     * @param objectProvider the object provider
     */
    public SortHint(ObjectProvider objectProvider) {
        super(objectProvider);
        // Identifies this hint as SORT through the inherited type and name fields.
        this.type = EnumHintType.SORT;
        this.name = "SORT";
    }
    
    /* (non-Javadoc)
     * @see com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.AbstractSybaseHint#isValid()
     */
    @Override
    public boolean isValid() {
        if (super.isValid()) {
            
            ISelectStatement select = (ISelectStatement) objectProvider.getOriginalStatement();
            // Without an ORDER BY there is nothing for a sort hint to act on, so the hint is
            // rejected.
            if (select.getOrderByClause() != null) {
            return true;
            }
        } 
        return false;
       
    }    

    /* (non-Javadoc)
     * @see com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase.AbstractSybaseHint#getValues()
     */
    @Override
    public List<String> getValues() {
        // Only the Sybase 15 and 16 parser versions produce hints; every other version gets an
        // empty list.
        boolean isSybase15orHigher = getParserVersion() == EnumParserVersion.SYBASE_15 ||
        getParserVersion() == EnumParserVersion.SYBASE_16;
        if (!isSybase15orHigher) {
            return Collections.<String> emptyList();
        }
        
        ISQLFragment statement = objectProvider.getOriginalStatement();
        // getValues checks the statement type itself rather than depending on isValid having been
        // called first.
        if (statement.getType() != EnumFragmentType.SELECTSTATEMENT) {
            return Collections.<String> emptyList();
        }
        
        ISelectStatement selectStatement = (ISelectStatement) statement;
        IOrderByClause orderBy = selectStatement.getOrderByClause();
        if (orderBy != null) {
            // Selects with chained query clauses get no sort hints.
            if (selectStatement.getChainedQueriesClauses().length > 0) {
                return Collections.<String> emptyList();
            }
            // The content provider is needed to build object identifiers for table references;
            // without one no hints can be built.
            IETDBContentProvider contentProvider = (IETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(objectProvider.getDatasourceID());
            if (contentProvider == null) {
                return Collections.<String> emptyList();
            } else {
                // A set keeps the result free of duplicates, e.g. two ORDER BY columns of the same
                // table yield its table-scan hint only once.
                Set<String> values = new HashSet<String>();
                for (IOrderByColumn column : orderBy.getColumns()) {
                    // One ORDER BY item may hold several column-name fragments, as in an
                    // expression, and each one is resolved separately.
                    ISQLFragment[] cols = column.getFragments(EnumFragmentType.COLUMNNAME);
                    if (cols != null && cols.length > 0) {
                        for (ISQLFragment col : cols) {
                            if (col != null) {
                                // The fragment analyzer finds which table owns the column; columns
                                // it cannot resolve are skipped.
                                ETDatabaseElement parentTable = objectProvider.getFragmentAnalyzer().getColumnParent(
                                                (IColumnName) col, null);                                
                                if (parentTable != null) {
                                    // The statement's table references are re-read for every
                                    // column, and each is compared against the column's parent
                                    // table.
                                    List<ITableReference> tableReferenceList = FragmentEditorUtil.retrieveTableReferences(statement);
                                    for (ITableReference ref : tableReferenceList) {
                                        // The identifier is qualified with the provider's catalog
                                        // and schema and then forced to TABLE type, so the cache
                                        // lookup is done as a table.
                                        ObjectIdentifier tableIdentifier = OptimizerUtils.buildObjectIdentifier(
                                                        ref, contentProvider,
                                                        objectProvider.getCatalog(),
                                                        objectProvider.getSchema()
                                        );
                                        tableIdentifier.setType_(EnumObjectType.TABLE);
                                        try {
                                            ObjectRoot object = DatabaseObjectCacheManager.getInstance().getObject(objectProvider.getDatasourceID(), tableIdentifier);
                                            // Only a cached table whose identifier equals the
                                            // column's parent counts as a match; other tables and
                                            // non-table objects are passed over.
                                            if (object != null && object.getObjectIdentifier().getType_() == EnumObjectType.TABLE
                                                            && object.getObjectIdentifier().equals(parentTable.buildObjectIdentifier())) {
                                                String tableRef = getTableReference(ref);
                                                String derivedTable = getTableScan(tableRef);
                                                // The literal matches HINTPATTERN; MessageFormat
                                                // turns each doubled quote into one, so a derived
                                                // value X gives '( sort X )'.
                                                values.add(MessageFormat.format("''( sort {0} )''", derivedTable)); //$NON-NLS-1$
                                                
                                                /*Indexes*/
                                                Collection<ObjectRoot> indexes = getIndexes(tableIdentifier);
                                                // Cached index objects are cast to Index, and an
                                                // index without columns contributes nothing.
                                                for (ObjectRoot index:indexes) {
                                                    Index indexObject = (Index)index;
                                                    if (indexObject.getColumns().size() <= 0) {
                                                        continue;
                                                    }
                                                    for(IndexColumn col1:indexObject.getColumns()) {
                                                        // The index column name must equal the ORDER BY
                                                        // column name exactly, case included; each match
                                                        // adds an index-scan hint using the index name
                                                        // delimited if necessary.
                                                        if (col1.getName() != null &&
                                                            col1.getName().equals(column.getName().getValue())) {
                                                            derivedTable = getIndexScan(tableRef,                                                                          
                                                            MODEL_UTIL.delimitIfNecessary(indexObject.getName()));
                                                            values.add(MessageFormat.format("''( sort {0} )''", derivedTable)); //$NON-NLS-1$
                                                        }                                               
                                                    }
                                                }                                                
                                                // Stops at the first matching reference, so later
                                                // references to the same table add no further hints
                                                // for this column.
                                                break;
                                            }
                                        } catch (DatabaseObjectCacheException e) {
                                            // A failed cache lookup is only logged, and the loop
                                            // moves on to the next table reference.
                                            LOG.error(e.getMessage());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
               
                // Returned as a new list whose order follows the set's iteration order, not the
                // ORDER BY order.
                return new ArrayList<String>(values);
            }
        }
        // Reached when there is no ORDER BY clause, giving an empty list.
        return Collections.<String> emptyList();
    }
}
