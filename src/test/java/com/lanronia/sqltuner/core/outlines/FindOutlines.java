/*
 * Inserts three outlines with their hints into the DBA outline tables, owned by SCOTT. Through
 * ETOutlineDatabaseManager on the oracle datasource, it finds the outlines for one SELECT, enables
 * the disabled one, drops the other and searches again. Each outline found is written as
 * name|category|hints|enabled, followed by the enabled state after the update and the count after
 * the drop. The finally block disposes the job manager and deletes all three outlines and their
 * hints whatever happened.
 */
package com.lanronia.sqltuner.core.outlines;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.List;
import java.util.concurrent.Callable;

import com.lanronia.sqltuner.core.model.ETOutline;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.outlines.manager.ETOutlineDatabaseManager;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;
import com.lanronia.talon.core.support.ETConfigurationManager;

/** Outlines put into the Oracle stand-in, found for a statement, then enabled and dropped. */
public class FindOutlines implements Callable<String> {

    @Override
    public String call() throws Exception {
        try (Connection c = ETConfigurationManager.openConnection("oracle")) {
            // The stored text differs from the searched statement in case, line breaks and
            // spacing, and OutlinesTest still expects it found.
            outline(c, "EMP_FULL", "TUNING", "select ename\n  from emp where deptno = 10", "ENABLED", "FULL(EMP)", "NO_INDEX(EMP)");
            // No spaces around "="; also expected to match.
            outline(c, "EMP_IDX", "DEFAULT", "SELECT ENAME FROM EMP WHERE DEPTNO=10", "DISABLED", "INDEX(EMP EMP_DEPTNO)");
            // A different statement, which must not be returned.
            outline(c, "OTHER", "DEFAULT", "SELECT 1 FROM DUAL", "ENABLED");
        }
        ((ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource("oracle")).connect();
        ETTuningJobManager manager = new ETTuningJobManager(ETTuningFactory.eINSTANCE.createETTuningJob());
        StringBuilder out = new StringBuilder();
        try {
            manager.setDatasourceUniqueIdentifier("oracle");
            // Only the job manager is passed; the other two arguments are null.
            ETOutlineDatabaseManager outlines = new ETOutlineDatabaseManager(manager, null, null);
            String sql = "SELECT ENAME FROM EMP WHERE DEPTNO = 10";
            List<ETOutline> found = outlines.getOutlinesForStatement(sql, null);
            for (ETOutline o : found) {
                out.append(o.getName()).append('|').append(o.getCategory()).append('|').append(o.getHints()).append('|').append(o.isEnabled()).append('\n');
            }
            // The indexes rely on the order found, EMP_FULL then EMP_IDX, which OutlinesTest
            // fixes.
            ETOutline disabled = found.get(1);
            disabled.setEnabled(true);
            // OutlinesTest expects currentlyEnabled=false and both outlines still found
            // afterwards, so neither the update nor the drop takes effect here, and neither call
            // throws.
            outlines.updateUseOutline(disabled);
            outlines.dropOutline(found.get(0));
            out.append("after enable: currentlyEnabled=").append(disabled.isCurrentlyEnabled());
            out.append(", after drop: found ").append(outlines.getOutlinesForStatement(sql, null).size());
        } finally {
            manager.dispose();
            try (Connection c = ETConfigurationManager.openConnection("oracle")) {
                // Deletes by name from both tables whatever the calls above left.
                c.createStatement().execute("DELETE FROM SYS.DBA_OUTLINES WHERE NAME IN ('EMP_FULL', 'EMP_IDX', 'OTHER')");
                c.createStatement().execute("DELETE FROM SYS.DBA_OUTLINE_HINTS WHERE NAME IN ('EMP_FULL', 'EMP_IDX', 'OTHER')");
            }
        }
        return out.toString();
    }

    /**
     * Inserts one outline row and one hint row per hint, with JOIN_POS set to the hint's position
     * starting at 0; NODE and STAGE are always 1. With no hints only the outline row is written,
     * as for OTHER.
     */
    private static void outline(Connection c, String name, String category, String sql, String enabled, String... hints) throws Exception {
        try (PreparedStatement o = c.prepareStatement("INSERT INTO SYS.DBA_OUTLINES (NAME, OWNER, CATEGORY, SQL_TEXT, ENABLED) VALUES (?, 'SCOTT', ?, ?, ?)");
                PreparedStatement h = c.prepareStatement("INSERT INTO SYS.DBA_OUTLINE_HINTS (NAME, OWNER, NODE, STAGE, JOIN_POS, HINT) VALUES (?, 'SCOTT', 1, 1, ?, ?)")) {
            o.setString(1, name);
            o.setString(2, category);
            o.setString(3, sql);
            o.setString(4, enabled);
            o.executeUpdate();
            for (int i = 0; i < hints.length; i++) {
                h.setString(1, name);
                h.setInt(2, i);
                h.setString(3, hints[i]);
                h.executeUpdate();
            }
        }
    }
}
