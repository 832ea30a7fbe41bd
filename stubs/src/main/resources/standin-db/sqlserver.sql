-- Stand-in database (H2, MODE=MSSQLServer): the SQL Server catalog views and compatibility views
-- that com.lanronia.sqltuner.core reads, created in schema SYS on the datasource's first
-- connection. Every connection of the stand-in has SYS on its schema search path, so sysobjects
-- resolves without a schema as it does on SQL Server. H2 creates no plan guides and keeps no
-- numeric object ids: plain (empty) tables. Statements end with ';' at the end of a line.
CREATE SCHEMA IF NOT EXISTS SYS;

CREATE TABLE IF NOT EXISTS SYS.PLAN_GUIDES (
  PLAN_GUIDE_ID INT, NAME NVARCHAR(128), CREATE_DATE DATETIME, MODIFY_DATE DATETIME, IS_DISABLED BIT,
  QUERY_TEXT NVARCHAR(MAX), SCOPE_TYPE TINYINT, SCOPE_TYPE_DESC NVARCHAR(60), SCOPE_OBJECT_ID INT,
  SCOPE_BATCH NVARCHAR(MAX), PARAMETERS NVARCHAR(MAX), HINTS NVARCHAR(MAX));

CREATE TABLE IF NOT EXISTS SYS.SYSOBJECTS (
  NAME NVARCHAR(128), ID INT, XTYPE CHAR(2), UID SMALLINT, PARENT_OBJ INT, CRDATE DATETIME, TYPE CHAR(2));

-- ---- Execution statistics, execution/sqlserver/SQLServerStatisticQuery ----
-- A row per H2 session. H2 counts no reads, writes or memory pages per session (NULL); cpu_time
-- (milliseconds) is the CPU time the stand-in's connections count for the session's calls
-- (StandInConnection), NULL for a session no stand-in connection opened.
CREATE ALIAS IF NOT EXISTS SYS.SESSION_STATISTIC FOR 'com.lanronia.talon.core.support.StandInFunctions.sessionStatistic';

CREATE OR REPLACE VIEW SYS.DM_EXEC_SESSIONS AS SELECT
  S.SESSION_ID, S.SESSION_START AS LOGIN_TIME, S.USER_NAME AS LOGIN_NAME,
  CASE WHEN S.EXECUTING_STATEMENT IS NULL THEN 'sleeping' ELSE 'running' END AS STATUS,
  CAST(SYS.SESSION_STATISTIC(S.SESSION_ID, 0) / 1000000 AS INT) AS CPU_TIME, CAST(NULL AS INT) AS MEMORY_USAGE,
  CAST(NULL AS BIGINT) AS READS, CAST(NULL AS BIGINT) AS WRITES, CAST(NULL AS BIGINT) AS LOGICAL_READS
  FROM INFORMATION_SCHEMA.SESSIONS S;

-- Schema owners, read by utils/TuningCaseUtils: H2 numbers no principals, so the stand-in numbers
-- its users in name order; a schema's principal is its H2 owner; USER_NAME gives a number's name.
CREATE OR REPLACE VIEW SYS.DATABASE_PRINCIPALS AS SELECT CAST(ROW_NUMBER() OVER (ORDER BY USER_NAME) AS INT) AS PRINCIPAL_ID,
  USER_NAME AS NAME, 'S' AS TYPE FROM INFORMATION_SCHEMA.USERS;

CREATE OR REPLACE VIEW SYS.SCHEMAS AS SELECT S.SCHEMA_NAME AS NAME, CAST(NULL AS INT) AS SCHEMA_ID, P.PRINCIPAL_ID
  FROM INFORMATION_SCHEMA.SCHEMATA S LEFT JOIN SYS.DATABASE_PRINCIPALS P ON P.NAME = S.SCHEMA_OWNER;

CREATE ALIAS IF NOT EXISTS SYS.USER_NAME FOR 'com.lanronia.talon.core.support.StandInFunctions.userName';
