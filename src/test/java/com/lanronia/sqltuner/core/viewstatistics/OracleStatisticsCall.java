package com.lanronia.sqltuner.core.viewstatistics;

/** ST_EMP in the login's schema (non-DBA queries), ST_DEPT in another one (DBA queries: the login is DBA). */
public class OracleStatisticsCall extends StatisticsCall {
	public OracleStatisticsCall() {
		// The DDL runs in order. ST_EMP references ST_HR.ST_DEPT, so it is dropped before that
		// schema and created after it. Employee 4's NULL salary gives SAL one null.
		super("oracle", "SCOTT", "SELECT E.EMPNO, D.DNAME FROM ST_EMP E JOIN ST_HR.ST_DEPT D ON E.DEPTNO = D.DEPTNO"
				+ " WHERE E.SAL > 1200 AND D.DNAME = :dname AND E.EMPNO IS NOT NULL", "DROP TABLE IF EXISTS ST_EMP",
				"DROP SCHEMA IF EXISTS ST_HR CASCADE", "CREATE SCHEMA ST_HR",
				"CREATE TABLE ST_HR.ST_DEPT (DEPTNO NUMBER(4) PRIMARY KEY, DNAME VARCHAR2(20))",
				"CREATE TABLE ST_EMP (EMPNO NUMBER(6) PRIMARY KEY, DEPTNO NUMBER(4) REFERENCES ST_HR.ST_DEPT, SAL NUMBER(8,2))",
				"INSERT INTO ST_HR.ST_DEPT VALUES (10, 'SALES'), (20, 'RESEARCH')",
				"INSERT INTO ST_EMP VALUES (1, 10, 1000), (2, 10, 1500), (3, 20, 1500), (4, 20, NULL)");
	}
}
