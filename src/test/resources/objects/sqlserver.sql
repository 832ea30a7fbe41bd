-- Demo schema OBJECTS of the SQL Server stand-in (H2, MODE=MSSQLServer): two tables with primary keys, one
-- without any index, an index
-- on the foreign key column (created before the constraint, which then uses it), a view, a synonym
-- and a function with parameters (H2 keeps routines as Java: its source is what H2 holds).
-- Statements end with ';' at the end of a line.
CREATE SCHEMA IF NOT EXISTS OBJECTS;
CREATE TABLE IF NOT EXISTS OBJECTS.DEPT (DEPTNO INT PRIMARY KEY, DNAME VARCHAR(30));
CREATE TABLE IF NOT EXISTS OBJECTS.EMP (EMPNO INT PRIMARY KEY, ENAME VARCHAR(30), SAL DECIMAL(10, 2), DEPTNO INT);
CREATE TABLE IF NOT EXISTS OBJECTS.NOTES (NOTE_ID INT, NOTE_TEXT VARCHAR(200));
CREATE INDEX IF NOT EXISTS OBJECTS.EMP_DEPTNO_IX ON OBJECTS.EMP (DEPTNO);
ALTER TABLE OBJECTS.EMP ADD CONSTRAINT IF NOT EXISTS OBJECTS.EMP_DEPT_FK FOREIGN KEY (DEPTNO) REFERENCES OBJECTS.DEPT (DEPTNO);
CREATE OR REPLACE VIEW OBJECTS.EMP_DEPT_V AS SELECT E.EMPNO, E.ENAME, D.DNAME FROM OBJECTS.EMP E JOIN OBJECTS.DEPT D ON E.DEPTNO = D.DEPTNO;
CREATE OR REPLACE SYNONYM OBJECTS.EMPLOYEES FOR OBJECTS.EMP;
CREATE ALIAS IF NOT EXISTS OBJECTS.RAISE_SALARY AS $$
int raiseSalary(java.sql.Connection conn, int empno, java.math.BigDecimal percent) throws java.sql.SQLException {
    try (java.sql.PreparedStatement ps = conn.prepareStatement("UPDATE OBJECTS.EMP SET SAL = SAL * (100 + ?) / 100 WHERE EMPNO = ?")) {
        ps.setBigDecimal(1, percent); ps.setInt(2, empno); return ps.executeUpdate(); }
} $$;
