/*
 * Builds, for one named datasource, the tree of tuning cases that CaseGenerationHandler derives
 * from a fixed SELECT, and renders it as text. The tree is built twice: once with every
 * EnumSetupType preference on and all other preferences off, then once with all preferences off.
 * call creates the setup_emp table over plain JDBC and connects the datasource's content provider
 * before either generation runs. generate temporarily replaces the preferences of the shared
 * CaseGenerationOptions instance and puts the saved map back in its finally block, so the instance
 * is left as found even when generation throws. print walks the finished tree depth first.
 */
package com.lanronia.sqltuner.core.casegeneration.setups;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;
import com.lanronia.sqltuner.core.casegeneration.CaseGenerationOptions;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.tuningjob.impl.CaseGenerationHandler;
import com.lanronia.sqltuner.core.tuningjob.impl.QueryPlanHandler;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.utils.ETParserVersionSupport;

/**
 * Runs inside the bundle: the cases CaseGenerationHandler builds for a SELECT on one datasource,
 * with only the setups switched on in CaseGenerationOptions (every hint off), then with the setups
 * off too; answers both case trees (name, setup and cleanup statements, text).
 */
public abstract class ContextCases implements Callable<String> {
    /**
     * Binds the datasource named oracle; its public no-argument constructor lets ContextCasesTest
     * hand the class to OsgiHost.call.
     */
    public static class Oracle extends ContextCases {
        public Oracle() {
            super("oracle");
        }
    }

    /**
     * Binds the datasource named db2, instantiated by class in the same way.
     */
    public static class DB2 extends ContextCases {
        public DB2() {
            super("db2");
        }
    }

    /**
     * Datasource identifier used both for opening JDBC connections and for
     * ETTuningJobManager.setDatasourceUniqueIdentifier.
     */
    private final String ds;

    ContextCases(String ds) {
        this.ds = ds;
    }

    @Override
    public String call() throws Exception {
        try (Connection connection = ETConfigurationManager.openConnection(ds); Statement s = connection.createStatement()) {
            // IF NOT EXISTS lets call run again on the same database without failing; the table is
            // never dropped here.
            s.execute("CREATE TABLE IF NOT EXISTS setup_emp (empno INT PRIMARY KEY, ename VARCHAR(10), deptno INT)");
        }
        ((ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(ds)).connect();
        // Concatenation evaluates left to right, so the setups-on tree is generated first, and
        // each generate call restores the preferences before the next one changes them.
        return "== setups on\n" + generate(true) + "== setups off\n" + generate(false);
    }

    private String generate(boolean setups) throws Exception {
        CaseGenerationOptions options = CaseGenerationOptions.getInstance();
        // Copy taken before any change, so the finally block can restore exactly these values.
        Map<String, Boolean> saved = new HashMap<String, Boolean>(options.getPreferences());
        Map<String, Boolean> prefs = new HashMap<String, Boolean>();
        // Every existing key is forced off first, then each setup type's name is set to the flag,
        // so only setup switches can be on; a setup name missing from saved is still added.
        for (String key : saved.keySet())
            prefs.put(key, Boolean.FALSE);
        for (EnumSetupType setup : EnumSetupType.values())
            prefs.put(setup.name(), setups);
        options.setPreferences(prefs);
        // A fresh job for each call, disposed in finally, so the two runs share no cases.
        ETTuningJobManager manager = new ETTuningJobManager(ETTuningFactory.eINSTANCE.createETTuningJob());
        try {
            manager.setDatasourceUniqueIdentifier(ds);
            ETTuningCase root = ETTuningFactory.eINSTANCE.createETTuningCase();
            root.setStatement("SELECT ename FROM setup_emp WHERE deptno = 10");
            // The root is registered with the manager and then named ROOT, the name print writes
            // and ContextCasesTest looks for.
            manager.addCases(Collections.singletonList(root));
            root.setName("ROOT");
            // The parser version comes from the datasource, so the same SELECT is parsed with the
            // Oracle or DB2 grammar.
            IFragmentManager fragments = FragmentManagerFactory.createFragmentManager(
                    ETParserVersionSupport.getParserVersionByDatasource(manager.getDatasource()));
            fragments.parse(root.getStatement());
            // The generated cases end up under root, where print reaches them through
            // getChildrenCases.
            new CaseGenerationHandler(manager).computeGeneratedCasesForCase(root, fragments, new QueryPlanHandler());
            StringBuilder out = new StringBuilder();
            print(root, "", out);
            return out.toString();
        } finally {
            manager.dispose();
            options.setPreferences(saved);
        }
    }

    /**
     * Writes a header line, then the statement with every line prefixed by indent and "| ", then
     * recurses into the children with two more spaces. The header holds the name, a [deselected]
     * mark when the case is not selected, and the setup and cleanup lists. For example, a child at
     * depth 1 with a two-line statement gives "  name setup=[..] cleanup=[..]", then "  | line1"
     * and "  | line2".
     */
    private static void print(ETTuningCase c, String indent, StringBuilder out) {
        out.append(indent).append(c.getName()).append(c.isSelected() ? "" : " [deselected]").append(" setup=")
                .append(c.getSetupStatements()).append(" cleanup=").append(c.getCleanupStatements()).append('\n')
                .append(indent).append("| ").append(c.getStatement().replace("\n", "\n" + indent + "| ")).append('\n');
        for (ETTuningCase child : c.getChildrenCases())
            print(child, indent + "  ", out);
    }
}
