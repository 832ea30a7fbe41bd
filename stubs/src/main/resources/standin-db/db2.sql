-- Stand-in database (H2, MODE=DB2): com.lanronia.sqltuner.core reads no DB2 catalog table
-- (its only DB2 statement, VALUES CURRENT QUERY OPTIMIZATION, reads a special register that H2
-- does not have). Statements end with ';' at the end of a line.
CREATE SCHEMA IF NOT EXISTS SYS;

-- ---- Context cases ----
-- CURRENT QUERY OPTIMIZATION needs no table: the stand-in's DB2 connections keep it as a session
-- variable (talon StandInConnection), starting at the datasource's queryOptimization setting.
