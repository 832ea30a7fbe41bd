/*
 * Contract for turning a SQL text and its bind variables into a ProcessedStatement for one server.
 */
package com.lanronia.sqltuner.core.variableanalysis;

import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.sqltuner.core.model.ETBindVariable;

import java.util.Collection;

public interface StatementProcessor {
	ProcessedStatement process(String executableSQL, Collection<ETBindVariable> bindVariables, ServerIdentifier serverIdentifier);

}
