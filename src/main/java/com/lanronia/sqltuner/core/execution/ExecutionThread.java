package com.lanronia.sqltuner.core.execution;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Runnable so execution can run on its own thread; the caller reads getResult after it ends,
 * which throws the error the execution failed with.
 */
public class ExecutionThread implements Runnable{

	private PreparedStatement statement;
	private boolean result;	
	private SQLException error;
	
	public ExecutionThread(PreparedStatement statement){	
		this.statement=statement;			
	}

	public void run() {		
		try {
			result=statement.execute();
		} catch (SQLException e) {
			error=e;
		}
			
	}
	public boolean getResult() throws SQLException{		
		if(error!=null)
			throw error;
		return result;	
	}
	
	
}
