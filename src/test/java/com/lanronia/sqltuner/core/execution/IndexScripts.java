/*
 * For each datasource in SERVERS, recreates an empty idx_emp table and fills IndexConfig's
 * templates to get CREATE and DROP INDEX text for a suggested non-unique index. Each of the two
 * scripts runs as an OptimizationScriptExecutionJob, and the job's message is recorded with the
 * index names the catalog then lists. Next, a two-statement script whose second INSERT targets a
 * missing table runs three ways: the boolean form of TunerUtils.runStatements, the
 * progress-monitor form, and an optimization job. After each run the rows of idx_emp are counted
 * on a new connection, so the count shows what that run left behind. One ETTuningJobManager per
 * server is disposed in finally.
 */
package com.lanronia.sqltuner.core.execution;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.concurrent.Callable;

import org.eclipse.core.runtime.NullProgressMonitor;

import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbobject.generic.EnumIndexType;
import com.lanronia.diagram.emf.DiagramFactory;
import com.lanronia.diagram.emf.Index;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.sqltuner.core.utils.IndexConfig;
import com.lanronia.sqltuner.core.utils.SQLExecutionException;
import com.lanronia.sqltuner.core.utils.TunerUtils;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.utils.ETParserVersionSupport;

/**
 * Runs inside the bundle: on the Oracle and SQL Server stand-ins, the CREATE and DROP INDEX
 * scripts IndexConfig gives for a suggested index, each run as an accepted optimization script
 * (OptimizationScriptExecutionJob), with the table's indexes in the catalog after each; then a
 * script whose second statement fails, run by both forms of TunerUtils.runStatements and as an
 * optimization script.
 */
public class IndexScripts implements Callable<String> {
    /** datasource, schema, CREATE INDEX arguments after the index name, catalog query */
    static final String[][] SERVERS = {
            { "oracle", "SCOTT", "SELECT INDEX_NAME FROM all_ind_columns WHERE table_owner = ? AND table_name = 'IDX_EMP'" },
            { "sqlserver", "DBO", "SELECT INDEX_NAME FROM INFORMATION_SCHEMA.INDEXES WHERE TABLE_SCHEMA = ? AND TABLE_NAME = 'IDX_EMP'" } };
    /**
     * The first statement inserts one row into idx_emp; the second fails because no_such_table is
     * never created, so each run shows whether the first insert survives the failure.
     */
    static final String FAILING = "INSERT INTO idx_emp (ename, deptno) VALUES ('KING', 10);\nINSERT INTO no_such_table VALUES (1);";

    @Override
    public String call() throws Exception {
        StringBuilder out = new StringBuilder();
        for (String[] server : SERVERS) {
            // server[2], the catalog query, is used later by indexes.
            String ds = server[0], schema = server[1];
            try (Connection c = ETConfigurationManager.openConnection(ds); Statement s = c.createStatement()) {
                // Dropping first gives each server an empty table without the index, so row counts
                // start at 0 and the catalog list starts empty.
                s.execute("DROP TABLE IF EXISTS idx_emp");
                s.execute("CREATE TABLE idx_emp (ename VARCHAR(10), deptno INT)");
            }
            ((ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(ds)).connect();
            ETTuningJobManager manager = new ETTuningJobManager(ETTuningFactory.eINSTANCE.createETTuningJob());
            try {
                manager.setDatasourceUniqueIdentifier(ds);
                // The server type picks both the creation template and the argument list passed to
                // it below.
                EnumServerType type = manager.getDatasource().getServerType();
                Index index = DiagramFactory.eINSTANCE.createIndex();
                index.setName("IDX_EMP_ENAME");
                index.setType(EnumIndexType.NONUNIQUE);
                index.setSuggested(true);
                // Oracle's template takes index name, schema, table and column; the other branch
                // also passes the manager's catalog between the index name and the schema. For
                // sqlserver this gives CREATE INDEX IDX_EMP_ENAME ON SQLTUNER.DBO.IDX_EMP(ENAME).
                String create = type == EnumServerType.ORACLE
                        ? MessageFormat.format(IndexConfig.getCreationScriptTemplate(type, index), index.getName(), schema, "IDX_EMP", "ENAME")
                        : MessageFormat.format(IndexConfig.getCreationScriptTemplate(type, index), index.getName(), manager.getCatalog(), schema,
                                "IDX_EMP", "ENAME");
                // The drop template takes only the index name and the schema, for example DROP
                // INDEX DBO.IDX_EMP_ENAME.
                String drop = MessageFormat.format(IndexConfig.getDropScriptTemplate(), index.getName(), schema);
                out.append("== ").append(ds).append(": ").append(IndexConfig.getDisplayText(type, index)).append(" index\n");
                for (String script : new String[] { create, drop }) {
                    OptimizationScriptExecutionJob job = new OptimizationScriptExecutionJob("Index script", script, manager);
                    // schedule followed by join waits for the job to finish before its result and
                    // the catalog are read; getResult is null while an Eclipse job has not
                    // completed.
                    job.schedule();
                    job.join();
                    // Each line holds the script, the job's status message and the index names the
                    // catalog query returns right afterwards.
                    out.append(script).append("  -> ").append(job.getResult().getMessage()).append(", catalog: ")
                            .append(indexes(ds, server[2], schema)).append('\n');
                }

                IFragmentManager fragments = FragmentManagerFactory.createFragmentManager(
                        ETParserVersionSupport.getParserVersionByDatasource(manager.getDatasource()));
                // Parsed once; the same statements are passed to both runStatements forms.
                fragments.parse(FAILING);
                // The flag picks between the two runStatements overloads; a SQLExecutionException
                // is caught and its getSuccessStatements printed.
                for (boolean transactional : new boolean[] { true, false }) {
                    try {
                        if (transactional)
                            TunerUtils.runStatements(fragments.getStatements(), manager, true);
                        else
                            TunerUtils.runStatements(fragments.getStatements(), manager, new NullProgressMonitor());
                        // Written only if runStatements returns without throwing.
                        out.append("no error");
                    } catch (SQLExecutionException e) {
                        out.append(transactional ? "transactional" : "monitor").append(" form: SQLExecutionException, ran ")
                                .append(e.getSuccessStatements());
                    }
                    // Counts accumulate across runs: the expected output has 0 after the
                    // transactional form and 1 after the monitor form, so only the first undoes
                    // its successful INSERT.
                    out.append(", rows now: ").append(rows(ds)).append('\n');
                }
                // The same failing script run as an optimization job; its status is written as OK
                // or error, and the count shows whether its first INSERT stayed.
                OptimizationScriptExecutionJob failing = new OptimizationScriptExecutionJob("Index script", FAILING, manager);
                failing.schedule();
                failing.join();
                out.append("failing script -> ").append(failing.getResult().isOK() ? "OK" : "error").append(", rows now: ").append(rows(ds))
                        .append('\n');
            } finally {
                manager.dispose();
            }
        }
        return out.toString();
    }

    /**
     * Binds schema to the query's single parameter and joins the first column of each row as "[A,
     * B]"; an empty result gives "[]". names.length() > 1 holds once a name follows the opening
     * bracket, which is when a separator is needed.
     */
    private static String indexes(String ds, String query, String schema) throws Exception {
        StringBuilder names = new StringBuilder("[");
        try (Connection c = ETConfigurationManager.openConnection(ds); PreparedStatement ps = c.prepareStatement(query)) {
            ps.setString(1, schema);
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next())
                    names.append(names.length() > 1 ? ", " : "").append(rs.getString(1));
            }
        }
        return names.append(']').toString();
    }

    /**
     * COUNT(*) always returns exactly one row, so the result of rs.next() is not checked.
     */
    private static int rows(String ds) throws Exception {
        try (Connection c = ETConfigurationManager.openConnection(ds); Statement s = c.createStatement();
                ResultSet rs = s.executeQuery("SELECT COUNT(*) FROM idx_emp")) {
            rs.next();
            return rs.getInt(1);
        }
    }
}
