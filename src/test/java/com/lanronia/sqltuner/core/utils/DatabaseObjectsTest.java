package com.lanronia.sqltuner.core.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.talon.core.support.ETConfigurationManager;

class DatabaseObjectsTest {

	@BeforeAll
	static void createSchemas() throws Exception {
		for (String ds : new String[] { "oracle", "sqlserver" }) {
			try (Connection c = ETConfigurationManager.openConnection(ds); Statement s = c.createStatement()) {
				s.execute("RUNSCRIPT FROM 'classpath:/objects/" + ds + ".sql'");
			}
		}
	}

	@Test
	void extractsTheSourceOfViewsAndRoutines() throws Exception {
		for (String ds : new String[] { "oracle", "sqlserver" }) {
			IETDatasource datasource = ETConfigurationManager.getDatasourcebyID(ds);
			String catalog = "sqlserver".equals(ds) ? "SQLTUNER" : null;
			String view = TunerUtils.extractDBObject(new ObjectIdentifier(EnumObjectType.VIEW, "emp_dept_v", "HR", catalog), datasource);
			String routine = TunerUtils.extractDBObject(new ObjectIdentifier(EnumObjectType.FUNCTION, "RAISE_SALARY", "HR", catalog), datasource);
			System.out.println(view + "\n" + routine);
			assertTrue(view.startsWith("CREATE VIEW HR.EMP_DEPT_V AS"), view);
		}
	}
}
