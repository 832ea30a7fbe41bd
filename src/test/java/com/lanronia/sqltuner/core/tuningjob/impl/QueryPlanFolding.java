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
            s.execute("DROP TABLE IF EXISTS plan_emp");
            s.execute("DROP TABLE IF EXISTS plan_dept");
            s.execute("CREATE TABLE plan_dept (deptno NUMBER PRIMARY KEY, dname VARCHAR2(14))");
            s.execute("CREATE TABLE plan_emp (empno NUMBER PRIMARY KEY, ename VARCHAR2(10), job VARCHAR2(9), sal NUMBER, "
                    + "deptno NUMBER REFERENCES plan_dept)");
            s.execute("CREATE INDEX plan_emp_job ON plan_emp (job)");
            s.execute("INSERT INTO plan_dept SELECT x * 10, 'DEPT' || x FROM SYSTEM_RANGE(1, 4)");
            s.execute("INSERT INTO plan_emp SELECT x, 'EMP' || x, CASEWHEN(MOD(x, 10) = 0, 'CLERK', 'JOB' || MOD(x, 10)), x * 100, "
                    + "MOD(x, 4) * 10 + 10 FROM SYSTEM_RANGE(1, 100)");
            s.execute("ANALYZE");
        }
        ((ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource("oracle")).connect();
        ETTuningJobManager manager = new ETTuningJobManager(ETTuningFactory.eINSTANCE.createETTuningJob());
        try {
            manager.setDatasourceUniqueIdentifier("oracle");
            ETTuningCase root = ETTuningFactory.eINSTANCE.createETTuningCase();
            root.setStatement(String.format(SELECT, "", JOIN, CLERKS));
            manager.addCases(Collections.singletonList(root));
            root.setName("ROOT");
            ETBindVariable job = ETTuningFactory.eINSTANCE.createETBindVariable();
            job.setName("job");
            job.setType("VARCHAR2");
            job.setValue_2("CLERK");
            root.getBindVariables().add(job);
            for (String[] hint : CHILDREN) {
                ETTuningCase child = ETTuningFactory.eINSTANCE.createETTuningCase();
                child.setName(hint[0]);
                child.setType(ETTuningCaseType.valueOf(hint[1]));
                child.setStatement(String.format(SELECT, hint[2], hint[3], hint[4]));
                child.setSelected(true);
                root.getChildrenCases().add(child);
            }
            StringBuilder out = new StringBuilder();
            out.append("-- explained: ").append(manager.extractExplainPlanStatement(root).getProcessedStatement()).append('\n');
            print(root, "", out);
            PlanMetadata plan = new QueryPlanHandler().computeQueryPlansForCase(manager, manager.getCatalog(root),
                    EnumParserVersion.ORACLE_11, root);
            out.append("-- after computeQueryPlansForCase\n");
            print(root, "", out);
            return out.append("-- root plan\n").append(plan).toString();
        } finally {
            manager.dispose();
        }
    }

    private static void print(ETTuningCase c, String indent, StringBuilder out) {
        out.append(indent).append(c.getName()).append(c.isSelected() ? "" : " [deselected]").append(" cost=").append(c.getCost())
                .append(": ").append(c.getStatement()).append('\n');
        for (ETTuningCase child : c.getChildrenCases())
            print(child, indent + "  ", out);
    }
}
