package com.lanronia.sqltuner.core.viewstatistics;

public class SQLServerStatisticsCall extends StatisticsCall {
	public SQLServerStatisticsCall() {
		super("sqlserver", "DBO", "SQLTUNER", "DROP TABLE IF EXISTS ST_EMP", "DROP TABLE IF EXISTS ST_DEPT",
				"CREATE TABLE ST_DEPT (DEPTNO INT PRIMARY KEY, DNAME VARCHAR(20))",
				"CREATE TABLE ST_EMP (EMPNO INT PRIMARY KEY, DEPTNO INT REFERENCES ST_DEPT, SAL DECIMAL(8,2))",
				"INSERT INTO ST_DEPT VALUES (10, 'SALES'), (20, 'RESEARCH')",
				"INSERT INTO ST_EMP VALUES (1, 10, 1000), (2, 10, 1500), (3, 20, 1500), (4, 20, NULL)");
	}
}
