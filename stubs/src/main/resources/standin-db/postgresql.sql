-- Stand-in database (H2, MODE=PostgreSQL): com.lanronia.sqltuner.core reads no PostgreSQL system
-- catalog. Statements end with ';' at the end of a line.
CREATE SCHEMA IF NOT EXISTS sys;
