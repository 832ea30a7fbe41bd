/*
 * Runs the SQL that SGAQueryGenerator builds against the "oracle" datasource from
 * ETConfigurationManager and checks either the rows or only that the query executes. The first
 * test runs one prepared statement three times so it appears in the statistics, then checks the
 * row cap and the ordering by executions. The second checks that versions that are too old are
 * refused with ETVersionNotSupportedException, and that the lookup, bind variable and statistics
 * queries of several versions run.
 */
package com.lanronia.sqltuner.core.sga;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.lanronia.dbconnection.ServerVersion;
import com.lanronia.talon.core.support.ETConfigurationManager;

class SGAQueryGeneratorTest {

    /**
     * Builds the statistics request from an ordering metric, a row cap and the schema and module
     * filters. The user and action filters stay unset unless the caller sets them afterwards.
     */
    private static StatisticsQueryInfo info(EnumMetrics metric, int max, String schema, String module) {
        StatisticsQueryInfo info = new StatisticsQueryInfo();
        info.setOrderingMetric(metric);
        info.setMaxRetrievedQueries(max);
        info.setSchemaFilterValue(schema);
        info.setModuleFilterValue(module);
        return info;
    }

    /** Rows of the query as "SQL_TEXT|EXECUTIONS|SQL_ID". */
    private static List<String> run(Connection connection, String query) throws Exception {
        List<String> rows = new ArrayList<>();
        try (Statement statement = connection.createStatement(); ResultSet rs = statement.executeQuery(query)) {
            while (rs.next()) {
                // Columns are read by name, so any query passed in must expose SQL_TEXT,
                // EXECUTIONS and SQL_ID; a null EXECUTIONS reads as 0 through getLong.
                rows.add(rs.getString("SQL_TEXT") + "|" + rs.getLong("EXECUTIONS") + "|" + rs.getString("SQL_ID"));
            }
        }
        return rows;
    }

    @Test
    void topStatementsOfTheSharedPoolComeFromTheStandIn() throws Exception {
        ServerVersion v11 = new ServerVersion("11.2.0.1");
        try (Connection connection = ETConfigurationManager.openConnection("oracle")) {
            try (Statement statement = connection.createStatement()) {
                statement.execute("CREATE TABLE SGA_DEPT (DEPTNO NUMBER PRIMARY KEY, DNAME VARCHAR2(14))");
                // Two rows; the lookup below, bound to 10, finds ACCOUNTING.
                statement.execute("INSERT INTO SGA_DEPT VALUES (10, 'ACCOUNTING'), (20, 'RESEARCH')");
            }
            try (PreparedStatement select = connection.prepareStatement("SELECT DNAME FROM SGA_DEPT WHERE DEPTNO = ?")) {
                // The same prepared text runs three times, so that statement is recorded in the
                // statistics read below.
                for (int i = 0; i < 3; i++) {
                    select.setInt(1, 10);
                    select.executeQuery().close();
                }
            }
            List<String> top = run(connection, SGAQueryGenerator.getStatisticsQuery(v11, info(EnumMetrics.ELAPSED_TIME, 10, null, null)));
            // The result must stay within the requested 10 rows and include the prepared text
            // followed by the separator, whatever its counts are.
            assertTrue(top.size() <= 10 && top.toString().contains("SELECT DNAME FROM SGA_DEPT WHERE DEPTNO = ?|"), top.toString());
            // A cap of 1 must give exactly one row.
            assertEquals(1, run(connection, SGAQueryGenerator.getStatisticsQuery(v11, info(EnumMetrics.EXECUTIONS, 1, null, null))).size());
            // no limit: every statement, the most executed first
            List<Long> executions = new ArrayList<>();
            // The second |-separated field of each row is the EXECUTIONS count; split takes a
            // regex, which is why the bar is escaped.
            for (String row : run(connection, SGAQueryGenerator.getStatisticsQuery(v11, info(EnumMetrics.EXECUTIONS, 0, null, null))))
                executions.add(Long.valueOf(row.split("\\|")[1]));
            List<Long> sorted = new ArrayList<>(executions);
            sorted.sort(Collections.reverseOrder());
            // Comparing with a copy sorted in descending order proves the order without fixing the
            // counts; for example, [5, 3, 3] passes and [3, 5] fails. At least two rows are
            // required so the check is not vacuous.
            assertTrue(executions.size() >= 2 && executions.equals(sorted), executions.toString());
        }
    }

    @Test
    void everyVersionsQueriesRunOnTheStandInAndOldVersionsAreRefused() throws Exception {
        // Version 9.2 is refused for the service query and 10.1 for the schema query, both before
        // any connection is opened.
        assertThrows(ETVersionNotSupportedException.class, () -> SGAQueryGenerator.getServiceQuery(new ServerVersion(9, 2)));
        assertThrows(ETVersionNotSupportedException.class, () -> SGAQueryGenerator.getSchemaQuery(new ServerVersion(10, 1)));
        ServerVersion v102 = ServerVersion.V10_2;
        try (Connection connection = ETConfigurationManager.openConnection("oracle"); Statement statement = connection.createStatement()) {
            // The lookup queries are only executed and closed, so this checks that they parse and
            // run, not what they return.
            for (String query : new String[] { SGAQueryGenerator.getSchemaQuery(v102), SGAQueryGenerator.getServiceQuery(v102),
                    SGAQueryGenerator.getUserQuery(), SGAQueryGenerator.getModuleQuery(), SGAQueryGenerator.getActionQuery() }) {
                statement.executeQuery(query).close();
            }
            // The bind variables query takes two parameters, a string and an int, set by position.
            try (PreparedStatement binds = connection.prepareStatement(SGAQueryGenerator.getBindVariablesQuery())) {
                binds.setString(1, "a5ks9fhw2v9s1");
                binds.setInt(2, 0);
                binds.executeQuery().close();
            }
            // For each version, the last metric of its available list orders the query and every
            // filter is set. The schema value holds a single quote, so the generated text must
            // carry that quote and still execute.
            for (ServerVersion version : new ServerVersion[] { new ServerVersion(8, 1), new ServerVersion(9, 2), new ServerVersion(10, 1), v102 }) {
                EnumMetrics[] metrics = EnumMetrics.getAvailableMetrics(version);
                StatisticsQueryInfo info = info(metrics[metrics.length - 1], 5, "O'BRIEN", "M");
                info.setUserFilterValue("SCOTT");
                info.setActionFilterValue("A");
                statement.executeQuery(SGAQueryGenerator.getStatisticsQuery(version, info)).close();
            }
        }
    }
}
