/*
 * Builds index-scan hint values for the original statement: one for every index found on each
 * referenced table, each wrapped in single quotes. Table references come either straight from the
 * statement or from the inherited recursive walk, depending on the parser version and on nested
 * selects. Each table is resolved through the datasource's content provider into a TABLE
 * identifier, and its indexes are fetched with getIndexes. Tables without indexes, or whose lookup
 * fails, add nothing.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase;

import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.idera.sql.facilities.editor.FragmentEditorUtil;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.logging.Log;

/**
 * Class defining the index scan hint.
 */
public class IndexScanHint extends AbstractSybaseHint {
    private static final Log LOG = ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), IndexScanHint.class);
    
    private static final String SQ = "'";
    
    /**
     * @param objectProvider
     *              the object provider
     */
    public IndexScanHint(ObjectProvider objectProvider) {
        super(objectProvider);
        this.type = EnumHintType.I_SCAN;
        this.name = "I_SCAN";
    }
    
    @Override
    public List<String> getValues() {
        ISQLFragment statement = objectProvider.getOriginalStatement();
        Iterable<ITableReference> tables = null;
        // Under SYBASE_125 with select fragments present, a top-level SELECT yields no values,
        // while other statement types use only the table references retrieved directly. All other
        // cases use getRecursiveTables.
        if (getParserVersion() == EnumParserVersion.SYBASE_125 && 
                statement.getFragments(EnumFragmentType.SELECTSTATEMENT).length > 0) {
            if (statement.getType() == EnumFragmentType.SELECTSTATEMENT) {
                return Collections.emptyList();
            }
            tables = FragmentEditorUtil.retrieveTableReferences(statement);
        } else {
            tables = getRecursiveTables(statement);
        }
        // Without a content provider no table can be resolved, so the empty list is returned.
        IETDBContentProvider contentProvider = (IETDBContentProvider)ETConfigurationManager.getContentProviderforDatasource(objectProvider.getDatasourceID());
        List<String> values = new LinkedList<String>();
        if (contentProvider != null) {
            for (ITableReference table : tables) {
                ObjectIdentifier tableIdentifier = OptimizerUtils.buildObjectIdentifier(table, contentProvider, objectProvider.getCatalog(), objectProvider.getSchema());
                // Starts empty so that a failed cache lookup leaves the table with no indexes, and
                // the check below then skips it.
                Collection<ObjectRoot> indexes = Collections.emptyList();
                try {
                    tableIdentifier.setType_(EnumObjectType.TABLE);
                    indexes = getIndexes(tableIdentifier);
                } catch (DatabaseObjectCacheException e) {
                    LOG.error(e.getMessage());
                }
                
                if (indexes.isEmpty()) {
                    continue;
                }
                String tableRef = getTableReference(table);
                
                for (ObjectRoot indexObject : indexes) {
                    // Index names are delimited where needed. A table referenced twice contributes
                    // its indexes twice, because the list does not drop duplicates.
                    String indexName = MODEL_UTIL.delimitIfNecessary(indexObject.getName());
                    values.add(SQ + getIndexScan(tableRef, indexName) + SQ);
                }
            }
            
            return values;
            
        }
        return values;
    }

} // IndexScanHint
