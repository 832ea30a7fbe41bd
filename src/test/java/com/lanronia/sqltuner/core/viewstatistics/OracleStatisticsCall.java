package com.lanronia.sqltuner.core.viewstatistics;

public class OracleStatisticsCall extends StatisticsCall {
	public OracleStatisticsCall() {
		super("oracle", "SCOTT", null, "DROP TABLE IF EXISTS ST_EMP", "DROP TABLE IF EXISTS ST_DEPT",
				"CREATE TABLE ST_DEPT (DEPTNO NUMBER(4) PRIMARY KEY, DNAME VARCHAR2(20))",
				"CREATE TABLE ST_EMP (EMPNO NUMBER(6) PRIMARY KEY, DEPTNO NUMBER(4) REFERENCES ST_DEPT, SAL NUMBER(8,2))",
				"INSERT INTO ST_DEPT VALUES (10, 'SALES'), (20, 'RESEARCH')",
				"INSERT INTO ST_EMP VALUES (1, 10, 1000), (2, 10, 1500), (3, 20, 1500), (4, 20, NULL)");
	}
}
