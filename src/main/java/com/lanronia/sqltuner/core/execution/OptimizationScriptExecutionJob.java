package com.lanronia.sqltuner.core.execution;

import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.utils.SQLExecutionException;
import com.lanronia.sqltuner.core.utils.TunerUtils;
import com.lanronia.talon.core.utils.ETParserVersionSupport;
import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;

public class OptimizationScriptExecutionJob extends Job {

	// The script
	private String script;
	// Connection pool provider
	private IConnectionPoolProvider poolProvider;
	// Parser version of the datasource
	private EnumParserVersion parserVersion;
	
	/**
	 * Constructor 
	 * @param name The job's name
	 * @param script The script to execute
	 * @param poolProvider The connection pool provider to use
	 */
	public OptimizationScriptExecutionJob(String name, String script, IConnectionPoolProvider poolProvider) {
		super(name);
		
		this.script = script;
		this.poolProvider = poolProvider;
	}
	
	/**
	 * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	protected IStatus run(IProgressMonitor monitor) {
		// -1 is an unknown amount of work, so progress shows as indeterminate.
		monitor.beginTask(getName(), -1);
		// Reports OK when parsing and execution succeeded.
		IStatus status = Status.OK_STATUS;
		try {
			// The parser version is taken from the pool's datasource so the script is parsed in
			// that database's dialect.
			parserVersion = ETParserVersionSupport.getParserVersionByDatasource(poolProvider.getDatasource());
			IFragmentManager fragmentManager = FragmentManagerFactory.createFragmentManager(this.parserVersion);
			try {
				fragmentManager.parse(script);
			} catch (IOException e) {
				// Parse I/O failures are wrapped so the catch below handles them with execution
				// errors.
				throw new SQLExecutionException(e.getMessage());
			}			
			// Runs the parsed statements in order, reporting progress to the monitor.
			TunerUtils.runStatements(fragmentManager.getStatements(), poolProvider, monitor);
		} catch (SQLExecutionException e) {
			// Execution errors are reported as an error status
			status = new Status(IStatus.ERROR, SQLTunerCorePlugin.PLUGIN_ID, e.getMessage(), e);
		}
		monitor.done();
		return status;
	}

}
