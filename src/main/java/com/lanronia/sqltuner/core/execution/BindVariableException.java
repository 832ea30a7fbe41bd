/*
 * Unchecked exception that carries the bind variable it concerns; it sets no message, so callers
 * read the variable through getBindVariable.
 */
package com.lanronia.sqltuner.core.execution;

import com.lanronia.sqltuner.core.model.ETBindVariable;

public class BindVariableException extends RuntimeException {

	private static final long serialVersionUID = -2247475663694616012L;

	private ETBindVariable bindVariable;
	
	public BindVariableException(ETBindVariable bindVariable) {
		this.bindVariable = bindVariable;
	}
	
	public ETBindVariable getBindVariable() {
		return bindVariable;
	}	
	
}
