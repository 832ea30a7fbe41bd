/*
 * Generates prop hint values for every table of the original statement that is not a view. Each
 * table gets four values, pairing two parallel-and-prefetch settings with lru and with mru. A
 * SELECT with chained query clauses yields none. The format depends on the parser version, with
 * SYBASE_125 adding a scan clause.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.facilities.editor.FragmentEditorUtil;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Class defining the prop hint.
 */
public class PropSybaseHint extends AbstractSybaseHint {
    /**
     * {0} appears twice here, so the table reference fills both the scan clause and the prop
     * clause.
     */
    private static final String PROP_PATTERN_125 = "''( scan {0} ) ( prop {0} ( parallel {1} ) ( prefetch {2} ) {3} )''";
    private static final String PROP_PATTERN_15 = "''( prop {0} ( parallel {1} ) ( prefetch {2} ) {3} )''";
    
    private static final String LRU = "( lru )";
    private static final String MRU = "( mru )";
    private static final String TWO = "2";
    
    /**
     * Each row is {parallel, prefetch}: row 0 gives 2 and 2, and row 1 gives 5 and 16.
     */
    private static final String[][] PATTERN_VALUES = {{TWO,TWO},  // Parallel Prefetch
        {"5","16"}};
    /**
     * @param objectProvider
     *              the object provider
     */
    public PropSybaseHint(ObjectProvider objectProvider) {
        super(objectProvider);
        this.type = EnumHintType.PROP;
        this.name = "PROP";
    }

    @Override
    public List<String> getValues() {
        ISQLFragment statement = objectProvider.getOriginalStatement();
        if (statement.getType() == EnumFragmentType.SELECTSTATEMENT  &&
                ((ISelectStatement) statement).getChainedQueriesClauses().length > 0) {
            return Collections.emptyList();
        }
        
        List<String> values = new ArrayList<String>();
        List<ITableReference> tableReferenceList = FragmentEditorUtil.retrieveTableReferences(statement);
        // Views are skipped, and the values of the remaining tables are appended in reference
        // order.
        for (ITableReference tableRef : tableReferenceList) {
            if (isView(tableRef)) {
                continue;
            }
            values.addAll(getValuesForTable(tableRef));
        }
        
        return values;
    }
    
    private List<String> getValuesForTable(ITableReference table) {
        List<String> values = new ArrayList<String>();
        // Only the SYBASE_125, SYBASE_15 and SYBASE_16 parser versions select a pattern; SYBASE_15
        // and SYBASE_16 share the shorter one.
        String pattern = "";
        
        if (getParserVersion() == EnumParserVersion.SYBASE_125) {
            pattern = PROP_PATTERN_125;
        } else if (getParserVersion() == EnumParserVersion.SYBASE_15) {
            pattern = PROP_PATTERN_15;
        } else if (getParserVersion() == EnumParserVersion.SYBASE_16) {
            pattern = PROP_PATTERN_15;
        }

        for (int i = 0; i < PATTERN_VALUES.length; i++) {
            // Within each row lru comes before mru. Example with the SYBASE_15 pattern, table t,
            // row 1 and mru: '( prop t ( parallel 5 ) ( prefetch 16 ) ( mru ) )'.
            values.add(MessageFormat.format(pattern, getTableReference(table), PATTERN_VALUES[i][0], PATTERN_VALUES[i][1], LRU));
            values.add(MessageFormat.format(pattern, getTableReference(table), PATTERN_VALUES[i][0], PATTERN_VALUES[i][1], MRU));
        }
        return values;
    }
    
} // PropSybaseHint
