package com.lanronia.sqltuner.core.outlines;

import java.util.concurrent.Callable;

import com.lanronia.sqltuner.core.outlines.script.OutlineScriptBuilder;

/** The script that makes a statement use the plan of its hinted case, for the Oracle stand-in datasource. */
public class BuildOutlineScript implements Callable<String> {

    @Override
    public String call() {
        // Arguments in order: outline name, category, datasource id, schema, statement, and hinted
        // statement whose plan is used.
        return new OutlineScriptBuilder().getScript("\"Emp_Outline\"", "TUNING", "oracle", "SCOTT",
                "SELECT ENAME FROM EMP WHERE DEPTNO = 10", "SELECT /*+ FULL(EMP) */ ENAME FROM EMP WHERE DEPTNO = 10");
    }
}
