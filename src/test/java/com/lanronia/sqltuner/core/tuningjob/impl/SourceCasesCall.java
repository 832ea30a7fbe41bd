package com.lanronia.sqltuner.core.tuningjob.impl;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.ecore.util.EcoreUtil;

import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.ifaces.IStatementContainer;
import com.idera.sql.model.infrastructure.EnumCharacterSet;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;
import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheManager;
import com.lanronia.sqltuner.core.model.CaseMarker;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETCaseSource;
import com.lanronia.sqltuner.core.model.ETDBObjectSourceType;
import com.lanronia.sqltuner.core.model.ETEnumMarkerType;
import com.lanronia.sqltuner.core.model.ETOracleSGASourceType;
import com.lanronia.sqltuner.core.model.ETSQLFileSourceType;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.sqltuner.core.utils.CaseTablesCall;
import com.lanronia.sqltuner.core.utils.TunerUtils;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;
import com.lanronia.talon.core.framework.SQLProblem;
import com.lanronia.talon.core.semantics.SQLStatementSemanticValidator;
import com.lanronia.talon.core.semantics.SemanticValidatorUtil;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.utils.ETParserVersionSupport;

/**
 * Inside the bundle: one source of each type on the Oracle stand-in, its cases extracted, added and
 * refreshed as TuningJobController does behind the tuner licence check, through the classes it calls.
 */
public class SourceCasesCall implements Callable<String> {

	@Override
	public String call() throws Exception {
		CaseTablesCall.createSchema("oracle");
		ETTuningJobManager manager = connectedManager("oracle");
		ETTuningFactory factory = ETTuningFactory.eINSTANCE;
		StringBuilder out = new StringBuilder();
		try {
			// custom text: two statements differ in white space only, one names a missing table
			ETCaseSource custom = manager.createSimpleNewSource("three", "SELECT ename FROM objects.emp WHERE sal > 1000;\n"
					+ "SELECT  ename\n  FROM objects.emp\tWHERE sal > 1000;\nSELECT grade FROM objects.salgrade WHERE losal < 1000;");
			out.append(addSource(manager, custom, parse(manager, custom.getSqlText())));

			// SQL file in the workspace, read with the file's charset
			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("Sources");
			if (!project.exists())
				project.create(null);
			project.open(null);
			IFile file = project.getFile("emp.sql");
			byte[] text = "SELECT empno FROM objects.emp WHERE ename = 'Müller';\n".getBytes(StandardCharsets.ISO_8859_1);
			if (file.exists())
				file.setContents(new ByteArrayInputStream(text), true, false, null);
			else
				file.create(new ByteArrayInputStream(text), true, null);
			file.setCharset("ISO-8859-1", null);
			ETSQLFileSourceType sqlFile = factory.createETSQLFileSourceType();
			sqlFile.setPath(file.getFullPath());
			ETCaseSource fileSource = manager.createNewSource(sqlFile);
			TunerUtils.changeLastModifiedForSQLSource(sqlFile);
			IFile inWorkspace = ResourcesPlugin.getWorkspace().getRoot().getFile(sqlFile.getPath());
			IFragmentManager fileManager = FragmentManagerFactory.createFragmentManager(version(manager));
			fileManager.parse(inWorkspace.getLocation().toFile(), EnumCharacterSet.valueFromCharset(Charset.forName(inWorkspace.getCharset())));
			out.append(addSource(manager, fileSource, Arrays.asList(fileManager.getStatements())))
					.append("  last modified as the file: " + (sqlFile.getLastModified() == file.getLocation().toFile().lastModified()) + "\n");

			// a view as database object, its source extracted from the database
			ETDBObjectSourceType view = factory.createETDBObjectSourceType();
			ObjectIdentifier viewId = new ObjectIdentifier(EnumObjectType.VIEW, "EMP_DEPT_V", "OBJECTS", null);
			view.setObjectIdentifier(viewId);
			ETCaseSource viewSource = manager.createNewSource(view);
			String ddl = TunerUtils.extractDBObject(viewId, manager.getDatasource());
			viewSource.setCatalog(viewId.getCatalog());
			viewSource.setSchema(viewId.getSchema());
			out.append(addSource(manager, viewSource, parse(manager, ddl)));

			// a statement of the shared pool, used as it is
			ETOracleSGASourceType sga = factory.createETOracleSGASourceType();
			sga.setStatement(parse(manager, "SELECT d.dname, COUNT(*) FROM objects.dept d JOIN objects.emp e ON e.deptno = d.deptno GROUP BY d.dname").get(0));
			out.append(addSource(manager, manager.createNewSource(sga), Arrays.asList(sga.getStatement())));
		} finally {
			manager.dispose();
		}
		return out.toString();
	}

	static ETTuningJobManager connectedManager(String datasourceId) {
		((ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(datasourceId)).connect();
		ETTuningJobManager manager = new ETTuningJobManager(ETTuningFactory.eINSTANCE.createETTuningJob());
		manager.setDatasourceUniqueIdentifier(datasourceId);
		return manager;
	}

	static EnumParserVersion version(ETTuningJobManager manager) {
		return ETParserVersionSupport.getParserVersionByDatasource(manager.getDatasource());
	}

	static List<IStatementContainer> parse(ETTuningJobManager manager, String sql) throws Exception {
		IFragmentManager fragmentManager = FragmentManagerFactory.createFragmentManager(version(manager));
		fragmentManager.parse(sql);
		return Arrays.asList(fragmentManager.getStatements());
	}

	/** The controller's addSource: cases extracted, deduplicated, given the source, added and refreshed; returns them printed. */
	static String addSource(ETTuningJobManager manager, ETCaseSource source, List<IStatementContainer> statements) throws Exception {
		source.getStatements().addAll(statements);
		List<ETTuningCase> cases = new ArrayList<ETTuningCase>();
		for (ETTuningCase tuningCase : new OriginalCaseExtractionHandler().extractCases(source, statements, version(manager))) {
			boolean added = false;
			for (ETTuningCase original : cases)
				added |= TunerUtils.compareIgnoringWhiteSpace(manager.getExecutableStatement(original), manager.getExecutableStatement(tuningCase));
			if (!added)
				cases.add(tuningCase);
		}
		String catalog = StringUtils.isEmpty(source.getCatalog()) ? manager.getCatalog() : source.getCatalog();
		String schema = StringUtils.isEmpty(source.getSchema()) ? manager.getParsingUser() : source.getSchema();
		BindVariablesHandler.getInstance().populateBindVariablesForSource(source, catalog, schema, manager.getDatasourceID());
		for (ETTuningCase tuningCase : cases)
			tuningCase.setSource((ETCaseSource) EcoreUtil.copy(source));
		manager.addCases(cases);
		StringBuilder out = new StringBuilder(source.getName() + " (" + source.getSourceType().getType() + ")\n");
		for (ETTuningCase tuningCase : cases)
			out.append(refresh(manager, tuningCase));
		return out.toString();
	}

	/**
	 * The controller's refreshCase(ALL): its parse error marker, then the classes it calls, then its semantic markers (the
	 * problem markers on the job file are left out). Returns the case printed.
	 */
	static String refresh(ETTuningJobManager manager, ETTuningCase tuningCase) throws Exception {
		tuningCase.getMarkers().clear();
		tuningCase.setExecutableStatement(null);
		tuningCase.setValid(true);
		IFragmentManager fragmentManager = FragmentManagerFactory.createFragmentManager(version(manager));
		fragmentManager.parse(tuningCase.getStatement());
		if (!fragmentManager.getErrors().isEmpty()) {
			CaseMarker marker = ETTuningFactory.eINSTANCE.createCaseMarker();
			tuningCase.setDisplayText(ETMessages.TuningJobController_Invalid);
			marker.setMessage(fragmentManager.getErrors().get(0).getMessage());
			marker.setType(ETEnumMarkerType.SEMANTIC);
			tuningCase.getMarkers().add(marker);
			tuningCase.setValid(false);
		}
		new CaseGenerationHandler(manager).generateMarkers(tuningCase, fragmentManager, manager.getDatasourceID());
		manager.getExecutableStatement(tuningCase);
		ETDBContentProvider provider = (ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(manager.getDatasourceID());
		provider.setSelectedSchema(manager.getSchema(tuningCase));
		BindVariablesHandler.getInstance().populateBindVariablesForCase(Arrays.asList(fragmentManager.getStatement(0)), tuningCase,
				manager.getCatalog(tuningCase), manager.getSchema(tuningCase), manager.getDatasourceID(), fragmentManager);
		List<String> variables = new ArrayList<String>();
		for (ETBindVariable variable : tuningCase.getBindVariables())
			variables.add(variable.getName());
		Map<Integer, Collection<String>> locals = new HashMap<Integer, Collection<String>>();
		locals.put(SQLStatementSemanticValidator.LOCAL_IDENTIFIERS, variables);
		locals.put(SQLStatementSemanticValidator.LOCAL_RECORD_REFERENCES,
				SemanticValidatorUtil.getIdentifiersFromLoopStatements(fragmentManager.getStatement(0).getStatement()));
		for (SQLProblem problem : new SQLStatementSemanticValidator(DatabaseObjectCacheManager.LOOKUP_ENGINE).performValidation(provider,
				fragmentManager.getStatement(0), manager.getCatalog(tuningCase), manager.getSchema(tuningCase), locals)) {
			CaseMarker marker = ETTuningFactory.eINSTANCE.createCaseMarker();
			marker.setMessage(problem.getMessage());
			marker.setType(problem.getSubType() == null ? ETEnumMarkerType.SEMANTIC
					: problem.getSubType() == SQLProblem.EnumSQLSemanticProblemType.TABLE ? ETEnumMarkerType.SEMANTIC_TABLE : ETEnumMarkerType.SEMANTIC_COLUMN);
			tuningCase.getMarkers().add(marker);
			tuningCase.setValid(tuningCase.isValid() && marker.getType() != ETEnumMarkerType.SEMANTIC_TABLE);
		}
		provider.setSelectedSchema(null);
		new TuningCaseValidator().validateCase(version(manager), tuningCase, provider);
		StringBuilder out = new StringBuilder("  " + tuningCase.getName() + (tuningCase.isValid() ? "" : " [invalid]") + " schema "
				+ tuningCase.getSchema() + " | " + tuningCase.getDisplayText() + " | " + tuningCase.getExecutableStatement() + "\n");
		for (CaseMarker marker : tuningCase.getMarkers())
			out.append("    ").append(marker.getType()).append(": ").append(marker.getMessage()).append('\n');
		return out.toString();
	}
}
