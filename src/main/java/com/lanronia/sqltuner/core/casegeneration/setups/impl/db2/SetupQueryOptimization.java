package com.lanronia.sqltuner.core.casegeneration.setups.impl.db2;

import com.lanronia.sqltuner.core.casegeneration.setups.ISetupCase;
import com.lanronia.sqltuner.core.casegeneration.setups.impl.ISetupGenerator;
import com.lanronia.sqltuner.core.casegeneration.setups.impl.SetupCaseImpl;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Case Generator to create query optimization setup cases
 * <br/> need to filter the cases that will be produced depending on the enviroment
 * <br/> we use the current value for the parameter as a template (base) for the
 * generation
 */
public class SetupQueryOptimization implements ISetupGenerator {

	/**
	 * The level is appended straight after the trailing space, e.g. "SET CURRENT QUERY
	 * OPTIMIZATION 7".
	 */
	private static final String SET_CQO ="SET CURRENT QUERY OPTIMIZATION "; //$NON-NLS-1$
	private static final String VALUE_CQO ="values CURRENT QUERY OPTIMIZATION"; //$NON-NLS-1$
	private static final String BASE_LEVEL="5"; //$NON-NLS-1$
	private static final String[] VALUES={"0", "1", "2", "3", "5", "7", "9"};		 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	/**
	 * Stays "5" when there is no connection or the query returns no row.
	 */
	private String currentLevel=BASE_LEVEL;
	private Connection connection;
	
	/**
	 * Constructor
	 * @param con
	 */
	public SetupQueryOptimization(Connection con){
		connection=con;
	}
	
	/**
	 * @see ISetupGenerator#getEnviroment
	 */
	public void getEnviroment() throws SQLException {
		if (connection==null)
			return;
		Statement stm=connection.createStatement();
		stm.execute(VALUE_CQO);
		ResultSet r=stm.getResultSet();
		try{
			if (r.next())
				currentLevel=r.getString(1);
		}finally{
			// Closing the statement also closes the result set read above.
			stm.close();
		}
	}
	
	/**
	 * @see ISetupGenerator#getCases
	 * */
	public List<ISetupCase> getCases(ISQLFragment item) {
		if(item.getType()==EnumFragmentType.SELECTSTATEMENT){
			ISelectStatement statement=(ISelectStatement)item;
			// Statements with a SELECT INTO clause get no cases at all.
			if (statement.getSelectIntoClause()!=null)
				return Collections.emptyList();
				
		}
		List<ISetupCase> result=new ArrayList<ISetupCase>();
		int i=1;
		for(String newLevel:VALUES){
			// The current level is skipped, so with the default "5" this yields six cases numbered
			// "1" to "6".
			if (!newLevel.equals(currentLevel)){
				List<String> setupStatements=new ArrayList<String>(1);
				List<String> cleanupStatements=new ArrayList<String>(1);
				setupStatements.add(SET_CQO+newLevel);
				// Cleanup always restores the level read by getEnviroment, so every case leaves
				// the server as it found it.
				cleanupStatements.add(SET_CQO+currentLevel);
				
				result.add(new SetupCaseImpl(item, setupStatements, cleanupStatements, Integer.toString(i++)));
			}
		}
		return result;
	}


}
