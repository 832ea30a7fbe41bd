/*
 * Sets up two small tables with statistics on each datasource, then builds a root case with one
 * bind variable and several selected child cases from format templates. The tree is printed,
 * QueryPlanHandler.computeQueryPlansForCase runs on the root, and the tree is printed again
 * followed by the returned plan. fold does the shared work; call prepares the oracle tables and
 * Batch does the same on sqlserver and sybase. Tables are dropped and recreated first, so repeated
 * runs start from the same rows.
 */
package com.lanronia.sqltuner.core.tuningjob.impl;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Collections;
import java.util.concurrent.Callable;

import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.lanronia.plan.core.model.PlanMetadata;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningCaseType;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.utils.ETParserVersionSupport;

/**
 * Runs inside the bundle: a root case on the Oracle stand-in (bind variable :job) with four hinted
 * children and a rewrite, costed and folded by QueryPlanHandler; answers the case tree (name,
 * selected, cost) before and after, and the root's plan.
 */
public class QueryPlanFolding implements Callable<String> {

    static final String SELECT = "SELECT %se.ename, d.dname FROM %s WHERE %s";
    static final String JOIN = "plan_emp e, plan_dept d", CLERKS = "e.deptno = d.deptno AND e.job = :job";
    /** name, type, hint, FROM, WHERE of each child */
    static final String[][] CHILDREN = {
            { "FULL", "SIMPLE", "/*+ FULL(e) */ ", JOIN, CLERKS },
            { "ORDERED", "SIMPLE", "/*+ ORDERED */ ", "plan_dept d, plan_emp e", CLERKS },
            { "INDEX", "SIMPLE", "/*+ INDEX(e) */ ", JOIN, "e.deptno = d.deptno AND e.sal > 1000" },
            { "USE_NL", "SIMPLE", "/*+ USE_NL(d) */ ", JOIN, "e.deptno = d.deptno(+) AND e.job = 'CLERK'" },
            { "REWRITE", "SQL_REWRITE", "", "plan_emp e JOIN plan_dept d ON e.deptno = d.deptno", "e.job = :job" } };

    @Override
    public String call() throws Exception {
        try (Connection connection = ETConfigurationManager.openConnection("oracle"); Statement s = connection.createStatement()) {
            // plan_emp is dropped before plan_dept because it references plan_dept.
            s.execute("DROP TABLE IF EXISTS plan_emp");
            s.execute("DROP TABLE IF EXISTS plan_dept");
            s.execute("CREATE TABLE plan_dept (deptno NUMBER PRIMARY KEY, dname VARCHAR2(14))");
            s.execute("CREATE TABLE plan_emp (empno NUMBER PRIMARY KEY, ename VARCHAR2(10), job VARCHAR2(9), sal NUMBER, "
                    + "deptno NUMBER REFERENCES plan_dept)");
            s.execute("CREATE INDEX plan_emp_job ON plan_emp (job)");
            // Four departments, 10 to 40, since SYSTEM_RANGE yields x from 1 to 4.
            s.execute("INSERT INTO plan_dept SELECT x * 10, 'DEPT' || x FROM SYSTEM_RANGE(1, 4)");
            // 100 employees: every tenth has job CLERK (10 rows), salaries run from 100 to 10000,
            // and deptno is MOD(x, 4) * 10 + 10; for example, x = 7 gives 40, which spreads
            // employees over all four departments.
            s.execute("INSERT INTO plan_emp SELECT x, 'EMP' || x, CASEWHEN(MOD(x, 10) = 0, 'CLERK', 'JOB' || MOD(x, 10)), x * 100, "
                    + "MOD(x, 4) * 10 + 10 FROM SYSTEM_RANGE(1, 100)");
            // Statistics are gathered after the inserts, so later costing sees these rows.
            s.execute("ANALYZE");
        }
        // The bind variable is job, of type VARCHAR2 with value CLERK, matching :job in the root's
        // WHERE clause.
        return fold("oracle", EnumParserVersion.ORACLE_11, SELECT, JOIN, CLERKS, new String[] { "job", "VARCHAR2", "CLERK" }, CHILDREN);
    }

    /** Costs and folds a root case (SELECT formatted with no hint, from, where) with one bind variable (name, type, value). */
    static String fold(String ds, EnumParserVersion version, String select, String from, String where, String[] variable,
            String[][] children) throws Exception {
        ((ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(ds)).connect();
        ETTuningJobManager manager = new ETTuningJobManager(ETTuningFactory.eINSTANCE.createETTuningJob());
        try {
            manager.setDatasourceUniqueIdentifier(ds);
            ETTuningCase root = ETTuningFactory.eINSTANCE.createETTuningCase();
            // The root uses the template with an empty hint, and its statement is set before
            // addCases.
            root.setStatement(String.format(select, "", from, where));
            manager.addCases(Collections.singletonList(root));
            // Named after addCases, so ROOT is the name that is printed.
            root.setName("ROOT");
            ETBindVariable bind = ETTuningFactory.eINSTANCE.createETBindVariable();
            bind.setName(variable[0]);
            bind.setType(variable[1]);
            bind.setValue_2(variable[2]);
            // The bind variable is attached to the root only; children reuse the :job text without
            // a binding of their own.
            root.getBindVariables().add(bind);
            for (String[] hint : children) {
                ETTuningCase child = ETTuningFactory.eINSTANCE.createETTuningCase();
                child.setName(hint[0]);
                // hint[1] must name an ETTuningCaseType constant, SIMPLE or SQL_REWRITE here, or
                // valueOf throws IllegalArgumentException.
                child.setType(ETTuningCaseType.valueOf(hint[1]));
                child.setStatement(String.format(select, hint[2], hint[3], hint[4]));
                // Children start out selected, so any [deselected] tag in the second print shows a
                // change made by the handler.
                child.setSelected(true);
                root.getChildrenCases().add(child);
            }
            StringBuilder out = new StringBuilder();
            // The root's statement as the manager prepares it for explaining is printed before
            // anything else.
            out.append("-- explained: ").append(manager.extractExplainPlanStatement(root).getProcessedStatement()).append('\n');
            print(root, "", out);
            // Costing uses the manager's catalog for the root, and the returned plan is kept and
            // printed last.
            PlanMetadata plan = new QueryPlanHandler().computeQueryPlansForCase(manager, manager.getCatalog(root), version, root);
            out.append("-- after computeQueryPlansForCase\n");
            print(root, "", out);
            return out.append("-- root plan\n").append(plan).toString();
        } finally {
            manager.dispose();
        }
    }

    /** The same on the SQL Server and Sybase stand-ins, the bind variable @st a variable of the explained batch. */
    public static class Batch implements Callable<String> {
        /**
         * JOIN has one placeholder for a table hint after vc_ord o; for example, format(JOIN, "
         * WITH (NOLOCK)") gives "vc_ord o WITH (NOLOCK) JOIN vc_cust c ON c.id = o.cust_id", and
         * the root passes an empty string.
         */
        static final String SELECT = "SELECT %so.id, c.name FROM %s WHERE %s", JOIN = "vc_ord o%s JOIN vc_cust c ON c.id = o.cust_id";
        /** a child of the root's plan, one of that plan again (folded under the first), one of another plan */
        static final String[][] CHILDREN = { { "NOLOCK", "SIMPLE", "", String.format(JOIN, " WITH (NOLOCK)"), "o.status = @st" },
                { "READPAST", "SIMPLE", "", String.format(JOIN, " WITH (READPAST)"), "o.status = @st" },
                { "INDEX", "SIMPLE", "", String.format(JOIN, " WITH (INDEX(0))"), "o.status > @st" } };

        @Override
        public String call() throws Exception {
            StringBuilder out = new StringBuilder();
            // Each datasource gets its own tables and its own fold, and the outputs are joined,
            // each under a "==" header line.
            for (String ds : new String[] { "sqlserver", "sybase" }) {
                try (Connection connection = ETConfigurationManager.openConnection(ds); Statement s = connection.createStatement()) {
                    s.execute("DROP TABLE IF EXISTS vc_ord");
                    s.execute("DROP TABLE IF EXISTS vc_cust");
                    s.execute("CREATE TABLE vc_cust (id INT PRIMARY KEY, name VARCHAR(20))");
                    s.execute("CREATE TABLE vc_ord (id INT PRIMARY KEY, cust_id INT REFERENCES vc_cust, status VARCHAR(4))");
                    s.execute("CREATE INDEX vc_ord_status ON vc_ord (status)");
                    s.execute("INSERT INTO vc_cust SELECT x, 'CUST' || x FROM SYSTEM_RANGE(1, 10)");
                    // 100 orders spread over customers 1 to 10; every fifth order is OPEN (20
                    // rows) and the rest are DONE.
                    s.execute("INSERT INTO vc_ord SELECT x, MOD(x, 10) + 1, CASEWHEN(MOD(x, 5) = 0, 'OPEN', 'DONE') FROM SYSTEM_RANGE(1, 100)");
                    s.execute("ANALYZE");
                }
                // The parser version is looked up from the datasource, and the variable name
                // includes its @ sign, unlike job in the oracle run.
                out.append("== ").append(ds).append('\n').append(fold(ds, ETParserVersionSupport.getParserVersionByDatasource(
                        ETConfigurationManager.getDatasourcebyID(ds)), SELECT, String.format(JOIN, ""), "o.status = @st",
                        new String[] { "@st", "varchar", "OPEN" }, CHILDREN)).append('\n');
            }
            return out.toString();
        }
    }

    private static void print(ETTuningCase c, String indent, StringBuilder out) {
        // Each line gives the name, a [deselected] tag when not selected, the cost and the
        // statement; children print two spaces deeper.
        out.append(indent).append(c.getName()).append(c.isSelected() ? "" : " [deselected]").append(" cost=").append(c.getCost())
                .append(": ").append(c.getStatement()).append('\n');
        for (ETTuningCase child : c.getChildrenCases())
            print(child, indent + "  ", out);
    }
}
