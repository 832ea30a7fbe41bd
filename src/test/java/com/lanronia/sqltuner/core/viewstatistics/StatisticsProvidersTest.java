package com.lanronia.sqltuner.core.viewstatistics;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.lanronia.host.OsgiHost;

/**
 * The checks use contains and stop at a comma inside the printed maps, so entries after the
 * compared prefix can vary without failing.
 */
class StatisticsProvidersTest {

	@Test
	void oracleShowsTheStatisticsOfACaseJoiningTwoTables() throws Exception {
		String out = OsgiHost.call(OracleStatisticsCall.class);
		// Referenced tables print sorted, each with its alias.
		assertTrue(out.contains("referenced [SCOTT.ST_EMP E, ST_HR.ST_DEPT D]\n"), out);
		// Never analyzed: status and modification status say so, the day count is empty. ST_DEPT is
		// read through the DBA views (another owner, the login is DBA), ST_EMP through the ALL_ ones.
		assertTrue(out.contains("table TABLE ST_HR.ST_DEPT\n  status=Not analyzed modifications=Not analyzed {OWNER=ST_HR, TABLE_NAME=ST_DEPT, LAST_ANALYZED=, NUM_ROWS=2,"), out);
		assertTrue(out.contains("table TABLE SCOTT.ST_EMP\n  status=Not analyzed modifications=Not analyzed {OWNER=SCOTT, TABLE_NAME=ST_EMP, LAST_ANALYZED=, NUM_ROWS=4,"), out);
		// The user's own table: the non-DBA column query still yields the owner, so index and skew
		// analysis run; the decoding function cannot be created, raw (empty) values are read.
		assertTrue(out.contains("column SCOTT.ST_EMP.DEPTNO JOIN_EQUALITY\n  histogram=NONE indexed=true skew={FIFTYPCT=0,"), out);
		// DNAME gets BIND_EQUALITY because it is compared with :dname.
		assertTrue(out.contains("column ST_HR.ST_DEPT.DNAME BIND_EQUALITY\n  histogram=NONE indexed=false skew={FIFTYPCT=0,"), out);
		// NUM_DISTINCT=2 comes from SALES and RESEARCH. NUM_NULLS=0 because both rows have a name.
		assertTrue(out.contains("{OWNER=ST_HR, TABLE_NAME=ST_DEPT, COLUMN_NAME=DNAME, DATA_TYPE=VARCHAR2, DATA_LENGTH=20, NULLABLE=Y, COLUMN_ID=2, NUM_DISTINCT=2, NUM_NULLS=0,"), out);
		assertTrue(out.contains("column SCOTT.ST_EMP.EMPNO IS_NOT_NULL\n"), out);
		assertTrue(out.contains("column SCOTT.ST_EMP.SAL LITERAL_RANGE\n  histogram=NONE indexed=false skew={FIFTYPCT=0,"), out);
		// NUM_DISTINCT=2 comes from 1000 and 1500. NUM_NULLS=1 comes from employee 4.
		assertTrue(out.contains("COLUMN_NAME=SAL, DATA_TYPE=NUMBER, DATA_PRECISION=8, DATA_SCALE=2, NULLABLE=Y, COLUMN_ID=3, NUM_DISTINCT=2, NUM_NULLS=1,"), out);
	}

	@Test
	void sqlServerFindsTheCaseColumnsAndTakesItsErrorPathsForStatistics() throws Exception {
		// USE <database>, sp_helpstats and DBCC SHOW_STATISTICS do not run on H2: no rows, no failure.
		String out = OsgiHost.call(SQLServerStatisticsCall.class);
		// endsWith pins the whole tail. With no statistic rows, every table and column line is
		// followed directly by the next one, and only the provider line before it is left
		// unchecked.
		assertTrue(out.endsWith("referenced [SQLTUNER.DBO.ST_DEPT D, SQLTUNER.DBO.ST_EMP E]\n"
				+ "table TABLE SQLTUNER.DBO.ST_DEPT\ntable TABLE SQLTUNER.DBO.ST_EMP\n"
				+ "column SQLTUNER.DBO.ST_DEPT.DEPTNO JOIN_EQUALITY\ncolumn SQLTUNER.DBO.ST_DEPT.DNAME BIND_EQUALITY\n"
				+ "column SQLTUNER.DBO.ST_EMP.DEPTNO JOIN_EQUALITY\ncolumn SQLTUNER.DBO.ST_EMP.EMPNO IS_NOT_NULL\n"
				+ "column SQLTUNER.DBO.ST_EMP.SAL LITERAL_RANGE\n"), out);
	}
}
