-- Stand-in database (H2, MODE=MSSQLServer) for Sybase ASE: com.lanronia.sqltuner.core sends no
-- SQL of its own to Sybase system tables, so only the system schema is created here.
-- Statements end with ';' at the end of a line.
CREATE SCHEMA IF NOT EXISTS SYS;
