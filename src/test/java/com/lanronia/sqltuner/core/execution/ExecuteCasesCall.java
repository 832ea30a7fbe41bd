/*
 * Builds a 100,000-row table on each of two datasources. It then makes two passes per datasource
 * through ETTuningJobManager.executeCases: a root bound to group 3 with four children under the
 * count check, then with two children under the order check. After each pass, every case is
 * written as one line of text, and call returns all of it for the test to match.
 */
package com.lanronia.sqltuner.core.execution;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import com.lanronia.sqltuner.core.model.CaseMarker;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETEnumExecutionMetrics;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;
import com.lanronia.talon.core.support.ETConfigurationManager;

/**
 * Inside the bundle: a root case with a bind variable and its children, each run three times
 * through ETTuningJobManager.executeCases on the Oracle stand-in (tables in schema EXEC, not the
 * login's) and the SQL Server stand-in, first with the same-count check, then with the same-order
 * check; answers each case's state, metrics, context statements and markers.
 */
public class ExecuteCasesCall implements Callable<String> {

    /** name, Oracle statement, SQL Server statement */
    static final String[][] CASES = {
            { "ROOT", "SELECT id, val FROM ex_t WHERE grp = :g ORDER BY id", "SELECT id, val FROM ex_t WHERE grp = @g ORDER BY id" },
            { "HINTED", "SELECT /*+ FULL(ex_t) */ id, val FROM ex_t WHERE grp = :g ORDER BY id",
                    "SELECT id, val FROM ex_t WITH (INDEX(0)) WHERE grp = @g ORDER BY id" },
            { "OTHER_ROWS", "SELECT id, val FROM ex_t WHERE grp = :g AND id > 50000 ORDER BY id",
                    "SELECT id, val FROM ex_t WHERE grp = @g AND id > 50000 ORDER BY id" },
            { "FAILING", "SELECT id, nosuch FROM ex_t WHERE grp = :g", "SELECT id, nosuch FROM ex_t WHERE grp = @g" },
            { "REVERSED", "SELECT id, val FROM ex_t WHERE grp = :g ORDER BY id DESC", "SELECT id, val FROM ex_t WHERE grp = @g ORDER BY id DESC" },
            { "FAILING_AT_RUN", "SELECT id, 1 / (grp - 3) FROM ex_t WHERE grp = :g", "SELECT id, 1 / (grp - 3) FROM ex_t WHERE grp = @g" } };

    @Override
    public String call() throws Exception {
        StringBuilder out = new StringBuilder();
        // Only the Oracle run gets a schema, so only its cases carry setup and cleanup statements.
        run("oracle", 1, "EXEC", ":g", "NUMBER", out);
        run("sqlserver", 2, null, "@g", "int", out);
        return out.toString();
    }

    /**
     * column picks the statement column of CASES (1 for Oracle, 2 for SQL Server), and variable
     * and type fit the bind variable to that dialect.
     */
    private static void run(String ds, int column, String schema, String variable, String type, StringBuilder out) throws Exception {
        // Try-with-resources closes the setup connection before the content provider connects, so
        // the data exists first.
        try (Connection c = ETConfigurationManager.openConnection(ds); Statement s = c.createStatement()) {
            if (schema != null) {
                s.execute("CREATE SCHEMA IF NOT EXISTS " + schema);
                s.execute("SET SCHEMA " + schema);
            }
            s.execute("DROP TABLE IF EXISTS EX_T");
            s.execute("CREATE TABLE EX_T (ID INT PRIMARY KEY, GRP INT, VAL VARCHAR(20))");
            // GRP is ID mod 10, so each group holds 10,000 rows; in group 3 the IDs above 50,000
            // leave 5,000.
            s.execute("INSERT INTO EX_T SELECT X, MOD(X, 10), 'V' || X FROM SYSTEM_RANGE(1, 100000)");
        }
        ((ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(ds)).connect();
        ETTuningJobManager manager = new ETTuningJobManager(ETTuningFactory.eINSTANCE.createETTuningJob());
        try {
            manager.setDatasourceUniqueIdentifier(ds);
            // Each array lists CASES indexes of children: the first pass runs HINTED, OTHER_ROWS,
            // FAILING_AT_RUN and FAILING in that order, the second HINTED and REVERSED.
            for (int[] children : new int[][] { { 1, 2, 5, 3 }, { 1, 4 } }) {
                // The two flags passed later are opposite, so each pass enables exactly one of the
                // two checks.
                boolean sameCount = children.length == 4;
                // A fresh root per pass keeps the first pass's children off the second root.
                ETTuningCase root = createCase(CASES[0][0], CASES[0][column]);
                root.setSchema(schema);
                ETBindVariable g = ETTuningFactory.eINSTANCE.createETBindVariable();
                g.setName(variable);
                g.setType(type);
                // Value 3 makes FAILING_AT_RUN divide by grp - 3 = 0 on every selected row.
                g.setValue_2(new BigDecimal(3));
                root.getBindVariables().add(g);
                List<ETTuningCase> cases = new ArrayList<>();
                cases.add(root);
                for (int i : children) {
                    ETTuningCase child = createCase(CASES[i][0], CASES[i][column]);
                    root.getChildrenCases().add(child);
                    cases.add(child);
                }
                manager.executeCases(Collections.emptyList(), cases, 100, 3, sameCount, !sameCount);
                // Joining waits for the execution job to end before states and statistics are
                // read.
                manager.getExecutionJob().join();
                out.append(ds).append(sameCount ? " same count:\n" : " same order:\n");
                // A child counts as dropped when its parent is null after the run, meaning it is
                // no longer attached to the root.
                for (ETTuningCase tc : cases)
                    print(tc, tc != root && tc.getParent() == null, out);
            }
        } finally {
            // Disposing in finally releases the manager even when a pass throws.
            manager.dispose();
        }
    }

    private static void print(ETTuningCase tc, boolean dropped, StringBuilder out) {
        out.append("  ").append(tc.getName()).append(dropped ? " (dropped)" : "").append(' ').append(tc.getExecutionState());
        MetricFormat format = new MetricFormat(tc);
        // Metrics print in enum order and only when the statistics hold them, so a failed case
        // shows none.
        for (ETEnumExecutionMetrics metric : ETEnumExecutionMetrics.values())
            if (tc.getStatistics().containsKey(metric))
                out.append(' ').append(metric).append('=').append(format.format(metric));
        if (!tc.getSetupStatements().isEmpty())
            out.append(" setup=").append(tc.getSetupStatements()).append(" cleanup=").append(tc.getCleanupStatements());
        for (CaseMarker m : tc.getMarkers())
            out.append(" {").append(m.getType()).append(": ").append(m.getMessage().replaceAll("\\s+", " ")).append('}');
        out.append('\n');
    }

    private static ETTuningCase createCase(String name, String sql) {
        ETTuningCase tc = ETTuningFactory.eINSTANCE.createETTuningCase();
        tc.setName(name);
        tc.setStatement(sql);
        return tc;
    }
}
