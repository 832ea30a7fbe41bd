/*
 * createSchema runs one datasource's SQL script from the test resources, statement by statement,
 * over a JDBC connection. call builds the Oracle schema, connects its content provider and sets up
 * a case whose statement reads a view and an IN subquery. It asks TuningCaseAnalyzer for the
 * tables that case reads and returns their names as a sorted set.
 */
package com.lanronia.sqltuner.core.utils;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Callable;

import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.tuningjob.impl.TuningCaseAnalyzer;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;
import com.lanronia.talon.core.support.ETConfigurationManager;

/** Inside the bundle: the tables a case reads (through a view and a synonym, in a subquery), as the statistics view finds them. */
public class CaseTablesCall implements Callable<String> {

	/** Creates the demo schema OBJECTS of the datasource (test resource objects/<datasource>.sql). */
	public static void createSchema(String datasourceId) throws Exception {
		// A missing resource makes in null, so readAllBytes throws a NullPointerException. The
		// three resources are closed in reverse order when the block ends.
		try (InputStream in = CaseTablesCall.class.getResourceAsStream("/objects/" + datasourceId + ".sql");
				Connection connection = ETConfigurationManager.openConnection(datasourceId); Statement statement = connection.createStatement()) {
			// The script splits at a semicolon followed by spaces and then a line end or the end
			// of text. "CREATE TABLE t(a INT);\nINSERT ..." gives two pieces, but "a; b" stays
			// whole because text follows on the same line.
			for (String sql : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";\\s*(\\n|$)"))
				if (!sql.replaceAll("--.*", "").isBlank())
					statement.execute(sql);
		}
	}

	@Override
	public String call() throws Exception {
		createSchema("oracle");
		((ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource("oracle")).connect();
		ETTuningJobManager manager = new ETTuningJobManager(ETTuningFactory.eINSTANCE.createETTuningJob());
		try {
			manager.setDatasourceUniqueIdentifier("oracle");
			ETTuningCase tuningCase = ETTuningFactory.eINSTANCE.createETTuningCase();
			tuningCase.setSchema("OBJECTS");
			tuningCase.setStatement("SELECT v.ename FROM emp_dept_v v WHERE v.empno IN (SELECT empno FROM employees WHERE sal > 1000)");
			// The TreeSet sorts the names and keeps a table reached by two paths only once.
			Set<String> tables = new TreeSet<String>();
			for (ObjectIdentifier table : new TuningCaseAnalyzer(manager, tuningCase).getTablesFromTuningcase())
				tables.add(table.toString());
			return tables.toString();
		} finally {
			manager.dispose();
		}
	}
}
