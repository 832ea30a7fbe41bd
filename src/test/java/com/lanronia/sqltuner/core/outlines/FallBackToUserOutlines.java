/*
 * Checks ETOutlineDatabaseManager for a login that can read USER_OUTLINES but not DBA_OUTLINES.
 * The class passes itself to the manager twice, acting as the connection pool provider, the
 * connection pool and the messager. call creates that login, grants it the two user views and
 * inserts one outline with one hint. It then constructs the manager and pumps the SWT display for
 * up to five seconds until addMessage has written something. After that it appends the outlines
 * found for a matching statement, and its finally block deletes the inserted rows, leaving the
 * message line followed by the outline line.
 */
package com.lanronia.sqltuner.core.outlines;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.concurrent.Callable;

import org.eclipse.swt.widgets.Display;

import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.dboptimizer.core.connection.IConnectionPool;
import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.sqltuner.core.model.ETOutline;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.outlines.manager.ETOutlineDatabaseManager;
import com.lanronia.sqltuner.core.tuningjob.manager.IMessager;
import com.lanronia.sqltuner.core.tuningjob.manager.MessageCategoryEnum;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;
import com.lanronia.talon.core.support.ETConfigurationManager;

/**
 * A login of the Oracle stand-in that may read USER_OUTLINES but not DBA_OUTLINES: the message
 * the manager posts on the UI thread (pumped here), and the outlines found through USER_OUTLINES.
 */
public class FallBackToUserOutlines implements Callable<String>, IConnectionPoolProvider, IConnectionPool, IMessager {
    /**
     * Shared by addMessage and call: the pumping loop stops once addMessage has appended, and the
     * outline line is appended after the message.
     */
    private final StringBuilder out = new StringBuilder();

    @Override
    public String call() throws Exception {
        try (Connection c = ETConfigurationManager.openConnection("oracle"); Statement s = c.createStatement()) {
            // IF NOT EXISTS keeps repeated runs from failing; the user and its grants are not
            // removed in finally.
            s.execute("CREATE USER IF NOT EXISTS OUTLINE_USER PASSWORD 'p'");
            // Only the USER_ views are granted, so reading DBA_OUTLINES through this login is
            // refused.
            s.execute("GRANT SELECT ON SYS.USER_OUTLINES, SYS.USER_OUTLINE_HINTS TO OUTLINE_USER");
            s.execute("INSERT INTO SYS.USER_OUTLINES (NAME, CATEGORY, SQL_TEXT, ENABLED) VALUES ('MY_OL', 'DEFAULT', 'SELECT 2 FROM DUAL', 'ENABLED')");
            s.execute("INSERT INTO SYS.USER_OUTLINE_HINTS (NAME, NODE, STAGE, JOIN_POS, HINT) VALUES ('MY_OL', 1, 1, 0, 'FULL(DUAL)')");
        }
        ((ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource("oracle")).connect();
        try {
            ETOutlineDatabaseManager outlines = new ETOutlineDatabaseManager(this, this, ETTuningFactory.eINSTANCE.createETTuningCase());
            Display display = Display.getDefault();
            // Loops until out is non-empty or five seconds pass; readAndDispatch returns false
            // when no event was waiting, and the short sleep then avoids spinning. Pumping is what
            // lets a message posted to the UI thread reach addMessage.
            for (long end = System.currentTimeMillis() + 5000; out.length() == 0 && System.currentTimeMillis() < end;) {
                if (!display.readAndDispatch())
                    Thread.sleep(20);
            }
            // The display is disposed before the outline lookup, which therefore runs with no
            // pumping.
            display.dispose();
            // The searched text is lower case while the stored SQL_TEXT is upper case, and
            // OutlinesTest expects MY_OL back.
            for (ETOutline o : outlines.getOutlinesForStatement("select 2 from dual", null))
                out.append(o.getName()).append('|').append(o.getHints()).append('|').append(o.isEnabled());
        } finally {
            // Removes only the inserted outline and hint, whatever the lookup did.
            try (Connection c = ETConfigurationManager.openConnection("oracle"); Statement s = c.createStatement()) {
                s.execute("DELETE FROM SYS.USER_OUTLINES WHERE NAME = 'MY_OL'");
                s.execute("DELETE FROM SYS.USER_OUTLINE_HINTS WHERE NAME = 'MY_OL'");
            }
        }
        return out.toString();
    }

    @Override
    public void addMessage(ETTuningCase etTuningCase, int severity, MessageCategoryEnum category, String message) {
        // Writes severity, category and message as one line; the case argument is ignored.
        out.append(severity).append(' ').append(category).append(": ").append(message).append('\n');
    }

    @Override
    public void clearMessages(MessageCategoryEnum category) {
    }

    @Override
    public void refreshMessagesCache() {
    }

    @Override
    public IConnectionPool getConnectionPool() {
        return this;
    }

    @Override
    public IETDatasource getDatasource() {
        return ETConfigurationManager.getDatasourcebyID("oracle");
    }

    @Override
    public Connection checkoutConnection() {
        Properties login = new Properties();
        login.setProperty("user", "OUTLINE_USER");
        login.setProperty("password", "p");
        try {
            Connection c = new org.h2.Driver().connect("jdbc:h2:mem:ORCL;MODE=Oracle;NON_KEYWORDS=VALUE", login);
            // Putting SYS on the search path lets unqualified USER_OUTLINES and DBA_OUTLINES names
            // resolve to the SYS tables.
            c.createStatement().execute("SET SCHEMA_SEARCH_PATH SYS");
            return c;
        } catch (SQLException e) {
            // checkoutConnection declares no checked exception here, so a failure is rethrown
            // unchecked.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void checkinConnection(Connection connection) {
        // Every checkout opens a new connection, so checkin closes it instead of keeping it.
        try {
            connection.close();
        } catch (SQLException e) {
            // closed already
        }
    }

    @Override
    public void closeAllConnections() {
    }
}
