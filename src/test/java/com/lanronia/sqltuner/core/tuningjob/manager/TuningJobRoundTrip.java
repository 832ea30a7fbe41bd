/*
 * Builds three sources and cases through an ETTuningJobManager, waits until the job holds all
 * three, and saves it with EMFPersistenceUtil into a workspace project. It then reads the raw file
 * text, loads the file back and prints one summary line per loaded case. After that it serializes
 * the loaded job again to compare the text, and loads a file holding plain SQL to capture the
 * exception. The manager is disposed in the finally block whatever happens.
 */
package com.lanronia.sqltuner.core.tuningjob.manager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.ifaces.IStatementContainer;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;
import com.lanronia.dbobject.generic.EnumIndexType;
import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.GenericFactory;
import com.lanronia.diagram.emf.DiagramFactory;
import com.lanronia.diagram.emf.EnumIndexProperty;
import com.lanronia.diagram.emf.Index;
import com.lanronia.diagram.emf.RootQuery;
import com.lanronia.sqltuner.core.model.CaseMarker;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETCaseSource;
import com.lanronia.sqltuner.core.model.ETDBObjectSourceType;
import com.lanronia.sqltuner.core.model.ETEnumCaseExecution;
import com.lanronia.sqltuner.core.model.ETEnumExecutionMetrics;
import com.lanronia.sqltuner.core.model.ETEnumMarkerType;
import com.lanronia.sqltuner.core.model.ETOracleSGASourceType;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.model.ETTuningJob;
import com.lanronia.talon.core.support.ETRuntimeException;

/**
 * Runs inside the bundle: a tuning job on the Oracle stand-in with three cases (a custom source
 * whose case has bind variables, a marker, run statistics and an index of its query diagram; an
 * Oracle SGA statement; a stored procedure) saved in the workspace and loaded back; answers the
 * file, what was read back, whether the loaded job saves to the same text, and how a file that
 * is not a tuning job is refused.
 */
public class TuningJobRoundTrip implements Callable<String> {
    /**
     * CUSTOM uses the bind :dept, which is the name of the variable and the marker attached below.
     */
    static final String CUSTOM = "SELECT ename FROM emp WHERE deptno = :dept", SGA = "SELECT COUNT(*) FROM emp";

    @Override
    public String call() throws Exception {
        ETTuningFactory f = ETTuningFactory.eINSTANCE;
        ETTuningJobManager manager = new ETTuningJobManager(f.createETTuningJob());
        StringBuilder out = new StringBuilder();
        try {
            manager.setDatasourceUniqueIdentifier("oracle");
            ETCaseSource custom = manager.createSimpleNewSource("typed text", CUSTOM);
            // getStatements() returns an array, so it is wrapped in a list before being added to
            // the source.
            custom.getStatements().addAll(Arrays.asList(parse(CUSTOM).getStatements()));
            custom.getGlobalBindVariables().add(variable("dept", "NUMBER", new BigDecimal(10)));
            ETTuningCase first = tuningCase("Typed query", custom, CUSTOM);
            // A second, separate variable object goes on the case. Only the case's variables are
            // printed after loading, so this is the one the "variable dept" fragment checks.
            first.getBindVariables().add(variable("dept", "NUMBER", new BigDecimal(10)));
            CaseMarker marker = f.createCaseMarker();
            marker.setType(ETEnumMarkerType.BIND_VARIABLE);
            marker.setMessage("Value of dept set by the user");
            marker.setVariableName("dept");
            first.getMarkers().add(marker);
            first.setExecutionState(ETEnumCaseExecution.EXECUTED);
            // The string constructor keeps 12.5 exact, so it prints back as 12.5.
            first.getStatistics().put(ETEnumExecutionMetrics.ELAPSED_TIME, new BigDecimal("12.5"));
            first.getStatistics().put(ETEnumExecutionMetrics.ROWS_RETURNED, new BigDecimal(3));
            first.setCost(2f);
            // The index is contained by the query diagram and only referenced from the case.
            // Saving must write that reference as a path, and after loading the identity check on
            // the index line relies on it.
            RootQuery query = DiagramFactory.eINSTANCE.createRootQuery();
            Index index = DiagramFactory.eINSTANCE.createIndex();
            index.setName("EMP_DEPTNO_IX");
            index.setType(EnumIndexType.BTREE);
            index.getProperties().add(EnumIndexProperty.UNIQUE);
            index.setSuggested(true);
            query.getIndexes().add(index);
            first.setQuery(query);
            first.getIndexes().add(index);

            ETOracleSGASourceType sgaType = f.createETOracleSGASourceType();
            // getStatement(0) takes the first statement parsed from SGA; the loaded line prints
            // its parser version, type and SQL.
            sgaType.setStatement(parse(SGA).getStatement(0));
            ETCaseSource sga = manager.createNewSource(sgaType, "shared pool", SGA);
            sga.setSqlId("7h35uxf5uhmm1");
            sga.setChildNo(0);
            ETDBObjectSourceType procedureType = f.createETDBObjectSourceType();
            // The name RAISE|SAL contains the separator character so that the saved form has to
            // escape it.
            procedureType.setObjectIdentifier(GenericFactory.eINSTANCE.createObjectIdentifier(EnumObjectType.PROCEDURE, "RAISE|SAL", "SCOTT", null));
            // With null SQL text the loaded line prints sqlText=null.
            ETCaseSource procedure = manager.createNewSource(procedureType, "procedure", null);
            manager.addCases(Arrays.asList(first, tuningCase("Top SQL", sga, SGA), tuningCase("Procedure", procedure, "UPDATE emp SET sal = sal * 1.1")));
            // Polls up to 100 times 50 ms, about five seconds, until the job holds three cases. If
            // they never arrive, the loop just stops and the job is saved with what it has.
            for (int i = 0; i < 100 && manager.getTuningJob().getTuningCases().size() < 3; i++)
                Thread.sleep(50);

            IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject("persistence");
            // The project and its files survive between runs in the same workspace, so they are
            // created only when absent.
            if (!project.exists())
                project.create(null);
            project.open(null);
            IFile file = project.getFile("roundtrip.tuning");
            // The third argument is whether the file already exists, which is true on a second
            // run.
            EMFPersistenceUtil.save(file, manager, file.exists(), null);
            // The text is read from the file system location, so it is exactly what was written to
            // disk.
            String saved = Files.readString(file.getLocation().toFile().toPath());
            out.append("-- ").append(file.getFullPath()).append('\n').append(saved).append('\n');

            ETTuningJob loaded = EMFPersistenceUtil.load(file);
            for (ETTuningCase c : loaded.getTuningCases()) {
                ETCaseSource s = c.getSource();
                out.append("-- loaded ").append(c.getName()).append(": ").append(c.getStatement()).append(" | source ")
                        .append(s.getName()).append(' ').append(s.getSourceType().getType()).append(" sqlText=").append(s.getSqlText());
                // Only the SGA source type carries a parsed statement, and only the DB object type
                // carries an identifier.
                if (s.getSourceType() instanceof ETOracleSGASourceType) {
                    IStatementContainer statement = ((ETOracleSGASourceType) s.getSourceType()).getStatement();
                    out.append(" statement=").append(statement.getParserVersion()).append(' ').append(statement.getStatement().getType())
                            .append(' ').append(statement.getStatement().getSQL());
                }
                if (s.getSourceType() instanceof ETDBObjectSourceType)
                    out.append(" object=").append(((ETDBObjectSourceType) s.getSourceType()).getObjectIdentifier());
                for (ETBindVariable v : c.getBindVariables())
                    out.append(" | variable ").append(v.getName()).append(' ').append(v.getType()).append('=').append(v.getValue())
                            .append(" (").append(v.getValue().getClass().getSimpleName()).append(')');
                for (CaseMarker m : c.getMarkers())
                    out.append(" | marker ").append(m.getType()).append(' ').append(m.getVariableName()).append(": ").append(m.getMessage());
                // isSet separates a state never set from a default one, so the SGA case prints
                // "unset" rather than a default value.
                out.append(" | state ").append(c.isSetExecutionState() ? c.getExecutionState() : "unset").append(", statistics");
                if (!c.isSetStatistics())
                    out.append(" unset");
                // The TreeMap orders entries by the enum's declaration order, so the line does not
                // depend on the loaded map's iteration order; an unset map adds no entries after "
                // unset".
                for (java.util.Map.Entry<ETEnumExecutionMetrics, BigDecimal> e : new java.util.TreeMap<ETEnumExecutionMetrics, BigDecimal>(c.getStatistics()).entrySet())
                    out.append(' ').append(e.getKey()).append('=').append(e.getValue());
                for (Index i : c.getIndexes())
                    out.append(" | index ").append(i.getName()).append(' ').append(i.getType()).append(i.getProperties())
                            .append(i.isSuggested() ? " suggested" : "").append(i == c.getQuery().getIndexes().get(0) ? ", the query's" : "");
                out.append('\n');
            }
            // xmi moves the loaded job into a new resource, so this must come after all reads of
            // the loaded job.
            out.append("-- saved again the same: ").append(saved.equals(xmi(loaded))).append('\n');

            IFile notAJob = project.getFile("notajob.tuning");
            if (!notAJob.exists())
                notAJob.create(new ByteArrayInputStream(CUSTOM.getBytes(StandardCharsets.UTF_8)), true, null);
            try {
                EMFPersistenceUtil.load(notAJob);
                // This line is printed only if loading wrongly succeeds; the test expects the
                // exception branch instead.
                out.append("-- not a tuning job: loaded\n");
            } catch (ETRuntimeException e) {
                out.append("-- not a tuning job: ").append(e.getClass().getSimpleName()).append(": ").append(e.getMessage()).append('\n');
            }
            return out.toString();
        } finally {
            manager.dispose();
        }
    }

    private static IFragmentManager parse(String sql) throws Exception {
        // The parser version is fixed to ORACLE_11, which is the prefix the saved statement
        // carries.
        IFragmentManager fragments = FragmentManagerFactory.createFragmentManager(EnumParserVersion.ORACLE_11);
        fragments.parse(sql);
        return fragments;
    }

    private static ETBindVariable variable(String name, String type, Object value) {
        // Each call builds a new object, so the same arguments never give a shared variable.
        ETBindVariable v = ETTuningFactory.eINSTANCE.createETBindVariable();
        v.setName(name);
        v.setType(type);
        v.setValue_2(value);
        return v;
    }

    private static ETTuningCase tuningCase(String name, ETCaseSource source, String sql) {
        ETTuningCase c = ETTuningFactory.eINSTANCE.createETTuningCase();
        c.setName(name);
        c.setSource(source);
        c.setStatement(sql);
        // Statement and display text are both the given SQL.
        c.setDisplayText(sql);
        return c;
    }

    /** The job, moved into a resource of its own, as a tuning job file. */
    private static String xmi(ETTuningJob job) throws Exception {
        // A model object has one containing resource, so adding the job here removes it from the
        // resource it was loaded from.
        Resource resource = EMFPersistenceUtil.getResourceSet().createResource(URI.createURI("again.tuning"));
        resource.getContents().add(job);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        resource.save(bytes, null);
        return bytes.toString(StandardCharsets.US_ASCII);
    }
}
