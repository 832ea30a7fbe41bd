package com.lanronia.sqltuner.core.viewstatistics;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.lanronia.host.OsgiHost;

class StatisticsProvidersTest {

	@Test
	void oracleReadsTableAndColumnStatisticsOfTheStandIn() throws Exception {
		String out = OsgiHost.call(OracleStatisticsCall.class);
		// Never analyzed: status and modification status say so, the day count is empty.
		assertTrue(out.contains("table ST_EMP\n  status=Not analyzed modifications=Not analyzed {OWNER=SCOTT, TABLE_NAME=ST_EMP, LAST_ANALYZED=, NUM_ROWS=4,"), out);
		// The user's own table: the non-DBA column query still yields the owner, so index and skew
		// analysis run; the decoding function cannot be created, raw (empty) values are read.
		assertTrue(out.contains("column DEPTNO\n    histogram=NONE indexed=true skew={FIFTYPCT=0,"), out);
		assertTrue(out.contains("column SAL\n    histogram=NONE indexed=false skew={FIFTYPCT=0,"), out);
		assertTrue(out.contains("COLUMN_NAME=SAL, DATA_TYPE=NUMBER, DATA_PRECISION=8, DATA_SCALE=2, NULLABLE=Y, COLUMN_ID=3, NUM_DISTINCT=2, NUM_NULLS=1,"), out);
	}

	@Test
	void sqlServerTakesItsErrorPathsOnTheStandIn() throws Exception {
		// USE <database>, sp_helpstats and DBCC SHOW_STATISTICS do not run on H2: no rows, no failure.
		String out = OsgiHost.call(SQLServerStatisticsCall.class);
		assertTrue(out.endsWith("table ST_EMP\n  column EMPNO\n  column DEPTNO\n  column SAL\n"), out);
		assertTrue(out.startsWith("provider SQLServerStatisticsProvider\n"), out);
	}
}
