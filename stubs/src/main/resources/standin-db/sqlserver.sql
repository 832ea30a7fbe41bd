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
