/*
 * Drives bind-variable handling end to end. A tuning case is extracted from SQL text or a
 * procedure source the way the tuning job adds a source, and its variables are found and typed.
 * The case is then validated, given values, turned into an executable statement and run on a real
 * connection, and each stage is appended to a text report that the calling test matches. extract
 * builds the source and its cases and populates source-level variables, then refresh populates
 * each case's own; run wraps both with validation, values, preparation and execution. OracleScript
 * and Db2 are further entry points that reuse the same helpers, and every job manager is disposed
 * in a finally block.
 */
package com.lanronia.sqltuner.core.variableanalysis;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.eclipse.emf.ecore.util.EcoreUtil;

import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.ifaces.IStatementContainer;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;
import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.sqltuner.core.execution.BindVariableException;
import com.lanronia.sqltuner.core.model.CaseMarker;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETCaseSource;
import com.lanronia.sqltuner.core.model.ETDBObjectSourceType;
import com.lanronia.sqltuner.core.model.ETEnumExecutionMetrics;
import com.lanronia.sqltuner.core.model.ETEnumSourceType;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.model.ETTuningSourceType;
import com.lanronia.sqltuner.core.tuningjob.impl.BindVariablesHandler;
import com.lanronia.sqltuner.core.tuningjob.impl.OriginalCaseExtractionHandler;
import com.lanronia.sqltuner.core.tuningjob.impl.TuningCaseValidator;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.utils.ETParserVersionSupport;

/**
 * Inside the bundle, as the tuning job controller adds a source and refreshes its case: the bind
 * variables of a statement (Oracle :a :b, SQL Server @a @b) and of an Oracle procedure source,
 * typed, flagged while a value is missing, then given values, prepared and run on the stand-in; an
 * Oracle statement whose string literal holds a colon.
 */
public class BindVariablesCall implements Callable<String> {

    /**
     * The two %s slots are the EMPNO and ENAME column types, filled per dialect
     * (NUMBER(6)/VARCHAR2(30) or INT/VARCHAR(30)); SAL is DECIMAL(10, 2) everywhere.
     */
    static final String TABLE = "CREATE TABLE BV_EMP (EMPNO %s, ENAME %s, SAL DECIMAL(10, 2))";
    /**
     * p1 and p3 take their types from %TYPE anchors and p2 is declared NUMBER; BV_EMP has no GRADE
     * column, so p3's anchor resolves to no type.
     */
    static final String PROCEDURE = "CREATE OR REPLACE PROCEDURE raise_pay (p1 bv_emp.empno%TYPE, p2 NUMBER, p3 bv_emp.grade%TYPE) IS\n"
            + "BEGIN\n  UPDATE bv_emp SET sal = sal * (100 + p2) / 100 WHERE empno = p1 AND ename <> p3;\nEND;";

    @Override
    public String call() throws Exception {
        StringBuilder out = new StringBuilder();
        // Alongside the table, a RAISE_PAY alias with a Java body gives the catalog a routine of
        // that name with int and BigDecimal parameters after the connection.
        setUp("oracle", String.format(TABLE, "NUMBER(6)", "VARCHAR2(30)"),
                "CREATE ALIAS RAISE_PAY AS $$ void raisePay(java.sql.Connection c, int empno, java.math.BigDecimal percent) { } $$");
        // Values are matched to variables by position, so 7 goes to :a and "ALLEN" to :b.
        run("oracle", null, "SELECT empno, ename FROM bv_emp WHERE empno = :a AND ename = :b", out, new BigDecimal(7), "ALLEN");
        // Three values fill p1, p2 and p3; the procedure is identified as SCOTT.RAISE_PAY with no
        // catalog.
        run("oracle", new ObjectIdentifier(EnumObjectType.PROCEDURE, "RAISE_PAY", "SCOTT", null), PROCEDURE, out, 7, new BigDecimal(10), "X");
        // The SQL Server datasource needs its own copy of the table and rows, so setUp runs again
        // there.
        setUp("sqlserver", String.format(TABLE, "INT", "VARCHAR(30)"));
        run("sqlserver", null, "SELECT empno, ename FROM bv_emp WHERE empno = @a AND ename = @b", out, 7, "ALLEN");
        // The literal 'HH24:MI' holds a colon, so only :a and :b may count as variables for the
        // two values to line up.
        run("oracle", null, "SELECT empno FROM bv_emp WHERE ename <> 'HH24:MI' AND empno = :a AND sal > :b", out, new BigDecimal(7),
                new BigDecimal(1000));
        return out.toString();
    }

    /**
     * An Oracle script of two statements with a variable each; one statement using a variable with
     * two types; a case whose text is edited to a new variable and refreshed.
     */
    public static class OracleScript implements Callable<String> {
        @Override
        public String call() throws Exception {
            // BV_CUST is dropped and recreated on each call, so the report does not depend on an
            // earlier run.
            try (Connection c = ETConfigurationManager.openConnection("oracle"); Statement s = c.createStatement()) {
                s.execute("DROP TABLE IF EXISTS BV_CUST");
                s.execute("CREATE TABLE BV_CUST (CUST_ID NUMBER(6), CNAME VARCHAR2(30), CITY VARCHAR2(30), GRADE CHAR(3))");
            }
            ((ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource("oracle")).connect();
            ETTuningJobManager manager = new ETTuningJobManager(ETTuningFactory.eINSTANCE.createETTuningJob());
            StringBuilder out = new StringBuilder();
            try {
                manager.setDatasourceUniqueIdentifier("oracle");
                List<ETTuningCase> cases = extract(manager, "oracle", null,
                        "SELECT cname FROM bv_cust WHERE cust_id = :cid;\nSELECT cust_id FROM bv_cust WHERE city = :town;");
                // This source uses :wh twice, against GRADE (CHAR) and CITY (VARCHAR2); the
                // expected report shows it split into :bv1 and :bv2.
                cases.addAll(extract(manager, "oracle", null, "SELECT cname FROM bv_cust WHERE grade = :wh OR city = :wh"));
                for (ETTuningCase tc : cases)
                    out.append(tc.getStatement()).append(" |").append(variables(tc)).append('\n');
                // The first case gets new text, and its executable statement is cleared so that
                // refresh works from the new text.
                ETTuningCase edited = cases.get(0);
                edited.setStatement("SELECT cname FROM bv_cust WHERE cust_id > :floor");
                edited.setExecutableStatement(null);
                refresh(manager, "oracle", edited);
                out.append(edited.getStatement()).append(" |").append(variables(edited));
            } finally {
                manager.dispose();
            }
            return out.toString();
        }
    }

    /**
     * Drops BV_EMP and RAISE_PAY if present, runs the given statements in order, inserts the rows,
     * and connects the content provider last.
     */
    private static void setUp(String ds, String... sql) throws Exception {
        try (Connection c = ETConfigurationManager.openConnection(ds); Statement s = c.createStatement()) {
            s.execute("DROP TABLE IF EXISTS BV_EMP");
            s.execute("DROP ALIAS IF EXISTS RAISE_PAY");
            for (String create : sql)
                s.execute(create);
            // The rows are (7,SMITH,800), (8,ALLEN,1600) and (7,ALLEN,1250); empno 7 with ename
            // ALLEN matches one row, the "rows: 1" expected for the queries.
            s.execute("INSERT INTO BV_EMP VALUES (7, 'SMITH', 800), (8, 'ALLEN', 1600), (7, 'ALLEN', 1250)");
        }
        ((ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(ds)).connect();
    }

    /** Adds the source (a database object when one is named), takes its case, flags, sets values, prepares and runs. */
    private static ETTuningCase run(String ds, ObjectIdentifier object, String sql, StringBuilder out, Object... values) throws Exception {
        ETDBContentProvider provider = (ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(ds);
        ETTuningJobManager manager = new ETTuningJobManager(ETTuningFactory.eINSTANCE.createETTuningJob());
        try {
            manager.setDatasourceUniqueIdentifier(ds);
            EnumParserVersion version = ETParserVersionSupport.getParserVersion(provider);
            // Only the first extracted case is checked.
            ETTuningCase tc = extract(manager, ds, object, sql).get(0);
            TuningCaseValidator validator = new TuningCaseValidator();
            // Validation runs before any value is set, so the first report shows the missing-value
            // markers and valid=false.
            validator.validateCase(version, tc, provider);
            out.append(ds).append(": ").append(tc.getStatement()).append("\n  found:").append(variables(tc)).append(markers(tc));
            // Values are assigned in getBindVariables order; more variables than values would
            // throw ArrayIndexOutOfBoundsException.
            int i = 0;
            for (ETBindVariable variable : tc.getBindVariables())
                variable.setValue_2(values[i++]);
            // Flagging again after the values are set clears the missing-value markers; a variable
            // still without a type keeps a marker and leaves the case invalid, as p3 does.
            validator.flagBindVariables(tc, ds);
            out.append("\n  values:").append(variables(tc)).append(markers(tc));
            // Builds the text actually sent to the database; the expected reports show Oracle
            // keeping :name markers, SQL Server prefixing DECLARE/SET lines and DB2 using ?
            // placeholders.
            ProcessedStatement processed = BindVariablesPopulator.extractExecutionStatement(manager.getExecutableStatement(tc),
                    tc.getBindVariables(), provider.getNativeDatasource());
            // Newlines become " | " so the prepared text stays on one report line.
            out.append("\n  prepared: ").append(processed.getProcessedStatement().replace("\n", " | "));
            Connection connection = manager.getConnectionPool().checkoutConnection();
            // Autocommit is off so the rollback in finally undoes the procedure's UPDATE and
            // BV_EMP stays unchanged.
            connection.setAutoCommit(false);
            try (PreparedStatement statement = processed.prepareStatement(connection)) {
                int rows = 0;
                // execute() returning true means a result set, whose rows are counted one by one;
                // otherwise the update count is reported.
                if (statement.execute()) {
                    for (ResultSet rs = statement.getResultSet(); rs.next();)
                        rows++;
                } else {
                    rows = statement.getUpdateCount();
                }
                out.append("\n  rows: ").append(rows).append('\n');
            } catch (BindVariableException e) {
                // Preparing with a variable of undefined type throws BindVariableException, which
                // is reported with the variable's name and type instead of failing the call.
                out.append("\n  refused: BindVariableException ").append(e.getBindVariable().getName()).append(' ')
                        .append(e.getBindVariable().getType()).append('\n');
            } finally {
                // Rollback, restoring autocommit and checkin happen on every outcome, so the
                // pooled connection is returned in autocommit mode.
                connection.rollback();
                connection.setAutoCommit(true);
                manager.getConnectionPool().checkinConnection(connection);
            }
            return tc;
        } finally {
            manager.dispose();
        }
    }

    /** As the controller adds a source: its cases, the source's variables, then each case's. */
    static List<ETTuningCase> extract(ETTuningJobManager manager, String ds, ObjectIdentifier object, String sql) throws Exception {
        // The source type is CUSTOM for plain text, or DBOBJECT carrying the identifier, in which
        // case the source's schema is taken from the object.
        EnumParserVersion version = ETParserVersionSupport.getParserVersion(ETConfigurationManager.getContentProviderforDatasource(ds));
        ETCaseSource source = ETTuningFactory.eINSTANCE.createETCaseSource();
        ETTuningSourceType type = object == null ? ETTuningFactory.eINSTANCE.createETTuningSourceType()
                : ETTuningFactory.eINSTANCE.createETDBObjectSourceType();
        type.setType(object == null ? ETEnumSourceType.CUSTOM : ETEnumSourceType.DBOBJECT);
        if (object != null) {
            ((ETDBObjectSourceType) type).setObjectIdentifier(object);
            source.setSchema(object.getSchema());
        }
        source.setSourceType(type);
        source.setSqlText(sql);
        // The text is parsed once, and its statements are stored on the source before cases are
        // extracted from them.
        List<IStatementContainer> statements = Arrays.asList(parse(version, sql).getStatements());
        source.getStatements().addAll(statements);
        List<ETTuningCase> cases = new ArrayList<>(new OriginalCaseExtractionHandler().extractCases(source, statements, version));
        // The handler is a shared singleton; reset clears it before this source's variables are
        // populated.
        BindVariablesHandler.getInstance().reset();
        BindVariablesHandler.getInstance().populateBindVariablesForSource(source, manager.getCatalog(), manager.getParsingUser(), ds);
        for (ETTuningCase tc : cases) {
            // Each case gets its own copy of the source rather than the shared object, and refresh
            // then populates that case's variables.
            tc.setSource(EcoreUtil.copy(source));
            refresh(manager, ds, tc);
        }
        return cases;
    }

    /** As the controller refreshes a case after its text changed: the executable statement, then the case's variables. */
    static void refresh(ETTuningJobManager manager, String ds, ETTuningCase tc) throws Exception {
        // Called first so the case has its executable statement before its variables are
        // populated; the returned value is not used.
        manager.getExecutableStatement(tc);
        // The case's own text is parsed again, and its first statement goes to the handler with
        // the catalog for this case.
        IFragmentManager caseParse = parse(ETParserVersionSupport.getParserVersion(ETConfigurationManager.getContentProviderforDatasource(ds)), tc.getStatement());
        BindVariablesHandler.getInstance().populateBindVariablesForCase(Arrays.asList(caseParse.getStatement(0)), tc,
                manager.getCatalog(tc), manager.getParsingUser(), ds, caseParse);
    }

    /** The DB2 case: host variables typed from their columns, then the case run twice through ETTuningJobManager.executeCases. */
    public static class Db2 implements Callable<String> {
        @Override
        public String call() throws Exception {
            // Besides BV_EMP, VB_STOCK is recreated with three W01 rows (qty 5, 20 and 15) and one
            // W02 row.
            setUp("db2", String.format(TABLE, "INT", "VARCHAR(30)"), "DROP TABLE IF EXISTS VB_STOCK",
                    "CREATE TABLE VB_STOCK (ITEM_CODE VARCHAR(10), WAREHOUSE CHAR(3), QTY INTEGER)",
                    "INSERT INTO VB_STOCK VALUES ('A1', 'W01', 5), ('A2', 'W01', 20), ('A3', 'W01', 15), ('A4', 'W02', 30)");
            StringBuilder out = new StringBuilder();
            // warehouse W01 with qty > 10 matches A2 (20) and A3 (15), hence rows 2.
            ETTuningCase tc = run("db2", null, "SELECT item_code FROM vb_stock WHERE warehouse = :hwh AND qty > :hqty", out, "W01", 10);
            ETTuningJobManager manager = new ETTuningJobManager(ETTuningFactory.eINSTANCE.createETTuningJob());
            try {
                manager.setDatasourceUniqueIdentifier("db2");
                // join waits for the background execution job, so the execution state and
                // ROWS_RETURNED read afterwards are final.
                manager.executeCases(Collections.emptyList(), Collections.singletonList(tc), 100, 2, false, false);
                manager.getExecutionJob().join();
                return out.append("  executed: ").append(tc.getExecutionState()).append(" rows ")
                        .append(tc.getStatistics().get(ETEnumExecutionMetrics.ROWS_RETURNED)).append(markers(tc)).toString();
            } finally {
                manager.dispose();
            }
        }
    }

    private static IFragmentManager parse(EnumParserVersion version, String sql) throws Exception {
        IFragmentManager manager = FragmentManagerFactory.createFragmentManager(version);
        manager.parse(sql);
        return manager;
    }

    /**
     * Each variable prints as " name TYPE", plus " = value" once set, followed by a comma, and the
     * case's validity comes last.
     */
    static String variables(ETTuningCase tc) {
        StringBuilder b = new StringBuilder();
        for (ETBindVariable v : tc.getBindVariables())
            b.append(' ').append(v.getName()).append(' ').append(v.getType()).append(v.getValue() == null ? "" : " = " + v.getValue()).append(',');
        return b.append(" valid=").append(tc.isValid()).toString();
    }

    /**
     * One indented line per marker, giving its type, variable name and message.
     */
    private static String markers(ETTuningCase tc) {
        StringBuilder b = new StringBuilder();
        for (CaseMarker m : tc.getMarkers())
            b.append("\n    ").append(m.getType()).append(' ').append(m.getVariableName()).append(": ").append(m.getMessage());
        return b.toString();
    }
}
