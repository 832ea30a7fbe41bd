package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dbobject.generic.Index;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dbobject.generic.Synonym;
import com.lanronia.dbobject.generic.Table;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.math.BigInteger;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * The STAR hint could be useful if all of the following conditions are true:
 * 1  The fact table is large.
 * 2  The rows to be retrieved from the fact table will satisfy the conditions on at least three dimension tables.
 * 3  The fact table has a multiple-column index containing at least three columns, all of which correspond to columns in dimension tables.
 *
 * For this hint we consider all FROM-clause tables and views as dimension table.
 * Fact table will be the one with the most number of rows.
 */
public class StarHint extends AbstractOracleHint {
    private Collection<ObjectRoot> objects;
    final private static int MIN_NUMBER_OF_TABLES = 3;
    final private static int MIN_NUMBER_OF_COLUMNS = 3;

    public StarHint(ObjectProvider objectProvider) {
        super(objectProvider);
        this.type = EnumHintType.STAR;
        this.name = type.toString();
    }

    @Override
    public boolean isValid() {
        boolean isValid = super.isValid();
        if (!isValid) {
            return isValid;
        }

        // Cleared after the base check so each requirement below must set it again; any early
        // return from here on reports the hint as not applicable.
        isValid = false;

        // First requirement
        try {
            objects = getTablesAndViews();
        } catch (DatabaseObjectCacheException e) {
            // A cache failure is logged and treated as no objects, so the size check below rejects
            // the hint instead of propagating the exception.
            objects = Collections.emptyList();
            log.error(e.getMessage());
        }

        if (objects.size() < MIN_NUMBER_OF_TABLES) {
            return isValid;
        }

        // Second requirement
        ObjectRoot maxObject = null;
        BigInteger maxRows = BigInteger.ZERO;
        for (ObjectRoot object : objects) {
            // A synonym is measured through its parent, but the synonym itself is kept as the fact
            // candidate, so its own identifier is used for the index lookup.
            ObjectRoot table = object instanceof Synonym ? object.getParent() : object;
            if (table instanceof Table) {
                BigInteger numberOfRows = ((Table) table).getNumberOfRows();
                // Tables without statistics (null row count) are skipped, and only counts above
                // zero can win; with all counts zero or null no fact table is chosen.
                if ((numberOfRows != null) && (numberOfRows.compareTo(maxRows) > 0)) {
                    maxRows = numberOfRows;
                    maxObject = object;
                }
            }
        }
        if (null == maxObject) {
            return isValid;
        }
        // Get fact table's indexes
        Collection<ObjectRoot> indexes = null;
        try {
            indexes = getIndexes(maxObject.getObjectIdentifier());
        } catch (DatabaseObjectCacheException e) {
            indexes = Collections.emptyList();
            log.error(e.getMessage());
        }

        // Third requirement
        for (ObjectRoot index : indexes) {
            Integer columnCount = ((Index) index).getColumnCount();
            // Any single index of three or more columns is enough; the columns are not checked
            // against the dimension tables.
            if (columnCount != null && columnCount >= MIN_NUMBER_OF_COLUMNS) {
                isValid = true;
            }
        }

        return isValid;
    }

}
