package com.lanronia.sqltuner.core.casegeneration.setups.impl.oracle;

import com.lanronia.db2command.util.ServerVersion;
import com.lanronia.sqltuner.core.casegeneration.setups.ETMessages;
import com.lanronia.sqltuner.core.casegeneration.setups.ISetupCase;
import com.lanronia.sqltuner.core.casegeneration.setups.impl.ISetupGenerator;
import com.lanronia.sqltuner.core.casegeneration.setups.impl.SetupCaseImpl;
import com.idera.sql.model.ifaces.ISQLFragment;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Case Generator to create query features optimization setup cases
 * <br/> need to filter the cases that will be produced depending on the enviroment
 * <br/> we use the current value for the parameter as a template (base) for the
 * generation. Always use the available query features
 */
public class SetupQueryFeaturesOptimization implements ISetupGenerator {

	private static final String VERSION_QUERY ="SELECT VERSION FROM v$instance"; //$NON-NLS-1$
	private static final String MAX_LEVEL="11.1.0.7"; //$NON-NLS-1$
	private static final String[] VALUES={"9.2.0", "10.1.0", "10.2.0.1", "11.1.0.7"};		 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	/**
	 * Until getEnviroment reads a row, currentVersion stays null while this default stands.
	 */
	private String currentLevel=MAX_LEVEL;
	private ServerVersion currentVersion;
	private Connection connection;
	
	
	public SetupQueryFeaturesOptimization(Connection con){
		connection=con;
	}
	
	/**
	 * @see ISetupGenerator#getEnviroment
	 */
	public void getEnviroment() throws SQLException {
		if (connection==null)
			return;
		Statement stm=connection.createStatement();
		stm.execute(VERSION_QUERY);
		ResultSet r=stm.getResultSet();
		try{
			if (r.next()) {
				currentLevel=r.getString(1);
				currentVersion=findAppropriateVersion(currentLevel);
				currentLevel=currentVersion.getPeriodSeparatedString();
			}
		}finally{
			stm.close();
		}
	}
	
	/**
	 * @see ISetupGenerator#getCases
	 * */
	public List<ISetupCase> getCases(ISQLFragment item) {
		List<ISetupCase> result=new ArrayList<ISetupCase>();
		int i=1;
		// VALUES must stay in ascending order, because the loop stops at the first value not below
		// the current version.
		for(String newLevel:VALUES){
			
			final ServerVersion newServerVersion=new ServerVersion(newLevel);
			if (newServerVersion.compareTo(currentVersion)>=0)
				return result;
			List<String> setupStatements=new ArrayList<String>(1);
			List<String> cleanupStatements=new ArrayList<String>(1);
			setupStatements.add(ETMessages.bind(ETMessages.SetupQueryFeaturesOptimization_QUERY, newLevel));
			// Cleanup resets the features to the server's own snapped version.
			cleanupStatements.add(ETMessages.bind(ETMessages.SetupQueryFeaturesOptimization_QUERY, currentLevel));
				
			result.add(new SetupCaseImpl(item, setupStatements, cleanupStatements, Integer.toString(i++)));
			
		}
		return result;
	}
	
	/*
	 * Finds the first known version that is a prefix of the given version
	 */
	private ServerVersion findAppropriateVersion(String vers){
		ServerVersion version= new ServerVersion(vers);
		for(String val: VALUES)
			if (version.getPeriodSeparatedString().startsWith(val))
				return new ServerVersion(val);
		return version;
	}


}
