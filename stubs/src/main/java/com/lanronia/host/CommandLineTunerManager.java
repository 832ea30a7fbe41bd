/*
 * Stand-in for the host application's part inside the bundle: what the product does for its
 * command line "tune ds:<datasource> sqlfile:<path>" (utils/TuningLaunchParameters), as its UI
 * would: creates the tuning job for the datasource, adds the SQL file as a source, waits for
 * the processors, prints the cases and saves the tuning job file in the workspace.
 */
package com.lanronia.host;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.preferences.DefaultScope;

import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.model.CaseMarker;
import com.lanronia.sqltuner.core.model.ETSQLFileSourceType;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.model.ETTuningJob;
import com.lanronia.sqltuner.core.tuningjob.manager.EMFPersistenceUtil;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.sqltuner.core.utils.ITunerManager;
import com.lanronia.sqltuner.core.utils.TuningLaunchParameters;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;
import com.lanronia.talon.core.support.ETConfigurationManager;

public class CommandLineTunerManager implements ITunerManager {

    /** Workspace project that receives the tuning job files. */
    private static final String PROJECT = "SQLTuner"; //$NON-NLS-1$

    private final String[] args;

    public CommandLineTunerManager(String[] args) {
        this.args = args;
    }

    @Override
    public void tuneFromCommandLine() {
        String datasourceId = null;
        String sqlFile = null;
        boolean tune = false;
        for (String arg : args) {
            if (TuningLaunchParameters.HELP_PARAMETER_SIGN.equals(arg) || TuningLaunchParameters.HELP_PARAMETER_WORD.equalsIgnoreCase(arg)) {
                System.out.println(TuningLaunchParameters.HELP_DESCRIPTION);
                return;
            } else if (TuningLaunchParameters.TUNE_PARAMETER.equals(arg)) {
                tune = true;
            } else if (arg.startsWith(TuningLaunchParameters.DATASOURCE_PARAMETER_PREFIX)) {
                datasourceId = arg.substring(TuningLaunchParameters.DATASOURCE_PARAMETER_PREFIX.length());
            } else if (arg.startsWith(TuningLaunchParameters.SQLFILE_PARAMETER_PREFIX)) {
                sqlFile = arg.substring(TuningLaunchParameters.SQLFILE_PARAMETER_PREFIX.length());
            }
        }
        if (!tune || datasourceId == null || sqlFile == null) {
            System.out.println("Usage: " + TuningLaunchParameters.HELP_DESCRIPTION); //$NON-NLS-1$
            return;
        }
        initializePreferences();
        IETDatasource datasource = ETConfigurationManager.getDatasourcebyID(datasourceId);
        if (datasource == null) {
            System.out.println("Unknown data source: " + datasourceId); //$NON-NLS-1$
            return;
        }
        File file = new File(sqlFile).getAbsoluteFile();
        if (!file.isFile()) {
            System.out.println("SQL file not found: " + file); //$NON-NLS-1$
            return;
        }
        ETDBContentProvider provider = (ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(datasourceId);
        provider.connect();
        System.out.println("Connected to " + datasource.getAlias() + " (" + datasource.getServerType() + " " //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                + datasource.getServerVersion() + ")"); //$NON-NLS-1$

        ETTuningJob job = ETTuningFactory.eINSTANCE.createETTuningJob();
        ETTuningJobManager manager = new ETTuningJobManager(job);
        try {
            manager.setDatasourceUniqueIdentifier(datasourceId);
            ETSQLFileSourceType sourceType = ETTuningFactory.eINSTANCE.createETSQLFileSourceType();
            sourceType.setPath(new Path(file.getPath()));
            manager.createAndAddNewSource(sourceType);
            System.out.println("Source added: " + file); //$NON-NLS-1$
            waitForProcessors(manager);
            printCases(manager, datasource);
            save(manager, file);
        } finally {
            manager.dispose();
        }
    }

    /** Reads the tuner's default preferences as the workbench does, which runs the plug-in's initializer. */
    private static void initializePreferences() {
        DefaultScope.INSTANCE.getNode(SQLTunerCorePlugin.PLUGIN_ID);
    }

    private static void waitForProcessors(ETTuningJobManager manager) {
        long end = System.currentTimeMillis() + 60000;
        do {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (!(manager.isTasksQueueEmpty() && manager.isOnTasksProcessEmpty()) && System.currentTimeMillis() < end);
    }

    private static void printCases(ETTuningJobManager manager, IETDatasource datasource) {
        List<ETTuningCase> cases = manager.getRootCases();
        if (cases.isEmpty()) {
            boolean licensed = SQLTunerCorePlugin.getDefault().isTunerLicensed(datasource.getServerType());
            System.out.println("No case extracted" + (licensed ? "." //$NON-NLS-1$ //$NON-NLS-2$
                    : ": the tuner licence for " + datasource.getServerType() + " was refused, processing stopped there.")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        for (ETTuningCase tuningCase : cases) {
            printCase(tuningCase, ""); //$NON-NLS-1$
        }
    }

    private static void printCase(ETTuningCase tuningCase, String indent) {
        System.out.println(indent + tuningCase.getName() + (tuningCase.isValid() ? "" : " [invalid]") + ": " + tuningCase.getStatement()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        for (CaseMarker marker : tuningCase.getMarkers()) {
            System.out.println(indent + "  marker " + marker.getType() + ": " + marker.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
        }
        for (ETTuningCase child : tuningCase.getChildrenCases()) {
            printCase(child, indent + "  "); //$NON-NLS-1$
        }
    }

    private static void save(ETTuningJobManager manager, File sqlFile) {
        try {
            IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(PROJECT);
            if (!project.exists()) {
                project.create(null);
            }
            project.open(null);
            IFile target = project.getFile(sqlFile.getName() + ".tuning"); //$NON-NLS-1$
            manager.setCurrentFilePath(target.getFullPath());
            EMFPersistenceUtil.save(target, manager, target.exists(), null);
            project.refreshLocal(IProject.DEPTH_INFINITE, null);
            ResourcesPlugin.getWorkspace().save(true, null);
            System.out.println("Tuning job saved: " + target.getLocation()); //$NON-NLS-1$
        } catch (Exception e) {
            System.out.println("Tuning job not saved: " + e); //$NON-NLS-1$
        }
    }
}
