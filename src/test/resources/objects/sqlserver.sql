-- Demo schema HR of the SQL Server stand-in (H2, MODE=MSSQLServer): two tables with primary keys, an index
-- on the foreign key column (created before the constraint, which then uses it), a view, a synonym
-- and a function with parameters (H2 keeps routines as Java: its source is what H2 holds).
-- Statements end with ';' at the end of a line.
CREATE SCHEMA IF NOT EXISTS HR;
CREATE TABLE IF NOT EXISTS HR.DEPT (DEPTNO INT PRIMARY KEY, DNAME VARCHAR(30));
CREATE TABLE IF NOT EXISTS HR.EMP (EMPNO INT PRIMARY KEY, ENAME VARCHAR(30), SAL DECIMAL(10, 2), DEPTNO INT);
CREATE INDEX IF NOT EXISTS HR.EMP_DEPTNO_IX ON HR.EMP (DEPTNO);
ALTER TABLE HR.EMP ADD CONSTRAINT IF NOT EXISTS HR.EMP_DEPT_FK FOREIGN KEY (DEPTNO) REFERENCES HR.DEPT (DEPTNO);
CREATE OR REPLACE VIEW HR.EMP_DEPT_V AS SELECT E.EMPNO, E.ENAME, D.DNAME FROM HR.EMP E JOIN HR.DEPT D ON E.DEPTNO = D.DEPTNO;
CREATE OR REPLACE SYNONYM HR.EMPLOYEES FOR HR.EMP;
CREATE ALIAS IF NOT EXISTS HR.RAISE_SALARY AS $$
int raiseSalary(java.sql.Connection conn, int empno, java.math.BigDecimal percent) throws java.sql.SQLException {
    try (java.sql.PreparedStatement ps = conn.prepareStatement("UPDATE HR.EMP SET SAL = SAL * (100 + ?) / 100 WHERE EMPNO = ?")) {
        ps.setBigDecimal(1, percent); ps.setInt(2, empno); return ps.executeUpdate(); }
} $$;
