/*
 * Inserts three SQL-scope plan guides into SYS.PLAN_GUIDES, then uses PlanGuidesManager on the
 * sqlserver datasource. It finds the guides for one SELECT, disables the first, drops the second
 * and lists all guide names. It then renames SYS.PLAN_GUIDES away to record what a lookup returns
 * when the table is missing, and renames it back in a nested finally whatever the lookup did. The
 * outer finally disposes the job manager and deletes the three guides by id.
 */
package com.lanronia.sqltuner.core.planguides;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;
import java.util.List;
import java.util.concurrent.Callable;

import com.lanronia.sqltuner.core.model.ETPlanGuide;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;
import com.lanronia.talon.core.support.ETConfigurationManager;

/** Plan guides put into the SQL Server stand-in, found for a case's statement, then disabled and dropped;
 * and a server without sys.plan_guides. */
public class FindPlanGuides implements Callable<String> {

    @Override
    public String call() throws Exception {
        try (Connection c = ETConfigurationManager.openConnection("sqlserver")) {
            // Ids 901 to 903 are the ones deleted in finally.
            guide(c, 901, "PG_ORDERS_HASH", false, "SELECT * FROM ORDERS WHERE ID = 1", "OPTION (HASH JOIN)");
            // Lower case with a line break, and disabled, unlike the searched text.
            guide(c, 902, "PG_ORDERS_LOOP", true, "select *\n  from orders where id = 1", "OPTION (LOOP JOIN)");
            // A different statement, not expected among those found.
            guide(c, 903, "PG_OTHER", false, "SELECT 1", "OPTION (MAXDOP 1)");
        }
        ((ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource("sqlserver")).connect();
        ETTuningJobManager manager = new ETTuningJobManager(ETTuningFactory.eINSTANCE.createETTuningJob());
        StringBuilder out = new StringBuilder();
        try {
            manager.setDatasourceUniqueIdentifier("sqlserver");
            PlanGuidesManager guides = new PlanGuidesManager(manager, ETTuningFactory.eINSTANCE.createETTuningCase(), null);
            List<ETPlanGuide> found = guides.getPlanGuidesForStatement("SELECT * FROM ORDERS WHERE ID = 1", null);
            for (ETPlanGuide g : found) {
                out.append(g.getPlanId()).append('|').append(g.getName()).append('|').append(g.getType()).append('|')
                        .append(g.getHints()).append('|').append(g.isDisabled()).append('\n');
            }
            // The flag is changed on the object first; the manager call's return value is what
            // gets recorded.
            found.get(0).setDisabled(true);
            out.append("disable: ").append(guides.enableDisablePlanGuide(found.get(0)));
            out.append(", drop: ").append(guides.dropPlanGuide(found.get(1)));
            out.append(", names: ").append(guides.getPlanGuideNames());
            try (Connection c = ETConfigurationManager.openConnection("sqlserver"); Statement s = c.createStatement()) {
                // Renaming hides the table from a new PlanGuidesManager without losing its rows.
                s.execute("ALTER TABLE SYS.PLAN_GUIDES RENAME TO PLAN_GUIDES_GONE");
                try {
                    // A fresh manager with null for both the case and the third argument.
                    out.append(", without sys.plan_guides: ").append(new PlanGuidesManager(manager, null, null).getPlanGuidesForStatement("SELECT 1", null));
                } finally {
                    // Restores the table even if the lookup throws, so the delete in the outer
                    // finally finds it.
                    s.execute("ALTER TABLE SYS.PLAN_GUIDES_GONE RENAME TO PLAN_GUIDES");
                }
            }
        } finally {
            manager.dispose();
            try (Connection c = ETConfigurationManager.openConnection("sqlserver")) {
                c.createStatement().execute("DELETE FROM SYS.PLAN_GUIDES WHERE PLAN_GUIDE_ID IN (901, 902, 903)");
            }
        }
        return out.toString();
    }

    /**
     * Inserts one guide with SCOPE_TYPE 2 and SCOPE_TYPE_DESC 'SQL'; the disabled flag goes into
     * IS_DISABLED and the hints are stored as one string.
     */
    private static void guide(Connection c, int id, String name, boolean disabled, String sql, String hints) throws Exception {
        try (PreparedStatement p = c.prepareStatement("INSERT INTO SYS.PLAN_GUIDES (PLAN_GUIDE_ID, NAME, IS_DISABLED, QUERY_TEXT, "
                + "SCOPE_TYPE, SCOPE_TYPE_DESC, HINTS) VALUES (?, ?, ?, ?, 2, 'SQL', ?)")) {
            p.setInt(1, id);
            p.setString(2, name);
            p.setBoolean(3, disabled);
            p.setString(4, sql);
            p.setString(5, hints);
            p.executeUpdate();
        }
    }
}
