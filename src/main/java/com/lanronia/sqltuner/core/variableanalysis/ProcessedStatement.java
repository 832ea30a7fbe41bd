/*
 * Holds a SQL text as written and as rewritten for execution, its bind variables, and for each
 * variable the set of 1-based JDBC parameter indexes where its value goes. A processor builds it,
 * records indexes through addLocation and may set the rewritten text afterwards. prepareStatement
 * then prepares the rewritten text on a connection and binds every recorded index. Location sets
 * are created in the constructor, so all variables must be known when the object is built.
 */
package com.lanronia.sqltuner.core.variableanalysis;

import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.dbobject.core.DatatypeProvider;
import com.lanronia.dbobject.core.FactoryDatatypeProvider;
import com.lanronia.dbobject.generic.Datatype;
import com.lanronia.sqltuner.core.execution.BindVariableException;
import com.lanronia.sqltuner.core.model.ETBindVariable;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ProcessedStatement {

	// the map of variables to locations in the processed statement
	private Map<ETBindVariable, Set<Integer>> variableLocations;

	// the original statement
	private String initialStatement;

	// the processed statement
	private String processedStatement;

	// the bind variables
	private Collection<ETBindVariable> bindVariables;
	private ServerIdentifier serverIdentifier;

	// constructor
	public ProcessedStatement(String initialStatement, Collection<ETBindVariable> bindVariables, ServerIdentifier serverIdentifier) {
		this.initialStatement = initialStatement;
		this.bindVariables = bindVariables;
		this.serverIdentifier = serverIdentifier;
		this.variableLocations = new HashMap<>();

		for (ETBindVariable var : this.bindVariables) {
			variableLocations.put(var, new HashSet<>());
		}
	}

	// constructor
	public ProcessedStatement(String initialStatement, String processedStatement, Collection<ETBindVariable> bindVariables,
			ServerIdentifier serverIdentifier) {

		this(initialStatement, bindVariables, serverIdentifier);
		this.processedStatement = processedStatement;
	}

	public String getInitialStatement() {
		return initialStatement;
	}

	public String getProcessedStatement() {
		return processedStatement;
	}

	public Collection<ETBindVariable> getBindVariables() {
		return bindVariables;
	}

	/**
	 * Only variables passed to the constructor have a set; for any other, get returns null and the
	 * add fails. A repeated index is kept once.
	 */
	protected void addLocation(ETBindVariable variable, Integer location) {
		variableLocations.get(variable).add(location);
	}

	protected void setProcessedStatement(String processedStatement) {
		this.processedStatement = processedStatement;
	}

	/**
	 * Prepares the statement for execution
	 * 
	 * @param connection the connection
	 * 
	 * @return the statement filled with variables values
	 * 
	 * @throws SQLException
	 */
	public PreparedStatement prepareStatement(Connection connection) throws SQLException {
		PreparedStatement stmt = connection.prepareStatement(this.processedStatement);
		DatatypeProvider datatypeProvider = FactoryDatatypeProvider.create(serverIdentifier.getServerType());

		// Every variable's type must resolve to a datatype even when it has no locations, or
		// BindVariableException is thrown midway, after earlier variables may already be bound.
		for (ETBindVariable var : bindVariables) {
			Datatype datatype = datatypeProvider.getDatatype(serverIdentifier, var.getType());
			if (datatype == null) {
				throw new BindVariableException(var);
			}

			// The same value goes to each index of this variable, so locations {1, 3} bind it
			// twice; a null goes out with the datatype's base SQL type, any other value through
			// setObject.
			for (Integer loc : variableLocations.get(var)) {
				if (var.isUseNull()) {
					stmt.setNull(loc, datatype.getBaseType_());
				} else {
					stmt.setObject(loc, var.getValue());
				}
			}
		}

		return stmt;
	}

}
