package com.lanronia.sqltuner.core.execution;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Runnable so execution can run on its own thread; the caller reads getResult after it ends.
 */
public class ExecutionThread implements Runnable{

	private PreparedStatement statement;
	private boolean result;	
	
	public ExecutionThread(PreparedStatement statement){	
		this.statement=statement;			
	}

	public void run() {		
		try {
			result=statement.execute();
		} catch (SQLException e) {
			e.printStackTrace();
		}
			
	}
	public boolean getResult(){		
		return result;	
	}
	
	
}
